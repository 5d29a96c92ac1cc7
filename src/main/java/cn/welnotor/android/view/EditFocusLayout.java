/*
 * Clears focus from a registered EditText when a touch outside it ends, or when a touch starts on
 * the layout itself. The field's own touch listener flags downs that land on it.
 * onInterceptTouchEvent checks that flag on each up, then resets it on up or cancel. Clearing is
 * always posted, not run inline.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

/**
 * 主要用于编辑界面点击其他位置时候，让EditText失去焦点
 */
public class EditFocusLayout extends RelativeLayout {
    public EditFocusLayout(Context context) {
        super(context);
    }

    public EditFocusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditFocusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private EditText changeEditText;
    private boolean isTouchText;
    /**
     * Posting defers clearFocus until the current event has finished dispatching; with no
     * registered field it does nothing.
     */
    private Runnable runnableClosFocus = new Runnable() {
        @Override
        public void run() {
            if (changeEditText != null)
                changeEditText.clearFocus();
        }
    };

    public void setEditText(EditText editText) {
        this.changeEditText = editText;
        // This replaces any touch listener already on the field, and returning false keeps the
        // field's normal touch handling.
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    isTouchText = true;
                }
                return false;
            }
        });
    }

    private void updateFocus(boolean isCenterTouch) {
        if (!isCenterTouch) {
            post(runnableClosFocus);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercept sees every event before the children do, so by the up the field's listener has
        // already flagged a down on it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (!isTouchText) {
                    updateFocus(false);
                }
                isTouchText = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                isTouchText = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This runs only when no child consumed the down, meaning the touch landed on bare layout
        // area.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            updateFocus(false);
        }
        return super.onTouchEvent(event);
    }
}
