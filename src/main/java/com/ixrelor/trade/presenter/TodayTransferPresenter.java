/*
 * Supplies the today-transfer screen with its tab titles from a string array resource and with
 * today's transfer records from the trade model. loadTabs is synchronous and makes no network
 * call. loadTodayTransfers passes on a successful, non-null list and calls onViewReady once the
 * observer finishes.
 */
package com.ixrelor.trade.presenter;

import com.ixrelor.base.AppContext;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.bean.TodayTransferInfo;
import com.ixrelor.trade.bean.request.TradeDealQueryReq;
import com.ixrelor.trade.bean.request.TradeReq;
import com.ixrelor.trade.callback.TodayTransferView;
import com.ixrelor.trade.mvp.TradeModel;

import io.reactivex.Observable;

import java.util.List;

public class TodayTransferPresenter extends BasePresenter<TradeModel, TodayTransferView> {

    public void loadTabs() {
        // The tab labels from str_trade_tody_trf_detail_tab are passed in resource order.
        view.showTransferBanks(AppContext.getInstance().getResources().getStringArray(TradeResources.array.str_trade_tody_trf_detail_tab));
    }

    public void loadTodayTransfers() {
        // A TradeDealQueryReq is used through the TradeReq type; only init is called on it, so no
        // query fields are set here.
        TradeReq request = new TradeDealQueryReq();
        request.init();
        Observable<BaseResponse<List<TodayTransferInfo>>> observable = model.queryTodayTransfers(request);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<List<TodayTransferInfo>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<TodayTransferInfo>> r) {
                    // A null response, a failed status or null data leave the list unshown.
                    if (r != null && r.isSuccess() && r.getData() != null) {
                        view.showTodayTransfers(r.getData());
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
                    // onViewReady runs after success and failure alike.
                    view.onViewReady();
                }
            });
        }
    }
}
