/*
 * Loads the list of deals through the trade model and hands a successful, non-null result to the
 * view. The request uses fixed query settings, with order number 0 and order type TD, so every
 * call sends the same query. Each outcome that reaches the observer ends with onViewReady.
 */
package com.ixrelor.trade.presenter;

import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.trade.bean.ICBCTradeConstant;
import com.ixrelor.trade.bean.TradeDealInfo;
import com.ixrelor.trade.bean.request.TradeDealQueryReq;
import com.ixrelor.trade.callback.DealListView;
import com.ixrelor.trade.mvp.TradeModel;

import io.reactivex.Observable;

import java.util.List;

public class DealPresenter extends BasePresenter<TradeModel, DealListView> {

    public void loadDeals() {
        TradeDealQueryReq request = new TradeDealQueryReq();
        request.init();
        // Every query field is a constant, so no argument can change the request.
        request.setQueryFlag(1);
        request.setQueryRow(5);
        request.setOrderNo(0);
        request.setOrderType(ICBCTradeConstant.TD);

        Observable<BaseResponse<List<TradeDealInfo>>> observable = model.queryDeals(request);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<List<TradeDealInfo>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<TradeDealInfo>> r) {
                    // A null response, a failed status or null data leave the list as it was, and
                    // only onViewReady runs.
                    if (r != null && r.isSuccess() && r.getData() != null) {
                        view.showDeals(r.getData());
                    }
                }

                @Override
                public void onFailure(String s) {
                    super.onFailure(s);
                    // The base failure handling runs first, then the message is toasted only while
                    // a view is attached.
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
