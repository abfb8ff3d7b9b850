package com.ixrelor.base.ui.view.calendar.utils;

import com.annimon.stream.a.az;
import com.annimon.stream.j;
import com.annimon.stream.p;
import com.ixrelor.base.ui.view.calendar.CalendarDayItem;

import java.util.Calendar;

/**
 * Helpers for finding the day items of a selection that fall on a given calendar.
 */
public class CalendarDays {

    /**
     * Returns true if the specified calendar matches a day item
     * of the given selection whose state is not zero
     */
    public static boolean containsDate(Calendar calendar, CalendarSelection selection) {

        if (selection.getDayItems() == null && !selection.isEnabled()) {
            return false;
        }

        return p.a(selection.getDayItems())
                .f((az<CalendarDayItem>) day -> isSelectedDay(calendar, day));
    }

    /**
     * A day matches only if its calendar equals the given one and its state is non-zero. Calendar
     * equality also compares the time of day and the zone settings, not just the date.
     */
    private static boolean isSelectedDay(Calendar calendar, CalendarDayItem day) {
        return day.getCalendar().equals(calendar) && day.getState() != 0;
    }

    public static j<CalendarDayItem> getMatchingDays(Calendar calendar, CalendarSelection selection) {
        return p.a(selection.getDayItems())
                .a((az<CalendarDayItem>) day -> matchesDay(calendar, day)).k();
    }

    /**
     * Uses the same rule as isSelectedDay.
     */
    private static boolean matchesDay(Calendar calendar, CalendarDayItem day) {
        return day.getCalendar().equals(calendar) && day.getState() != 0;
    }
}
