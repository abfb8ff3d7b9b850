/*
 * Checks phone and password input, then sends a login request through AccountModel. A success
 * response's user is stored in UserManager and passed to the view. The loading indicator is shown
 * first, so every exit path must hide it: the early returns do so directly, and the request path
 * does so in onFinish.
 */
package com.ixrelor.account.presenter;

import android.text.TextUtils;

import com.ixrelor.account.AccountResources;
import com.ixrelor.account.UserManager;
import com.ixrelor.account.bean.UserBean;
import com.ixrelor.account.bean.request.LoginRequest;
import com.ixrelor.account.mvp.AccountModel;
import com.ixrelor.account.mvp.view.UserView;
import com.ixrelor.account.util.RegularTest;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;

import io.reactivex.Observable;

/**
 * 登录界面的presenter
 */

public class LoginPresenter extends BasePresenter<AccountModel, UserView> {

    /**
     * Initial value for the per-instance type below until setLoginType replaces it.
     */
    public static int defaultType = -1;

    public LoginPresenter() {

    }

    private int type = defaultType;

    public void setLoginType(int type) {
        this.type = type;
    }

    /**
     * @param phoneNum 手机号
     * @param password 密码
     */
    public void login(String phoneNum, String password) {
        // Loading starts before validation, so each failed check below hides it again before
        // returning.
        view.showDefaultLoading();

        if (TextUtils.isEmpty(phoneNum)) {
            view.hideLoading();
            //请输入手机号
            view.showToast(getResources().getString(AccountResources.string.str_phone_is_null));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.hideLoading();
            //请输入密码
            view.showToast(getResources().getString(AccountResources.string.str_password_is_null));
            return;
        }

        // The format check runs only after both empty checks, so an empty phone number gets the
        // "is null" message rather than the format message.
        if (!RegularTest.matches(RegularTest.MOBILE_REGEX, phoneNum)) {
            view.hideLoading();
            //请输入正确的手机号
            view.showToast(getResources().getString(AccountResources.string.str_enter_correct_phone));
            return;
        }
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setMobile(phoneNum);
        loginRequest.setPassword(password);
        Observable<BaseResponse<UserBean>> observable = model.login(loginRequest);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<UserBean>>(this) {
                @Override
                public void onSuccess(BaseResponse<UserBean> data) {
                    if (data.isSuccess()) {
                        // The user is stored in UserManager before the view is told, so anything
                        // the view triggers can already read the logged-in user.
                        UserManager.getInstance().setUser(data.getData());
                        view.showUser(data.getData());
                    }
                    // Runs on both success and failure responses, so the server's message is
                    // always shown.
                    view.showToast(data.getMsg());
                }

                @Override
                public void onFinish() {
                    view.hideLoading();

                }
            });
        }

    }
}
