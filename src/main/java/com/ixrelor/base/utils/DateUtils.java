/*
 * Formats and parses dates and times with SimpleDateFormat in the default time zone. Every
 * formatting method ends in formatMillis, after converting seconds to milliseconds or reading the
 * time from a Date or Calendar. The millisecond and seconds parsers go through parseMillis. Each
 * call creates its own SimpleDateFormat, so no formatter instance is shared between calls or
 * threads.
 */
package com.ixrelor.base.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期格式化与解析，均使用设备默认时区。Unix 时间戳（秒）和毫秒分别由 formatUnixSeconds 与
 * formatMillis 处理；解析失败时返回 0（long）、当前时间（Calendar）或原字符串（String）。
 */
public class DateUtils {

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String MINUTE_TIME_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    /**
     * 分时图时间轴等只给空格式时使用的默认格式
     */
    public static final String TIME_PATTERN = "HH:mm";

    /**
     * Durations in milliseconds used by timeDifference.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 毫秒时间戳格式化；pattern 为空时用 "HH:mm"。
     */
    public static String formatMillis(long millis, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = TIME_PATTERN;
        }
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * 秒级时间戳按 "yyyy-MM-dd HH:mm:ss" 格式化
     */
    public static String formatUnixSeconds(long seconds) {
        return formatUnixSeconds(seconds, DATE_TIME_PATTERN);
    }

    public static String formatUnixSeconds(long seconds, String pattern) {
        // For example, 1700000000 seconds becomes 1700000000000 ms; the long multiplier keeps the
        // product from overflowing int arithmetic.
        return formatMillis(seconds * 1000L, pattern);
    }

    /**
     * 秒级时间戳（如交易单的 openDate/closeDate）按 pattern 格式化
     */
    public static String formatDate(long seconds, String pattern) {
        return formatUnixSeconds(seconds, pattern);
    }

    /**
     * 秒级时间戳按 "yyyy-MM-dd HH:mm:ss" 格式化
     */
    public static String formatDateTime(long seconds) {
        return formatUnixSeconds(seconds);
    }

    public static String formatDateTime(Date date) {
        return formatMillis(date.getTime(), DATE_TIME_PATTERN);
    }

    public static String formatCalendar(Calendar calendar, String pattern) {
        return formatMillis(calendar.getTimeInMillis(), pattern);
    }

    /**
     * 今天加 days 天（负数为之前）的日期，例如 formatDaysOffset(-6, "yyyy-MM-dd") 为 6 天前。
     */
    public static String formatDaysOffset(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries over month and year ends, so adding 1 to the 31st of a month gives
        // the 1st of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return formatCalendar(calendar, pattern);
    }

    /**
     * 把 inPattern 格式的日期字符串转成 outPattern 格式；解析失败时原样返回（null 返回 ""）。
     */
    public static String formatDateString(String date, String inPattern, String outPattern) {
        try {
            // A null date or pattern throws inside the try, which is caught like any other parse
            // failure.
            Date parsed = new SimpleDateFormat(inPattern).parse(date);
            return formatMillis(parsed.getTime(), outPattern);
        } catch (Exception e) {
            return date == null ? "" : date;
        }
    }

    /**
     * 距现在的相对时间：1 分钟内"刚刚"，1 小时内"x分钟前"，1 天内"x小时前"，30 天内"x天前"，
     * 更早显示 "yyyy-MM-dd"。将来的时间也显示"刚刚"；解析失败时原样返回。
     */
    public static String timeDifference(String time, String pattern) {
        long millis;
        try {
            millis = new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (Exception e) {
            return time == null ? "" : time;
        }
        long diff = System.currentTimeMillis() - millis;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Division truncates: a difference of 90 minutes is 1 hour and shows "1小时前", and 59.9
            // seconds still counts as under a minute.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return formatMillis(millis, DATE_PATTERN);
    }

    /**
     * 解析失败时返回当前时间的 Calendar
     */
    public static Calendar parseCalendar(String date, String pattern) {
        Calendar calendar = Calendar.getInstance();
        try {
            // On a parse failure the Calendar keeps the current time set by getInstance.
            calendar.setTime(new SimpleDateFormat(pattern).parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒，解析失败返回 0
     */
    public static long parseDateTimeMillis(String dateTime) {
        return parseMillis(dateTime, DATE_TIME_PATTERN);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转秒级时间戳，解析失败返回 0
     */
    public static long parseDateTimeToSeconds(String dateTime) {
        // Integer division drops the milliseconds, and a failed parse gives 0 / 1000 = 0.
        return parseDateTimeMillis(dateTime) / 1000L;
    }

    /**
     * 日期 "yyyy-MM-dd" 加时间 "HH:mm" 转毫秒（财经日历事件时间），解析失败返回 0
     */
    public static long parseMinuteTime(String date, String time) {
        // If either part is null, the joined string contains "null" and fails to parse, so the
        // result is 0.
        return parseMillis(date + " " + time, MINUTE_TIME_PATTERN);
    }

    public static long toUnixSeconds(Date date) {
        return date.getTime() / 1000L;
    }

    /**
     * 今天零点，格式 "yyyy-MM-dd 00:00:00"（可由 parseDateTimeMillis 解析）
     */
    public static String todayDate() {
        // Today's date comes from formatDaysOffset with 0, so it follows the device's default time
        // zone.
        return formatDaysOffset(0, DATE_PATTERN) + " 00:00:00";
    }

    /**
     * 明天零点，格式 "yyyy-MM-dd 00:00:00"
     */
    public static String tomorrowDate() {
        return formatDaysOffset(1, DATE_PATTERN) + " 00:00:00";
    }

    private static long parseMillis(String date, String pattern) {
        try {
            // Any failure, including a null input or pattern, returns 0 rather than throwing.
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
