/*
 * Profile-editing screen callbacks; UserInfoPresenter feeds it profile rows, area lists, update
 * completion and the signal to hide info loading.
 */
package com.ixrelor.account.mvp.view;

import com.ixrelor.account.bean.AreaBean;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.mvp.BaseView;

import java.util.List;

/**
 * 用于编辑本人的信息
 */

public interface UserInfoView extends BaseView {
    void showProfileMenuItems(List<MenuBean> menus);

    void onInfoUpdated();

    void showInfoLoading();

    void hideInfoLoading();

    void showAreas(List<AreaBean> areaList);

    void getLastPrice();
}
