/*
 * Writes error logs only while the static debug flag is set.
 */
package cn.welnotor.android.oneservice.im.server.utils;

import android.util.Log;

/**
 * IM 的日志, 关闭调试时不输出
 */
public class NLog {
    /**
     * Starts as true and is shared by every caller, so one setDebug call silences the logs
     * everywhere.
     */
    private static boolean isDebug = true;

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }
}
