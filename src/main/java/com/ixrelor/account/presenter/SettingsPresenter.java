/*
 * Builds the settings screen's menu in memory and hands it to SettingsView, and also logs the user
 * out. Entries added with a type code use itemType 0. The logout entry uses itemType 1 and is
 * added only when UserManager reports that the user is not logged out. Logging out clears the
 * stored user, then broadcasts the change before telling the view.
 */
package com.ixrelor.account.presenter;

import com.ixrelor.account.UserManager;
import com.ixrelor.account.api2.AccountApi;
import com.ixrelor.account.mvp.view.SettingsView;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页面的presenter
 */

public class SettingsPresenter extends BasePresenter<AccountApi, SettingsView> {

    public void loadSettings() {
        List<MenuBean> menus = new ArrayList<>();
        //个人信息设置
        MenuBean menu = new MenuBean();
        menu.name = "个人信息设置";
        menu.type = 19;
        menu.itemType = 0;
        menus.add(menu);
        //账户设置
        menu = new MenuBean();
        menu.name = "账户设置";
        menu.type = 20;
        menu.itemType = 0;
        menus.add(menu);
        //偏好设置
        menu = new MenuBean();
        menu.name = "偏好设置";
        menu.type = 21;
        menu.itemType = 0;
        // 夜间模式
        menu = new MenuBean();
        menu.name = "夜间模式";
        menu.type = 22;
        menu.itemType = 0;

        // 切换线路
        menu = new MenuBean();
        menu.name = "切换线路";
        menu.type = 23;
        menu.itemType = 0;

        //后台在线时长
        menu = new MenuBean();
        menu.name = "后台在线时长";
        menu.type = 24;
        menu.itemType = 0;


        // 清除缓存
        menu = new MenuBean();
        menu.name = "清除缓存";
        menu.type = 25;
        menu.itemType = 0;
        menus.add(menu);

        //退出登录
        if (!UserManager.getInstance().isLoggedOut()) {
            menu = new MenuBean();
            menu.name = "退出登录";
            menu.itemType = 1;
            menus.add(menu);
        }

        view.showSettingsList(menus);
    }


    /**
     * 用户退出登录
     */
    public void logout() {
        // The user is cleared before the event is posted, so subscribers that react to it read the
        // logged-out state.
        UserManager.getInstance().setUser(null);
        // 通知登录状态变化
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventMessage<>(1002));
        view.onLogoutSuccess();
    }
}
