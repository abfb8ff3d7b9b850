/*
 * Calendar category view with callbacks for showing category info, a financial history list, or an
 * empty state.
 */
package com.ixrelor.news.view;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.news.bean.CalendarCateInfo;
import com.ixrelor.news.bean.FanacialHistoryItemInfo;

import java.util.List;

public interface CalendarCateView extends BaseView {
    /**
     * 分类内容
     */
    void showCategory(CalendarCateInfo categoryInfo);

    /**
     * 显示数据
     */
    void showFinancialHistory(List<FanacialHistoryItemInfo> list);

    /**
     * 列表为空
     */
    void showEmptyView();
}
