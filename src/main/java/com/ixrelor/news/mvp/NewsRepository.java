/*
 * Thin model layer that turns request beans or raw maps into Retrofit calls for the news and
 * market services and returns scheduled Observables. Every method builds a fresh service proxy
 * from ApiConfig.getApiRetrofit(), converts its argument in one of three ways, and wraps the call
 * in applySchedulers from BaseModel. News, strategy, collection, search and ad calls encode a
 * request bean with encodeRequest. Calendar calls pass a caller-built Map straight through.
 * Optional-symbol calls on MarketApi flatten the bean with ApkUtils.toParams. No state is kept
 * between calls, and as usual for Retrofit Observables nothing is sent until a presenter
 * subscribes.
 */
package com.ixrelor.news.mvp;

import com.ixrelor.account.bean.request.BasePageReq;
import com.ixrelor.account.bean.request.GlobalAdsRequest;
import com.ixrelor.account.bean.request.UserRequest;
import com.ixrelor.base.bean.GlobalAdsInfo;
import com.ixrelor.base.net.http.ApiConfig;
import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.net.http.bean.PhpRequest;
import com.ixrelor.base.ui.mvp.BaseModel;
import com.ixrelor.base.utils.ApkUtils;
import com.ixrelor.hq.api.MarketApi;
import com.ixrelor.hq.bean.ClassOptionalInfo;
import com.ixrelor.hq.bean.request.AddOptionalRequest;
import com.ixrelor.hq.bean.request.DelOptionalSymbolReq;
import com.ixrelor.hq.bean.request.OptionalRequest;
import com.ixrelor.news.api.NewsApi;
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
import com.ixrelor.news.bean.request.AddCollectionReq;
import com.ixrelor.news.bean.request.ArticleReq;
import com.ixrelor.news.bean.request.CollectionReq;
import com.ixrelor.news.bean.request.NewsSearchReq;
import com.ixrelor.news.bean.request.StrategyDetailReq;
import com.ixrelor.news.bean.request.StrategyReq;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class NewsRepository extends BaseModel {
    /**
     * Fetches the article navigation through fetchArticleNav; the reply is a plain List rather
     * than a paged BaseList.
     */
    public Observable<BaseResponse<List<NewsMenuBean>>> getNewsMenu(UserRequest request) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(NewsApi.class).fetchArticleNav(
               encodeRequest(request)
        ));
    }

    /**
     * The encoded ArticleReq goes to fetchArticles, and the page comes back as a BaseList of
     * ArticleBean.
     */
    public Observable<BaseResponse<BaseList<ArticleBean>>> getArticles(ArticleReq request) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(NewsApi.class).fetchArticles(
                encodeRequest(request)
        ));
    }

    /**
     * Calls fetchStrategyNav, so the list returned is the strategy navigation, in the same
     * NewsMenuBean list shape as getNewsMenu.
     */
    public Observable<BaseResponse<List<NewsMenuBean>>> getNewsMenuWithType(UserRequest request) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(NewsApi.class).fetchStrategyNav(
                encodeRequest(request)
        ));
    }
    /**
     * Returns a paged strategy list as a BaseList of StrategyBean from fetchStrategies.
     */
    public Observable<BaseResponse<BaseList<StrategyBean>>> getStrategies(StrategyReq request) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(NewsApi.class).fetchStrategies(
                encodeRequest(request)
        ));
    }
    /**
     * Navigation list from fetchNewFlashNav, in the same NewsMenuBean list shape as the other menu
     * calls.
     */
    public Observable<BaseResponse<List<NewsMenuBean>>> getNewsMenuAll(UserRequest request ) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(NewsApi.class).fetchNewFlashNav(
                 encodeRequest(request) ));
    }

    /**
     * Takes the base BasePageReq type, so either QuickNewsMoreReq or QuickNewsRefreshReq can be
     * passed to fetchNewFlashes, since both extend it.
     */
    public Observable<BaseResponse<BaseList<QuickNewsBean>>> getQuickNews(BasePageReq request) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(NewsApi.class).fetchNewFlashes(
                encodeRequest(request)
        ));
    }


    /**
     * Sends an AddCollectionReq, whose constructor set information_type to 2, to addCollection;
     * the data type is Object, so no typed payload comes back.
     */
    public Observable<BaseResponse<Object>> addCollection(AddCollectionReq request) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(NewsApi.class).addCollection(
                encodeRequest(request)
        ));
    }
    /**
     * Uses the same request type as addCollection but posts to cancelCollection, so one
     * AddCollectionReq built for an item serves both adding and removing.
     */
    public Observable<BaseResponse<Object>> removeCollection(AddCollectionReq request) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(NewsApi.class).cancelCollection(
                encodeRequest(request)
        ));
    }
    /**
     * Lists collected articles as a BaseList of ArticleBean; CollectionPresenter fills
     * information_type and last_id before calling.
     */
    public Observable<BaseResponse<BaseList<ArticleBean>>> getCollections(CollectionReq request) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(NewsApi.class).fetchCollections(
                encodeRequest(request)
        ));
    }
    /**
     * Fetches one strategy detail keyed by the id passed to StrategyDetailReq's constructor; the
     * reply is a single bean, not a list.
     */
    public Observable<BaseResponse<StrategyDetailBean>> getStrategyDetail(StrategyDetailReq request) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(NewsApi.class).fetchStrategyDetail(
                encodeRequest(request)
        ));
    }
    /**
     * Combined search through searchAll that returns one SearchAllbean; NewsSearchPresenter calls
     * this and leaves information_type at its -1 default.
     */
    public Observable<BaseResponse<SearchAllbean >> searchNews(NewsSearchReq request) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(NewsApi.class).searchAll(
                encodeRequest(request)
        ));
    }
    //新闻搜索方法 
    public Observable<BaseResponse<BaseList<NewsSearchBean>>> searchNewsBeans(NewsSearchReq request) {
        // Takes the same NewsSearchReq as searchNews but calls the searchNews endpoint and returns
        // a paged NewsSearchBean list.
        return applySchedulers(ApiConfig.getApiRetrofit().create(NewsApi.class).searchNews(
                encodeRequest(request)
        ));
    }

    /**
     * 获取财经日历数据接口
     */
    public Observable<CalendarEventInfo> getCalendarEvents(Map<String, Object> body) {
        // Calendar calls skip encodeRequest and send the caller's Map as is; the response type is
        // not wrapped in BaseResponse.
        return applySchedulers(ApiConfig.getApiRetrofit().create(NewsApi.class).fetchEvents(body));
    }

    /**
     * 财经日历列表
     */
    public Observable<FinancialDataListResponse> getFinancialData(Map<String, Object> body) {
        // FinancialDataPresenter passes a map with only a "date" entry, and the reply is read as
        // FinancialDataListResponse.
        return applySchedulers(ApiConfig.getApiRetrofit().create(NewsApi.class).fetchCalendar(body));
    }

    /**
     * 财经日历二级分类列表
     */
    public Observable<FinancialTemplate<List<CalendarCateInfo>>> getCalendarCategories(Map<String, Object> body) {
        // Calls fetchCalendarCategories with an "id" map; the FinancialTemplate wrapper carries a
        // list of CalendarCateInfo.
        return applySchedulers(ApiConfig.getApiRetrofit().create(NewsApi.class).fetchCalendarCategories(body));
    }

    /**
     * 历史文章
     */
    public Observable<FinancialTemplate<List<FanacialHistoryItemInfo>>> getFinancialHistory(Map<String, Object> body) {
        // Backed by fetchCalendarChart; FinancialTemplatePresenter sends a map with one "id"
        // entry.
        return applySchedulers(ApiConfig.getApiRetrofit().create(NewsApi.class).fetchCalendarChart(body));
    }

    //获取广告图
    public Observable<BaseResponse<List<GlobalAdsInfo>>> getGlobalAds(GlobalAdsRequest request) {
        // The ad call goes to MarketApi, and the encoded request is nested in a PhpRequest's qdata
        // field rather than sent directly.
        PhpRequest phpRequest = new PhpRequest();
        phpRequest.qdata = encodeRequest(request);
        return applySchedulers(ApiConfig.getApiRetrofit().create(MarketApi.class).getAds(
                phpRequest
        ));
    }

    /**
     * 增加自选。
     */
    public Observable<BaseResponse<Object >> addOptional(AddOptionalRequest request) {
        // Optional-symbol calls on MarketApi flatten the bean with ApkUtils.toParams instead of
        // encodeRequest.
        return applySchedulers(ApiConfig.getApiRetrofit().create(MarketApi.class).addOptional(
                ApkUtils.toParams(request)
        ));
    }

    //删除自选。
    public Observable<BaseResponse<Object>> deleteOptional(DelOptionalSymbolReq request) {
        // Follows the same toParams path as addOptional and sends a DelOptionalSymbolReq to
        // deleteOptional.
        return applySchedulers(ApiConfig.getApiRetrofit().create(MarketApi.class).deleteOptional(
                ApkUtils.toParams(request)
        ));
    }

    /**
     * 获取用户自选。
     */
    public Observable<BaseResponse<List<ClassOptionalInfo>>> getOptional(OptionalRequest request) {
        // Lists the user's optional symbols as ClassOptionalInfo through listOptional, again using
        // toParams.
        return applySchedulers(ApiConfig.getApiRetrofit().create(MarketApi.class).listOptional(
                ApkUtils.toParams(request)
        ));
    }
}
