/*
 * Builds the fixed three-row settings menu (about us, message notifications, settings) and hands
 * it to the view in one showSettingsMenuItems call. Each row carries an icon, a background
 * drawable, a name and a type code.
 */
package com.ixrelor.account.presenter;

import com.ixrelor.account.AccountResources;
import com.ixrelor.account.mvp.AccountModel;
import com.ixrelor.account.mvp.view.SettingsMenuView;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置界面的presenter
 */

public class SettingsMenuPresenter extends BasePresenter<AccountModel, SettingsMenuView> {


    public SettingsMenuPresenter() {

    }

    public void loadSettingsMenu() {
        List<MenuBean> menuBeen = new ArrayList<>();
        MenuBean menuBean = new MenuBean();
        // id holds the row icon and bgId its background. Each row uses a different background
        // drawable.
        menuBean.id = AccountResources.mipmap.ic_new_about_us;
        menuBean.bgId = AccountResources.drawable.setting_menu_item2_bg;
        menuBean.name = "关于我们";
        // The codes used are 51, 52 and 54. No row uses 53, so the view's handling of these values
        // must match this exact set.
        menuBean.type = 51;
        menuBeen.add(menuBean);

        menuBean = new MenuBean();
        menuBean.id = AccountResources.mipmap.ic_msg_notice;
        menuBean.bgId = AccountResources.drawable.setting_menu_item3_bg;
        menuBean.name = "消息通知";
        menuBean.type = 52;
        menuBeen.add(menuBean);

        menuBean = new MenuBean();
        menuBean.id = AccountResources.mipmap.ic_new_setting;
        menuBean.bgId = AccountResources.drawable.setting_menu_item5_bg;
        menuBean.name = "设置";
        menuBean.type = 54;
        menuBeen.add(menuBean);

        view.showSettingsMenuItems(menuBeen);
    }
}
