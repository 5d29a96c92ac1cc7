/*
 * A dialog built in code that shows a horizontal progress bar with a percentage label below it.
 * Callers get it from getInstance, which sets the cancel behaviour. They then push updates through
 * setProgress, which keeps the bar and the label in step.
 */
package com.rennevan.applib.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 带进度条和百分比的进度框, 用于上传
 */
public class ProgressBarDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView percentView;

    private ProgressBarDialog(Context context) {
        super(context);
        // Sizes are given in dp and multiplied by this density, so 20 dp of padding is 40 px at
        // density 2.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        // Passing the horizontal style attribute gives a bar in place of the default spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A maximum of 100 lets setProgress take a percentage directly.
        progressBar.setMax(100);
        layout.addView(progressBar, new LinearLayout.LayoutParams((int) (240 * density),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        percentView = new TextView(context);
        percentView.setText("0%");
        layout.addView(percentView);
        setContentView(layout);
    }

    public static ProgressBarDialog getInstance(Context context, boolean cancelable,
                                                DialogInterface.OnCancelListener cancelListener) {
        ProgressBarDialog dialog = new ProgressBarDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    /**
     * 进度 0-100
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // The bar clamps values outside 0 to 100, but the label shows them unchanged, so 120 reads
        // "120%" over a full bar.
        percentView.setText(progress + "%");
    }
}
