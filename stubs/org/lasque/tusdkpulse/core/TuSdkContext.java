// Stand-in for TuSDK's TuSdkContext: looks up the app's resources by name and converts dp to pixels.
package org.lasque.tusdkpulse.core;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class TuSdkContext {
    private static Context context;

    private static Context context() {
        if (context == null) {
            try {
                context = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No application context", e);
            }
        }
        return context;
    }

    private static int resId(String name, String type) {
        Context context = context();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutResId(String name) {
        return resId(name, "layout");
    }

    public static int getDrawableResId(String name) {
        return resId(name, "drawable");
    }

    public static int getColorResId(String name) {
        return resId(name, "color");
    }

    public static Drawable getDrawable(String name) {
        int id = getDrawableResId(name);
        return id == 0 ? null : context().getResources().getDrawable(id, null);
    }

    public static int getColor(String name) {
        int id = getColorResId(name);
        return id == 0 ? 0 : context().getResources().getColor(id, null);
    }

    public static String getString(String name) {
        int id = resId(name, "string");
        return id == 0 ? name : context().getString(id);
    }

    public static int dip2px(float dip) {
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
