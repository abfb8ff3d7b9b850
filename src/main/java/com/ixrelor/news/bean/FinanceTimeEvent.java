/*
 * Wraps one Calendar, set by the constructor and kept in a public mutable field.
 */
package com.ixrelor.news.bean;

import java.util.Calendar;

public class FinanceTimeEvent {

    public FinanceTimeEvent(Calendar dateTabInfo) {
        this.dateTabInfo = dateTabInfo;
    }

    public Calendar dateTabInfo;
}
