/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package cn.welnotor.android.util;

import android.content.Context;

/**
 * 设备配置
 */
public class ConfigUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
