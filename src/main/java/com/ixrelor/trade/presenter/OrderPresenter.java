/*
 * Places trade orders and loads the figures the order screen needs, in answer to
 * TradeParamCallback calls. handleParam checks the account and volume and builds an
 * OrderInsertRequest. It takes the price from the limit-up price, the limit-down price or the
 * entered price, checks it and sends the order. The response gets the contract, position flag and
 * direction before it reaches the view. handleParamDetail runs only when a trade client is stored
 * and starts a fund account query and a margin query side by side, each hiding loading when it
 * finishes. getMarginRate finds the rate for one contract in the returned list.
 */
package com.ixrelor.trade.presenter;

import android.text.TextUtils;

import cn.ixrelor.tradebase.bean.TradeParamDto;
import cn.ixrelor.tradebase.callback.TradeInfoListener;
import cn.ixrelor.tradebase.callback.TradeParamCallback;

import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.base.utils.ToastUtils;
import com.ixrelor.trade.TradeClientManager;
import com.ixrelor.trade.bean.ICBCTradeConstant;
import com.ixrelor.trade.bean.TradeFundAccountInfo;
import com.ixrelor.trade.bean.TradeMarginInfo;
import com.ixrelor.trade.bean.request.OrderInsertRequest;
import com.ixrelor.trade.bean.request.TradeReq;
import com.ixrelor.trade.bean.response.OrderInsertResp;
import com.ixrelor.trade.mvp.TradeModel;

import io.reactivex.Observable;

import java.util.List;

public class OrderPresenter extends BasePresenter<TradeModel, TradeInfoListener> implements TradeParamCallback {

    @Override
    public void handleParam(TradeParamDto param) {
        // These checks show a toast through ToastUtils and return before loading is shown.
        if (TextUtils.isEmpty(param.getTradeAccount())) {
            ToastUtils.showShort("没有获取到交易账号");
            return;
        }

        if (!checkVolume(param.getEntrustVol())) {
            return;
        }

        // Loading starts only after both pre-checks pass; the limit-price early returns below
        // and the price check hide it again.
        view.showDefaultLoading();

        final OrderInsertRequest request = new OrderInsertRequest();
        request.init();
        request.setContractId(param.getSymbol());
        // The direction string must be an integer; a non-numeric value throws
        // NumberFormatException.
        request.setTradeDirection(Integer.parseInt(param.getLiveFutuEntrustBs()));
        // Direction is shifted down by one, so direction 1 becomes flag 0 and 2 becomes flag 1.
        request.setPositionFlag(param.getDirection() - 1);
        // longValue drops the fraction, so a volume of 2.9 is sent as 2.
        request.setEntrustNumber(new Double(param.getEntrustVol()).longValue());
        request.setOrderType(ICBCTradeConstant.TD);//委托基本方式

        request.setOrderType(ICBCTradeConstant.TD);//委托基本方式

        // Entrust type 2 replaces the entered price with the daily limit: the limit-up price when
        // the entrust side is 0, the limit-down price for any other side.
        if (param.getEntrustType() == 2) {//判断是不是涨停价
            if (param.getEntrustBs() == 0) {//买 涨停价
                // A limit of 0 or below counts as unavailable, so the order is abandoned and
                // loading is hidden.
                if (param.getLimitUp() <= 0) {
                    ToastUtils.showShort("获取涨停价失败，无法用涨停价委托");
                    view.hideLoading();
                    return;
                }
                request.setEntrustPrice(param.getLimitUp());//委托价格
            } else {//卖 跌停价
                if (param.getLimitDown() <= 0) {
                    ToastUtils.showShort("获取跌停价失败，无法用跌停价委托");
                    view.hideLoading();
                    return;
                }
                request.setEntrustPrice(param.getLimitDown());//委托价格

            }
        } else {
            // Any entrust type other than 2 uses the entered price unchanged.
            request.setEntrustPrice(param.getEntrustPrice());//委托价格
        }

        // This runs on whichever price was chosen, so an entered price of 0 is rejected here after
        // loading was already shown.
        if(!checkPrice(request.getEntrustPrice())){
            view.hideLoading();
            return;
        }

        Observable<BaseResponse<OrderInsertResp>> observable = model.insertOrder(request);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<OrderInsertResp>>(this) {
                @Override
                public void onSuccess(BaseResponse<OrderInsertResp> r) {
                    if (r.isSuccess()) {
                        OrderInsertResp response = r.getData();

                        // The request's contract, position flag and direction are copied onto the
                        // response before the view receives it.
                        response.setSymbol(request.getContractId(), request.getPositionFlag(), request.getTradeDirection());
                        view.setTradingInfo(response);
                    } else {
                        view.showToast(r.getMsg());
                    }
                }

                @Override
                public void onFailure(String s) {
                    super.onFailure(s);
                    if (view != null) {
                        view.showToast(s);
                    }
                }

                @Override
                public void onFinish() {
                    // Loading is hidden and the view marked ready after success or failure alike.
                    view.hideLoading();
                    view.onViewReady();
                }
            });
        }
    }

    /**
     * Rejects prices of zero or below with a toast; the caller hides loading itself.
     */
    private boolean checkPrice(double price) {
        if (price <= 0) {
            ToastUtils.showShort("委托价格不能为空");
            return false;
        }

        return true;
    }

    /**
     * Rejects volumes of zero or below with a toast, before any loading is shown.
     */
    private boolean checkVolume(double volume) {
        if (volume <= 0) {
            ToastUtils.showShort("委托手数不能为空");
            return false;
        }

        return true;
    }

    @Override
    public void handleParamDetail(TradeParamDto param, final DetailSymbolInfo info) {
        // Without stored client info the method returns quietly: no loading is shown and no query
        // is sent.
        if (!TradeClientManager.getInstance().hasClientInfo()) {
            return;
        }

        view.showDefaultLoading();
        TradeReq request = new TradeReq();
        // One request object serves both queries below.
        request.init();

        //查询账号信息,获取可用资金
        Observable<BaseResponse<TradeFundAccountInfo>> observable = model.queryFundAccount(request);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<TradeFundAccountInfo>>(this) {
                @Override
                public void onSuccess(BaseResponse<TradeFundAccountInfo> r) {
                    if (r.isSuccess()) {
                        // Data is passed on even when null; a failed status sets nothing.
                        view.setMarginInfo(r.getData());
                    }
                }

                @Override
                public void onFinish() {
                    // Both queries hide loading when they finish, so the first to end removes it
                    // while the other may still be running.
                    view.hideLoading();
                }
            });
        }

        //查询保证金系数
        Observable<BaseResponse<List<TradeMarginInfo>>> marginObservable = model.queryMargin(request);
        if (marginObservable != null) {
            marginObservable.subscribe(new BaseObserver<BaseResponse<List<TradeMarginInfo>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<TradeMarginInfo>> r) {
                    if (r.isSuccess()) {
                        // The rate is looked up by the symbol from the DetailSymbolInfo argument,
                        // not from param.
                        double rate = getMarginRate(info.getSymbol(), r.getData());
                        view.setPrice(rate);
                    }
                }

                @Override
                public void onFinish() {
                    view.hideLoading();
                }
            });
        }
    }

    /**
     * Returns the long margin rate of the first entry whose contract id equals symbol. A null or
     * empty list, or a list with no match, gives 0.0. An entry with a null contract id throws
     * NullPointerException.
     */
    public double getMarginRate(String symbol, List<TradeMarginInfo> list) {
        if (list == null || list.isEmpty()) {
            return 0.0;
        }

        for (TradeMarginInfo l : list) {
            if (l.getContractId().equals(symbol)) {
                return l.getIcbcLongMarginRate();
            }
        }

        return 0.0;
    }
}
