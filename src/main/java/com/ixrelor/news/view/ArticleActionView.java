package com.ixrelor.news.view;

import com.ixrelor.base.ui.mvp.BaseView;

public interface ArticleActionView extends BaseView {
    /**
     * CollectionPresenter2's answers: startRefresh after the article was collected, stopRefresh
     * after it was uncollected.
     */
    void startRefresh();

    void stopRefresh();
}
