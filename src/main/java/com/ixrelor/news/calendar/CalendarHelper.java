/*
 * Writes reminder events into the Android calendar provider. addCalendarEvent first gets a
 * calendar id through getOrCreateCalendarId. That method queries the calendars table and, only
 * when no row comes back, inserts a local calendar as a sync adapter and queries again. Then an
 * event row lasting EVENT_DURATION_MS is inserted and, once the provider returns that event's URI,
 * a reminder row tied to its id. A null result from an insert or query ends the work with a -1 id
 * or an early return. A SecurityException from the resolver, thrown when calendar permission is
 * missing, is not caught here.
 */
package com.ixrelor.news.calendar;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Describe:日历帮助类
 * 注意AndroidManifest.xml中加上读写权限  
 */
public class CalendarHelper {

    /**
     * Public and mutable, so changing it moves the end time of every event added later. With 5000,
     * an event starting at 1,000,000 ms ends at 1,005,000 ms.
     */
    public static long EVENT_DURATION_MS = 5000;//事件默认时长（毫秒）

    /**
     * These address the same tables as the content URIs of CalendarContract's Calendars, Events
     * and Reminders classes.
     */
    private static String calendarsUri = "content://com.android.calendar/calendars";
    private static String eventsUri = "content://com.android.calendar/events";
    private static String remindersUri = "content://com.android.calendar/reminders";

    /**
     * Identity of the calendar made by createLocalCalendar. accountEmail is used as ACCOUNT_NAME,
     * OWNER_ACCOUNT and the sync-adapter query parameter, while accountName only fills the NAME
     * column.
     */
    private static String accountName = "test";
    private static String accountEmail = "test@gmail.com";
    /**
     * ACCOUNT_TYPE_LOCAL marks a calendar that is not synced with any server account.
     */
    private static String accountType = CalendarContract.ACCOUNT_TYPE_LOCAL;
    private static String accountDisplayName = "测试账户";

    /**
     * 按照个位数不足两位前面补零
     */
    public static String formatTwoDigits(int number) {
        // Pads to at least two integer digits: 7 gives "07", 12 stays "12" and 123 stays "123".
        DecimalFormat df = new DecimalFormat("00");
        return df.format(number);
    }

    /**
     * 创建一个本地的日历
     */
    public static long createLocalCalendar(Context context) {
        // The new calendar takes the device's default zone at the moment it is created.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        //设置帐户
        value.put(CalendarContract.Calendars.NAME, accountName);
        //设置帐户名称
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountEmail);
        //设置账户类型
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        //设置显示名称
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,accountDisplayName);
        //可见日历
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        //颜色，表示蓝色
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        //日历访问级别
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER);
        //是否同步日历
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        //时区
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        //主人账户
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountEmail);
        //组织者是否可以回复
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(calendarsUri);

        // The provider accepts inserts into the calendars table only from sync adapters. So the
        // URI carries CALLER_IS_SYNCADAPTER=true together with an account name and type that match
        // the values in the row.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME,
                        accountEmail)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE,
                        accountType).build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // parseId reads the trailing id segment of the returned URI. A null URI means the insert
        // failed and gives -1, which getOrCreateCalendarId tests.
        long id = result == null ? -1 : ContentUris.parseId(result);
        return id;
    }

    /**
     * 添加日历事件
     *
     * @param context 上下文
     * @param title   标题
     * @param description 描述
     * @param beginTime   开始时间（毫秒）
     */
    public static void addCalendarEvent(Context context, String title,
                                        String description, long beginTime) {
        // A negative id means no calendar could be found or created, so no event is written.
        int calId = getOrCreateCalendarId(context);
        if (calId < 0) {
            return;
        }
        ContentValues event = new ContentValues();
//		标题
        event.put(CalendarContract.Events.TITLE, title);
//		描述
        event.put(CalendarContract.Events.DESCRIPTION, description);
//		插入账户，插入到我们创建的日历
        event.put(CalendarContract.Events.CALENDAR_ID, calId);

        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(beginTime);
        // start equals beginTime, and end is beginTime plus EVENT_DURATION_MS. For example,
        // 1,000,000 gives an end of 1,005,000.
        long start = mCalendar.getTime().getTime();

        mCalendar.setTimeInMillis(beginTime + EVENT_DURATION_MS);
        long end = mCalendar.getTime().getTime();

//		插入时间，开始时间，结束时间
        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);

        //有提醒
        event.put(CalendarContract.Events.HAS_ALARM, 1);

//		时区
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");
//		添加事件
        Uri uri = context.getContentResolver().insert(Uri.parse(eventsUri), event);

        // The reminder row needs the event's id, which comes from this URI, so a failed event
        // insert stops here with no reminder.
        if (uri == null) {
            return;
        }
//		事件提醒的设定
        long eventID = ContentUris.parseId(uri);
        // The reminder links to the event through EVENT_ID and raises an alert 5 minutes before
        // DTSTART.
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID, eventID);
//		提前多久有提醒
        values.put(CalendarContract.Reminders.MINUTES, 5);
        values.put(CalendarContract.Reminders.METHOD,
                CalendarContract.Reminders.METHOD_ALERT);
        uri = context.getContentResolver().insert(Uri.parse(remindersUri), values);
        if (uri == null) {
            return;
        }

    }

    /**
     * When a calendar already exists, its id is returned without creating one. After a successful
     * create, the calendars table is queried again rather than parsing the inserted id, so the
     * result is whichever row the provider lists first.
     */
    public static int getOrCreateCalendarId(Context context) {
        int id = queryCalendarId(context);
        if (id >= 0) {
            return id;
        } else {
            long result = createLocalCalendar(context);
            if (result >= 0) {
                id = queryCalendarId(context);
                return id;
            } else {
                return -1;
            }
        }
    }


    /**
     * 获取账户的ID
     */
    public static int queryCalendarId(Context context) {
        //获取日历账户信息
        Uri calendars = Uri.parse(calendarsUri);
        // No projection, filter or sort order is given, so the row picked is simply the provider's
        // first calendar.
        Cursor calCursor = context.getContentResolver().query(
                calendars,
                null,
                null,
                null,
                null);

        // A null cursor is treated the same as finding no calendar.
        if (calCursor == null) {
            if (calCursor != null) {
                calCursor.close();
            }
            return -1;
        }

        // The finally block closes the cursor on both the found and the empty return paths.
        try {
            if (calCursor.getCount() > 0) {
                calCursor.moveToFirst();
                // _ID is read with getInt, so the id is returned as an int.
                return calCursor.getInt(calCursor
                        .getColumnIndex(CalendarContract.Calendars._ID));
            } else {
                return -1;
            }
        } finally {
            if (calCursor != null) {
                calCursor.close();
            }
        }
    }

}
