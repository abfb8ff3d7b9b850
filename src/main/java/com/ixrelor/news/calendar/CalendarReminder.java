/*
 * Checks, adds and records calendar reminders for finance items and for event items. Each add
 * method first runs its can-set check. That check rejects items whose minute-precision time is not
 * in the future and items already flagged in the "calendar" preferences file. The add method then
 * passes the parsed start time to CalendarHelper.addCalendarEvent, shows a toast, stores the flag
 * and invokes the callback. The shared context, resolver and preferences are built once when the
 * class loads.
 */
package com.ixrelor.news.calendar;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.ixrelor.base.AppContext;
import com.ixrelor.base.utils.ToastUtils;
import com.ixrelor.news.AppResources;
import com.ixrelor.news.bean.CalendarEventInfo;
import com.ixrelor.news.bean.CalendarFinanceInfo;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarReminder {

    public static String eventsUri = "content://com.android.calendar/events";

    public static String prefsName = "calendar";

    /**
     * Read once at class load. The next two fields are derived from it, so if it is null their
     * initialization throws and the class fails to load.
     */
    public static Context appContext = AppContext.getContext();

    public static ContentResolver contentResolver = appContext.getContentResolver();

    /**
     * Mode 0 is Context.MODE_PRIVATE. Keys are item ids turned into strings: the cate id for
     * finance items and the id for event items. A true value means a reminder was added.
     */
    public static SharedPreferences reminderPrefs = appContext.getSharedPreferences(prefsName, 0);

    // 匹配同一事件的查询条件
    public static final String DUPLICATE_EVENT_SELECTION = CalendarContract.Events.TITLE +
            "=? and " + CalendarContract.Events.CALENDAR_ID +
            "=? and " + CalendarContract.Events.DTSTART +
            "=? and " + CalendarContract.Events.DTEND +
            "=? and " + CalendarContract.Events.HAS_ALARM + "=?";


    /**
     * Adds a finance reminder whose calendar title and description are both the item's title. It
     * returns silently when canSetFinanceReminder refuses, which shows its own toast.
     */
    public static void addFinanceReminder(CalendarFinanceInfo info,ReminderCallback callback){
        if (!canSetFinanceReminder(info)){
            return;//不可设置则不执行
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            ParsePosition pos = new ParsePosition(0);
            // The ParsePosition overload signals a failed parse by returning null instead of
            // throwing ParseException. Date and time are joined with one space to fit the
            // "yyyy-MM-dd HH:mm" pattern.
            Date date = dateFormat.parse(info.getDate() + " " + info.getDatetime(), pos);
            CalendarHelper.addCalendarEvent(appContext, info.getTitle(), info.getTitle(), date.getTime());
            ToastUtils.showShort("添加提醒成功");
            // The callback runs before the flag is committed, so onReminderAdded still sees false
            // from isReminderSet for this cate id.
            callback.onReminderAdded();
            reminderPrefs.edit().putBoolean(info.getCateId() + "", true).commit();
        } catch (SecurityException ste) {
            // Raised through the calendar provider when permission is missing. No flag is written,
            // so the same item can be tried again after the permission is granted.
            ToastUtils.showShort("请打开日历权限");
        }
    }

    // 是否可以设置事件提醒
    private static boolean canSetEventReminder(CalendarEventInfo.InfosBean bean) {
        // Same checks as canSetFinanceReminder, but the stored flag is looked up by the bean's id.
        SimpleDateFormat currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // This parse throws ParseException on malformed input, which is caught below and
            // rejects the item.
            Date canSetTime = currentTime.parse(bean.getDate() + " " + bean.getDatetime());
            String str = currentTime.format(new Date());
            // Formatting the current time and parsing it back drops seconds and milliseconds, so
            // both sides compare at minute precision. For example, if it is 10:30:45, now becomes
            // 10:30. An event at 10:30 then gives 0 and is refused, while one at 10:31 gives 60000
            // and passes.
            Date current = currentTime.parse(str);
            long time = canSetTime.getTime() - current.getTime();
            if (time <= 0) {
                ToastUtils.showShort("事件已发生，不能设置日历提醒");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        // 是否设置过
        if (reminderPrefs.getBoolean(bean.getId() + "", false)) {
            ToastUtils.showShort("您已添加该提醒，如需取消请到本地日历进行操作，谢谢");
            return false;
        }
        return true;
    }

    /**
     * 设定事件提醒
     */
    public static void addEventReminder(CalendarEventInfo.InfosBean info,ImageView iv,ReminderCallback callback) {
        // Any refusal has already been shown as a toast inside canSetEventReminder.
        if (!canSetEventReminder(info)){
            return;//不可设置则不执行
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            ParsePosition pos = new ParsePosition(0);
            Date date = dateFormat.parse(info.getDate() + " " + info.getDatetime(), pos);
            // The event's HTML content is used as both the title and the description of the
            // calendar event.
            CalendarHelper.addCalendarEvent(appContext, info.getContentHtml(), info.getContentHtml(), date.getTime());
            // The bell image switches to its lit state only on this success path.
            iv.setImageResource(AppResources.mipmap.ic_remind_bell_light);
            ToastUtils.showShort("添加提醒成功");
            // Here the flag is committed before the callback, the reverse of the order in
            // addFinanceReminder.
            reminderPrefs.edit().putBoolean(info.getId() + "", true).commit();
            callback.onReminderAdded();
        } catch (SecurityException ste) {
            ToastUtils.showShort("请打开日历权限");
        }
    }


    /**
     * 是否可以设置提醒
     */
    private static boolean canSetFinanceReminder(CalendarFinanceInfo info) {
        SimpleDateFormat currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Same minute-precision comparison as canSetEventReminder. A difference of zero or
            // less means the time has passed.
            Date canSetTime = currentTime.parse(info.getDate() + " " + info.getDatetime());
            String str = currentTime.format(new Date());
            Date current = currentTime.parse(str);
            long time = canSetTime.getTime() - current.getTime();
            if (time <= 0) {
                ToastUtils.showShort("事件已发生，不能设置日历提醒");
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }

        // 是否设置过
        if (reminderPrefs.getBoolean(info.getCateId() + "", false)) {
            ToastUtils.showShort("您已添加该提醒，如需取消请到本地日历进行操作，谢谢");
            return false;
        }
        return true;
    }


    // 判断是否开启日历访问权限
    public static boolean checkCalendarPermission(Activity activity) {
        // Each flag turns true when its permission has not been granted.
        boolean flagRead = false;
        boolean flagWrite = false;
        // 判断是否已经有权限
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            flagRead = true;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            flagWrite = true;
        }
        // 如果没有权限，则请求权限
        if (flagRead || flagWrite) {
            // 请求动态权限
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_CALENDAR,Manifest.permission.WRITE_CALENDAR},
                    1000);
            // Both permissions are requested together under request code 1000, and false is
            // returned at once. The user's answer arrives later in the activity's
            // onRequestPermissionsResult with that code.
            return false;
        } else {
            // True only when both read and write are already granted.
            return true;
        }
    }


    /**
     * A class with an empty method, so callers override only what they use. Both add methods call
     * it without a null check, so they need a non-null callback.
     */
    public static class ReminderCallback{
        public void onReminderAdded(){}
    }

    /**
     * key must be the same string the add methods store: the cate id or event id turned into a
     * string.
     */
    public static boolean isReminderSet(String key){
        return reminderPrefs.getBoolean(key,false);
    }
}
