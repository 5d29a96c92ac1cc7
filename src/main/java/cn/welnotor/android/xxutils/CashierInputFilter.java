/*
 * Checks each edit to a text field against the whole text it would produce, and refuses edits that
 * would leave a malformed money amount.
 */
package cn.welnotor.android.xxutils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入: 只能输入数字和一个小数点, 小数点后最多两位, 不以多余的 0 开头
 */
public class CashierInputFilter implements InputFilter {
    private static final int DECIMAL_DIGITS = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rebuilds the text as it would be after the edit: kept prefix, inserted source range,
        // kept suffix.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // An empty string drops the edit and null keeps it, so "0." and "0" pass while "01", ".5"
        // and "1.234" are refused.
        if (!result.matches("\\d*(\\.\\d{0," + DECIMAL_DIGITS + "})?") || result.startsWith(".")
                || (result.length() > 1 && result.startsWith("0") && result.charAt(1) != '.')) {
            return "";
        }
        return null;
    }
}
