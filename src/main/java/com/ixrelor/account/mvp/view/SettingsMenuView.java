/*
 * Screen callback that receives the entries of a settings menu to display.
 */
package com.ixrelor.account.mvp.view;

import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.mvp.BaseView;

import java.util.List;

/**
 * 用于设置菜单item显示
 */

public interface SettingsMenuView extends BaseView {
    void showSettingsMenuItems(List<MenuBean> menus);
}
