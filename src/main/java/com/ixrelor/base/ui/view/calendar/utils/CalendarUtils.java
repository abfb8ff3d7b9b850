package com.ixrelor.base.ui.view.calendar.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Day arithmetic for the calendar picker. Days are compared by year, month and day only.
 */
public class CalendarUtils {

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private CalendarUtils() {
    }

    /**
     * A copy of calendar at 00:00:00.000 of the same day.
     */
    public static Calendar dayStart(Calendar calendar) {
        // The clone leaves the caller's calendar untouched.
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    /**
     * The days strictly between start and end, in order, each at 00:00 (start and end themselves are
     * not included). Empty when end is not at least two days after start. E.g. 2024-05-01 and
     * 2024-05-04 give 05-02 and 05-03.
     */
    public static List<Calendar> getDatesBetween(Calendar start, Calendar end) {
        List<Calendar> dates = new ArrayList<>();
        Calendar day = dayStart(start);
        // When end is on or before start, the count is zero or less and the loop does not run.
        int count = daysBetween(start, end) - 1;
        for (int i = 0; i < count; i++) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            dates.add((Calendar) day.clone());
        }
        return dates;
    }

    /**
     * Whole days from from to to (negative when to is earlier); daylight-saving shifts do not count.
     */
    public static int daysBetween(Calendar from, Calendar to) {
        // Each side is turned into a UTC date from its own year, month and day fields. A 23- or
        // 25-hour local day therefore still counts as exactly one day.
        return (int) (toEpochDay(to) - toEpochDay(from));
    }

    public static boolean isSameDay(Calendar a, Calendar b) {
        // A null argument gives false instead of throwing.
        return a != null && b != null && daysBetween(a, b) == 0;
    }

    private static long toEpochDay(Calendar calendar) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes the time fields, so only the date is left in the millisecond value.
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // UTC midnight is an exact multiple of a day, so the division has no remainder
        return utc.getTimeInMillis() / DAY_MILLIS;
    }
}
