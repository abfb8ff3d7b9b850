package com.ixrelor.base.ui.view.calendar.utils;

import android.view.View;

import java.util.Calendar;

/**
 * Pairs a day's calendar with the view that shows it. The view stays null when the object is built
 * from a calendar alone.
 */
public class CalendarDay {

    /**
     * Day item view reference
     */
    private View view;

    /**
     * Calendar instance of the current day item
     */
    private Calendar calendar;

    /**
     * Class constructor
     *
     * @param calendar instance used to initialize the object
     */
    public CalendarDay(Calendar calendar) {
        this.calendar = calendar;
    }

    public CalendarDay(View view, Calendar calendar) {
        this.view = view;
        this.calendar = calendar;
    }

    /**
     * Returning view reference of the current item day
     *
     * @return the view
     */
    public View getView() {
        return view;
    }

    /**
     * Setting view reference of the current item day
     *
     * @param view view of the current item day
     */
    public void setView(View view) {
        this.view = view;
    }

    /**
     * Returning the calendar generated for the current item
     *
     * @return the current item day
     */
    public Calendar getCalendar() {
        return calendar;
    }

    /**
     * Equality depends only on the calendar, so a CalendarDay also equals a bare Calendar with the
     * same value, and the view is ignored. Any other object falls back to identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CalendarDay) {
            return getCalendar().equals(((CalendarDay) obj).getCalendar());
        } else if (obj instanceof Calendar) {
            return getCalendar().equals(obj);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return calendar == null ? 0 : calendar.hashCode();
    }
}
