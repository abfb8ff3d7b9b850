package com.ixrelor.base.utils;

import java.math.BigDecimal;

/**
 * 一些常量的运算
 */
public class DoubleOps {

    /**
     * Holds the 10 decimal places that divide uses.
     */
    public class Defaults {
        private static final int defaultDivScale = 10; //这个类的除法运算的默认精度

        private Defaults() {
        }
    }

    /**
     * 提供精确的加法运算
     * @param value1 value1
     * @param value2 value2
     * @return value1 + value2
     */
    public static double add(double value1, double value2) {
        // Double.toString gives the shortest decimal form, so add(0.1, 0.2) returns 0.3 where 0.1
        // + 0.2 gives 0.30000000000000004. NaN or infinite inputs throw NumberFormatException.
        BigDecimal decimal1 = new BigDecimal(Double.toString(value1));
        BigDecimal decimal2 = new BigDecimal(Double.toString(value2));
        return decimal1.add(decimal2).doubleValue();
    }

    /**
     * 提供精确的减法运算
     * @param value1 value1
     * @param value2 value2
     * @return value1 - value2
     */
    public static double subtract(double value1, double value2) {
        BigDecimal decimal1 = new BigDecimal(Double.toString(value1));
        BigDecimal decimal2 = new BigDecimal(Double.toString(value2));
        return decimal1.subtract(decimal2).doubleValue();
    }

    /**
     * 提供精确的乘法运算
     * @param value1 value1
     * @param value2 value2
     * @return value1 * value2
     */
    public static double multiply2(double value1, double value2) {
        BigDecimal decimal1 = new BigDecimal(Double.toString(value1));
        BigDecimal decimal2 = new BigDecimal(Double.toString(value2));
        return decimal1.multiply(decimal2).doubleValue();
    }

    /**
     * 提供相对精确的除法运算，当发生除不尽的情况时，精确到
     * 小数点以后10位，以后的数字四舍五入
     * @param value1 value1
     * @param value2 value2
     * @return value1 / value2
     */
    public static double divide(double value1, double value2) {
        // e.g. divide(1, 3) returns 0.3333333333.
        return divideScaled(value1, value2, DoubleOps.Defaults.defaultDivScale);
    }

    /**
     * 提供相对精确的除法运算。当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入
     * @param value1 value1
     * @param value2 value2
     * @param scale  scale
     * @return value1 / value2
     */
    public static double divideScaled(double value1, double value2, int scale) {
        // Every failure is caught, printed and returns 0.0: negative scale, zero divisor, NaN or
        // infinite input. Callers get the same 0.0 for a real zero result and for an error.
        double result = 0.0D;

        try {
            if (scale < 0) {
                throw new IllegalArgumentException("The scale must be a positive integer or zero");
            } else {
                BigDecimal decimal1 = new BigDecimal(Double.toString(value1));
                BigDecimal decimal2 = new BigDecimal(Double.toString(value2));
                result = decimal1.divide(decimal2, scale, 4).doubleValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 提供精确的小数位四舍五入处理
     * @param value value
     * @param scale scale
     * @return value with the specified precision
     */
    public static double round(double value, int scale) {
        // Unlike divideScaled, a negative scale throws here.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        } else {
            BigDecimal decimal = new BigDecimal(Double.toString(value));
            BigDecimal one = new BigDecimal("1");
            // Dividing by 1 at the given scale rounds half up on the decimal string. e.g.
            // round(2.345, 2) gives 2.35, because Double.toString yields exactly 2.345.
            return decimal.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }
}
