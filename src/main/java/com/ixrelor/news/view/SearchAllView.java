/*
 * Combined search view. Its default keyword handler hands the new keyword to the inherited
 * refreshSymbol. The other callbacks show results, loading more, an error message, an empty result
 * or the end of the data.
 */
package com.ixrelor.news.view;

import com.ixrelor.base.contract.PageView;
import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.hq.view.SearchKeywordView;
import com.ixrelor.news.bean.SearchAllbean;

public interface SearchAllView extends PageView, BaseView, SearchKeywordView {

    /**
     * 搜索词变化时按新词搜索（综合页用 refreshSymbol 搜索）
     */
    @Override
    default void onKeywordChanged(String keyword) {
        refreshSymbol(keyword);
    }

    /**
     * 显示搜索结果
     */
    void showSearchResult(SearchAllbean allbean);

    /**
     * Shown while a further page is being loaded.
     */
    void showLoadingMore();

    void showError(String error);

    /**
     * 无数据
     */
    void showEmpty();

    /**
     * 没有更多时
     */
    void showNoData();
}
