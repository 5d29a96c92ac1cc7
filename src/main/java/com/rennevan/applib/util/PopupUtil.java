/*
 * Wraps one full-screen PopupWindow. initPopup must run before show or hide, and both use the
 * window it built; calling them earlier throws a NullPointerException.
 */
package com.rennevan.applib.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 全屏的弹出层
 */
public class PopupUtil {
    private PopupWindow popupWindow;

    public void initPopup(View contentView) {
        // The final true makes the window focusable, so it takes key events such as back.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void show(View parent) {
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void hide() {
        // Calling hide when the window is not showing does nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
