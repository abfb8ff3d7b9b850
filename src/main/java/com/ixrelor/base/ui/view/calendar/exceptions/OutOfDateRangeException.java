/*
 * A checked exception, so callers must catch it or declare it.
 */
package com.ixrelor.base.ui.view.calendar.exceptions;

public class OutOfDateRangeException extends Exception {

    public OutOfDateRangeException(String detailMessage) {
        super(detailMessage);
    }
}
