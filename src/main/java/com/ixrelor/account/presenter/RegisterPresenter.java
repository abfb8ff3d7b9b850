/*
 * Drives the registration and password reset screens through AccountModel. The steps are: fetch an
 * image code with loadValideCode, send an SMS code with sendAuthCode (which needs that image code
 * and its request id), then submit register or resetPassword. Inputs are checked locally in a
 * fixed order before any request. Results reach the LoginView as callbacks and toasts. A
 * successful registration also stores the user in UserManager.
 */
package com.ixrelor.account.presenter;

import android.text.TextUtils;

import com.ixrelor.account.AccountResources;
import com.ixrelor.account.UserManager;
import com.ixrelor.account.bean.UserBean;
import com.ixrelor.account.bean.ValideCodeInfo;
import com.ixrelor.account.bean.request.AuthCodeRequest;
import com.ixrelor.account.bean.request.RegisterRequest;
import com.ixrelor.account.bean.request.ResetPassRequest;
import com.ixrelor.account.mvp.AccountModel;
import com.ixrelor.account.mvp.view.LoginView;
import com.ixrelor.account.util.RegularTest;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;

import io.reactivex.Observable;

/**
 * 注册界面的presenter
 * 1. 获取注册的验证码
 * 2. 提交注册请求
 */

public class RegisterPresenter extends BasePresenter<AccountModel, LoginView> {

    public RegisterPresenter() {

    }

    /**
     * Shows loading and fetches the image code. A success passes the code info to showValidCode,
     * and a failure shows the server message. A null response does nothing, but onFinish still
     * hides the loading.
     */
    public void loadValideCode() {
        view.showDefaultLoading();
        Observable<BaseResponse<ValideCodeInfo>> observable = model.getValideCode();
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<ValideCodeInfo>>(this) {
                @Override
                public void onSuccess(BaseResponse<ValideCodeInfo> data) {
                    if (data != null) {
                        if (data.isSuccess()) {
                            view.showValidCode(data.getData());
                        } else {
                            view.showToast(data.getMsg());
                        }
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
     * 获取验证码
     *
     * @param phoneNum  手机号
     * @param valideNum 图片验证码
     * @param requestId 图片验证码的Id
     * @param type      验证码类型
     */
    public void sendAuthCode(String phoneNum, String valideNum, String requestId, int type) {
        // No local checks here; the phone number and codes go to the server as they are, and the
        // server's response decides success.
        view.showDefaultLoading();
        AuthCodeRequest authCodeRequest = new AuthCodeRequest();
        authCodeRequest.setMobile(phoneNum);
        authCodeRequest.setType(type);
        authCodeRequest.setValideCode(valideNum);
        authCodeRequest.setRequestId(requestId);
        Observable<BaseResponse<Object>> observable = model.getAuthCode(authCodeRequest);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                @Override
                public void onSuccess(BaseResponse<Object> data) {
                    // Whether the server accepts or rejects the code, its message is toasted after
                    // the matching view callback.
                    if (data != null) {
                        if (data.isSuccess()) {
                            view.onAuthCodeSent();
                        } else {
                            view.onAuthCodeFailed();
                        }
                        view.showToast(data.getMsg());
                    }
                }

                // Transport errors are handled here in addition to the base behaviour. The view
                // gets the error text and onAuthCodeFailed, so it can react as it does to a
                // rejected code.
                @Override
                public void onFailure(String error) {
                    super.onFailure(error);
                    if (view != null) {
                        view.showToast(error);
                        view.onAuthCodeFailed();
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
     * 注册
     *
     * @param phoneNum     手机号
     * @param password     密码
     * @param authCode     验证码
     */
    public void register(String phoneNum, String password, String authCode) {
        // Checks run in this order: phone empty, phone format, code empty, password empty. Only
        // the first failing check's message is shown, so a user missing several fields sees them
        // one at a time.
        if (TextUtils.isEmpty(phoneNum)) {
            view.hideLoading();
            //请输入手机号
            view.showToast(getResources().getString(AccountResources.string.str_phone_is_null));
            return;
        }
        if (!RegularTest.matches(RegularTest.MOBILE_REGEX, phoneNum)) {
            view.hideLoading();
            //请输入正确的手机号
            view.showToast(getResources().getString(AccountResources.string.str_enter_correct_phone));
            return;
        }
        if (TextUtils.isEmpty(authCode)) {
            view.hideLoading();
            //请输入验证码
            view.showToast(getResources().getString(AccountResources.string.str_code_is_null));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.hideLoading();
            //请输入密码
            view.showToast(getResources().getString(AccountResources.string.str_password_is_null));
            return;
        }

        // Loading is only shown once validation passes, and onFinish below hides it whatever the
        // outcome.
        view.showDefaultLoading();
        RegisterRequest registerRequest = new RegisterRequest();
        registerRequest.setAuthCode(authCode);
        registerRequest.setMobile(phoneNum);
        registerRequest.setPassword(password);

        Observable<BaseResponse<UserBean>> userObservable = model.register(registerRequest);
        if (userObservable != null) {
            userObservable.subscribe(new BaseObserver<BaseResponse<UserBean>>(this) {

                @Override
                public void onSuccess(BaseResponse<UserBean> response) {
                    // A success flag alone is not enough: the user is stored and shown only when
                    // data is present. Otherwise the message is toasted as a failure.
                    if (response.isSuccess() && response.getData() != null) {
                        view.showToast(response.getMsg());
                        UserManager.getInstance().setUser(response.getData());
                        view.showLoginUser(response.getData());
                    } else {
                        view.showToast(response.getMsg());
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
     * 重置密码
     *
     * @param phoneNum     手机号
     * @param password     密码
     * @param authCode     验证码
     * @param type         重置类型 4 登录密码重置 5 交易密码重置
     */
    public void resetPassword(String phoneNum, String password, String authCode, int type) {
        // Runs the same four checks in the same order as register, then builds one request shared
        // by both reset kinds.
        if (TextUtils.isEmpty(phoneNum)) {
            view.hideLoading();
            //请输入手机号
            view.showToast(getResources().getString(AccountResources.string.str_phone_is_null));
            return;
        }
        if (!RegularTest.matches(RegularTest.MOBILE_REGEX, phoneNum)) {
            view.hideLoading();
            //请输入正确的手机号
            view.showToast(getResources().getString(AccountResources.string.str_enter_correct_phone));
            return;
        }
        if (TextUtils.isEmpty(authCode)) {
            view.hideLoading();
            //请输入验证码
            view.showToast(getResources().getString(AccountResources.string.str_code_is_null));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            view.hideLoading();
            //请输入密码
            view.showToast(getResources().getString(AccountResources.string.str_password_is_null));
            return;
        }

        ResetPassRequest resetPassRequest = new ResetPassRequest();
        resetPassRequest.setPassword(password);
        resetPassRequest.setMobile(phoneNum);
        resetPassRequest.setAuthCode(authCode);

        // Type 4 resets the login password and type 5 the trade password. Any other type sends
        // nothing and gives no feedback.
        if (type == 4) {
            Observable<BaseResponse<Object>> userObservable = model.resetLoginPassword(resetPassRequest);
            if (userObservable != null) {
                userObservable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        if (response.isSuccess()) {
                            // A successful reset reuses the view's onLoginSuccess callback; the
                            // server message is toasted either way.
                            view.onLoginSuccess();
                        }
                        view.showToast(response.getMsg());
                    }

                    // No loading is shown anywhere in resetPassword, so there is nothing to hide
                    // here.
                    @Override
                    public void onFinish() {
                    }
                });
            }
        } else if (type == 5) {
            Observable<BaseResponse<Object>> userObservable = model.resetTradePassword(resetPassRequest);
            if (userObservable != null) {
                userObservable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        if (response.isSuccess()) {
                            view.onLoginSuccess();
                        }
                        view.showToast(response.getMsg());
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        }
    }
}
