package com.ixrelor.news.view;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.news.bean.CalendarFinanceInfo;
import com.ixrelor.news.callback.OutputCallback;

import java.util.List;

/**
 * 财经日历
 */
public interface CalendarFinanceView extends BaseView, OutputCallback {

    /**
     * 数据
     */
    void showFinanceList(List<CalendarFinanceInfo> list);

    /**
     *  是否涉及分页数据
     */
    void showFinanceListPage(List<CalendarFinanceInfo> list, boolean isShowempty);
}
