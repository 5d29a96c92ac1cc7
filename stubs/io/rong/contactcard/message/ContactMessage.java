// Stand-in for RongCloud's contact card message: a card naming a user, encoded as JSON.
package io.rong.contactcard.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

@MessageTag(value = "RC:CardMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ContactMessage extends MessageContent {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private String id;
    private String name;
    private String imgUrl;

    public ContactMessage(String id, String name, String imgUrl) {
        this.id = id;
        this.name = name;
        this.imgUrl = imgUrl;
    }

    public ContactMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, UTF_8));
            id = json.optString("userId");
            name = json.optString("name");
            imgUrl = json.optString("portraitUri");
        } catch (JSONException e) {
            id = null;
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", id);
            json.put("name", name);
            json.put("portraitUri", imgUrl);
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
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, name);
        ParcelUtils.writeToParcel(dest, imgUrl);
    }

    public static final Parcelable.Creator<ContactMessage> CREATOR = new Parcelable.Creator<ContactMessage>() {
        @Override
        public ContactMessage createFromParcel(Parcel source) {
            return new ContactMessage(ParcelUtils.readFromParcel(source), ParcelUtils.readFromParcel(source),
                    ParcelUtils.readFromParcel(source));
        }

        @Override
        public ContactMessage[] newArray(int size) {
            return new ContactMessage[size];
        }
    };
}
