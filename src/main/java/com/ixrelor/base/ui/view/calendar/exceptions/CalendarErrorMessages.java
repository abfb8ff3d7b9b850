/*
 * Holds the fixed error message strings used by the calendar's exceptions. The class has only
 * static constants, and the private constructor stops anyone from creating an instance.
 */
package com.ixrelor.base.ui.view.calendar.exceptions;

public final class CalendarErrorMessages {

    private CalendarErrorMessages() {
    }

    public static final String ONE_DAY_MULTIPLE_DAYS_ERROR = "ONE_DAY_PICKER DOES NOT SUPPORT MULTIPLE DAYS, USE setDate() METHOD INSTEAD";

    public static final String SET_DATE_BELOW_MIN_ERROR = "SET DATE EXCEEDS THE MINIMUM DATE";

    public static final String SET_DATE_ABOVE_MAX_ERROR = "SET DATE EXCEEDS THE MAXIMUM DATE";

    public static final String RANGE_NOT_CONTINUOUS_ERROR = "RANGE_PICKER ACCEPTS ONLY CONTINUOUS LIST OF CALENDARS";
}
