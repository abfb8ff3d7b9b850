/*
 * Exposes the trading endpoints of TradeApi as RxJava Observables. Every method takes the same
 * path: create a TradeApi from the Retrofit returned by ApiConfig.getApiRetrofit, turn the request
 * bean into parameters with ApkUtils.toParams, call the matching endpoint, and pass the Observable
 * through applySchedulers inherited from QuoteModel. The class declares no fields, so its methods
 * can be called in any order and share nothing but what the parent supplies. Results arrive as
 * BaseResponse wrapping the payload type each endpoint declares.
 */
package com.ixrelor.demotrade.repository;

import cn.ixrelor.quote.presenter.QuoteModel;

import com.ixrelor.account.bean.request.UserRequest;
import com.ixrelor.base.net.http.ApiConfig;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.utils.ApkUtils;
import com.ixrelor.demotrade.api.TradeApi;
import com.ixrelor.demotrade.bean.HisEntBean;
import com.ixrelor.demotrade.bean.HisOrderInfo;
import com.ixrelor.demotrade.bean.MarginLevelInfo;
import com.ixrelor.demotrade.bean.TbjBindAccountInfo;
import com.ixrelor.demotrade.bean.request.BaseTradeRequest;
import com.ixrelor.demotrade.bean.request.EntrustCancelRequest;
import com.ixrelor.demotrade.bean.request.MarginRequest;
import com.ixrelor.demotrade.bean.request.TradePageRequest;
import com.ixrelor.demotrade.bean.request.cfd.CFDHistoryQryRequest;
import com.ixrelor.demotrade.bean.request.trade.HoldingResetRequest;
import com.ixrelor.demotrade.bean.request.trade.TradeCloseTrequest;
import com.ixrelor.demotrade.bean.request.trade.TradeOpenRequest;
import com.ixrelor.demotrade.bean.trade.DealDetailInfo;
import com.ixrelor.demotrade.bean.trade.HoldingDetailInfo;
import com.ixrelor.demotrade.bean.trade.HoldingDetailSummaInfo;
import com.ixrelor.demotrade.bean.trade.PendingEntrustInfo;

import io.reactivex.Observable;

import java.util.List;

public class TradeRepository extends QuoteModel {

    /**
     * 获取当前持仓(非CFD)列表
     */
    public Observable<BaseResponse<List<HoldingDetailInfo>>> queryHoldings(MarginRequest marginRequest) {
        // Uses the getOrderList endpoint. The same MarginRequest type also drives the margin
        // level, pending list, deal detail and holding summary queries.
        return applySchedulers(ApiConfig.getApiRetrofit()
                .create(TradeApi.class)
                .getOrderList(ApkUtils.toParams(marginRequest)));
    }

    /**
     * 获取当前持仓(CFD)列表
     */
    public Observable<BaseResponse<List<HoldingDetailInfo>>> queryCfdHoldings(CFDHistoryQryRequest request) {
        // CFD holdings go through the getHistoryList endpoint with a CFDHistoryQryRequest, yet are
        // typed as the same HoldingDetailInfo list as non-CFD holdings.
        return applySchedulers(ApiConfig.getApiRetrofit()
                .create(TradeApi.class)
                .getHistoryList(ApkUtils.toParams(request)));
    }



    /**
     * 获取保证金水平
     */
    public Observable<BaseResponse<MarginLevelInfo>> queryMarginLevel(MarginRequest marginRequest) {
        // Returns a single MarginLevelInfo rather than a list.
        return applySchedulers(ApiConfig.getApiRetrofit()
                .create(TradeApi.class)
                .getMarginLevel(ApkUtils.toParams(marginRequest)));
    }

    /**
     * 修改预挂单
     */
    public Observable<BaseResponse<PendingEntrustInfo>> modifyPendingOrder(BaseTradeRequest request) {
        // Sends the edited order to updateEntrust and gets the resulting PendingEntrustInfo back.
        return applySchedulers(ApiConfig.getApiRetrofit()
                .create(TradeApi.class)
                .updateEntrust(ApkUtils.toParams(request)));
    }

    /**
     * 修改持仓止损止盈
     */
    public Observable<BaseResponse<HoldingDetailInfo>> modifyHoldingSl(BaseTradeRequest request) {
        // Goes to the updateSlTp endpoint with a BaseTradeRequest and returns the updated holding.
        return applySchedulers(ApiConfig.getApiRetrofit()
                .create(TradeApi.class)
                .updateSlTp(ApkUtils.toParams(request)));
    }

    /**
     * 查询本地成交详情
     */
    public Observable<BaseResponse<HoldingDetailInfo>> queryHoldingInfo(BaseTradeRequest request) {
        // Backed by the resetForexHolding endpoint, with the response typed as one
        // HoldingDetailInfo.
        return applySchedulers(ApiConfig.getApiRetrofit()
                .create(TradeApi.class)
                .resetForexHolding(ApkUtils.toParams(request)));
    }

    /**
     * 关闭订单
     */
    public Observable<BaseResponse<HoldingDetailInfo>> closeTrade(TradeCloseTrequest trequest) {
        // Parameters come from a TradeCloseTrequest, and the closed position comes back as
        // HoldingDetailInfo.
        return applySchedulers(ApiConfig.getApiRetrofit()
                .create(TradeApi.class)
                .closeTrade(ApkUtils.toParams(trequest)));
    }

    /**
     * 实时开仓
     */
    public Observable<BaseResponse<HoldingDetailInfo>> openTrade(TradeOpenRequest request) {
        // The new position comes back as HoldingDetailInfo.
        return applySchedulers(ApiConfig.getApiRetrofit()
                .create(TradeApi.class)
                .openTrade(ApkUtils.toParams(request)));
    }

    /**
     * 非CFD修改止损止盈
     */
    public Observable<BaseResponse<Object>> resetHolding(HoldingResetRequest request) {
        // The payload is typed Object, so callers can only rely on the BaseResponse wrapper, not
        // on a typed body.
        return applySchedulers(ApiConfig.getApiRetrofit()
                .create(TradeApi.class)
                .resetHolding(ApkUtils.toParams(request)));
    }

    /**
     * 下预挂单
     */
    public Observable<BaseResponse<PendingEntrustInfo>> placePendingEntrust(BaseTradeRequest request) {
        // Uses placeEntrust and returns the created PendingEntrustInfo.
        return applySchedulers(ApiConfig.getApiRetrofit()
                .create(TradeApi.class)
                .placeEntrust(ApkUtils.toParams(request)));
    }

    /**
     * 查询预挂单列表
     */
    public Observable<BaseResponse<List<PendingEntrustInfo>>> queryPendingList(MarginRequest marginRequest) {
        // Uses the getEntrustList endpoint.
        return applySchedulers(ApiConfig.getApiRetrofit()
                .create(TradeApi.class)
                .getEntrustList(ApkUtils.toParams(marginRequest)));
    }


    /**
     * 查询历史成交
     */
    public Observable<BaseResponse<List<DealDetailInfo>>> queryDealDetails(MarginRequest marginRequest) {
        // Uses the getDealList endpoint, with results typed as DealDetailInfo.
        return applySchedulers(ApiConfig.getApiRetrofit()
                .create(TradeApi.class)
                .getDealList(ApkUtils.toParams(marginRequest)));
    }



    /**
     * 查询当前持仓摘要
     */
    public Observable<BaseResponse<List<HoldingDetailSummaInfo>>> queryHoldingSummaries(MarginRequest marginRequest) {
        // Summaries come from getHoldingList as HoldingDetailSummaInfo, separate from the detailed
        // holding list of queryHoldings.
        return applySchedulers(ApiConfig.getApiRetrofit()
                .create(TradeApi.class)
                .getHoldingList(ApkUtils.toParams(marginRequest)));
    }

    /**
     * 取消预挂单
     */
    public Observable<BaseResponse<PendingEntrustInfo>> cancelEntrust(EntrustCancelRequest request) {
        // No status check happens here. PendingEntrustInfo.isEnableCancel holds the client-side
        // rule for which statuses may be cancelled.
        return applySchedulers(ApiConfig.getApiRetrofit()
                .create(TradeApi.class)
                .cancelEntrust(ApkUtils.toParams(request)));
    }

    /**
     * 查询绑定账号信息
     */
    public Observable<BaseResponse<TbjBindAccountInfo>> queryBindAccount() {
        // Takes no caller input: a fresh UserRequest with whatever its constructor sets is sent on
        // each call.
        UserRequest request = new UserRequest();
        return applySchedulers(ApiConfig.getApiRetrofit()
                .create(TradeApi.class)
                .getDemoAccount(ApkUtils.toParams(request)));

    }


    /**
     * 开通模拟账号
     */
    public Observable<BaseResponse<TbjBindAccountInfo>> createDemoAccount() {
        // Also sends a fresh UserRequest with no caller input, this time to the openDemoAccount
        // endpoint.
        UserRequest request = new UserRequest();
        return applySchedulers(ApiConfig.getApiRetrofit()
                .create(TradeApi.class)
                .openDemoAccount(ApkUtils.toParams(request)));
    }

    /**
     * 查询历史委托
     */
    public Observable<BaseResponse<List<HisEntBean>>> queryHisEntrusts(TradePageRequest request) {
        // Paged through TradePageRequest and served by getHistoryEntrustList.
        return applySchedulers(ApiConfig.getApiRetrofit()
                .create(TradeApi.class)
                .getHistoryEntrustList(ApkUtils.toParams(request)));
    }

    /**
     * 查询历史成交记录
     */
    public Observable<BaseResponse<List<HisOrderInfo>>> queryHisOrders(TradePageRequest request) {
        // Shares the TradePageRequest paging with queryHisEntrusts but calls getHistoryDealList.
        return applySchedulers(ApiConfig.getApiRetrofit()
                .create(TradeApi.class)
                .getHistoryDealList(ApkUtils.toParams(request)));
    }
}
