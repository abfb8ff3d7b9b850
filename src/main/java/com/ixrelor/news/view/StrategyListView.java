/*
 * Paged strategy list view. showStrategyPage gets each page with a flag telling whether it came
 * from a refresh.
 */
package com.ixrelor.news.view;

import com.ixrelor.base.contract.PageView;
import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.news.bean.StrategyBean;

/**
 * 策略列表页面控制
 */
public interface StrategyListView extends PageView, BaseView {
    void showStrategyPage(BaseList<StrategyBean> list, boolean isRefresh);
}
