/*
 * Two separate loads go to the trade model and feed an opportunity view: the fund account summary
 * and a page of opportunities for a fixed set of symbols. Both subscribe to the model's observable
 * and finish with onViewReady. Only the fund account load handles a token error. It clears the
 * stored trade client and routes to the trade login screen through ARouter, so later account calls
 * need a new login.
 */
package com.ixrelor.trade.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrelor.account.bean.request.LastIdReq;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.trade.TradeClientManager;
import com.ixrelor.trade.bean.OpportunityBean;
import com.ixrelor.trade.bean.TradeFundAccountInfo;
import com.ixrelor.trade.bean.request.TradeReq;
import com.ixrelor.trade.callback.OpportunityView;
import com.ixrelor.trade.mvp.TradeModel;

import io.reactivex.Observable;

import java.util.List;

public class FundAccountPresenter extends BasePresenter<TradeModel, OpportunityView> {

    public void loadFundAccount() {
        TradeReq request = new TradeReq();
        request.init();
        Observable<BaseResponse<TradeFundAccountInfo>> observable = model.queryFundAccount(request);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<TradeFundAccountInfo>>(this) {
                @Override
                public void onSuccess(BaseResponse<TradeFundAccountInfo> r) {
                    // A failed status shows the server message; a successful one with null data
                    // shows nothing.
                    if (r.isSuccess()) {
                        if (r.getData() != null) {
                            view.showAccount(r.getData());
                        }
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
                public void onOtherTokenError() {
                    // The cached client info is cleared before navigating, so the login screen
                    // starts without the old session.
                    TradeClientManager.getInstance().clear();
                    ARouter.getInstance().build("/trade/login").navigation();
                }

                @Override
                public void onFinish() {
                    view.onViewReady();
                }
            });
        }
    }

    public void loadOpportunities(int lastId){
        LastIdReq request = new LastIdReq();
        // lastId is sent as last_id for paging, and each page asks for at most 10 items.
        request.page_size = 10;
        request.last_id = lastId;
        // The symbol filter is a single comma-separated string naming three contracts.
        request.symbols = "Ag(T+D),Au(T+D),mAu(T+D)";
        Observable<BaseResponse<List<OpportunityBean>>> observable = model.queryOpportunities(request);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<List<OpportunityBean>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<OpportunityBean>> r) {
                    // Unlike the account load, a successful response is passed on even when its
                    // data is null, and a failed status shows nothing.
                    if (r.isSuccess()) {
                        view.showOpportunities(r.getData());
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
                    view.onViewReady();
                }
            });
        }
    }
}
