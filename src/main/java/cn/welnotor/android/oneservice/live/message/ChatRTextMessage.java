/*
 * Registers an IM message type under the tag "LAWYER:ChatRTxtMsg" on top of TextContentMessage.
 * Its flags make the IM SDK store the message locally and count it as unread, unlike the notice
 * types.
 */
package cn.welnotor.android.oneservice.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * A viewer's or the host's chat line in a live room.
 */
@MessageTag(value = "LAWYER:ChatRTxtMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ChatRTextMessage extends TextContentMessage {

    /**
     * Private, so outgoing messages are built only through obtain.
     */
    private ChatRTextMessage(String content) {
        super(content);
    }

    public static ChatRTextMessage obtain(String content) {
        return new ChatRTextMessage(content);
    }

    /**
     * Used when a received JSON body is decoded.
     */
    public ChatRTextMessage(byte[] data) {
        super(data);
    }

    public ChatRTextMessage(Parcel in) {
        super(in);
    }

    /**
     * Android rebuilds a Parcelable through its static CREATOR field, and each rebuild goes to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ChatRTextMessage> CREATOR = new Parcelable.Creator<ChatRTextMessage>() {
        @Override
        public ChatRTextMessage createFromParcel(Parcel source) {
            return new ChatRTextMessage(source);
        }

        @Override
        public ChatRTextMessage[] newArray(int size) {
            return new ChatRTextMessage[size];
        }
    };
}
