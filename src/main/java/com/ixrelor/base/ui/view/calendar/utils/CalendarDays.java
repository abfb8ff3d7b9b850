/*
 * Static helpers that search a CalendarSelection's day items for a given Calendar. A day counts
 * only when its calendar is equal to the given one and its state is non-zero. One helper answers
 * yes or no, and the other returns the first matching item.
 */
package com.ixrelor.base.ui.view.calendar.utils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.ixrelor.base.ui.view.calendar.CalendarDayItem;

import java.util.Calendar;

public class CalendarDays {

    /**
     * Returns true if the specified calendar matches a day item
     * of the given selection whose state is not zero
     */
    public static boolean containsDate(Calendar calendar, CalendarSelection selection) {

        // A selection with no day item list is treated as containing nothing.
        if (selection.getDayItems() == null) {
            return false;
        }

        return Stream.of(selection.getDayItems())
                .anyMatch((Predicate<CalendarDayItem>) day -> isSelectedDay(calendar, day));
    }

    private static boolean isSelectedDay(Calendar calendar, CalendarDayItem day) {
        return day.getCalendar().equals(calendar) && day.getState() != 0;
    }

    /**
     * Returns the first matching day item in list order, or an empty Optional when none matches.
     */
    public static Optional<CalendarDayItem> getMatchingDays(Calendar calendar, CalendarSelection selection) {
        return Stream.of(selection.getDayItems())
                .filter((Predicate<CalendarDayItem>) day -> matchesDay(calendar, day)).findFirst();
    }

    /**
     * Uses the same rule as isSelectedDay: the calendars must be equal and the state must be
     * non-zero.
     */
    private static boolean matchesDay(Calendar calendar, CalendarDayItem day) {
        return day.getCalendar().equals(calendar) && day.getState() != 0;
    }
}
