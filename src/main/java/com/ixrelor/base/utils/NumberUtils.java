/*
 * Converts doubles and numeric strings into rounded values and display strings. Rounding goes
 * through BigDecimal with HALF_UP or FLOOR. Some methods build the BigDecimal from the exact
 * binary double, while scaleToString and scaleToDouble build it from Double.toString, which
 * changes results at .5 boundaries. Display uses either NumberFormat without grouping, which drops
 * trailing zeros, or fixed-pattern DecimalFormat, which keeps them; formatPrice and formatWithUnit
 * go through the NumberFormat path. Most failures fall back to 0.0, the input, or a dash instead
 * of throwing.
 */
package com.ixrelor.base.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * @Description: 数字处理工具类
 */
public class NumberUtils {

    /*根据对应的位数返回double值*/
    public static double roundDouble(double value, int scale) {
        try {
            // new BigDecimal(double) keeps the exact binary value, so 2.675 (stored as
            // 2.67499999...) rounds to 2.67 at scale 2, not 2.68. NaN or infinity throws here, and
            // the method returns 0.0.
            BigDecimal bd = new BigDecimal(value);
            BigDecimal bd1 = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
            return bd1.doubleValue();

        } catch (Exception e) {
            return 0.0;
        }
    }

    public static String formatOrDash(Double value, int scale) {
        if (value == null) {
            // Null shows as "--"; any other value gets fixed zero-padded digits from
            // formatByDigits, e.g. 3.5 with scale 2 gives "3.50".
            return "--";
        }

        return formatByDigits(value, scale);
    }

    public static double roundString(String value, int scale) {
        if (TextUtils.isEmpty(value)) {
            return 0.0;
        }
        try {
            // Unlike roundDouble, the string is parsed as exact decimal text, so "2.675" at scale
            // 2 rounds to 2.68; text that cannot be parsed returns 0.0.
            BigDecimal bd = new BigDecimal(value);
            BigDecimal bd1 = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
            return bd1.doubleValue();
        } catch (Exception e) {
            return 0.0;
        }
    }

    /**
     * @param arg0
     * @return
     * @Description：格式化价格, 保留2位小数, 不使用千位分组
     */
    public static String formatPrice(double arg0) {
        return formatNoGrouping(arg0, 2);
    }

    public static String formatStringNumber(String number, int digits) {
        try {
            // Null or the literal text "null" is treated as zero and formats as "0".
            if (number == null || "null".equalsIgnoreCase(number)) {
                number = "0";
            }
            // Stripping lets "12.5%" parse as 12.5. Input "--" becomes empty, parseDouble fails,
            // and the method returns the stripped string, here "".
            number = number.replace("%", "");
            number = number.replace("--", "");
            double value = Double.parseDouble(number);
            return formatNoGrouping(value, digits);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number;
    }

    /**
     * @param arg0
     * @param digits
     * @return
     * @Description：按位数去格式化获取需要显示的价格(不使用千位分组)
     */
    public static String formatNoGrouping(double arg0, int digits) {
        // getInstance uses the default locale, so the decimal separator can differ by device.
        // Extra fraction digits are rounded HALF_EVEN and trailing zeros are dropped, e.g. 3.10
        // with 2 digits gives "3.1".
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(digits);
        return nf.format(arg0);
    }

    /**
     * @param value: 数字
     * @return：整数
     * @Description：四舍五入法, 返回的是整数
     */
    public static int roundToInt(double value) {
        int decimalValue;
        try {
            BigDecimal bd = new BigDecimal(value);
            BigDecimal roundValue = bd.setScale(0, BigDecimal.ROUND_HALF_UP);
            // intValue drops high-order bits for results beyond int range instead of clamping.
            decimalValue = roundValue.intValue();
        } catch (Exception e) {
            e.printStackTrace();
            // Reached for NaN or infinity: the cast gives 0 for NaN and Integer.MAX_VALUE or
            // MIN_VALUE for the infinities.
            decimalValue = (int) value;
        }
        return decimalValue;
    }

    /**
     * @param value: 数字
     * @param scale: 位数
     * @return：四舍五入
     * @Description：安全的四舍五入法
     */
    public static double roundSafe(double value, int scale) {
        double decimalValue;
        try {
            BigDecimal bd = new BigDecimal(value);
            BigDecimal roundValue = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
            decimalValue = roundValue.doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
            // On NaN or infinity the input is returned unchanged.
            decimalValue = value;
        }
        return decimalValue;
    }

    /**
     * @param value: 数字
     * @return：整数
     * @Description：向下取整, 返回的是整数
     */
    public static int floorToInt(double value) {
        int decimalValue;
        try {
            BigDecimal bd = new BigDecimal(value);
            // FLOOR rounds toward negative infinity, so -1.2 gives -2, not the -1 a cast would
            // give.
            BigDecimal roundValue = bd.setScale(0, BigDecimal.ROUND_FLOOR);
            decimalValue = roundValue.intValue();
        } catch (Exception e) {
            e.printStackTrace();
            decimalValue = (int) value;
        }
        return decimalValue;
    }

    /**
     * Basic Logic：
     * 1) >= 1亿：x.xx亿
     * 2) >= 20万：x.xx万
     * 3）其余返回原值
     *
     * @return string
     * @Description：格式化数字单位 (目前实现了 亿/万)
     */
    public static String formatWithUnit(Double value) {
        if (value == null) {
            return "0.0";
        }

        // Traced: 250000000 gives "2.5亿", 300000 gives "30万", and 150000 falls through to
        // "150000.0", the plain Double string form.
        if (value >= 100000000) {
            return formatPrice(value / 100000000) + "亿";
        } else if (value >= 200000) {
            return formatPrice(value / 10000) + "万";
        }
        return value + "";
    }


    public static String formatStringWithUnit(String value) {
        Double dValue;
        try {
            // A null string makes parseDouble throw, so null, like any text that cannot be parsed,
            // ends up as "0.0".
            dValue = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
            dValue = 0.0;
        } catch (Throwable throwable) {
            dValue = 0.0;
        }
        return formatWithUnit(dValue);
    }


    /**
     * @Description：按小数位数返回商品的价格
     */
    public static String formatByDigits(double arg0, int digits) {
        // Only digit counts 0 to 6 get a fixed pattern; any other count, including a negative one,
        // returns String.valueOf. DecimalFormat rounds HALF_EVEN, so 0.125 at 2 digits gives
        // "0.12".
        DecimalFormat dfOnly = new DecimalFormat("##0");
        if (digits == 1) {
            dfOnly = new DecimalFormat("##0.0");
        } else if (digits == 2) {
            dfOnly = new DecimalFormat("##0.00");
        } else if (digits == 3) {
            dfOnly = new DecimalFormat("##0.000");
        } else if (digits == 4) {
            dfOnly = new DecimalFormat("##0.0000");
        } else if (digits == 5) {
            dfOnly = new DecimalFormat("##0.00000");
        } else if (digits == 6) {
            dfOnly = new DecimalFormat("##0.000000");
        } else if (digits == 0) {
            dfOnly = new DecimalFormat("##0");
        } else {
            return String.valueOf(arg0);
        }

        return dfOnly.format(arg0);
    }



    /**
     * BigDecimal转换字符串
     *
     * @param v
     * @param scale
     * @return
     */
    public static String scaleToString(double v, int scale, int roundingMode) {
        // Double.toString gives the shortest decimal form, so 2.675 stays 2.675 and rounds HALF_UP
        // to "2.68". Dividing by one only applies the scale and rounding mode, and toString keeps
        // trailing zeros, e.g. 1.5 at scale 2 gives "1.50".
        BigDecimal b1 = new BigDecimal(Double.toString(v));
        BigDecimal b2 = new BigDecimal(Integer.toString(1));
        return b1.divide(b2, scale, roundingMode).toString();
    }


    /**
     * BigDecimal四舍五入转换字符串
     *
     * @param v
     * @param scale
     * @return
     */
    public static String scaleToStringHalfUp(double v, int scale) {
        return scaleToString(v, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 四舍五入保留2位小数
     *
     * @param v
     * @return
     */
    public static String scaleToString2(double v) {
        return scaleToStringHalfUp(v, 2);
    }

    /**
     * 四舍五入保留2位小数
     *
     * @param v
     * @return
     */
    public static double scaleToDouble2(double v) {
        return scaleToDouble(v, 2);
    }

    /**
     * 四舍五入保留n位小数
     *
     * @param v
     * @return
     */
    public static double scaleToDouble(double v, int scale) {
        BigDecimal b1 = new BigDecimal(Double.toString(v));
        BigDecimal b2 = new BigDecimal(Integer.toString(1));
        // Uses the same decimal-text parsing as scaleToString, so 2.675 gives 2.68. NaN or
        // infinity throws NumberFormatException here, since nothing catches it.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
