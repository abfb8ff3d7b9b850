/*
 * View that binds a list of news menu entries into tabs.
 */
package com.ixrelor.news.view;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.news.bean.NewsMenuBean;

import java.util.List;

public interface NewsMenuTabView extends BaseView{
    // 绑定菜单到tab内
    void showMenuTabs(List<NewsMenuBean> tab);
}
