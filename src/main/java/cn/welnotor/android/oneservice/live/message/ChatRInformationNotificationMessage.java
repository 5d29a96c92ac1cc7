/*
 * Carries a text notification, an operation string, an extra string and the sender's user info as
 * a Rong message content. encode turns the fields that are set into a UTF-8 JSON object, and the
 * byte[] constructor reads the same keys back. writeToParcel and the Parcel constructor move the
 * same four values in one fixed order. obtain and the String constructor both start an instance
 * with only the message text set.
 */
package cn.welnotor.android.oneservice.live.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value names this message type on the wire, and the flags ask the library to persist such
 * messages and count them.
 */
@MessageTag(value = "LAWYER:ChatRInfoNtf", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ChatRInformationNotificationMessage extends MessageContent {
    private static final String TAG = "ChatRInformationNotificationMessage";
    private String message;
    private String extra;
    /**
     * Free-form string sent under the JSON key "operation" and parceled second, between message
     * and extra.
     */
    private String operation;

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Each string key is written only when it is non-empty, so a null and an empty string
            // both encode to an absent key and decode back to null.
            if (!TextUtils.isEmpty(getMessage())) {
                jsonObj.put("message", getMessage());
            }
            if (!TextUtils.isEmpty(getOperation())) {
                jsonObj.put("operation", getOperation());
            }
            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.put("extra", getExtra());
            }
            // User info is added only when the base class yields a JSON form of it.
            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            // A JSONException is only logged, so the fields put before the failure are still
            // encoded below.
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
        try {
            // UTF-8 is always supported on Android, so the null return is not expected in
            // practice.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Leaves every field null; obtain fills in the message afterward.
     */
    protected ChatRInformationNotificationMessage() {

    }

    /**
     * 创建消息对象。
     *
     * @param message 消息内容。
     * @return 消息对象。
     */
    public static ChatRInformationNotificationMessage obtain(String message) {
        ChatRInformationNotificationMessage liveInformationNotificationMessage = new ChatRInformationNotificationMessage();
        liveInformationNotificationMessage.setMessage(message);
        return liveInformationNotificationMessage;
    }

    /**
     * 构造函数。
     *
     * @param data 消息中原始数据。
     */
    public ChatRInformationNotificationMessage(byte[] data) {
        String jsonStr = null;
        try {
            // The bytes are read as UTF-8, the charset encode writes.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            // Keys are read one by one behind has checks, so a missing key leaves its field null;
            // e.g. {"message":"hi"} sets only message.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("message")) {
                this.setMessage(jsonObj.optString("message"));
            }
            if (jsonObj.has("operation")) {
                this.setOperation(jsonObj.optString("operation"));
            }
            if (jsonObj.has("extra")) {
                this.setExtra(jsonObj.optString("extra"));
            }
            if (jsonObj.has("user")) {
                // getJSONObject throws if "user" is not an object; the catch below then leaves
                // user info unset.
                this.setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            // On a parse error, fields set from earlier keys keep their values.
            RLog.e(TAG, "JSONException " + e.getMessage());
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order message, operation, extra, user must match the reads in the Parcel constructor
        // exactly, because parceled values carry no names.
        ParcelUtils.writeToParcel(dest, this.getMessage());
        ParcelUtils.writeToParcel(dest, this.getOperation());
        ParcelUtils.writeToParcel(dest, this.getExtra());
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     */
    public static final Parcelable.Creator<ChatRInformationNotificationMessage> CREATOR = new Parcelable.Creator<ChatRInformationNotificationMessage>() {

        @Override
        public ChatRInformationNotificationMessage createFromParcel(Parcel source) {
            return new ChatRInformationNotificationMessage(source);
        }

        @Override
        public ChatRInformationNotificationMessage[] newArray(int size) {
            return new ChatRInformationNotificationMessage[size];
        }
    };

    /**
     * 构造函数。
     *
     * @param in 初始化传入的 Parcel。
     */
    public ChatRInformationNotificationMessage(Parcel in) {
        // Reads back in the order writeToParcel wrote.
        this.setMessage(ParcelUtils.readFromParcel(in));
        this.setOperation(ParcelUtils.readFromParcel(in));
        this.setExtra(ParcelUtils.readFromParcel(in));
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    /**
     * 构造函数。
     *
     * @param message 自定义消息内容。
     */
    public ChatRInformationNotificationMessage(String message) {
        this.setMessage(message);
    }

    /**
     * 获取自定义消息的内容。
     *
     * @return 自定义消息的内容。
     */
    public String getMessage() {
        return message;
    }

    /**
     * 设置自定义消息的内容。
     *
     * @param message 自定义消息的内容。
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * 获取自定义消息的扩展信息。
     *
     * @return 自定义消息的扩展信息。
     */
    public String getExtra() {
        return extra;
    }

    /**
     * 设置自定义消息的扩展信息。
     *
     * @param extra 自定义消息的扩展信息。
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }
}
