/*
 * Wraps a message in a SpannableStringBuilder and sets an absolute text size on every emoji code
 * point, so those characters render at the given pixel size.
 */
package cn.welnotor.android.oneservice.live.customview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * 直播消息中的表情: 表情字符按文字大小显示
 */
public class EmojiManager {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /**
     * 给 text 中的表情字符加上 textSize(px) 的字号
     */
    public static CharSequence parse(String text, float textSize) {
        if (text == null) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Steps by code point so a surrogate pair is never split: an emoji at index 1 takes two
        // chars, gets the span [1, 3), and the loop goes on at 3.
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            int count = Character.charCount(codePoint);
            if (isEmoji(codePoint)) {
                builder.setSpan(new AbsoluteSizeSpan((int) textSize), i, i + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i += count;
        }
        return builder;
    }

    private static boolean isEmoji(int codePoint) {
        return codePoint >= 0x1F000 || (codePoint >= 0x2600 && codePoint <= 0x27BF);
    }
}
