/*
 * Screen callback told when a password change has succeeded; PasswordPresenter calls it.
 */
package com.ixrelor.account.mvp.view;

import com.ixrelor.base.ui.mvp.BaseView;

/**
 * 用于修改密码操作的封装
 */

public interface PasswordView extends BaseView {
    void onPasswordUpdated();
}
