/*
 * Writes debug-level log lines; the two-argument o takes its tag from caller: null gives "LDebug",
 * a String is used as is, any other object gives its class's simple name.
 */
package cn.welnotor.android.imkit.utils;

import android.util.Log;

/**
 * 调试日志, tag 为调用者的类名
 */
public class LDebug {
    private static final String TAG = "LDebug";

    public static void o(String msg) {
        Log.d(TAG, msg);
    }

    public static void o(Object caller, String msg) {
        Log.d(caller == null ? TAG : caller instanceof String ? (String) caller : caller.getClass().getSimpleName(), msg);
    }
}
