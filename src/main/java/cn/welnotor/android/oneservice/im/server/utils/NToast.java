/*
 * Shows a short toast.
 */
package cn.welnotor.android.oneservice.im.server.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class NToast {

    public static void shortToast(Context context, String text) {
        // Silently does nothing when either the context or the text is null.
        if (context != null && text != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
