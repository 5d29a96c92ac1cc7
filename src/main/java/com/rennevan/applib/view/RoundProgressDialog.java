/*
 * A loading dialog built in code: a spinner on a dark translucent rounded panel, with an optional
 * line of white text below it. getInstance builds it and sets whether back cancels it; touches
 * outside never do.
 */
package com.rennevan.applib.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 圆角的加载框: 转圈和一段文字
 */
public class RoundProgressDialog extends Dialog {

    private RoundProgressDialog(Context context, String text) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        // The corner radius follows density like the padding: 8 dp is 16 px at density 2.
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        // Null or empty text leaves only the spinner.
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(0, (int) (10 * density), 0, 0);
            layout.addView(textView);
        }
        setContentView(layout);
        if (getWindow() != null) {
            // A transparent window background leaves only the rounded panel visible, with no
            // default dialog frame around it.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static RoundProgressDialog getInstance(Context context, String text, boolean cancelable,
                                                  DialogInterface.OnCancelListener cancelListener) {
        RoundProgressDialog dialog = new RoundProgressDialog(context, text);
        dialog.setCancelable(cancelable);
        // Outside touches are ignored even when cancelable is true, so only back can cancel.
        dialog.setCanceledOnTouchOutside(false);
        // The listener runs on cancel and not on a plain dismiss call.
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
