/*
 * Adds two doubles through BigDecimals built from their decimal strings, so add(0.1, 0.2) gives
 * 0.3.
 */
package cn.welnotor.android.imkit.utils;

import java.math.BigDecimal;

/**
 * 金额运算, 避免 double 直接相加的误差
 */
public class ArithUtil {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
