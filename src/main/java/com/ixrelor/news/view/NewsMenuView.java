/*
 * View that receives the menu entries for the news home screen.
 */
package com.ixrelor.news.view;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.news.bean.NewsMenuBean;

import java.util.List;

/**
 * 资讯Home界面的菜单
 */
public interface NewsMenuView extends BaseView {

    void showMenus(List<NewsMenuBean> list);
}
