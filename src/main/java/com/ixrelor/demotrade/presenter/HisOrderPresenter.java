/*
 * Loads historical orders with the same paged flow as the entrust history: it builds a paged
 * request, initialises it with the demo account's public key, and passes each successful page and
 * the refresh flag to the view.
 */
package com.ixrelor.demotrade.presenter;

import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.demotrade.DemoAccountManager;
import com.ixrelor.demotrade.bean.HisOrderInfo;
import com.ixrelor.demotrade.bean.request.TradePageRequest;
import com.ixrelor.demotrade.repository.TradeRepository;
import com.ixrelor.demotrade.view.HisOrderView;

import io.reactivex.Observable;

import java.util.List;

public class HisOrderPresenter extends BasePresenter<TradeRepository, HisOrderView> {

    /**
     * Kept between calls; a refresh resets it to 1, and each successful page increments it.
     */
    private int page = 1;

    public void loadHisOrders(final boolean refresh, long marginId, long symbolId) {
        TradePageRequest param = new TradePageRequest();
        if (refresh)
            page = 1;
        param.page = page;
        param.setMarginId(marginId);
        param.login = symbolId;
        param.init(DemoAccountManager.getInstance().getPublicKey());
        Observable<BaseResponse<List<HisOrderInfo>>> observable = model.queryHisOrders(param);
        // With a null observable no request runs and finishOrderLoad is not called, so the view's
        // loading state is left as it was.
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<List<HisOrderInfo>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<HisOrderInfo>> response) {

                    if (response.isSuccess()) {
                        page++;
                        view.showHisOrders(response.getData(), refresh);
                    }
                }

                @Override
                public void onFinish() {
                    view.finishOrderLoad(refresh);
                }
            });
        }
    }
}
