/*
 * Sends a request carrying only a client id through the model's submitTrade call. A successful
 * response tells the view to clear its input, and an unsuccessful one shows the server message as
 * a hint.
 */
package com.ixrelor.trade.presenter;

import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.trade.bean.request.TradeReq;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.callback.TradeDialogView;

import io.reactivex.Observable;

public class LogoutPresenter extends BasePresenter<TradeModel, TradeDialogView> {

    public void logout(String clientId) {
        TradeReq req = new TradeReq();
        // Unlike the fund-account query, init() is not called here, and clientId is the only field
        // set.
        req.setClientId(clientId);
        Observable<BaseResponse<Object>> resultObservable = model.submitTrade(req);
        if (resultObservable != null) {
            resultObservable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {

                @Override
                public void onSuccess(BaseResponse<Object> result) {
                    // A null result is dropped without any message.
                    if (result != null) {
                        if (result.isSuccess())
                            view.clearInput();
                        else
                            view.showHint(result.getMsg());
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
