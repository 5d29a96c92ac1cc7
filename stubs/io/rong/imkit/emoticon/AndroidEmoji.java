// Stand-in for RongCloud's AndroidEmoji: emoji are drawn by Android's own fonts here, so the text stays as it is.
package io.rong.imkit.emoticon;

import android.text.Spannable;
import android.text.SpannableString;

public class AndroidEmoji {

    public static CharSequence ensure(String input) {
        return input == null ? null : new SpannableString(input);
    }

    /**
     * Does nothing; RongCloud replaces emoji in it with image spans.
     */
    public static void ensure(Spannable spannable) {
    }
}
