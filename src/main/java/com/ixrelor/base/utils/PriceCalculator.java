/*
 * Offsets and scales order prices with BigDecimal. subtractFromString and addToString move a
 * numeric price string down or up by stopLose times maxSize times a multiplier taken from mode.
 * multiplyToString multiplies mode, price and stopLose and rounds to two decimals, and
 * computeByMode adds or subtracts a minimum through DoubleOps. A price string must be an unsigned
 * plain integer or decimal; otherwise "" is returned. A lazily created shared instance exists,
 * though no method reads instance state.
 */
package com.ixrelor.base.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class PriceCalculator {
    /**
     * Public and not volatile; getInstance reads it outside the lock.
     */
    public static PriceCalculator instance;
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_MAX = 1;

    public static PriceCalculator getInstance() {
        if (instance == null) {
            synchronized (PriceCalculator.class) {
                if (instance == null) {
                    instance = new PriceCalculator();
                }
            }
        }
        return instance;
    }

    /**
     * 用BigDecimal从字符串数值中减去计算值
     *
     * @param mode
     * @param orderPrice
     * @param stopLose
     * @param maxSize
     * @return 非数字时返回空字符串
     */
    public String subtractFromString(int mode, String orderPrice, double stopLose, int maxSize) {
        try {
            if (isNumeric(orderPrice)) {
                // A multiplier of 10 or less is raised to 10. For example, price "100", stopLose
                // 0.5 and maxSize 2 give 100 - 0.5*10*2 = "90.0", while mode 20 gives "80.0".
                if (mode <= 10) {
                    //小于等于10时按10计算
                    return String.valueOf(new BigDecimal(orderPrice).subtract(new BigDecimal(stopLose * 10 * maxSize)).doubleValue());
                } else {
                    return String.valueOf(new BigDecimal(orderPrice).subtract(new BigDecimal(mode * stopLose * maxSize)).doubleValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String multiplyToString(int mode, double orderPrice, double stopLose) {
        try {
            // mode * orderPrice is computed in double before it reaches BigDecimal, e.g. mode 2,
            // price 1.5, stopLose 3 gives "9.0". NaN or infinite input lands in the catch and
            // returns "--".
            return String.valueOf(new BigDecimal(mode * orderPrice).multiply(new BigDecimal(stopLose))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "--";
    }

    public String addToString(int mode, String orderPrice, double stopLose, int maxSize) {
        try {
            if (isNumeric(orderPrice)) {
                if (mode <= 10) {
                    //小于等于10时按10计算
                    return String.valueOf(new BigDecimal(orderPrice).add(new BigDecimal(stopLose * 10 * maxSize)).doubleValue());
                } else {
                    return String.valueOf(new BigDecimal(orderPrice).add(new BigDecimal(mode * stopLose * maxSize)).doubleValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public double computeByMode(double itemVal, double minVal, int mode) {
        try {
            if (mode == MODE_DEFAULT) {
                return DoubleOps.add(itemVal, minVal);
            } else if (mode == MODE_MAX) {
                // MODE_MAX returns the difference only when itemVal exceeds minVal, otherwise
                // minVal itself: (5, 3) gives 2.0, but (2, 3) gives 3.0. Any other mode also
                // returns minVal.
                if(itemVal > minVal) {
                    return DoubleOps.subtract(itemVal, minVal);
                }

                return minVal;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return minVal;
    }

    /**
     * Declares a checked exception, so every caller must wrap it in try/catch even though only
     * boolean checks run.
     */
    public boolean isNumeric(String str) throws Exception {
        return isInteger(str) || isDecimal(str);
    }

    public boolean isInteger(String str) {
        if (TextUtils.isEmpty(str))
            return false;
        // \d matches ASCII digits only here, so signs, exponents and forms like "-1" are rejected.
        return str.matches("\\d+");
    }

    public boolean isDecimal(String str) {
        if (TextUtils.isEmpty(str))
            return false;
        // Requires digits on both sides of a single dot: "1.5" passes, while "1." and ".5" do not.
        return str.matches("\\d+\\.\\d+");
    }
}
