/*
 * Adds nothing to AppCompatEditText: its three constructors only pass their arguments on, so it
 * behaves exactly like that class wherever layouts use it.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field for comments and order descriptions.
 */
public class WelnotorEditText extends AppCompatEditText {

    public WelnotorEditText(Context context) {
        super(context);
    }

    public WelnotorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WelnotorEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
