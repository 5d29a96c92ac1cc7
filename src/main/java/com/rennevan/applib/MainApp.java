/*
 * Stores the application context and a ScreenUtil once in onCreate and hands them out through
 * static getters.
 */
package com.rennevan.applib;

import android.app.Application;
import android.content.Context;

import com.rennevan.applib.util.ScreenUtil;

/**
 * 库的 Application 基类: 保存全局 Context, 包名和屏幕信息
 */
public class MainApp extends Application {
    private static Context context;
    private static ScreenUtil screen;

    @Override
    public void onCreate() {
        super.onCreate();
        // Until onCreate runs, getContext and getScreen return null, and getPagename throws a
        // NullPointerException.
        context = getApplicationContext();
        screen = new ScreenUtil(context);
    }

    public static Context getContext() {
        return context;
    }

    public static String getPagename() {
        return context.getPackageName();
    }

    public static ScreenUtil getScreen() {
        return screen;
    }
}
