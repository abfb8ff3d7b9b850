/*
 * Supplies the Observables that the trade presenters subscribe to. Nearly every method follows one
 * pattern: get the Retrofit wrapper from ApiConfig, create a TradeApi, AccountApi or QuoteApi
 * service, call one endpoint with the request converted by ApkUtils.toParams, and return the
 * result through applySchedulers inherited from BaseModel. The class has no fields and calls
 * createApi again on every call, so its methods need no set-up and can be called in any order. The
 * Java method names do not always match the endpoint names, so the endpoint each method reaches is
 * noted at its return line.
 */
package com.ixrelor.trade.mvp;

import com.ixrelor.account.api.AccountApi;
import com.ixrelor.account.bean.AreaBean;
import com.ixrelor.account.bean.request.BasePageReq;
import com.ixrelor.account.bean.request.UserRequest;
import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.net.http.ApiConfig;
import com.ixrelor.base.net.http.bean.BaseRequest;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.ui.mvp.BaseModel;
import com.ixrelor.base.utils.ApkUtils;
import cn.ixrelor.quote.api.QuoteApi;
import com.ixrelor.trade.api.TradeApi;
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
import com.ixrelor.trade.bean.request.BankTransferQueryReq;
import com.ixrelor.trade.bean.request.BankTransferRequest;
import com.ixrelor.trade.bean.request.CheckUserInfoReq;
import com.ixrelor.trade.bean.request.EntrustCancelRequest;
import com.ixrelor.trade.bean.request.OrderInsertRequest;
import com.ixrelor.trade.bean.request.SetTradePwdRequest;
import com.ixrelor.trade.bean.request.SgeAccountApplyReq;
import com.ixrelor.trade.bean.request.SgeCustomerSendMsgReq;
import com.ixrelor.trade.bean.request.SgeRiskRatingReq;
import com.ixrelor.trade.bean.request.TradeDealQueryReq;
import com.ixrelor.trade.bean.request.TradeEntrustQueryReq;
import com.ixrelor.trade.bean.request.TradeLoginReq;
import com.ixrelor.trade.bean.request.TradeMsgVerificationReq;
import com.ixrelor.trade.bean.request.TradeReq;
import com.ixrelor.trade.bean.request.TradeStatementReq;
import com.ixrelor.trade.bean.request.TradeSumaQryReq;
import com.ixrelor.trade.bean.response.IcbcSmsInfo;
import com.ixrelor.trade.bean.response.OrderInsertResp;

import io.reactivex.Observable;

import java.util.List;

/**
 * 交易模块数据中心
 */
public class TradeModel extends BaseModel {

    // 校验短信验证码
    public Observable<BaseResponse<String>> verifyMessage(TradeMsgVerificationReq req) {
        // Calls the verifySmsCode endpoint; the response data is a plain String.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .verifySmsCode(ApkUtils.toParams(req)));
    }
    // 查询风险测评试卷
    public Observable<BaseResponse<List<RiskQuestionInfo>>> queryRiskQuestions(BaseRequest req) {
        // Used by RiskQuestionPresenter.loadRiskQuestions, which passes an empty BaseRequest.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .queryRiskQuestions(ApkUtils.toParams(req)));
    }

    // 发送短信验证码
    public Observable<BaseResponse<IcbcSmsInfo>> sendCustomerMessage(SgeCustomerSendMsgReq req) {
        // Calls sendSmsCode. Both presenter sendSms methods use it and pass the returned
        // IcbcSmsInfo to onSmsSent.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .sendSmsCode(ApkUtils.toParams(req)));
    }

    /**
     * Fetches the area list from AccountApi, not TradeApi; used by AccountPresenter.loadAreas.
     */
    public Observable<BaseResponse<List<AreaBean>>> queryAreas(BaseRequest req) {
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(AccountApi.class)
                .getAreaList(ApkUtils.toParams(req)));
    }

    // 提交风险测评答案
    public Observable<BaseResponse<TradeClientInfo>> submitRiskRating(SgeRiskRatingReq req) {
        // Calls the queryRiskRating endpoint with the full answer request built in
        // submitRiskAnswers, and returns the client info that the presenter passes to
        // onAccountApplied.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .queryRiskRating(ApkUtils.toParams(req)));
    }

    public Observable<BaseResponse<Object>> checkRiskRating(SgeRiskRatingReq req) {
        // Calls the signAgreement endpoint. RiskRatingPresenter.submitRiskRating sends it with
        // only the card number set and uses just isSuccess, ignoring the Object payload.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .signAgreement(ApkUtils.toParams(req)));
    }

    // 账户申请
    public Observable<BaseResponse<TradeClientInfo>> applyAccount(SgeAccountApplyReq req) {
        // Calls openAccount; used by AccountPresenter.applyAccount.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .openAccount(ApkUtils.toParams(req)));
    }

    // 账户信息核对
    public Observable<BaseResponse<TradeClientInfo>> checkUserInfo(CheckUserInfoReq req) {
        // Calls queryCustomAgency. It is shared by checkUser and checkClient, which differ only in
        // whether a client id is set.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .queryCustomAgency(ApkUtils.toParams(req)));
    }

    // 查询用户clientId
    public Observable<BaseResponse<TradeClientInfo>> queryClientInfo() {
        // Builds its own UserRequest with no fields set, so callers pass nothing, then calls
        // queryClientId.
        UserRequest req = new UserRequest();
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .queryClientId(ApkUtils.toParams(req)));
    }
    // 交易登录
    public Observable<BaseResponse<TradeClientInfo>> login(TradeLoginReq req) {
        // Calls the login endpoint, which returns TradeClientInfo.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .login(ApkUtils.toParams(req)));
    }

    public Observable<BaseResponse<Object>> submitTrade(TradeReq req) {
        // Calls the checkClientId endpoint with a TradeReq; the response data is an untyped
        // Object.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .checkClientId(ApkUtils.toParams(req)));
    }

    // 查询资金信息
    public Observable<BaseResponse<TradeFundAccountInfo>> queryFundAccount(TradeReq req) {
        // Calls queryBalance.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .queryBalance(ApkUtils.toParams(req)));
    }

    // 保证金信息查询
    public Observable<BaseResponse<List<TradeMarginInfo>>> queryMargin(TradeReq req) {
        // Calls queryMarginInfo, which returns a list of TradeMarginInfo.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .queryMarginInfo(ApkUtils.toParams(req)));
    }

    public Observable<BaseResponse<TradeStatementInfo>> queryStatement(TradeStatementReq req) {
        // Calls queryDailyStatement with a TradeStatementReq.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .queryDailyStatement(ApkUtils.toParams(req)));
    }

    // 查询银行转账
    public Observable<BaseResponse<List<BankTransferInfo>>> queryBankTransfers(BankTransferQueryReq req) {
        // Calls queryDiscrepancy; its BankTransferInfo rows are the items that
        // TransferDetailHolder.bindData displays.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .queryDiscrepancy(ApkUtils.toParams(req)));
    }

    // 当日转账明细查询
    public Observable<BaseResponse<List<TodayTransferInfo>>> queryTodayTransfers(TradeReq req) {
        // Calls queryTodayDiscrepancy, which returns TodayTransferInfo, a different type from the
        // BankTransferInfo of the general query.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .queryTodayDiscrepancy(ApkUtils.toParams(req)));
    }

    // 提交银行转账申请
    public Observable<BaseResponse<Object>> submitBankTransfer(BankTransferRequest req) {
        // Calls handleDiscrepancy; only success or failure matters, as the data is untyped.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .handleDiscrepancy(ApkUtils.toParams(req)));
    }

    // 查询当日委托
    public Observable<BaseResponse<List<TradeEntrustInfo>>> queryEntrusts(TradeEntrustQueryReq req) {
        // The endpoint names cross over: this today query calls queryTodayEntrusts, while
        // queryHistoryEntrusts calls queryEntrusts; the deal queries follow the same split.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .queryTodayEntrusts(ApkUtils.toParams(req)));
    }

    // 查询当日成交
    public Observable<BaseResponse<List<TradeDealInfo>>> queryDeals(TradeDealQueryReq req) {
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .queryTodayDeals(ApkUtils.toParams(req)));
    }

    // 查询历史委托
    public Observable<BaseResponse<List<TradeEntrustInfo>>> queryHistoryEntrusts(TradeEntrustQueryReq req) {
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .queryEntrusts(ApkUtils.toParams(req)));
    }

    // 查询历史成交
    public Observable<BaseResponse<List<TradeDealInfo>>> queryHistoryDeals(TradeDealQueryReq req) {
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .queryDeals(ApkUtils.toParams(req)));
    }

    // 撤单
    public Observable<BaseResponse<Object>> cancelEntrust(EntrustCancelRequest req) {
        // Calls revokeOrder with an EntrustCancelRequest.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .revokeOrder(ApkUtils.toParams(req)));
    }

    // 下单
    public Observable<BaseResponse<OrderInsertResp>> insertOrder(OrderInsertRequest req) {
        // Returns OrderInsertResp, the only typed result among the order-changing calls.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .insertOrder(ApkUtils.toParams(req)));
    }

    // 持仓列表
    public Observable<BaseResponse<List<TradeHoldInfo>>> queryHoldings(TradeSumaQryReq req) {
        // Calls queryPositions with a TradeSumaQryReq.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .queryPositions(ApkUtils.toParams(req)));
    }

    // 设置交易密码
    public Observable<BaseResponse<Object>> setTradePassword(SetTradePwdRequest req) {
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .setTradePassword(ApkUtils.toParams(req)));
    }

    // 查询标的详情
    public Observable<BaseResponse<DetailSymbolInfo>> querySymbolDetail(String symbolId) {
        // Passes symbolId as it is, not as a toParams map, and calls QuoteApi instead of TradeApi.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(QuoteApi.class)
                .getSymbolDetail(symbolId));
    }

    // 分页查询机会列表
    public Observable<BaseResponse<List<OpportunityBean>>> queryOpportunities(BasePageReq req) {
        // The only TradeApi call here whose request goes through encodeRequest, inherited from
        // BaseModel, instead of ApkUtils.toParams.
        return applySchedulers(ApiConfig.getApiRetrofit().createApi(TradeApi.class)
                .queryTradingOpportunities(encodeRequest(req)));
    }
}
