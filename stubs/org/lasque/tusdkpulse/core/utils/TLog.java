// Stand-in for TuSDK's TLog: formats its message and writes it to the Android log.
package org.lasque.tusdkpulse.core.utils;

import android.util.Log;

public class TLog {
    private static final String TAG = "TuSdk";

    public static void e(String format, Object... args) {
        Log.e(TAG, args.length == 0 ? format : String.format(format, args));
    }
}
