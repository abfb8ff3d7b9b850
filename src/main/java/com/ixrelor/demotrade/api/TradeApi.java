/*
 * Declares the demo-trading HTTP endpoints as a Retrofit interface. Each method returns an RxJava
 * Observable of a BaseResponse wrapper. Order and position changes are form-encoded POSTs that
 * take their parameters from a FieldMap: placing, amending and cancelling pending orders, opening
 * and closing trades, changing stop-loss and take-profit, and resetting holdings. The list and
 * margin queries are GETs that put the same kind of map into the query string. Every method sends
 * a url_name header, with "demotrade" on trading calls and "td" on the two demo-account calls.
 * Replies deserialize into this module's beans, such as HoldingDetailInfo for positions,
 * PendingEntrustInfo for pending orders and MarginLevelInfo for margin.
 */
package com.ixrelor.demotrade.api;

import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.demotrade.bean.HisEntBean;
import com.ixrelor.demotrade.bean.HisOrderInfo;
import com.ixrelor.demotrade.bean.MarginLevelInfo;
import com.ixrelor.demotrade.bean.TbjBindAccountInfo;
import com.ixrelor.demotrade.bean.trade.DealDetailInfo;
import com.ixrelor.demotrade.bean.trade.HoldingDetailInfo;
import com.ixrelor.demotrade.bean.trade.HoldingDetailSummaInfo;
import com.ixrelor.demotrade.bean.trade.PendingEntrustInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Instances come from Retrofit.create. With the RxJava call adapter nothing is sent until an
 * Observable is subscribed, and each subscription issues its own request. Retrofit rejects a null
 * key or null value in a FieldMap or QueryMap with an IllegalArgumentException and turns other
 * values into strings, so absent parameters must be left out of the map rather than put in as
 * null.
 */
public interface TradeApi {

    // 挂单下单
    @FormUrlEncoded
    @Headers("url_name:demotrade")
    @POST("/api/v1/demotrade/entrustOpen")
    Observable<BaseResponse<PendingEntrustInfo>> placeEntrust(@FieldMap Map<String, Object> params);

    // 重置持仓单
    @FormUrlEncoded
    @Headers("url_name:demotrade")
    @POST("/api/v1/demotrade/holdingReset")
    Observable<BaseResponse<Object>> resetHolding(@FieldMap Map<String, Object> params);

    // 委托撤单
    @FormUrlEncoded
    @Headers("url_name:demotrade")
    @POST("/api/v1/demotrade/entrustCancel")
    Observable<BaseResponse<PendingEntrustInfo>> cancelEntrust(@FieldMap Map<String, Object> params);

    // 开仓下单
    @FormUrlEncoded
    @Headers("url_name:demotrade")
    @POST("/api/v1/demotrade/openTrade")
    Observable<BaseResponse<HoldingDetailInfo>> openTrade(@FieldMap Map<String, Object> params);

    // 委托平仓
    @FormUrlEncoded
    @Headers("url_name:demotrade")
    @POST("/api/v1/demotrade/closeTrade")
    Observable<BaseResponse<HoldingDetailInfo>> closeTrade(@FieldMap Map<String, Object> params);

    // 止损止盈修改
    @FormUrlEncoded
    @Headers("url_name:demotrade")
    @POST("/api/v1/demotrade/updateSlTp")
    Observable<BaseResponse<HoldingDetailInfo>> updateSlTp(@FieldMap Map<String, Object> params);

    // 外汇——重置当前持仓单
    @FormUrlEncoded
    @Headers("url_name:demotrade")
    @POST("/api/v1/demotrade/forexHoldingReset")
    Observable<BaseResponse<HoldingDetailInfo>> resetForexHolding(@FieldMap Map<String, Object> params);

    // 修改委托单
    @FormUrlEncoded
    @Headers("url_name:demotrade")
    @POST("/api/v1/demotrade/entrustUpdate")
    Observable<BaseResponse<PendingEntrustInfo>> updateEntrust(@FieldMap Map<String, Object> params);

    /**
     * 获取订单列表(持仓列表)
     *
     * @param params 请求参数k/v
     */
    @GET("/api/v1/demotrade/orderList")
    @Headers("url_name:demotrade")
    Observable<BaseResponse<List<HoldingDetailInfo>>> getOrderList(@QueryMap Map<String, Object> params);

    /**
     * 获取历史单列表
     *
     * @param params 请求参数k/v
     */
    @GET("/api/v1/demotrade/historyList")
    @Headers("url_name:demotrade")
    Observable<BaseResponse<List<HoldingDetailInfo>>> getHistoryList(@QueryMap Map<String, Object> params);

    /**
     * 获取即时挂单列表
     *
     * @param params 请求参数k/v
     */
    @GET("/api/v1/demotrade/entrustList")
    @Headers("url_name:demotrade")
    Observable<BaseResponse<List<PendingEntrustInfo>>> getEntrustList(@QueryMap Map<String, Object> params);

    /**
     * 获取交易列表
     *
     * @param params 请求参数k/v
     */
    @GET("/api/v1/demotrade/dealList")
    @Headers("url_name:demotrade")
    Observable<BaseResponse<List<DealDetailInfo>>> getDealList(@QueryMap Map<String, Object> params);

    /**
     * 获取持仓单统计列表
     *
     * @param params 请求参数k/v
     */
    @GET("/api/v1/demotrade/holdingList")
    @Headers("url_name:demotrade")
    Observable<BaseResponse<List<HoldingDetailSummaInfo>>> getHoldingList(@QueryMap Map<String, Object> params);

    /**
     * 获取保证金详情
     *
     * @param params 请求参数k/v
     */
    @GET("/api/v1/user/marginLevel")
    @Headers("url_name:demotrade")
    Observable<BaseResponse<MarginLevelInfo>> getMarginLevel(@QueryMap Map<String, Object> params);
    // ----------------模拟账号相关接口------------------------------------
    // 获取模拟账号信息
    @FormUrlEncoded
    @Headers("url_name:td")
    @POST("/api/v1/system/getDemoAccount")
    Observable<BaseResponse<TbjBindAccountInfo>> getDemoAccount(@FieldMap Map<String, Object> params);

    // 开模拟账号
    @FormUrlEncoded
    @Headers("url_name:td")
    @POST("/api/v1/system/openDemoAccount")
    Observable<BaseResponse<TbjBindAccountInfo>> openDemoAccount(@FieldMap Map<String, Object> params);
    // ----------------模拟账号相关接口------------------------------------

    /**
     * 获取历史委托列表
     */
    @GET("/api/v1/demotrade/historyEntrustList")
    @Headers("url_name:demotrade")
    Observable<BaseResponse<List<HisEntBean>>> getHistoryEntrustList(@QueryMap Map<String, Object> params);

    /**
     * Fetches the history of executed deals as a list of HisOrderInfo, each with price, amount,
     * fare and closing profit. As with the other GET queries, every map entry becomes a query
     * parameter.
     */
    @GET("/api/v1/demotrade/historyDealList")
    @Headers("url_name:demotrade")
    Observable<BaseResponse<List<HisOrderInfo>>> getHistoryDealList(@QueryMap Map<String, Object> params);
}
