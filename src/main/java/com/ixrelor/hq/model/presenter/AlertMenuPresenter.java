package com.ixrelor.hq.model.presenter;

import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.view.MenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the fixed alert-condition menu. The order of the items is the order they are shown in.
 */
public class AlertMenuPresenter extends BasePresenter<QuoteRepository, MenuView> {

    public void loadMenuItems() {
        List<MenuBean> menuBeans = new ArrayList<>();
        menuBeans.add(new MenuBean("价格涨到"));
        menuBeans.add(new MenuBean("价格跌到"));
        menuBeans.add(new MenuBean("日涨幅超过"));
        menuBeans.add(new MenuBean("日跌幅超过"));
        view.showMenus(menuBeans);
    }
}
