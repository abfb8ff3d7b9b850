/*
 * Runs a two-step SMS verification through the model's verifyMessage method.
 * requestVerificationCode sends action mark 1 to ask for a code, and verifyTradeCode sends action
 * mark 2 together with the entered code. Both steps use message type 1, id type 0 and the caller's
 * id number. A successful first step passes the returned string to the view's cancelOrder, and a
 * successful second step calls cancelAll.
 */
package com.ixrelor.trade.presenter;

import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.trade.bean.request.TradeMsgVerificationReq;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.callback.CancelOrderView;

import io.reactivex.Observable;

public class TradeVerificationPresenter extends BasePresenter<TradeModel, CancelOrderView> {


    /**
     * 请求短信验证码
     *
     * @param clientId      用户ID
     * @param idNumber      身份证
     */
    public void requestVerificationCode(String clientId, String idNumber) {
        // Only this first step shows a loading indicator, which onFinish hides. verifyTradeCode
        // shows none.
        view.showDefaultLoading();
        TradeMsgVerificationReq req = new TradeMsgVerificationReq();
        req.setClientId(clientId);
        req.setActionMark(1);
        req.setMessageType(1);
        req.setIdType(0);
        req.setIdNumber(idNumber);
        Observable<BaseResponse<String>> resultObservable = model.verifyMessage(req);
        if (resultObservable != null) {
            resultObservable.subscribe(new BaseObserver<BaseResponse<String>>(this) {

                @Override
                public void onSuccess(BaseResponse<String> result) {
                    if (result != null) {
                        if (result.isSuccess()) {
                            // result.getData() is forwarded even when it is null, because only
                            // isSuccess() decides the branch.
                            view.cancelOrder(result.getData());
                        } else {
                            view.showError(result.getMsg());
                        }
                    }

                }

                @Override
                public void onFailure(String e) {
                    super.onFailure(e);
                    if (view != null) {
                        // A failure reaches the view twice, once as a toast and once through
                        // showError.
                        view.showToast(e);
                        view.showError(e);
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
     * 校验短信验证码
     */
    public void verifyTradeCode(String clientId, String idNumber, String verificationCode) {
        TradeMsgVerificationReq req = new TradeMsgVerificationReq();
        req.setClientId(clientId);
        req.setActionMark(2);
        req.setMessageType(1);
        req.setIdType(0);
        req.setIdNumber(idNumber);
        // This request differs from the first step only in action mark 2 and the added code, which
        // is sent as given.
        req.setVerificationCode(verificationCode);
        Observable<BaseResponse<String>> resultObservable = model.verifyMessage(req);
        if (resultObservable != null) {
            resultObservable.subscribe(new BaseObserver<BaseResponse<String>>(this) {

                @Override
                public void onSuccess(BaseResponse<String> result) {
                    if (result != null) {
                        // An unsuccessful check reports through showMessage, where the first step
                        // uses showError.
                        if (result.isSuccess())
                            view.cancelAll();
                        else
                            view.showMessage(result.getMsg());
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
