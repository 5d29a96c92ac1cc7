/*
 * A custom IM message, tagged "LAWYER:PayMsg", whose only data is the content string. encode()
 * writes it as a JSON object {"content": ...} in UTF-8 bytes and the byte[] constructor reads it
 * back. writeToParcel and the Parcel constructor carry the same string, and CREATOR uses that
 * constructor. New messages are made through obtain, since the no-argument constructor is private.
 */
package cn.welnotor.android.imkit.model.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "LAWYER:PayMsg", flag = MessageTag.ISPERSISTED)
public class PayMessage extends MessageContent {

    private String content;

    public static PayMessage obtain(String content) {
        PayMessage message = new PayMessage();
        message.content = content;
        return message;
    }

    /**
     * Private, so code outside the class builds new messages through obtain.
     */
    private PayMessage() {
    }

    public PayMessage(byte[] data) {
        try {
            JSONObject jsonObj = new JSONObject(new String(data, "UTF-8"));
            // optString gives "" when the key is absent; if the bytes do not parse as JSON,
            // content stays null.
            content = jsonObj.optString("content");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put("content", content);
            return object.toString().getBytes("UTF-8");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only reached when building the JSON or the UTF-8 bytes fails; the caller then gets null.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only content is written, and the Parcel constructor reads that one string back in the
        // same order.
        dest.writeString(content);
    }

    public static final Parcelable.Creator<PayMessage> CREATOR = new Parcelable.Creator<PayMessage>() {
        @Override
        public PayMessage createFromParcel(Parcel source) {
            return new PayMessage(source);
        }

        @Override
        public PayMessage[] newArray(int size) {
            return new PayMessage[size];
        }
    };

    protected PayMessage(Parcel in) {
        content = in.readString();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
