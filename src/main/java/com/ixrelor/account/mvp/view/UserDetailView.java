/*
 * Screen callback that receives one user's detail bean for display.
 */
package com.ixrelor.account.mvp.view;

import com.ixrelor.account.bean.UserBean;
import com.ixrelor.base.ui.mvp.BaseView;

/**
 * 获取用户的信息
 */

public interface UserDetailView extends BaseView {
    void showUserDetail(UserBean userBean);
}
