/*
 * Registers an IM message type under the tag "LAWYER:LiveSubjectMsg" whose JSON and Parcel
 * handling come from TextContentMessage. With flag NONE, the IM SDK neither stores the message nor
 * counts it.
 */
package cn.welnotor.android.oneservice.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * The live show's subject, shown in the room's own message list only.
 */
@MessageTag(value = "LAWYER:LiveSubjectMsg", flag = MessageTag.NONE)
public class LiveSubjectMessage extends TextContentMessage {

    /**
     * Public, so callers build the subject message directly from its text.
     */
    public LiveSubjectMessage(String content) {
        super(content);
    }

    public LiveSubjectMessage(byte[] data) {
        super(data);
    }

    public LiveSubjectMessage(Parcel in) {
        super(in);
    }

    /**
     * Android rebuilds a Parcelable through its static CREATOR field, and each rebuild goes to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<LiveSubjectMessage> CREATOR = new Parcelable.Creator<LiveSubjectMessage>() {
        @Override
        public LiveSubjectMessage createFromParcel(Parcel source) {
            return new LiveSubjectMessage(source);
        }

        @Override
        public LiveSubjectMessage[] newArray(int size) {
            return new LiveSubjectMessage[size];
        }
    };
}
