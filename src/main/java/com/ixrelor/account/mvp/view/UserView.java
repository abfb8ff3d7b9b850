/*
 * Screen callback that receives a user bean to show.
 */
package com.ixrelor.account.mvp.view;

import com.ixrelor.account.bean.UserBean;
import com.ixrelor.base.ui.mvp.BaseView;

/**
 * 用户信息获得的View
 */

public interface UserView extends BaseView {
    void showUser(UserBean userBean);
}
