// Stand-in for the BQMM SDK's message view: shows a message's text as plain text, a web sticker by its code.
package com.ixdetec.bqmmplugin.rc.bqmmsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixdetec.bqmmplugin.rc.bqmmsdk.sdk.BQMMMessageHelper;

import org.json.JSONArray;

public class BQMMMessageText extends TextView {

    public BQMMMessageText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStickerSize(int size) {
    }

    public void setWebStickerSize(int size) {
    }

    public void showMessage(String content, String msgType, JSONArray msgData) {
        setText(msgData != null ? BQMMMessageHelper.getSpannable(msgData, 0) : content);
    }

    public void showBQMMGif(String dataId, String stickerUrl, int width, int height, int isGif) {
        setText("[" + dataId + "]");
    }
}
