package com.ixrelor.base.ui.view.calendar.utils;

import com.ixrelor.base.ui.view.calendar.CalendarDayItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The range being picked in the calendar dialog: a start day and an end day (equal for a single
 * day).
 * <p>
 * Taps: the first tap (or any tap after a finished range) starts a new range on that day; the
 * next tap on or after the start ends the range there, a tap before the start moves the start.
 * A range longer than maxDays days (start and end counted) is cut to maxDays days from the start.
 * In single-day mode every tap selects just that day.
 */
public class CalendarRange {

    /**
     * Day item states: first / last day of the range, and the days in between.
     */
    public static final int STATE_EDGE = 1;
    public static final int STATE_BETWEEN = 2;

    private final int maxDays;
    private final boolean singleDay;
    private Calendar start;
    private Calendar end;

    /**
     * @param maxDays   longest range in days, 0 for no limit
     * @param singleDay true to pick one day only
     */
    public CalendarRange(int maxDays, boolean singleDay) {
        this.maxDays = maxDays;
        this.singleDay = singleDay;
    }

    /**
     * Starts from the earliest and latest of dates (null or empty: nothing picked). The limit is
     * not applied here, so a preset range is shown as given.
     */
    public void setDates(List<Calendar> dates) {
        start = null;
        end = null;
        if (dates == null) {
            return;
        }
        for (Calendar date : dates) {
            if (date == null) {
                continue;
            }
            // daysBetween(date, start) > 0 means date falls on an earlier day than start. Time of
            // day is ignored, so a second entry on the same day leaves start unchanged.
            if (start == null || CalendarUtils.daysBetween(date, start) > 0) {
                start = CalendarUtils.dayStart(date);
            }
            if (end == null || CalendarUtils.daysBetween(end, date) > 0) {
                end = CalendarUtils.dayStart(date);
            }
        }
        if (singleDay) {
            // In single-day mode only the earliest day is kept.
            end = start;
        }
    }

    public void select(Calendar day) {
        day = CalendarUtils.dayStart(day);
        // A new range begins on the first tap, after a finished range, in single-day mode, or on a
        // tap before the start. A second tap on the start day itself gives a one-day range.
        if (singleDay || start == null || end != null || CalendarUtils.daysBetween(start, day) < 0) {
            start = day;
            end = singleDay ? day : null;
            return;
        }
        // Days are counted with both ends included. Start on the 1st, a tap on the 10th and
        // maxDays 7 give 10 > 7, so the end becomes the 7th (start + 6).
        if (maxDays > 0 && CalendarUtils.daysBetween(start, day) + 1 > maxDays) {
            // The clone leaves start unchanged when the days are added.
            day = (Calendar) start.clone();
            day.add(Calendar.DAY_OF_MONTH, maxDays - 1);
        }
        end = day;
    }

    public boolean isEmpty() {
        return start == null;
    }

    /**
     * The picked days in order: start, the days between, end; just the start while the end is not
     * picked yet; empty when nothing is picked.
     */
    public List<Calendar> getDates() {
        List<Calendar> dates = new ArrayList<>();
        if (start == null) {
            return dates;
        }
        dates.add((Calendar) start.clone());
        // With no end yet, or an end on the start day, only one entry is returned, so that day is
        // not listed twice.
        if (end != null && CalendarUtils.daysBetween(start, end) > 0) {
            dates.addAll(CalendarUtils.getDatesBetween(start, end));
            dates.add((Calendar) end.clone());
        }
        return dates;
    }

    /**
     * The picked days as day items (STATE_EDGE for the first and last day, STATE_BETWEEN for the
     * others), for CalendarDays lookups.
     */
    public CalendarSelection toSelection() {
        List<CalendarDayItem> items = new ArrayList<>();
        List<Calendar> dates = getDates();
        for (int i = 0; i < dates.size(); i++) {
            // A one-day selection has a single item, and that item is an edge.
            boolean edge = i == 0 || i == dates.size() - 1;
            items.add(new CalendarDayItem(dates.get(i), edge ? STATE_EDGE : STATE_BETWEEN));
        }
        // The selection is enabled only when at least one day is picked.
        return new CalendarSelection(items, !items.isEmpty());
    }
}
