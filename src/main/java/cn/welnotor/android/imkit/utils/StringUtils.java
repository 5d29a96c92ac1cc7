/*
 * Checks a string one char at a time for Chinese characters.
 */
package cn.welnotor.android.imkit.utils;

/**
 * 字符串判断
 */
public class StringUtils {

    /**
     * 是否含有汉字
     */
    public static boolean isContainChinese(String text) {
        // Null counts as having no Chinese.
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(text.charAt(i));
            // Only the basic CJK block and Extension A match; characters outside the BMP are split
            // into surrogate chars, whose block is neither, so they are not counted.
            if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) {
                return true;
            }
        }
        return false;
    }
}
