/*
 * Holds one date tab's month, week and day strings, a yyyy-MM-dd date string and an isDivider
 * flag.
 */
package com.ixrelor.news.bean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FinanceDateTabInfo {

    public String month;
    public String week;
    public String day;
    public String time;

     public boolean isDivider;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Parses time into a Calendar at that day's midnight. If parsing fails, the ParseException is
     * swallowed and the current date and time come back instead.
     */
    public Calendar getCalendar(){
        Calendar calendar = Calendar.getInstance();
        try {
            Date ser =sdf.parse(time);
            calendar.setTime(ser);
        } catch (ParseException e) {

        }
        return calendar;
    }
}
