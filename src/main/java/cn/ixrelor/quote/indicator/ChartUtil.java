/*
 * Turns timestamps into display strings for chart axes and crosshairs, and parses full date-time
 * text back into milliseconds. The format methods take seconds and multiply by 1000 to build a
 * Date, whereas parseTimestamp returns milliseconds, so a round trip needs a division by 1000. The
 * SimpleDateFormat constants are public, static and shared by every caller, and the cycle-based
 * formatTime picks among them.
 */
package cn.ixrelor.quote.indicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChartUtil {

    /**
     * 时间格式化
     */
    public static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat CROSS_PATTERN = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    public static SimpleDateFormat DATE_PATTERN = new SimpleDateFormat("yyyyMMdd");

    public static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat TOOL_PATTERN = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * 格式化时间
     */
    public static long parseTimestamp(String istamp) {
        // Returns -1 when the text does not match yyyy-MM-dd HH:mm:ss. The ParseException is
        // printed and not rethrown.
        SimpleDateFormat format = DATE_TIME_FORMAT;
        Date date = null;
        try {
            date = format.parse(istamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date == null ? -1 : date.getTime();
    }

    /**
     * 时间格式化
     */
    public static String formatTime(long itemp, String formatStr) {
        String tmStr = "";
        // Converts seconds to milliseconds. A new formatter is built from formatStr on each call
        // and uses the default locale.
        Date curDate = new Date(itemp * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        tmStr = sdf.format(curDate);
        return tmStr;
    }

    /**
     * 时间格式化
     */
    public static String formatTime(long itemp, SimpleDateFormat sdf) {
        Date curDate = new Date(itemp * 1000);
        return sdf.format(curDate);
    }

    public static String formatTimeCode(String strTime) {
        // A null input returns this placeholder without parsing.
        String result = "--";
        if (strTime != null) {
            StringBuilder sb = new StringBuilder();
            // Input must be 1 to 6 characters long. It is left-padded to six digits HHmmss, e.g.
            // "93000" becomes "09:30:00".
            switch (strTime.length()) {
                // Short codes are zero-filled to six characters: "5" becomes "000005" and then
                // "00:00:05", and "1230" becomes "001230", giving "00:12:30".
                case 1:
                case 2:
                case 3:
                    for (int i = strTime.length(); i < 6; i++) {
                        sb.append('0');
                    }
                    sb.append(strTime);
                    break;
                case 4:
                    sb.append("00").append(strTime);
                    break;
                case 5:
                    sb.append("0").append(strTime);
                    break;
                case 6:
                    sb.append(strTime);
                    break;
            }
            String time = sb.toString();
            result = time.substring(0, 2) + ":" + time.substring(2, 4) + ":" + time.substring(4, time.length());
        }
        return result;
    }

    /**
     * 时间格式化
     */
    public static String formatTime2(long itemp, SimpleDateFormat sdf) {
        String tmStr = "";
        Date curDate = new Date(itemp * 1000);
        tmStr = sdf.format(curDate);
        return tmStr;
    }

    /**
     * 时间格式化
     */
    public static String formatDate(Date curDate, SimpleDateFormat sdf) {
        return sdf.format(curDate);
    }

    public static String formatTimeLocale(long itemp, String formatStr) {
        String tmStr = "";
        Date curDate = new Date(itemp * 1000);
        // Locale.CHINA fixes the locale-dependent parts of the pattern, such as month or weekday
        // names, whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr, Locale.CHINA);
        tmStr = sdf.format(curDate);
        return tmStr;
    }

    /**
     * 按周期格式化时间
     */
    public static String formatTime(long itemp, String cycle, boolean isShowDay) {
        // Chooses a pattern by bar cycle. One-minute cycles show HH:mm, or MM-dd HH:mm when
        // isShowDay is set. The other minute and hour cycles show MM-dd HH:mm, and 1440, 10080,
        // 43200 and D1 show only the date. Any other cycle, including null, falls through to
        // yyyy-MM-dd HH:mm. Any exception while formatting returns "---".
        try {
            Date curDate = new Date(itemp * 1000);
            if ("1".equalsIgnoreCase(cycle) || "M1".equalsIgnoreCase(cycle)) {
                if (isShowDay)
                    return TOOL_PATTERN.format(curDate);
                else
                    return TIME_FORMAT.format(curDate);
            }
            if ("5".equalsIgnoreCase(cycle) || "M5".equalsIgnoreCase(cycle) || "M30".equalsIgnoreCase(cycle)
                    || "15".equalsIgnoreCase(cycle) || "30".equalsIgnoreCase(cycle) || "60".equalsIgnoreCase(cycle)
                    || "120".equalsIgnoreCase(cycle) || "180".equalsIgnoreCase(cycle) || "240".equalsIgnoreCase(cycle)) {
                return TOOL_PATTERN.format(curDate);
            }
            if ("1440".equalsIgnoreCase(cycle) || "10080".equalsIgnoreCase(cycle) || "43200".equalsIgnoreCase(cycle)
                    || "D1".equalsIgnoreCase(cycle)) {
                return DATE_FORMAT.format(curDate);
            }
            return CROSS_PATTERN.format(curDate);
        } catch (Exception e) {
            return "---";
        }
    }


}
