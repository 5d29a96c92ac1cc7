// Stand-in for the BQMM SDK's message helper: a message's items become plain text, stickers by their code in brackets.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk;

import android.text.Spannable;
import android.text.SpannableString;

import org.json.JSONArray;

public class BQMMMessageHelper {

    /**
     * Each item is [text, flag]; flag "1" marks a sticker code, shown as "[code]".
     */
    public static Spannable getSpannable(JSONArray msgData, int size) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < msgData.length(); i++) {
            JSONArray item = msgData.optJSONArray(i);
            if (item == null) {
                continue;
            }
            if ("1".equals(item.optString(1))) {
                text.append('[').append(item.optString(0)).append(']');
            } else {
                text.append(item.optString(0));
            }
        }
        return new SpannableString(text);
    }
}
