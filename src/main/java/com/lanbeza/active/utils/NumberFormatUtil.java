/*
 * Rounds a double half-up to a given count of decimal places, mapping infinity and NaN to 0, which
 * BigDecimal cannot represent.
 */
package com.lanbeza.active.utils;

import java.math.BigDecimal;

public class NumberFormatUtil {
    public static int DEFAULT_DIGIT_NUMBER = 2;

    public static double doubleValueFormatDigit(double value, int digitNumber) {
        value = Double.isInfinite(value) ? 0 : value;
        value = Double.isNaN(value) ? 0 : value;

        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(digitNumber, BigDecimal.ROUND_HALF_UP);    //四舍五入
        return bd.doubleValue();
    }
}
