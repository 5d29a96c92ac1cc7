/*
 * Returns the current wall-clock time in milliseconds since the epoch.
 */
package com.rennevan.applib.util;

/**
 * 时间
 */
public class DateUtil {

    public static long getNowDateLong() {
        return System.currentTimeMillis();
    }
}
