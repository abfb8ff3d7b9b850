/*
 * Caches holdings fetched from the trade model so they can be looked up by symbol. loadHolds
 * queries the holdings for one contract and appends the returned items to the shared tradingInfos
 * list. In onFinish it hands the whole list to the view, and findTradingInfo searches that same
 * list. Nothing here clears the list, so each load adds to what earlier loads stored.
 */
package com.ixrelor.trade.presenter;

import cn.ixrelor.tradebase.bean.TradingInfoInter;

import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.trade.bean.TradeHoldInfo;
import com.ixrelor.trade.bean.request.TradeSumaQryReq;
import com.ixrelor.trade.callback.TradingInfoView;
import com.ixrelor.trade.mvp.TradeModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class HoldCachePresenter extends BasePresenter<TradeModel, TradingInfoView> {
    /**
     * Holds TradeHoldInfo items as TradingInfoInter; only loadHolds fills it.
     */
    private List<TradingInfoInter> tradingInfos = new ArrayList<>();

    /**
     * Returns the first cached entry whose symbol equals the argument. It returns null when the
     * cache is empty or nothing matches. An entry with a null symbol throws NullPointerException.
     */
    public TradingInfoInter findTradingInfo(String symbol) {
        if(tradingInfos == null || tradingInfos.isEmpty()){
            return null;
        }

        for(TradingInfoInter info: tradingInfos){
            if(info.getSymbol().equals(symbol)){
                return info;
            }
        }

        return null;
    }

    public void loadHolds(String symbol) {
        TradeSumaQryReq request = new TradeSumaQryReq();
        request.setContractId(symbol);
        request.setQueryFlag(1);
        request.setQueryRow(5);
        request.init();
        Observable<BaseResponse<List<TradeHoldInfo>>> observable = model.queryHoldings(request);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<List<TradeHoldInfo>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<TradeHoldInfo>> r) {
                    if (r != null) {
                        if(r.isSuccess()){
                            if(r.getData() != null){
                                // Items are appended, not replaced, so loading the same symbol
                                // twice leaves duplicate entries.
                                tradingInfos.addAll(r.getData());
                            }
                        }else{
                            // A failed status reports the server message through onResult, and
                            // onFinish then reports the list as well.
                            view.onResult(true, r.getMsg());
                        }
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
                    // The whole cached list is sent on every finish, even after a failure, so the
                    // view can receive results from earlier loads.
                    view.onResult(true, tradingInfos);
                }
            });
        }
    }
}
