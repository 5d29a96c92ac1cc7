// Stand-in for RongCloud contact card's LDebug: writes debug lines to Android's log under the caller's class name.
package io.rong.contactcard;

import android.util.Log;

public class LDebug {

    public static void o(String msg) {
        Log.d("LDebug", msg);
    }

    public static void o(Object caller, String msg) {
        Log.d(caller == null ? "LDebug" : caller.getClass().getSimpleName(), msg);
    }
}
