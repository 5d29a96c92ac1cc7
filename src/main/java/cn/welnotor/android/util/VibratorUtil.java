/*
 * Vibrates the device for the given number of milliseconds through the system vibrator service.
 */
package cn.welnotor.android.util;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * 震动
 */
public class VibratorUtil {

    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // getSystemService can return null, and then the call does nothing.
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
