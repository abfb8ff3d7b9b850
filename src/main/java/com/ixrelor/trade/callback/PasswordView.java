/*
 * Screen contract for password screens: show a tip message, or refresh.
 */
package com.ixrelor.trade.callback;

import com.ixrelor.base.ui.mvp.BaseView;

public interface PasswordView extends BaseView {
    void showTip(String msg);
    void refresh();
}
