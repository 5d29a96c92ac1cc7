/*
 * Turns a millisecond epoch timestamp into text in the device's default time zone, either as date
 * with hours and minutes or as a dotted year-month-day date.
 */
package cn.welnotor.android.xxutils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳(毫秒)转文字
 */
public class BasisTimesUtils {

    public static String getStringTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public static String getStringTimeOfYMD(long time) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(time));
    }
}
