package com.ixrelor.base.ui.view.calendar;

import java.util.Calendar;

/**
 * One day of a calendar selection and its state: 0 = not selected, any other value = selected
 * (see CalendarRange for the values the range picker uses).
 */
public class CalendarDayItem {

    private final Calendar calendar;
    private final int state;

    public CalendarDayItem(Calendar calendar, int state) {
        this.calendar = calendar;
        // The Calendar is kept as given, not copied, so later changes to it show here.
        this.state = state;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public int getState() {
        return state;
    }
}
