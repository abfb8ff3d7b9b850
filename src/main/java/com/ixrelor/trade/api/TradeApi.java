package com.ixrelor.trade.api;

import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.trade.bean.BankTransferInfo;
import com.ixrelor.trade.bean.OpportunityBean;
import com.ixrelor.trade.bean.RiskQuestionInfo;
import com.ixrelor.trade.bean.TodayTransferInfo;
import com.ixrelor.trade.bean.TradeClientInfo;
import com.ixrelor.trade.bean.TradeDealInfo;
import com.ixrelor.trade.bean.TradeEntrustInfo;
import com.ixrelor.trade.bean.TradeFundAccountInfo;
import com.ixrelor.trade.bean.TradeHoldInfo;
import com.ixrelor.trade.bean.TradeMarginInfo;
import com.ixrelor.trade.bean.TradeStatementInfo;
import com.ixrelor.trade.bean.response.IcbcSmsInfo;
import com.ixrelor.trade.bean.response.OrderInsertResp;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 交易接口
 *
 */
public interface TradeApi {
    /**
     * 查询交易机遇
     */
    @Headers("url_name:ixrelor")
    @GET("/CharacteristicData/tradingOpportunities")
    Observable<BaseResponse<List<OpportunityBean>>> queryTradingOpportunities(@Query("qdata") String token);

    /**
     * 开户
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sgeaccount/openAccount")
    Observable<BaseResponse<TradeClientInfo>> openAccount(@FieldMap Map<String, Object> map);


    /**
     * 发送验证码
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sgeaccount/msgSend")
    Observable<BaseResponse<IcbcSmsInfo>> sendSmsCode(@FieldMap Map<String, Object> map);


    /**
     * 风险评级
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sgeaccount/riskRating")
    Observable<BaseResponse<TradeClientInfo>> queryRiskRating(@FieldMap Map<String, Object> map);

    /**
     * 签署协议
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sgeaccount/signAggrement")
    Observable<BaseResponse<Object>> signAgreement(@FieldMap Map<String, Object> map);


    /**
     * 查询客户号
     */
    @Headers("url_name:td")
    @GET("/api/v1/user/getClientId")
    Observable<BaseResponse<TradeClientInfo>> queryClientId(@QueryMap Map<String, Object> map);


    /**
     * 登录
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sgeaccount/login")
    Observable<BaseResponse<TradeClientInfo>> login(@FieldMap Map<String, Object> map);

    /**
     * 校验客户号
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sgeaccount/checkClientId")
    Observable<BaseResponse<Object>> checkClientId(@FieldMap Map<String, Object> map);

    /**
     * 校验短信验证码
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sgeaccount/msgVerfication")
    Observable<BaseResponse<String>> verifySmsCode(@FieldMap Map<String, Object> map);

    /**
     * 查询代理商
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sgeaccount/queryCustomAgency")
    Observable<BaseResponse<TradeClientInfo>> queryCustomAgency(@FieldMap Map<String, Object> map);

    /**
     * 查询资金账户
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sge/queryBalance")
    Observable<BaseResponse<TradeFundAccountInfo>> queryBalance(@FieldMap Map<String, Object> map);

    /**
     * 查询保证金信息
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sge/queryMarginInfo")
    Observable<BaseResponse<List<TradeMarginInfo>>> queryMarginInfo(@FieldMap Map<String, Object> map);

    /**
     * 查询日结算单
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sge/queryDailyStatement")
    Observable<BaseResponse<TradeStatementInfo>> queryDailyStatement(@FieldMap Map<String, Object> map);

    /**
     * 查询费率
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sge/queryFee")
    Observable<BaseResponse<Object>> queryFee(@FieldMap Map<String, Object> map);

    /**
     * 查询出入金列表
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sge/queryDiscrepancy")
    Observable<BaseResponse<List<BankTransferInfo>>> queryDiscrepancy(@FieldMap Map<String, Object> map);

    /**
     * 查询今日出入金列表
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sge/queryTodayDiscrepancy")
    Observable<BaseResponse<List<TodayTransferInfo>>> queryTodayDiscrepancy(@FieldMap Map<String, Object> map);

    /**
     * 处理出入金操作接口
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sge/discrepancyTransaction")
    Observable<BaseResponse<Object>> handleDiscrepancy(@FieldMap Map<String, Object> map);

    /**
     * 查询当日委托表
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sge/queryTodayDeligation")
    Observable<BaseResponse<List<TradeEntrustInfo>>> queryTodayEntrusts(@FieldMap Map<String, Object> map);

    /**
     * 查询当天已成交表
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sge/queryTodayTransaction")
    Observable<BaseResponse<List<TradeDealInfo>>> queryTodayDeals(@FieldMap Map<String, Object> map);

    /**
     * 委托历史查询
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sge/queryDeligation")
    Observable<BaseResponse<List<TradeEntrustInfo>>> queryEntrusts(@FieldMap Map<String, Object> map);

    /**
     * 历史成交查询接口
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sge/queryTransaction")
    Observable<BaseResponse<List<TradeDealInfo>>> queryDeals(@FieldMap Map<String, Object> map);

    /**
     * 委托撤单
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sge/orderRevocation")
    Observable<BaseResponse<Object>> revokeOrder(@FieldMap Map<String, Object> map);

    /**
     * 查询持仓
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sge/queryPosition")
    Observable<BaseResponse<List<TradeHoldInfo>>> queryPositions(@FieldMap Map<String, Object> map);

    /**
     * 交易下单
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/sge/orderInsert")
    Observable<BaseResponse<OrderInsertResp>> insertOrder(@FieldMap Map<String, Object> map);

    /**
     * 设置交易密码
     */
    @Headers("url_name:td")
    @FormUrlEncoded
    @POST("/api/v1/user/setTradePwd")
    Observable<BaseResponse<Object>> setTradePassword(@FieldMap Map<String, Object> map);

    /**
     * 获取风险试题
     */
    @Headers("url_name:td")
    @GET("/api/v1/sgeaccount/queryQuestion")
    Observable<BaseResponse<List<RiskQuestionInfo>>> queryRiskQuestions(@QueryMap Map<String, Object> map);
}
