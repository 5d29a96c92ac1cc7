/*
 * Asks ActivityManager for the most recent running task and compares the class name of its top
 * activity with className.
 */
package cn.welnotor.android.oneservice.live.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * 界面状态
 */
public class ActivityUtils {

    /**
     * className 的 Activity 是否在最前台
     */
    public static boolean isForeground(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Only the first, most recent task is requested.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        // The match is exact, so className must carry the package as getClassName returns it. No
        // task or no top activity gives false.
        return top != null && className.equals(top.getClassName());
    }
}
