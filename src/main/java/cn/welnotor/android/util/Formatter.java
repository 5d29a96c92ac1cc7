/*
 * Formats a playback position given in milliseconds as a clock string.
 */
package cn.welnotor.android.util;

import java.util.Locale;

/**
 * 播放时间的格式
 */
public class Formatter {

    /**
     * 毫秒转为 mm:ss, 一小时以上为 H:mm:ss
     */
    public static String formatTime(int millis) {
        // Negative input counts as 0. For example, 65000 ms gives "01:05", 3725000 ms gives 3725 s
        // and "1:02:05", and -5 gives "00:00".
        int seconds = Math.max(0, millis) / 1000;
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
