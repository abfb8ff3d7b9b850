package com.ixrelor.news.view;

import com.ixrelor.base.ui.mvp.BaseView;

public interface ArticleActionView extends BaseView {
    /**
     * Lets article actions start and stop the refresh indicator; calls are expected in pairs.
     */
    void startRefresh();

    void stopRefresh();
}
