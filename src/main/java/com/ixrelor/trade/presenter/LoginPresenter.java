/*
 * Handles sign-in to the trade account and a lookup of the client id, both through the trade
 * model. login checks the two inputs locally and then sends them. On success it stores the client
 * info in TradeClientManager, posts a sticky EventBus message and clears the view's transfer
 * state. loadClientId passes the returned client id to the view's showTransferError. Both onFinish
 * handlers are empty, so the view never gets a ready signal from this presenter.
 */
package com.ixrelor.trade.presenter;

import android.text.TextUtils;

import com.ixrelor.base.AppContext;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.trade.TradeClientManager;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.bean.TradeClientInfo;
import com.ixrelor.trade.bean.request.TradeLoginReq;
import com.ixrelor.trade.callback.TransferView;
import com.ixrelor.trade.mvp.TradeModel;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;

public class LoginPresenter extends BasePresenter<TradeModel, TransferView> {


    public void loadClientId() {
        Observable<BaseResponse<TradeClientInfo>> observable = model.queryClientInfo();
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<TradeClientInfo>>(this) {
                @Override
                public void onSuccess(BaseResponse<TradeClientInfo> r) {
                    // Only a non-null, successful response with data reaches the view.
                    if (r != null && r.isSuccess() && r.getData() != null) {
                        view.showTransferError(r.getData().getClientId());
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
                }
            });
        }
    }

    /**
     * The account is checked before the password, so with both empty only the account message
     * shows. No request is sent in either case.
     */
    public void login(final String account, String password) {
        if (TextUtils.isEmpty(account)) {
            view.showToast(AppContext.getInstance().getResources().getString(TradeResources.string.str_account_is_empty));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            view.showToast(AppContext.getInstance().getResources().getString(TradeResources.string.str_password_is_empty));
            return;
        }

        // The request carries only the client id and password, and init is not called on it.
        TradeLoginReq request = new TradeLoginReq();
        request.setClientId(account);
        request.setPassword(password);

        Observable<BaseResponse<TradeClientInfo>> observable = model.login(request);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<TradeClientInfo>>(this) {
                @Override
                public void onSuccess(BaseResponse<TradeClientInfo> r) {
                    if (r.isSuccess() && r.getData() != null) {
                        TradeClientManager.getInstance().setClientInfo(r.getData());
                        // The event with code 100000 is posted sticky, so subscribers that
                        // register later still receive it.
                        EventBus.getDefault().postSticky(new EventMessage<>(100000));
                        view.showToast(AppContext.getContext().getString(TradeResources.string.str_trade_login_succ));
                        view.clearTransfer();
                    }
                    // The server message is toasted in every case, so after a successful login it
                    // follows the success toast.
                    view.showToast(r.getMsg());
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

                }

                @Override
                public void onOtherTokenError() {
                    // A token error clears the stored client info but does not navigate anywhere.
                    TradeClientManager.getInstance().clear();
                }
            });
        }
    }
}
