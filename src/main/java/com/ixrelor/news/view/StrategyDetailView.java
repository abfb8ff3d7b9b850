/*
 * View that receives one strategy detail bean to display.
 */
package com.ixrelor.news.view;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.news.bean.StrategyDetailBean;

public interface StrategyDetailView extends BaseView {

    void showStrategyDetail(StrategyDetailBean detailBean);
}
