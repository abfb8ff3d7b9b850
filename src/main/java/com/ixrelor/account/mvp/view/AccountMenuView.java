/*
 * Contract by which a presenter hands account-page menu entries to the screen that shows them.
 */
package com.ixrelor.account.mvp.view;

import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.mvp.BaseView;

import java.util.List;

/**
 * 用于展示账户相关页面菜单项目
 */

public interface AccountMenuView extends BaseView {
    void showAccountMenuItems(List<MenuBean> menus);
}
