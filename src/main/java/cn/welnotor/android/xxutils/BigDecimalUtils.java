/*
 * Rounds doubles to a fixed number of decimal places.
 */
package cn.welnotor.android.xxutils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 小数的精度处理
 */
public class BigDecimalUtils {

    /**
     * 四舍五入保留 scale 位小数
     */
    public static double format(double value, int scale) {
        // Going through Double.toString makes 2.675 at scale 2 give 2.68, not the 2.67 its exact
        // binary value would round to.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
