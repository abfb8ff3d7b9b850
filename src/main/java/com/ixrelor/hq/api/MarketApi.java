/*
 * Declares Retrofit endpoints that return RxJava Observables of BaseResponse: symbol search and
 * hot keywords, the optional list with add, update, delete and list calls sent as form fields, hot
 * symbols, signal lists and ads. Each method carries a url_name header: td for the optional calls,
 * quote for hot symbols and ixrelor for the rest, so header, path and parameter style should be
 * changed together. searchInformation sends its parameters as one qdata query string named by
 * QDATA_KEY, while getAds posts a PhpRequest as the request body.
 */
package com.ixrelor.hq.api;

import com.ixrelor.account.bean.HqSearchBean;
import com.ixrelor.base.bean.GlobalAdsInfo;
import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.net.http.bean.PhpRequest;
import com.ixrelor.hq.bean.ClassOptionalInfo;
import com.ixrelor.hq.bean.HotSymbolBean;
import com.ixrelor.hq.bean.SiganatestName;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * @describe: 获取行情列表接口
 */

public interface MarketApi {


    /**
     * qdata 查询参数名
     **/
    String QDATA_KEY = "qdata";

    /**
     * 行情首页搜索
     */
    @GET("/information/symbolSearch")
    @Headers({"url_name:ixrelor"})
    Observable<BaseResponse<BaseList<HqSearchBean>>> searchInformation(@Query(QDATA_KEY) String params);


    /**
     * 更新自选
     */
    @FormUrlEncoded
    @Headers({"url_name:td"})
    @POST("/api/v1/optional/update")
    Observable<BaseResponse<Object>> updateOptional(@FieldMap Map<String, Object> map);

    /**
     * 添加自选
     */
    @FormUrlEncoded
    @Headers({"url_name:td"})
    @POST("/api/v1/optional/add")
    Observable<BaseResponse<Object>> addOptional(@FieldMap Map<String, Object> map);

    /**
     * 删除自选
     */
    @FormUrlEncoded
    @Headers({"url_name:td"})
    @POST("/api/v1/optional/del")
    Observable<BaseResponse<Object>> deleteOptional(@FieldMap Map<String, Object> map);

    /**
     * 自选列表
     */
    @FormUrlEncoded
    @Headers({"url_name:td"})
    @POST("/api/v1/optional/list")
    Observable<BaseResponse<List<ClassOptionalInfo>>> listOptional(@FieldMap Map<String, Object> map);


    /**
     * 获取热门品种列表
     */
    @GET("/api/symbol/hot")
    @Headers({"url_name:quote"})
    Observable<BaseResponse<List<HotSymbolBean>>> getHotSymbols();


    /**
     * 图表解析
     */
    @GET("/CharacteristicData/SignalList")
    @Headers({"url_name:ixrelor" })
    Observable<BaseResponse<List<SiganatestName>>> getSignalList(@QueryMap Map<String, Object> map);


    /**
     * Takes the same query map and returns the same SiganatestName list as getSignalList; only the
     * path differs, so callers choose the endpoint by which of the two methods they call.
     */
    @GET("/CharacteristicData/SignalList2")
    @Headers({"url_name:ixrelor" })
    Observable<BaseResponse<List<SiganatestName>>> getSignalList2(@QueryMap Map<String, Object> map);


    //热词搜索
    @GET("/information/HotKeyWorld")
    @Headers({"url_name:ixrelor" })
    Observable<BaseResponse<List<String>>> getHotKeywords(@QueryMap Map<String, Object> map);


    //广告推荐
    @POST("/ads/getad")
    @Headers({"url_name:ixrelor" })
    Observable<BaseResponse<List<GlobalAdsInfo>>> getAds(@Body PhpRequest params);


}
