/*
 * Receives menu entries as MenuBean and price alert tips as TipsBean lists, and combines the
 * BaseView and LoginView callbacks.
 */
package com.ixrelor.hq.view;

import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.base.view.LoginView;
import com.ixrelor.hq.bean.TipsBean;

import java.util.List;

public interface MenuView extends BaseView, LoginView {
    void showMenus(List<MenuBean> menuList);

    /**
     * 我的价格预警（/remind/PersonalPrice）
     */
    void showAlerts(List<TipsBean> alerts);
}
