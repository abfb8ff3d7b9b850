package com.ixrelor.hq.api;

import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.hq.bean.ClassSymbolBean;
import com.ixrelor.hq.bean.QuoteCategoryInfo;
import com.ixrelor.hq.bean.QuotePriceInfo;
import com.ixrelor.hq.bean.QuoteStatBean;
import com.ixrelor.hq.bean.SymbolBaseDtoResp;
import com.ixrelor.hq.bean.SymbolInfoSimple;
import com.ixrelor.hq.bean.SymbolInformationBean;
import com.ixrelor.hq.bean.TipsBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Quote endpoints. The url_name header names which backend base URL a request goes to, either
 * quote or ixrelor here, so it must stay on every method.
 */
public interface HqService {

    /**
     * 获取行情分类
     */
    @GET("/api/symbol/quoteCategory")
    @Headers({"url_name:quote"})
    Observable<BaseResponse<List<QuoteCategoryInfo>>> getQuoteCategories(@QueryMap Map<String, Object> map);

    /**
     * 行情分类下的品种
     */
    @GET("/api/symbol/findByCategory")
    @Headers({"url_name:quote"})
    Observable<BaseResponse<ClassSymbolBean>> getClassSymbols(@QueryMap Map<String, Object> map);

    /**
     * 获取品种价格详情
     */
    @GET("/api/quote/priceInfo")
    @Headers({"url_name:quote"})
    Observable<BaseResponse<QuotePriceInfo>> getPriceInfo(@Query("symbol") String symbol);

    /**
     * 添加价格提醒
     */
    @FormUrlEncoded
    @Headers({"url_name:quote"})
    @POST("/api/alert/add")
    Observable<BaseResponse<Object>> addAlert(@FieldMap Map<String, Object> map);

    /**
     * 获取品种统计详情
     *
     * @param symbol 品种
     */
    @GET("/api/quote/stat")
    @Headers({"url_name:quote"})
    Observable<BaseResponse<QuoteStatBean>> getQuoteStat(@Query("symbol") String symbol);

    /**
     * desc 交易品种基础数据
     */
    @GET("/api/symbol/symbolsBase")
    @Headers({"url_name:quote"})
    Observable<BaseResponse<SymbolBaseDtoResp>> getSymbolsBase(@QueryMap Map<String, Object> map);


    /**
     * desc 品种资讯
     */
    @GET("/information/symbolInformation")
    @Headers({"url_name:ixrelor" })
    Observable<BaseResponse<BaseList<SymbolInformationBean>>> getSymbolInformation(@Query("qdata") String qdata);

    /**
     * desc 按交易属性获取品种
     */
    @GET("/api/symbol/symbolTradeProperty")
    @Headers({"url_name:quote"})
    Observable<BaseResponse<List<SymbolInfoSimple>>> getTradePropertySymbols(@Query("tradeProperty") String tradeProperty);

    /**
     * horn
     */
    @GET("/remind/SmallHorn")
    @Headers({"url_name:ixrelor"})
    Observable<BaseResponse<List<TipsBean>>> getSmallHornTips(@Query("qdata") String qdata);

    /**
     * tips
     */
    @GET("/remind/PersonalPrice")
    @Headers({"url_name:ixrelor"})
    Observable<BaseResponse<List<TipsBean>>> getPersonalPriceTips(@Query("qdata") String qdata);

    /**
     * 根据关键字搜索品种列表
     *
     * @param keyword       关键字
     * @param tradeProperty 交易属性
     */
    @FormUrlEncoded
    @Headers({"url_name:quote"})
    @POST("/api/symbol/symbolSearch")
    Observable<BaseResponse<List<SymbolInfoSimple>>> searchSymbols(@Field("keyword") String keyword,
                                                                   @Field("tradeProperty") String tradeProperty);

}
