/*
 * Number helpers for chart labels: fixed-decimal strings, volume abbreviations at 10^4, 10^8 and
 * 10^12, and rounding to doubles or ints. Rounding goes through new BigDecimal(double), which
 * keeps the exact binary value, so 2.675, stored slightly below that, rounds half-up to 2.67.
 */
package cn.ixrelor.quote.indicator;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class MathUtil {

    /**
     * 格式化数字(默认保留二位小数)
     */
    public static String formatValue(double d) {
        return formatDecimal(d, 2);
    }

    /**
     * 格式化数字
     */
    public static String formatDecimal(double dValue, int iK) {
        String strValue;
        // NaN or an infinite value makes the BigDecimal constructor throw, and the catch then
        // returns the plain concatenation, such as "NaN". String.format uses the default locale,
        // so the decimal separator may be a comma.
        try {
            BigDecimal result = new BigDecimal(dValue);
            result = result.setScale(iK, BigDecimal.ROUND_HALF_UP);
            double roundedValue = result.doubleValue();
            strValue = "%." + iK + "f";
            strValue = String.format(strValue, roundedValue);
        } catch (Exception e) {
            e.printStackTrace();
            strValue = dValue + "";
        }
        return strValue;
    }

    /**
     * Below 10000, negative values included, the result is a rounded integer string. Larger values
     * are scaled: 50000 gives "5.0万", and 123456789 becomes 1.23456789 and then "1.23亿", since the
     * pattern keeps at least one and at most two decimals.
     */
    public static String formatVolume(double dValue) {
        if (dValue < 10000) {
            return formatDecimal(dValue, 0);
        }
        DecimalFormat fnum = new DecimalFormat("0.0");
        fnum.setMaximumFractionDigits(2);

        double yi = Math.pow(10, 8);
        double wan = Math.pow(10, 12);
        if (dValue < yi) {
            return fnum.format(dValue / Math.pow(10, 4)) + "万";
        } else if (dValue < wan) {
            return fnum.format(dValue / Math.pow(10, 8)) + "亿";
        } else {
            return fnum.format(dValue / Math.pow(10, 12)) + "万亿";
        }
    }

    public static double round(double value, int scale) {
        try {
            // Scale 0 cuts the text at the decimal point instead of rounding, so 3.9 gives 3.0 and
            // -3.9 gives -3.0.
            if (scale == 0) {
                String valueStr = String.valueOf(value);
                // avoid scientific notation, which would truncate at the mantissa
                if (valueStr.contains("E")) {
                    valueStr = BigDecimal.valueOf(value).toPlainString();
                }
                int index = valueStr.contains(".") ? valueStr.indexOf(".") : valueStr.length();
                return Double.parseDouble(valueStr.substring(0, index));
            }
            // Any failure, such as NaN with a non-zero scale, returns 0.0.
            return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        } catch (Exception p) {
            return 0.0D;
        }
    }


    public static String formatWithoutGrouping(double value, int scale) {
        NumberFormat nf = NumberFormat.getInstance();
        // 设置保留多少位小数
        nf.setMaximumFractionDigits(scale);
        // 取消千位分组
        nf.setGroupingUsed(false);
        return nf.format(value);
    }

    /**
     * 数值四舍五入数值
     */
    public static int roundToInt(double dValue) {
        // Rounds half-up away from zero, so 2.5 gives 3 and -2.5 gives -3. NaN drops to the cast
        // below, which yields 0.
        try {
            BigDecimal result = new BigDecimal(dValue);
            result = result.setScale(0, BigDecimal.ROUND_HALF_UP);
            return result.intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) dValue;
    }

    public static int toInt(double dValue) {
        try {
            BigDecimal result = new BigDecimal(dValue);
            // Rounds down toward negative infinity rather than toward zero: -2.5 gives -3, where a
            // plain int cast would give -2.
            result = result.setScale(0, BigDecimal.ROUND_FLOOR);
            return result.intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (int) dValue;
    }

}
