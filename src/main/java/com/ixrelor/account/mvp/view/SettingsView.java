/*
 * Settings screen callbacks; SettingsPresenter supplies the built menu list and later reports a
 * completed logout.
 */
package com.ixrelor.account.mvp.view;

import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.mvp.BaseView;

import java.util.List;

/**
 * 设置页面的view
 */

public interface SettingsView extends BaseView {
    void showSettingsList(List<MenuBean> menus);

    void onLogoutSuccess();
}
