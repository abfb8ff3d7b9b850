/*
 * Screen callback that receives the menu entries for a profile page.
 */
package com.ixrelor.account.mvp.view;

import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.mvp.BaseView;

import java.util.List;

/**
 * 用于展示账户相关信息的view
 */

public interface ProfileMenuView extends BaseView {
    void showProfileMenu(List<MenuBean> menus);
}
