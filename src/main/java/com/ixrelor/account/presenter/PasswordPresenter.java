/*
 * Validates the old and new passwords, then sends a change request for either the trade or the
 * login password and reports back to PasswordView. Empty input is rejected with a toast before any
 * loading indicator appears. Otherwise loading is shown, the request is subscribed, and the
 * observer's onFinish hides the indicator.
 */
package com.ixrelor.account.presenter;

import android.text.TextUtils;

import com.ixrelor.account.api2.AccountApi;
import com.ixrelor.account.mvp.view.PasswordView;
import com.ixrelor.account.bean.request.UpdatePassRequest;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;

import io.reactivex.Observable;

/**
 * 用于修改密码
 */

public class PasswordPresenter extends BasePresenter<AccountApi, PasswordView> {

    /**
     * 更新密码
     */
    public void updatePassword(String oldPwd, String newPwd, int type) {
        // These checks run before showDefaultLoading, so an early return leaves no loading
        // indicator to hide.
        if (TextUtils.isEmpty(oldPwd)) {
            view.showToast("请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            view.showToast("请输新密码");
            return;
        }

        view.showDefaultLoading();
        UpdatePassRequest request = new UpdatePassRequest();
        request.setNewPassword(newPwd);
        request.setOldPassword(oldPwd);

        // Only type 18 goes to the trade-password endpoint; any other value, including 0, changes
        // the login password.
        if (type == 18) {
            Observable<BaseResponse<Object>> observable = model.updateTradePassword(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // The toast below runs whether or not the update succeeded, so the server
                        // message is shown in both cases.
                        if (response != null && response.isSuccess()) {
                            view.onPasswordUpdated();
                        }
                        view.showToast(response.getMsg());
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                    }

                    @Override
                    public void onFinish() {
                        // Pairs with showDefaultLoading above; this is the only place on the
                        // request path that hides it.
                        view.hideLoading();
                    }
                });
            }
        } else {
            Observable<BaseResponse<Object>> observable = model.updateLoginPassword(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        if (response != null && response.isSuccess()) {
                            view.onPasswordUpdated();
                        }
                        view.showToast(response.getMsg());
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoading();
                    }
                });
            }
        }

    }
}
