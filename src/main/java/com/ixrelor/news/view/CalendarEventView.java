package com.ixrelor.news.view;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.news.bean.CalendarEventInfo;
import com.ixrelor.news.callback.OutputCallback;

import java.util.List;

/**
 * 大事记
 */
public interface CalendarEventView extends BaseView, OutputCallback {

    /**
     * 数据
     */
    void showEventList(List<CalendarEventInfo.InfosBean> list);

    /**
     *  是否涉及分页数据
     */
    void showEventListPage(List<CalendarEventInfo.InfosBean> list, boolean isShowempty);
}
