/*
 * Builds the fixed list of seven chart settings menu rows and hands it to the view in a single
 * showAccountMenuItems call. No network call is involved. Only the trading preference row reads
 * app resources, to pick up two colours.
 */
package com.ixrelor.account.presenter;

import com.ixrelor.account.AccountResources;
import com.ixrelor.account.mvp.AccountModel;
import com.ixrelor.account.mvp.view.AccountMenuView;
import com.ixrelor.base.AppContext;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class KlineSettingsPresenter extends BasePresenter<AccountModel, AccountMenuView> {

    public void loadKlineSettingsMenu() {
        List<MenuBean> menuBeen = new ArrayList<>();
        MenuBean menuBean = new MenuBean();
        // The view tells rows apart by type. This list uses the consecutive codes 29 to 35 in
        // display order.
        menuBean.type = 29;
        menuBean.name = "默认K线周期";

        menuBean.rightId = AccountResources.mipmap.ic_down_arrow;
        menuBeen.add(menuBean);

        // The variable is reassigned to a new MenuBean before each row, so every list entry is a
        // separate object.
        menuBean = new MenuBean();
        menuBean.type = 30;
        menuBean.name = "默认图标类型";
        menuBean.rightId = AccountResources.mipmap.ic_down_arrow;
        menuBeen.add(menuBean);

        menuBean = new MenuBean();
        menuBean.type = 31;
        menuBean.name = "最高最低标签";
        menuBean.rightId = AccountResources.mipmap.ic_down_arrow;
        menuBeen.add(menuBean);

        menuBean = new MenuBean();
        menuBean.type = 32;
        menuBean.name = "涨跌颜色偏好";
        menuBean.rightId = AccountResources.mipmap.ic_down_arrow;
        menuBeen.add(menuBean);

        menuBean = new MenuBean();
        menuBean.type = 33;
        menuBean.name = "K线主题";
        menuBean.rightId = AccountResources.mipmap.ic_down_arrow;
        menuBeen.add(menuBean);

        menuBean = new MenuBean();
        menuBean.type = 34;
        menuBean.name = "交易偏好";
        menuBean.rightId = AccountResources.mipmap.ic_down_arrow;
        // Only the first two entries of kline_theme_colors1 are read, so the array must hold at
        // least two items or this throws ArrayIndexOutOfBoundsException.
        final String colors[] = AppContext.getInstance().getResources().getStringArray(AccountResources.array.kline_theme_colors1);
        menuBean.color1 = colors[0];
        menuBean.color2 = colors[1];
        menuBeen.add(menuBean);

        menuBean = new MenuBean();
        menuBean.type = 35;
        // The last row sets no rightId, so it keeps whatever default MenuBean gives the field,
        // unlike the six rows above.
        menuBean.name = "指标线设置";
        menuBeen.add(menuBean);
        view.showAccountMenuItems(menuBeen);
    }
}
