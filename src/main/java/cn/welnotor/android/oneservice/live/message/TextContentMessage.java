/*
 * Holds one content string plus the sender kept by MessageContent, and converts both to and from a
 * UTF-8 JSON body (byte[] constructor and encode) and a Parcel (Parcel constructor and
 * writeToParcel). Subclasses add only their MessageTag, their constructors and a CREATOR.
 */
package cn.welnotor.android.oneservice.live.message;

import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the live room's text messages: a text content and the sender, sent as JSON
 * {"content":..,"user":{..}}.
 */
public abstract class TextContentMessage extends MessageContent {
    private static final String TAG = "TextContentMessage";
    private String content;

    protected TextContentMessage() {
    }

    protected TextContentMessage(String content) {
        this.content = content;
    }

    /**
     * Both keys are optional: a missing "content" leaves content null, and a missing "user" leaves
     * no user info. An error is only logged, so the message keeps whatever was read before it, for
     * example the content when "user" is not an object.
     */
    protected TextContentMessage(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            if (jsonObj.has("content")) {
                content = jsonObj.optString("content");
            }
            if (jsonObj.has("user")) {
                setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            RLog.e(TAG, "decode " + e.getMessage());
        }
    }

    protected TextContentMessage(Parcel in) {
        // Reads follow the order used by writeToParcel.
        content = ParcelUtils.readFromParcel(in);
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Android's JSONObject.put with a null value removes the key, so a null content is
            // sent without "content" and decodes back to null.
            jsonObj.put("content", content);
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }
            // Uses UTF-8, the same charset the byte[] constructor decodes with.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            RLog.e(TAG, "encode " + e.getMessage());
            // On failure the body is null rather than partial JSON.
            return null;
        }
    }

    @Override
    public int describeContents() {
        // Reports no file descriptors in the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, getUserInfo());
    }

    public String getContent() {
        return content;
    }
}
