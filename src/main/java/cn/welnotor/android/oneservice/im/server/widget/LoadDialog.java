/*
 * Keeps at most one loading dialog in static fields, together with the context that opened it.
 * show does nothing while a dialog is already showing or when the activity is finishing. dismiss
 * closes the dialog only when it gets the same context that opened it. In every path, dismiss
 * clears both references afterwards.
 */
package cn.welnotor.android.oneservice.im.server.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * The chat screens' loading indicator: one spinner dialog at a time over the given screen, closed
 * by dismiss with the same screen.
 */
public class LoadDialog extends Dialog {

    /**
     * Holds the single shared dialog and the context that opened it. Both are reset to null by
     * every dismiss call once a dialog exists.
     */
    private static LoadDialog loadDialog;
    private static Context owner;

    private LoadDialog(Context context) {
        super(context);
        // The back key can close the dialog but a tap outside cannot. After a back-key cancel,
        // isShowing is false, so the next show builds a new dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static void show(Context context) {
        // Showing over a finishing activity is skipped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A second show while one is visible is ignored, and the first context stays the owner.
        if (loadDialog != null && loadDialog.isShowing()) {
            return;
        }
        loadDialog = new LoadDialog(context);
        owner = context;
        loadDialog.show();
    }

    public static void dismiss(Context context) {
        if (loadDialog == null) {
            return;
        }
        // A finishing activity is not asked to dismiss. The references are simply dropped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            loadDialog = null;
            owner = null;
            return;
        }
        // Compares the owner by reference. If another context calls dismiss, the dialog stays on
        // screen, but the next line still forgets it.
        if (loadDialog.isShowing() && owner == context) {
            loadDialog.dismiss();
        }
        loadDialog = null;
        owner = null;
    }
}
