/*
 * Sends a client id and password through the model's setTradePassword call. On success the view
 * refreshes, on an unsuccessful response it shows the server message as a tip, and onFailure shows
 * a toast.
 */
package com.ixrelor.trade.presenter;

import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.trade.bean.request.SetTradePwdRequest;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.callback.PasswordView;

import io.reactivex.Observable;

public class SetTradePasswordPresenter extends BasePresenter<TradeModel, PasswordView> {

    /**
     * 设置交易密码
     *
     * @param clientId 用户ID
     * @param password 密码
     */
    public void setTradePassword(String clientId, String password) {
        SetTradePwdRequest req = new SetTradePwdRequest();
        // The request is built without init(), and neither value is checked for emptiness before
        // it is sent.
        req.setClientId(clientId);
        req.setPassword(password);
        Observable<BaseResponse<Object>> resultObservable = model.setTradePassword(req);
        if (resultObservable != null) {
            resultObservable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {

                @Override
                public void onSuccess(BaseResponse<Object> result) {
                    // A null result is dropped without any message or refresh.
                    if (result != null) {
                        if (result.isSuccess())
                            view.refresh();
                        else
                            view.showTip(result.getMsg());
                    }

                }

                @Override
                public void onFailure(String e) {
                    super.onFailure(e);
                    if (view != null)
                        view.showToast(e);
                }

                @Override
                public void onFinish() {
                }
            });
        }

    }


}
