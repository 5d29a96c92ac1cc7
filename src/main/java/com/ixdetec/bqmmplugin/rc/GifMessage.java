/*
 * Carries a sticker message as two strings, a content text and a JSON extra, plus the user and
 * mention info inherited from MessageContent. encode writes these as a UTF-8 JSON object, and the
 * byte[] constructor reads that object back. writeToParcel and the Parcel constructor copy the
 * same four values in a fixed order through ParcelUtils. CREATOR links the Parcel constructor to
 * Android's Parcelable mechanism.
 */
package com.ixdetec.bqmmplugin.rc;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>自定义 GIF 表情消息</p>
 */

@MessageTag(flag= 3, value="RCBQMM:GifMsg")

public class GifMessage extends MessageContent {

    private static final String TAG = "EmojiMessage";

    /**
     * Display text, which the item providers fall back to when the extra yields nothing to draw.
     */
    private String bqmmContent;
    /**
     * JSON string whose txt_msgType and msg_data fields drive rendering in the item provider.
     */
    protected String bqmmExtra;

    public String getBqmmContent() {
        return this.bqmmContent;
    }

    public void setBqmmContent(String content) {
        this.bqmmContent = content;
    }

    public String getBqmmExtra() {
        return this.bqmmExtra;
    }

    public void setBqmmExtra(String extra) {
        this.bqmmExtra = extra;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("bqmmContent", getBqmmContent());
            // A null or empty extra is left out of the JSON entirely, so decoding leaves that
            // field null.
            if (!TextUtils.isEmpty(getBqmmExtra())) {
                jsonObj.put("bqmmExtra", getBqmmExtra());
            }
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
            if (getJsonMentionInfo() != null) {
                jsonObj.putOpt("mentionedInfo", getJsonMentionInfo());
            }
        } catch (JSONException e) {
            // A JSON failure is only logged, and encoding continues with the keys already put.
            RLog.e(TAG, "JSONException " + e.getMessage());
        }

        byte[] data = null;
        try {
            // UTF-8 matches the decoding in the byte[] constructor.
            data = jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor exactly: extra, content, user, mentions.
        // Swapping two writes would load each value into the other field.
        ParcelUtils.writeToParcel(dest, getBqmmExtra());
        ParcelUtils.writeToParcel(dest, bqmmContent);
        ParcelUtils.writeToParcel(dest, getUserInfo());
        ParcelUtils.writeToParcel(dest, getMentionedInfo());
    }

    public GifMessage(Parcel in) {
        setBqmmExtra(ParcelUtils.readFromParcel(in));
        setBqmmContent(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
        setMentionedInfo(ParcelUtils.readFromParcel(in, MentionedInfo.class));
    }

    public GifMessage(String content) {
        setBqmmContent(content);
    }

    public static GifMessage obtain(String content) {
       // Delegates to the String constructor, which already sets the content.
       GifMessage emojiMessage = new GifMessage(content);
        emojiMessage.setBqmmContent(content);
        return emojiMessage;
    }

    public GifMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Each key is read only if present, so an absent key leaves its field unset. optString
            // stores the string form of whatever value the key holds.
            if (jsonObj.has("bqmmContent")) {
                setBqmmContent(jsonObj.optString("bqmmContent"));
            }

            if (jsonObj.has("bqmmExtra")) {
                setBqmmExtra(jsonObj.optString("bqmmExtra"));
            }

            if (jsonObj.has("user")) {
                setUserInfo(this.parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }

            if (jsonObj.has("mentionedInfo")) {
                setMentionedInfo(this.parseJsonToMentionInfo(jsonObj.getJSONObject("mentionedInfo")));
            }

        } catch (JSONException e) {
            // A malformed payload is logged and the message is still built, keeping any fields
            // read before the failure.
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    /**
     * Used by Android to rebuild messages from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<GifMessage> CREATOR = new Parcelable.Creator<GifMessage>() {

        @Override
        public GifMessage createFromParcel(Parcel source) {
            return new GifMessage(source);
        }

        @Override
        public GifMessage[] newArray(int size) {
            return new GifMessage[size];
        }
    };
}
