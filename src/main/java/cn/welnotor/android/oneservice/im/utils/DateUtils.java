/*
 * Static helpers that parse a date string with a pattern and count whole minutes between two
 * dates.
 */
package cn.welnotor.android.oneservice.im.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间文字的解析与比较
 */
public class DateUtils {

    /**
     * 按 format 解析, 解析不了时为 null
     */
    public static Date stringToDate(String text, String format) {
        try {
            return new SimpleDateFormat(format, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * end 比 start 晚的分钟数(早时为负)
     */
    public static long compareMin(Date start, Date end) {
        // Integer division truncates toward zero: 90 s gives 1 and -90 s gives -1. A null date
        // throws NullPointerException.
        return (end.getTime() - start.getTime()) / (60 * 1000);
    }
}
