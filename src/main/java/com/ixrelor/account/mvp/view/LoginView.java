/*
 * Login screen callbacks for login success, showing the logged-in user, showing a validation code,
 * and auth-code sent or failed outcomes.
 */
package com.ixrelor.account.mvp.view;

import com.ixrelor.account.bean.UserBean;
import com.ixrelor.account.bean.ValideCodeInfo;
import com.ixrelor.base.ui.mvp.BaseView;

/**
 * 用户登录的view
 */

public interface LoginView extends BaseView {
    void onLoginSuccess();

    void showLoginUser(UserBean userBean);

    void showValidCode(ValideCodeInfo info);

    void onAuthCodeFailed();

    void onAuthCodeSent();
}
