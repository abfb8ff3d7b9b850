package com.ixrelor.base.ui.view.calendar.utils;

import com.ixrelor.base.ui.view.calendar.CalendarDayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The day items of a selection (never null) and whether the selection is in use; read by
 * CalendarDays.
 */
public class CalendarSelection {

    private final List<CalendarDayItem> dayItems;
    private final boolean enabled;

    public CalendarSelection(List<CalendarDayItem> dayItems, boolean enabled) {
        // A null list becomes an empty one, so readers need no null check. A given list is kept as
        // is, not copied.
        this.dayItems = dayItems == null ? new ArrayList<CalendarDayItem>() : dayItems;
        this.enabled = enabled;
    }

    public List<CalendarDayItem> getDayItems() {
        return dayItems;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
