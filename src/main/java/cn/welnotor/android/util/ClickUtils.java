/*
 * Keeps one last-click time per view id in a static SparseArray shared by all callers, and answers
 * whether a new click falls inside the interval since the last recorded one.
 */
package cn.welnotor.android.util;

import android.util.SparseArray;

/**
 * 防止同一个 View 被快速重复点击
 */
public class ClickUtils {
    private static final int DEFAULT_INTERVAL = 1000;
    private static final SparseArray<Long> lastClickTimes = new SparseArray<Long>();

    public static boolean isFastDoubleClick(int viewId) {
        return isFastDoubleClick(viewId, DEFAULT_INTERVAL);
    }

    /**
     * 距同一 viewId 上次点击不到 interval 毫秒时为 true; 否则记下这次点击并返回 false
     */
    public static boolean isFastDoubleClick(int viewId, int interval) {
        long now = System.currentTimeMillis();
        Long last = lastClickTimes.get(viewId);
        // A rejected click is not recorded: clicks at 0, 600 and 1100 ms give false, true and
        // false, because 1100 is measured from 0.
        if (last != null && now - last < interval) {
            return true;
        }
        lastClickTimes.put(viewId, now);
        return false;
    }
}
