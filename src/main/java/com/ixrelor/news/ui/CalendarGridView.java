/*
 * Fixes the base calendar grid at seven columns, so each row of the month grid is one week.
 */
package com.ixrelor.news.ui;

import android.content.Context;

/**
 * CalendarViewActivity 的月份网格：一行七天（CalendarAdapter 的 42 格排成六行），
 * 高度随内容展开（见父类）。
 */
public class CalendarGridView extends com.ixrelor.base.ui.view.calendar.extensions.CalendarGridView {

    public CalendarGridView(Context context) {
        super(context);
        setNumColumns(7);
    }
}
