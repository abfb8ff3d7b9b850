/*
 * Parses and formats date strings. Each call builds a new SimpleDateFormat, and K-line time text
 * is mapped to a display that depends on the cycle. Parse failures become null or -1 rather than
 * exceptions, and both K-line formatters return their input unchanged when it cannot be parsed or
 * the cycle is not recognised. Only formatDate keeps its formatter, in the static sdf field, and
 * each call replaces it.
 */
package cn.ixrelor.quote.indicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {


    private static SimpleDateFormat sdf;

    /**
     * Any exception from parsing yields null, so callers must test the result before using it.
     */
    public static Date parseDateTime(String istamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(istamp);
        } catch (Exception e) {
            date = null;
        }
        return date;
    }

    public static String format(long itemp, String formatStr) {
        String tmStr = "";
        // The argument is in seconds, as in ChartUtil, and is scaled to milliseconds.
        Date curDate = new Date(itemp * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        tmStr = sdf.format(curDate);
        return tmStr;
    }

    public static String formatDate(Date date, String formatStr) {
        if (date == null) {
            return "";
        }
        // Replaces the shared static formatter on every call, so it always holds the last pattern
        // passed in.
        sdf = new SimpleDateFormat(formatStr);
        return sdf.format(date);
    }

    /**
     * Equality that handles null: two nulls are equal and exactly one null is not. Otherwise
     * Date.equals compares exact millisecond instants, so two different times on the same day are
     * not equal.
     */
    public static boolean isSameDate(Date date1, Date date2) {
        if (date1 == null && date2 == null) {
            return true;
        } else if (date1 == null && date2 != null) {
            return false;
        } else if (date1 != null && date2 == null) {
            return false;
        }
        return date1.equals(date2);
    }

    public static Date parseDate(String date, String formatStr) {
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        Date result = null;
        try {
            result = format.parse(date);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Milliseconds since the epoch, or -1 when parseDateTime returns null.
     */
    public static long parseMillis(String istamp) {
        Date date = parseDateTime(istamp);
        return date == null ? -1 : date.getTime();
    }

    /**
     * strTime must be yyyy-MM-dd HH:mm:ss. One-minute cycles show HH:mm, or MM-dd HH:mm when
     * isOneDay is set. The other minute and hour cycles show MM-dd HH:mm, and 1440, 10080, 43200
     * and D1 show yyyy-MM-dd.
     */
    public static String formatKline(String strTime, String cycle, boolean isOneDay) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {

            Date curDate = format.parse(strTime);
            if ("1".equalsIgnoreCase(cycle) || "M1".equalsIgnoreCase(cycle)) {
                if (isOneDay) {
                    return new SimpleDateFormat("MM-dd HH:mm").format(curDate);
                } else {
                    return new SimpleDateFormat("HH:mm").format(curDate);
                }
            }
            if ("5".equalsIgnoreCase(cycle) || "M5".equalsIgnoreCase(cycle) || "M30".equalsIgnoreCase(cycle)
                    || "15".equalsIgnoreCase(cycle) || "30".equalsIgnoreCase(cycle) || "60".equalsIgnoreCase(cycle)
                    || "120".equalsIgnoreCase(cycle) || "180".equalsIgnoreCase(cycle) || "240".equalsIgnoreCase(cycle)) {
                return new SimpleDateFormat("MM-dd HH:mm").format(curDate);
            }
            if ("1440".equalsIgnoreCase(cycle) || "10080".equalsIgnoreCase(cycle) || "43200".equalsIgnoreCase(cycle)
                    || "D1".equalsIgnoreCase(cycle)) {
                return new SimpleDateFormat("yyyy-MM-dd").format(curDate);
            }

            // An unrecognised cycle returns the original text, the same result as unparseable
            // input.
            return strTime;

        } catch (ParseException e) {
            // unparseable input is returned unchanged
        }
        return strTime;
    }

    /**
     * Takes the same input format as formatKline but is keyed by display labels. "1分", "3分" and
     * "min1" give HH:mm, the next two groups of labels give MM-dd HH:mm, and the last group gives
     * yyyy-MM-dd. Matching ignores case, so "MIN5" also matches.
     */
    public static String formatMinuteKline(String strTime, String cycle) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date curDate = format.parse(strTime);
            if ("1分".equalsIgnoreCase(cycle) || "3分".equalsIgnoreCase(cycle) || "min1".equalsIgnoreCase(cycle)) {
                return new SimpleDateFormat("HH:mm").format(curDate);
            }
            if ("5分".equalsIgnoreCase(cycle) || "15分".equalsIgnoreCase(cycle) || "30分".equalsIgnoreCase(cycle)
                    || "60分".equalsIgnoreCase(cycle) || "120分".equalsIgnoreCase(cycle) || "180分".equalsIgnoreCase(cycle)
                    || "240分".equalsIgnoreCase(cycle)) {
                return new SimpleDateFormat("MM-dd HH:mm").format(curDate);
            }
            if ("min5".equalsIgnoreCase(cycle) || "min15".equalsIgnoreCase(cycle) || "min30".equalsIgnoreCase(cycle)
                    || "min60".equalsIgnoreCase(cycle) || "hr2".equalsIgnoreCase(cycle) || "hr4".equalsIgnoreCase(cycle)
                    || "1小时".equalsIgnoreCase(cycle) || "4小时".equalsIgnoreCase(cycle)) {
                return new SimpleDateFormat("MM-dd HH:mm").format(curDate);
            }
            if ("日K".equalsIgnoreCase(cycle) || "D1".equalsIgnoreCase(cycle) || "周K".equalsIgnoreCase(cycle) || "月K".equalsIgnoreCase(cycle)
                    || "1Q".equalsIgnoreCase(cycle) || "day".equalsIgnoreCase(cycle) || "week".equalsIgnoreCase(cycle) || "month".equalsIgnoreCase(cycle)) {
                return new SimpleDateFormat("yyyy-MM-dd").format(curDate);
            }
            return strTime;

        } catch (ParseException e) {
            // unparseable input is returned unchanged
        }
        return strTime;
    }


}
