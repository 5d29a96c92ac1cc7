/*
 * Turns millisecond timestamps into display strings: "ago" labels measured from
 * System.currentTimeMillis, countdown clocks, and fixed patterns in the default time zone with
 * Locale.CHINA. daysBetween counts calendar days. Each call creates its own SimpleDateFormat, so
 * no formatter is shared between threads.
 */
package cn.welnotor.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化: 时间戳(毫秒)转显示文字, 倒计时和相隔天数
 */
public class DateUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 发布时间: 刚刚, x分钟前, x小时前, 昨天, 否则日期
     */
    public static String getConsultTime(long time) {
        // A future time gives a negative diff and falls into "刚刚". A diff of 90 minutes gives
        // 5,400,000 / 3,600,000 = 1, so "1小时前".
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 2 * DAY) {
            return "昨天";
        }
        return format("yyyy-MM-dd", time);
    }

    /**
     * 距今天数: 今天, x天前, 否则日期
     */
    public static String getDistanceDayForList(long time) {
        // Counts whole 24-hour periods, not calendar days: 29.9 days gives 29 and "29天前", and 30
        // gives the date. Future times give 0 or less and "今天".
        long days = (System.currentTimeMillis() - time) / DAY;
        if (days < 1) {
            return "今天";
        } else if (days < 30) {
            return days + "天前";
        }
        return format("yyyy-MM-dd", time);
    }

    /**
     * 剩余时间 mm:ss
     */
    public static String getLastTime(long millis) {
        // Negative input shows 00:00. Minutes are not wrapped: 125,900 ms shows as "02:05" and
        // 6000 s as "100:00".
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 剩余时间 HH:mm:ss
     */
    public static String getLastTimeHour(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        // 3,725,000 ms is 3725 s, shown as "01:02:05".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * 时长 mm:ss
     */
    public static String getMMSS(long duration) {
        return getLastTime(duration);
    }

    /**
     * 相隔天数(按日期算)
     */
    public static int daysBetween(Date start, Date end) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Formatting and parsing back drops the time of day and leaves local midnight.
        long from = sdf.parse(sdf.format(start)).getTime();
        long to = sdf.parse(sdf.format(end)).getTime();
        // Rounding absorbs a 23- or 25-hour day at a daylight-saving change; 23:00 on one day to
        // 01:00 on the next gives 1.
        return (int) Math.round((to - from) / (double) DAY);
    }

    public static String parserTimeLongToDateForLive(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String parserTimeLongToYmd(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String parserTimeLongToString(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    public static String parserTimeLongToString1(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String parserTimeLongToss(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String parserTimeLongToMDH1(long time) {
        return format("MM-dd HH:mm", time);
    }
}
