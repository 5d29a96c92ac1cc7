/*
 * A toast-like dialog built in code: centred white text on a dark translucent rounded background,
 * with no dimming of the screen behind it.
 */
package com.rennevan.applib.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 圆角的深色提示框, 显示一段文字
 */
public class RoundToastDialog extends Dialog {

    private RoundToastDialog(Context context, String message) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.WHITE);
        // The size is in sp, so it follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        textView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        // The rounded background goes on the TextView itself, because it is the whole content of
        // the dialog.
        textView.setBackground(background);
        setContentView(textView);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of 0 leaves the screen behind the dialog at full brightness.
            getWindow().setDimAmount(0f);
        }
    }

    public static RoundToastDialog getInstance(Context context, String message, boolean cancelable,
                                               DialogInterface.OnCancelListener cancelListener) {
        RoundToastDialog dialog = new RoundToastDialog(context, message);
        dialog.setCancelable(cancelable);
        // Nothing here dismisses the dialog on a timer. The caller must dismiss it, or allow
        // cancel.
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
