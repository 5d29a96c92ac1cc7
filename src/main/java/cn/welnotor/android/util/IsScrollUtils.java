/*
 * Tells whether an EditText's text is taller than its visible area and can still be scrolled up or
 * down.
 */
package cn.welnotor.android.util;

import android.widget.EditText;

/**
 * 输入框内容是否超出可见高度(需要自己滚动)
 */
public class IsScrollUtils {

    public static boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout() == null ? 0 : editText.getLayout().getHeight();
        int extent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int difference = scrollRange - extent;
        // Example: text height 500 and visible height 300 give a difference of 200. With scrollY
        // 0, 0 < 199 holds, so the result is true. If the text fits, the result is always false.
        return difference > 0 && (scrollY > 0 || scrollY < difference - 1);
    }
}
