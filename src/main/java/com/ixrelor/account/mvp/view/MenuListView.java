/*
 * Screen callback that receives a generic list of menu entries to render.
 */
package com.ixrelor.account.mvp.view;

import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.mvp.BaseView;

import java.util.List;

/**
 * 菜单列表的view
 */

public interface MenuListView extends BaseView {
    void showMenuList(List<MenuBean> menus);
}
