package cn.welnotor.android.imkit.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * <p>Description: Toast</p>
 *
 */
public class ToastX {

    /**
     * with SHORT duration
     * @param ctx
     * @param txtId
     */
    public static void shortToast(Context ctx, int txtId) {
        showToast(ctx, txtId, Toast.LENGTH_SHORT);
    }

    /**
     * with SHORT duration
     *
     * @param ctx
     * @param text
     */
    public static void shortToast(Context ctx, String text) {
        if (!TextUtils.isEmpty(text) && !"".equals(text.trim())) {
            showToast(ctx, text, Toast.LENGTH_SHORT);
        }
    }

    /**
     * with LONG duration
     *
     * @param ctx
     * @param txtId
     */
    public static void longToast(Context ctx, int txtId) {
        showToast(ctx, txtId, Toast.LENGTH_LONG);
    }

    /**
     * with LONG duration
     *
     * @param ctx
     * @param text
     */
    public static void longToast(Context ctx, String text) {
        if (!TextUtils.isEmpty(text) && !"".equals(text.trim())) {
            showToast(ctx, text, Toast.LENGTH_LONG);
        }
    }

    /**
     * show toast
     *
     * @param ctx
     * @param txtId
     * @param duration
     */
    public static void showToast(Context ctx, int txtId, int duration) {
        // Null contexts and finishing activities are skipped, since a toast shown for an activity
        // that is going away may never be seen.
        if (ctx == null) {
            return;
        }
        if (ctx != null && ctx instanceof Activity) {
            if (((Activity) ctx).isFinishing()) {
                return;
            }
        }
        // Resolving the string here throws if txtId is not a valid string resource.
        String text = ctx.getString(txtId);
        showToast(ctx, text, duration);
    }

    /**
     * show toast
     *
     * @param ctx
     * @param text
     * @param duration
     */
    public static void showToast(Context ctx, String text, int duration) {
        if (ctx == null) {
            return;
        }
        if (ctx != null && ctx instanceof Activity) {
            if (((Activity) ctx).isFinishing()) {
                return;
            }
        }
        // Empty or whitespace-only text shows nothing.
        if (!TextUtils.isEmpty(text) && !"".equals(text.trim())) {
            Toast.makeText(ctx, text, duration).show();
        }
    }
}
