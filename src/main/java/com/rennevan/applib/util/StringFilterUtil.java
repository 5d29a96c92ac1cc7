/*
 * Finds emoji-like characters in text by code point range.
 */
package com.rennevan.applib.util;

/**
 * 输入文字的过滤
 */
public class StringFilterUtil {

    /**
     * 是否含有表情符号
     */
    public static boolean isEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            // Any code point from U+1F000 up, the U+2600 to U+27BF block, or an unpaired surrogate
            // counts. Stepping by charCount keeps surrogate pairs together.
            if (codePoint >= 0x1F000 || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                    || Character.getType(codePoint) == Character.SURROGATE) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }
}
