/*
 * Registers an IM message type under the tag "LAWYER:ChatAliLiveNtf" and takes its decoding and
 * Parcel handling from TextContentMessage. With flag NONE, the IM SDK neither stores the message
 * nor counts it as unread.
 */
package cn.welnotor.android.oneservice.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Notice about the live stream that the server sends into a live room.
 */
@MessageTag(value = "LAWYER:ChatAliLiveNtf", flag = MessageTag.NONE)
public class ChatAliLiveNoticeTextMessage extends TextContentMessage {

    /**
     * Used when a received JSON body is decoded.
     */
    public ChatAliLiveNoticeTextMessage(byte[] data) {
        super(data);
    }

    public ChatAliLiveNoticeTextMessage(Parcel in) {
        super(in);
    }

    /**
     * Android rebuilds a Parcelable through its static CREATOR field, and each rebuild goes to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ChatAliLiveNoticeTextMessage> CREATOR = new Parcelable.Creator<ChatAliLiveNoticeTextMessage>() {
        @Override
        public ChatAliLiveNoticeTextMessage createFromParcel(Parcel source) {
            return new ChatAliLiveNoticeTextMessage(source);
        }

        @Override
        public ChatAliLiveNoticeTextMessage[] newArray(int size) {
            return new ChatAliLiveNoticeTextMessage[size];
        }
    };
}
