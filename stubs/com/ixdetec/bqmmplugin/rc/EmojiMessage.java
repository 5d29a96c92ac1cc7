// Stand-in for the BQMM plugin's emoji message: text with its BQMM extra, encoded as JSON.
package com.ixdetec.bqmmplugin.rc;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

@MessageTag(value = "RCBQMM:EmojiMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class EmojiMessage extends MessageContent {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private String bqmmContent;
    private String bqmmExtra;

    public EmojiMessage(String bqmmContent, String bqmmExtra) {
        this.bqmmContent = bqmmContent;
        this.bqmmExtra = bqmmExtra;
    }

    public EmojiMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, UTF_8));
            bqmmContent = json.optString("bqmmContent", null);
            bqmmExtra = json.optString("bqmmExtra", null);
            if (json.has("user")) {
                setUserInfo(parseJsonToUserInfo(json.getJSONObject("user")));
            }
        } catch (JSONException e) {
            bqmmContent = null;
        }
    }

    public String getBqmmContent() {
        return bqmmContent;
    }

    public String getBqmmExtra() {
        return bqmmExtra;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("bqmmContent", bqmmContent);
            json.putOpt("bqmmExtra", bqmmExtra);
            json.putOpt("user", getJSONUserInfo());
        } catch (JSONException e) {
            return null;
        }
        return json.toString().getBytes(UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, bqmmContent);
        ParcelUtils.writeToParcel(dest, bqmmExtra);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public static final Parcelable.Creator<EmojiMessage> CREATOR = new Parcelable.Creator<EmojiMessage>() {
        @Override
        public EmojiMessage createFromParcel(Parcel source) {
            EmojiMessage message = new EmojiMessage(ParcelUtils.readFromParcel(source), ParcelUtils.readFromParcel(source));
            message.setUserInfo(ParcelUtils.readFromParcel(source, UserInfo.class));
            return message;
        }

        @Override
        public EmojiMessage[] newArray(int size) {
            return new EmojiMessage[size];
        }
    };
}
