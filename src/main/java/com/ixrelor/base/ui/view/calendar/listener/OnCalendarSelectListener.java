/*
 * Single-method callback handed the picked dates as one ordered list.
 */
package com.ixrelor.base.ui.view.calendar.listener;

import java.util.Calendar;
import java.util.List;

/**
 * 日历选择框确定时回调：选中的日期按顺序排列，第一个为起始日、最后一个为结束日（只选一天时只有一个）。
 */
public interface OnCalendarSelectListener {
    void onCalendarSelected(List<Calendar> dates);
}
