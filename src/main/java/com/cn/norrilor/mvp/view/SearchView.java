/*
 * View contract for a search screen: presenters push menu entries, a single added search-history
 * record, and suggested search words.
 */
package com.cn.norrilor.mvp.view;

import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.hq.bean.SearchHistoryBean;

import java.util.List;

public interface SearchView extends BaseView {
    void showMenus(List<MenuBean> result);

    void addSearchHistory(SearchHistoryBean result);

    void showSearchWords(List<String> result);
}
