/*
 * Builds the two fixed rows of the security settings menu and passes them to the view's
 * showMenuList.
 */
package com.ixrelor.account.presenter;

import com.ixrelor.account.mvp.AccountModel;
import com.ixrelor.account.mvp.view.MenuListView;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全设置模块的Presenter
 */

public class SecuritySettingsPresenter extends BasePresenter<AccountModel, MenuListView> {


    public void loadSecurityMenu() {
        List<MenuBean> menuBeen = new ArrayList<>();
        MenuBean menuBean = new MenuBean();
        menuBean.name = "登录密码设置";
        // The type codes 16 and 18 are what the view receives to tell the rows apart.
        menuBean.type = 16;
        // Each row's desc is set explicitly to an empty string rather than left at the field
        // default.
        menuBean.desc = "";
        menuBeen.add(menuBean);

        menuBean = new MenuBean();
        menuBean.name = "交易密码设置";
        menuBean.type = 18;
        menuBean.desc = "";
        menuBeen.add(menuBean);

        view.showMenuList(menuBeen);
    }
}
