/*
 * Reads display metrics from a context and converts dp to pixels.
 */
package com.rennevan.applib.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp 换算
 */
public class ScreenUtil {
    private final DisplayMetrics metrics;

    public ScreenUtil(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public int getWidthPixels() {
        return metrics.widthPixels;
    }

    public static int dip2px(int dip) {
        // Uses the system resources' density and adds 0.5 before truncating to round: 11 dp at
        // density 1.5 is 16.5, then 17.0, then 17.
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
