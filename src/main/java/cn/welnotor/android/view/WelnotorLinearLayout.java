/*
 * Hides the soft keyboard when a press lands outside the EditText that has focus, without taking
 * the touch away from the child that receives it. It does this by checking touches on their way to
 * its children. setAutoHideKeyboardEnabled(false) turns the behaviour off.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Root layout of the title screens: a touch outside the focused EditText hides the soft keyboard,
 * unless the screen turns that off.
 */
public class WelnotorLinearLayout extends LinearLayout {
    private boolean autoHideKeyboardEnabled = true;

    public WelnotorLinearLayout(Context context) {
        super(context);
    }

    public WelnotorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WelnotorLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAutoHideKeyboardEnabled(boolean enabled) {
        autoHideKeyboardEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so one gesture hides the keyboard at most once. The check
        // runs before the children see the touch.
        if (autoHideKeyboardEnabled && ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focused = findFocus();
            if (focused instanceof EditText) {
                Rect rect = new Rect();
                // The field's visible rectangle is compared with the raw press position, so a
                // press inside the field keeps the keyboard open.
                focused.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                    }
                }
            }
        }
        // Always returns LinearLayout's own answer, so the touch still reaches its usual target.
        return super.onInterceptTouchEvent(ev);
    }
}
