/*
 * Formats a millisecond duration as text of hours and minutes, dropping leftover seconds.
 */
package cn.welnotor.android.oneservice.optimize.utils;

/**
 * 转化服务时长时间显示格式
 */
public class TimeShowUtils {

    public static String getTimeSize(long time){//传进来毫秒
        return formatTimeS(time/1000);//转化成秒
    }

    private static String formatTimeS(long seconds) {
        StringBuffer sb = new StringBuffer();
        // Only strictly more than 3600 seconds shows an hours part; for example 5,400,000 ms gives
        // 5400 s, so 1 hour plus (5400 % 3600) / 60 = 30 minutes.
        if (seconds > 3600) {// 时
            int hours = (int) (seconds / 3600);
            sb.append(hours+"小时");
            int minutes = (int) ((seconds % 3600) / 60);
            changeSeconds(seconds, minutes, sb);
        } else {
            int minute = (int) ((seconds % 3600) / 60);
            changeSeconds(seconds, minute, sb);
        }
        return sb.toString();
    }

    private static void changeSeconds(long seconds, int minute, StringBuffer sb) {
        sb.append(minute+"分钟");
    }
}
