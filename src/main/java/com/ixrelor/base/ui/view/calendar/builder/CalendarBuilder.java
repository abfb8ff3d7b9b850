/*
 * Adapts a DateSelectListener to CalendarPickerBuilder by forwarding the chosen dates to its
 * onDatesChanged method.
 */
package com.ixrelor.base.ui.view.calendar.builder;

import android.content.Context;

import com.ixrelor.base.ui.view.calendar.listener.DateSelectListener;
import com.ixrelor.base.ui.view.calendar.listener.OnCalendarSelectListener;

/**
 * 同 CalendarPickerBuilder，结果回调给 DateSelectListener.onDatesChanged。
 */
public class CalendarBuilder extends CalendarPickerBuilder {

    public CalendarBuilder(Context context, DateSelectListener listener) {
        // The cast selects the OnCalendarSelectListener constructor for this method reference.
        super(context, (OnCalendarSelectListener) listener::onDatesChanged);
    }
}
