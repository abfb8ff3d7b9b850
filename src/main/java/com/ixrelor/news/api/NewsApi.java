/*
 * Declares the Retrofit endpoints for news, strategy, flash-news, collection, search and
 * economic-calendar data, each returned as an RxJava Observable. The endpoints fall into two
 * groups. Every /information path carries the EMPTY header and takes its whole request as one
 * string in the qdata query parameter. The /events, /calendar, /calendarCate and /calendarChart
 * paths carry the url_name:js header and take a map that Retrofit expands into separate query
 * parameters. The /information group wraps results in BaseResponse, with BaseList for paged lists,
 * while the calendar group uses FinancialDataListResponse or FinancialTemplate, whose success test
 * is a status of 200.
 */
package com.ixrelor.news.api;

import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.news.bean.ArticleBean;
import com.ixrelor.news.bean.CalendarCateInfo;
import com.ixrelor.news.bean.CalendarEventInfo;
import com.ixrelor.news.bean.FanacialHistoryItemInfo;
import com.ixrelor.news.bean.FinancialDataListResponse;
import com.ixrelor.news.bean.FinancialTemplate;
import com.ixrelor.news.bean.NewsMenuBean;
import com.ixrelor.news.bean.NewsSearchBean;
import com.ixrelor.news.bean.QuickNewsBean;
import com.ixrelor.news.bean.SearchAllbean;
import com.ixrelor.news.bean.StrategyBean;
import com.ixrelor.news.bean.StrategyDetailBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation from these annotations, and a request goes out only when its
 * Observable is subscribed, so the caller picks the threads and handles disposal. A null qdata
 * string makes Retrofit leave that parameter out, while a null map, key or value in a QueryMap
 * makes Retrofit throw. A single header may be written without braces, as fetchStrategies does,
 * and it sends the same value as {EMPTY}. A new endpoint has to copy both the header and the
 * parameter style of its group, because the two groups differ in each.
 */
public interface NewsApi {
    /**
     * /information 接口所在的服务（与 MarketApi 的 /information 接口相同）
     */
    String EMPTY="url_name:ixrelor";
    /**
     * 获取新闻分类
     */
    @GET("/information/articleNav")
    @Headers({EMPTY})
    Observable<BaseResponse<List<NewsMenuBean>>>fetchArticleNav(@Query("qdata")String targetArticleNav);
    /**
     * 财经日历事件
     */
    @GET("/events")
    @Headers({"url_name:js"})
    Observable<CalendarEventInfo> fetchEvents(@QueryMap Map<String, Object> reqBuilder);
    /**
     * 新闻列表
     */
    @GET("/information/article")
    @Headers({EMPTY})
    Observable<BaseResponse<BaseList<ArticleBean>>>fetchArticles(@Query("qdata")String targetArticle);
    /**
     * 财经日历
     */
    @GET("/calendar")
    @Headers({"url_name:js"})
    Observable<FinancialDataListResponse> fetchCalendar(@QueryMap Map<String, Object> reqBuilder);
    /**
     * 策略分类
     */
    @GET("/information/StrategyNav")
    @Headers({EMPTY})
    Observable<BaseResponse<List<NewsMenuBean>>>fetchStrategyNav(@Query("qdata")String targetStrategyNav);
    /**
     * 财经日历分类
     */
    @GET("/calendarCate")
    @Headers({"url_name:js"})
    Observable<FinancialTemplate<List<CalendarCateInfo>>>fetchCalendarCategories(@QueryMap Map<String, Object> reqBuilder);
    /**
     * 策略
     */
    @GET("/information/Strategy")
    @Headers(EMPTY)
    Observable<BaseResponse<BaseList<StrategyBean>>> fetchStrategies(@Query("qdata")String targetStrategy);

    /**
     * 财经日历  图表数据
     */
    @GET("/calendarChart")
    @Headers({"url_name:js"})
    Observable<FinancialTemplate<List<FanacialHistoryItemInfo>>> fetchCalendarChart(@QueryMap Map<String, Object> reqBuilder);

    /**
     * 快讯nav
     */
    @GET("/information/newFlashNav")
    @Headers({EMPTY})
    Observable<BaseResponse<List<NewsMenuBean>>>fetchNewFlashNav(@Query("qdata")String targetNewFlash);
    /**
     * 快讯
     */
    @GET("/information/newFlash")
    @Headers({EMPTY})
    Observable<BaseResponse<BaseList<QuickNewsBean>>>fetchNewFlashes(@Query("qdata")String targetNewFlashList);
    /**
     * 收藏
     */
    @GET("/information/addCollection")
    @Headers({EMPTY})
    Observable<BaseResponse<Object>>addCollection(@Query("qdata")String targetCollection);
    /**
     * 取消收藏
     */
    @GET("/information/cancelCollection")
    @Headers({EMPTY})
    Observable<BaseResponse<Object>>cancelCollection(@Query("qdata")String targetCollection);
    /**
     * 获取收藏
     */
    @GET("/information/Collection")
    @Headers({EMPTY})
    Observable<BaseResponse<BaseList<ArticleBean>>>fetchCollections(@Query("qdata")String targetCollection);
    /**
     * 获取策略详情
     */
    @GET("/information/StrategyInfo")
    @Headers({EMPTY})
    Observable<BaseResponse<StrategyDetailBean>>fetchStrategyDetail(@Query("qdata")String targetStrategy);
    /**
     * 综合搜索
     */
    @GET("/information/searchAll")
    @Headers({EMPTY})
    Observable<BaseResponse<SearchAllbean>>searchAll(@Query("qdata")String targetSearch);
    /**
     * 搜索
     */
    @GET("/information/search")
    @Headers({EMPTY})
    Observable<BaseResponse<BaseList<NewsSearchBean>>>searchNews(@Query("qdata")String targetSearch);
}
