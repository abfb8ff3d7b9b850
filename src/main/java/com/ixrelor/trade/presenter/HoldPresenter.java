/*
 * Loads the holdings list through the trade model with fixed query settings and no contract
 * filter. A successful, non-null list goes to the view. Failures are shown as toasts, and onFinish
 * marks the view ready.
 */
package com.ixrelor.trade.presenter;

import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.trade.callback.HoldListView;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.bean.TradeHoldInfo;
import com.ixrelor.trade.bean.request.TradeSumaQryReq;

import io.reactivex.Observable;

import java.util.List;

public class HoldPresenter extends BasePresenter<TradeModel, HoldListView> {

    public void loadHoldList() {
        TradeSumaQryReq request = new TradeSumaQryReq();
        request.init();
        request.setQueryRow(5);
        request.setQueryFlag(1);
        Observable<BaseResponse<List<TradeHoldInfo>>> observable = model.queryHoldings(request);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<List<TradeHoldInfo>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<TradeHoldInfo>> r) {
                    // A null response, a failed status or null data show no list.
                    if (r != null && r.isSuccess() && r.getData() != null) {
                        view.showHolds(r.getData());
                    }
                }

                @Override
                public void onFailure(String s) {
                    super.onFailure(s);
                    // The toast appears only while a view is attached, after the base failure
                    // handling.
                    if (view != null) {
                        view.showToast(s);
                    }
                }

                @Override
                public void onFinish() {
                    view.onViewReady();
                }
            });
        }

    }
}
