/*
 * Registers an IM message type under the tag "LAWYER:CallTimeFinishNtf" and takes its JSON body
 * and Parcel handling from TextContentMessage. With flag NONE, the IM SDK neither stores the
 * message nor counts it as unread.
 */
package cn.welnotor.android.oneservice.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * Notice that the server sends when a paid call's time is over.
 */
@MessageTag(value = "LAWYER:CallTimeFinishNtf", flag = MessageTag.NONE)
public class CallTimeFinishNoticeTextMessage extends TextContentMessage {

    /**
     * Used when a received JSON body is decoded.
     */
    public CallTimeFinishNoticeTextMessage(byte[] data) {
        super(data);
    }

    public CallTimeFinishNoticeTextMessage(Parcel in) {
        super(in);
    }

    /**
     * Android rebuilds a Parcelable through its static CREATOR field, and each rebuild goes to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<CallTimeFinishNoticeTextMessage> CREATOR = new Parcelable.Creator<CallTimeFinishNoticeTextMessage>() {
        @Override
        public CallTimeFinishNoticeTextMessage createFromParcel(Parcel source) {
            return new CallTimeFinishNoticeTextMessage(source);
        }

        @Override
        public CallTimeFinishNoticeTextMessage[] newArray(int size) {
            return new CallTimeFinishNoticeTextMessage[size];
        }
    };
}
