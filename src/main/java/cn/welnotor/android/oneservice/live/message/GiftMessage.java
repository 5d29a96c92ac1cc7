/*
 * Carries a gift record, a type string and the sender's user info as a Rong message content.
 * encode builds a JSON object whose "gift" entry comes from getJsonGift, and the byte[]
 * constructor rebuilds the gift through parseJsonToGiftInfo. Both of these treat a gift whose id
 * is 0 as no gift at all. The Parcel path writes gift, type and user info in one order, which the
 * protected Parcel constructor reads back.
 */
package cn.welnotor.android.oneservice.live.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.welnotor.android.oneservice.live.bean.GiftInfoBean;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered under its own type name with the same persisted and counted flags as
 * ChatRInformationNotificationMessage.
 */
@MessageTag(value = "LAWYER:GiftMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class GiftMessage extends MessageContent {

    private GiftInfoBean.DBean gift;

    /**
     * Optional string, sent under "type" only when it is non-empty.
     */
    private String type;

    public GiftInfoBean.DBean getGift() {
        return gift;
    }

    public void setGift(GiftInfoBean.DBean gift) {
        this.gift = gift;
    }

    /**
     * Leaves type and user info unset; set them before encode if they should be sent.
     */
    public GiftMessage(GiftInfoBean.DBean gift) {
        this.gift = gift;
    }


    public GiftMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // A missing "gift" key leaves gift null, and a gift with id 0 also decodes to null.
            if (jsonObj.has("gift")) {
                this.setGift(parseJsonToGiftInfo(jsonObj.getJSONObject("gift")));
            }
            if (jsonObj.has("type")) {
                // Assigned directly, which has the same effect as setType.
                type = jsonObj.optString("type");
            }
            if (jsonObj.has("user")) {
                this.setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            // Parse errors are only printed; whatever was set before the failure stays.
            e.printStackTrace();
        }
    }


    /**
     * Each opt call falls back to 0, false or "" for an absent key, so the strings passed to the
     * DBean constructor are never null.
     */
    private GiftInfoBean.DBean parseJsonToGiftInfo(JSONObject json) {
        long id;
        long sendGiftTime;
        String giftName;
        String giftPattern;
        String giftAppPattern;
        int duration;
        int count;
        String giftPrice;
        String operation;
        String remark;
        long createTime;
        boolean deleted;

        id = json.optLong("id");
        sendGiftTime = json.optLong("sendGiftTime");
        giftName = json.optString("giftName");
        giftPattern = json.optString("giftPattern");
        giftAppPattern = json.optString("giftAppPattern");
        duration = json.optInt("duration");
        count = json.optInt("count");
        giftPrice = json.optString("giftPrice");
        operation = json.optString("operation");
        remark = json.optString("remark");
        createTime = json.optLong("createTime");
        deleted = json.optBoolean("deleted");

        GiftInfoBean.DBean gift = null;

        // An id of 0 marks no gift, matching getJsonGift, which emits nothing for id 0; e.g.
        // {"giftName":"x"} with no id yields null.
        if (id != 0) {
            // Arguments follow the DBean constructor's parameter order, not the order the keys are
            // read above.
            gift = new GiftInfoBean.DBean(id, giftName, giftPattern, giftPrice, duration, operation, remark, createTime,
                    deleted, count, sendGiftTime, giftAppPattern);
        }

        return gift;
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            // getJsonGift returns null for a missing gift or an id of 0, and the "gift" key is
            // then left out.
            if (getJsonGift() != null) {
                object.put("gift", getJsonGift());
            }
            if (!TextUtils.isEmpty(getType())) {
                // type is written only when it is non-empty.
                object.put("type", type);
            }
            if (getJSONUserInfo() != null) {
                object.putOpt("user", this.getJSONUserInfo());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // A JSONException above is only printed, so a partly built object is still encoded as
            // UTF-8.
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the same keys that parseJsonToGiftInfo reads. Null or empty strings become "", and
     * number and boolean fields are written as they are.
     */
    private JSONObject getJsonGift() {
        if (getGift() == null || getGift().getId() == 0) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("id", getGift().getId());
            object.put("sendGiftTime", getGift().getSendGiftTime());
            object.put("duration", getGift().getDuration());
            object.put("count", getGift().getCount());
            object.put("giftName", TextUtils.isEmpty(getGift().getGiftName()) ? "" : getGift().getGiftName());
            object.put("giftPattern", TextUtils.isEmpty(getGift().getGiftPattern()) ? "" : getGift().getGiftPattern());
            object.put("giftAppPattern", TextUtils.isEmpty(getGift().getGiftAppPattern()) ? "" : getGift().getGiftAppPattern());
            object.put("giftPrice", TextUtils.isEmpty(getGift().getGiftPrice()) ? "" : getGift().getGiftPrice());
            object.put("operation", TextUtils.isEmpty(getGift().getOperation()) ? "" : getGift().getOperation());
            object.put("remark", TextUtils.isEmpty(getGift().getRemark()) ? "" : getGift().getRemark());
            object.put("createTime", getGift().getCreateTime());
            object.put("deleted", getGift().isDeleted());
        } catch (JSONException e) {
            // On failure the partly filled object is still returned and encoded.
            RLog.e("MessageContent", "JSONException " + e.getMessage());
        }
        return object;
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象 特殊对象类型集合的排列。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     *
     * @param dest  对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。可能为 0 或 PARCELABLE_WRITE_RETURN_VALUE。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order gift, type, user info must match the reads in GiftMessage(Parcel).
        ParcelUtils.writeToParcel(dest, this.getGift());
        dest.writeString(type);
        ParcelUtils.writeToParcel(dest, this.getUserInfo());
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     */
    public static final Parcelable.Creator<GiftMessage> CREATOR = new Parcelable.Creator<GiftMessage>() {
        @Override
        public GiftMessage createFromParcel(Parcel source) {
            return new GiftMessage(source);
        }

        @Override
        public GiftMessage[] newArray(int size) {
            return new GiftMessage[size];
        }
    };

    protected GiftMessage(Parcel in) {
        // Reads back in the order writeToParcel wrote, starting with the gift as a DBean.
        setGift(ParcelUtils.readFromParcel(in, GiftInfoBean.DBean.class));
        type = in.readString();
        this.setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
