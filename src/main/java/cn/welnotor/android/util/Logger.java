/*
 * Writes to logcat, either under the caller's class name or under a given tag.
 */
package cn.welnotor.android.util;

import android.util.Log;

/**
 * 日志, e 的 tag 为调用者的类名
 */
public class Logger {

    public static void e(Object caller, String msg) {
        // Uses the runtime class's simple name; an anonymous class has an empty simple name.
        Log.e(caller.getClass().getSimpleName(), msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
