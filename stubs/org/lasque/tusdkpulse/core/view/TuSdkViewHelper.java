// Stand-in for TuSDK's TuSdkViewHelper: view helpers done with Android's view and dialog classes.
package org.lasque.tusdkpulse.core.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TuSdkViewHelper {
    public static int locationInWindowTop(View view) {
        if (view == null) {
            return 0;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }

    public static View buildView(Context context, int layoutId, ViewGroup parent) {
        if (layoutId == 0) {
            return null;
        }
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    public static void alert(final AlertDelegate delegate, Context context, String title, String message, String cancelText, String confirmText) {
        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        delegate.onAlertConfirm(dialog[0]);
                    }
                })
                .show();
    }

    public interface AlertDelegate {
        void onAlertConfirm(AlertDialog dialog);
    }

    /** Passes a click on only when the last one passed on lies at least half a second back. */
    public static abstract class OnSafeClickListener implements View.OnClickListener {
        private static final long INTERVAL_MILLIS = 500;
        private long lastClickTime;

        @Override
        public void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            if (lastClickTime != 0 && now - lastClickTime < INTERVAL_MILLIS) {
                return;
            }
            lastClickTime = now;
            onSafeClick(v);
        }

        public abstract void onSafeClick(View v);
    }
}
