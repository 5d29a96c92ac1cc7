/*
 * Holds a boolean, a string, an int and a list of DBean gift entries, and carries them between
 * Android components as Parcelables. Each class writes its fields to a Parcel in a fixed sequence
 * and rebuilds itself through a protected Parcel constructor that reads them back in that same
 * sequence. Its static CREATOR calls that constructor. The outer class writes its list with
 * writeTypedList and reads it with createTypedArrayList(DBean.CREATOR). This makes the DBean
 * parcel layout part of the outer layout. Any change to either write or read sequence must be
 * mirrored on the other side, or later fields come back shifted.
 */
package cn.welnotor.android.oneservice.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GiftInfoBean implements Parcelable {

    private boolean s;
    private String m;
    private int t;
    /**
     * May be null. writeTypedList records a null list as a marker, and createTypedArrayList then
     * returns null rather than an empty list.
     */
    private List<DBean> d;

    public boolean isS() {
        return s;
    }

    public void setS(boolean s) {
        this.s = s;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public List<DBean> getD() {
        return d;
    }

    public void setD(List<DBean> d) {
        this.d = d;
    }


    /**
     * Each entry parcels all of its sixteen fields, including the flags that neither public
     * constructor sets.
     */
    public static class DBean implements Parcelable {

        private long id;   //礼物id
        private String giftName; //礼物名
        private String giftPattern; //礼物地址
        private String giftAppPattern; //礼物地址
        private String giftPrice; //礼物价格
        private int duration; //展示时间
        /**
         * The default of 1 only survives the no-argument constructor. Both other public
         * constructors and the Parcel constructor overwrite it.
         */
        private int count =1; //数量
        private String operation;  //礼物描述
        private String remark;
        private long createTime;
        private boolean deleted;
        private int hitCombo;  //礼物连击数
        private int jumpCombo; //礼物截图标准
        /**
         * Boxed so it can be null. The second constructor leaves it null, while the first
         * constructor autoboxes a primitive and so always sets it.
         */
        private Long sendGiftTime; //发送礼物时间
        private boolean currentStart;
        private boolean selete; //是否是选中的

        /**
         * Leaves hitCombo, jumpCombo, currentStart and selete at their defaults of 0 and false.
         */
        public DBean(long id, String giftName, String giftPattern, String giftPrice, int duration, String operation,
                     String remark, long createTime, boolean deleted,int count,long sendGiftTime,String giftAppPattern) {
            this.id = id;
            this.sendGiftTime = sendGiftTime;
            this.giftName = giftName;
            this.giftPattern = giftPattern;
            this.giftAppPattern = giftAppPattern;
            this.giftPrice = giftPrice;
            this.duration = duration;
            this.operation = operation;
            this.remark = remark;
            this.createTime = createTime;
            this.deleted = deleted;
            this.count = count;
        }

        /**
         * Leaves operation and remark null, createTime 0, deleted false and sendGiftTime null.
         */
        public DBean(long id, String giftName, String giftPattern, String giftPrice, int duration,int count,String giftAppPattern) {
            this.id = id;
            this.giftName = giftName;
            this.giftPattern = giftPattern;
            this.giftAppPattern = giftAppPattern;
            this.giftPrice = giftPrice;
            this.duration = duration;
            this.count = count;
        }

        public DBean() {
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public boolean isSelete() {
            return selete;
        }

        public void setSelete(boolean selete) {
            this.selete = selete;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * The read order must match writeToParcel exactly. For example, selete is the second value
         * read, not the last, because it is the second value written, right after id.
         */
        protected DBean(Parcel in) {
            id = in.readLong();
            // Booleans travel as a single byte. Any non-zero byte reads back as true.
            selete = in.readByte() != 0;
            giftName = in.readString();
            giftPattern = in.readString();
            giftAppPattern = in.readString();
            giftPrice = in.readString();
            duration = in.readInt();
            count = in.readInt();
            operation = in.readString();
            remark = in.readString();
            createTime = in.readLong();
            deleted = in.readByte() != 0;
            hitCombo = in.readInt();
            // readValue returns the boxed value, or null when null was written. This pairs with
            // the writeValue call in writeToParcel.
            sendGiftTime = (Long) in.readValue(Long.class.getClassLoader());
            currentStart = in.readByte() != 0;
            jumpCombo =in.readInt();
        }

        public int getHitCombo() {
            return hitCombo;
        }

        public void setHitCombo(int hitCombo) {
            this.hitCombo = hitCombo;
        }

        public Long getSendGiftTime() {
            return sendGiftTime;
        }

        public void setSendGiftTime(Long sendGiftTime) {
            this.sendGiftTime = sendGiftTime;
        }

        public boolean isCurrentStart() {
            return currentStart;
        }

        public void setCurrentStart(boolean currentStart) {
            this.currentStart = currentStart;
        }

        public int getJumpCombo() {
            return jumpCombo;
        }

        public void setJumpCombo(int jumpCombo) {
            this.jumpCombo = jumpCombo;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftPattern() {
            return giftPattern;
        }

        public String getGiftAppPattern() {
            return giftAppPattern;
        }

        public void setGiftPattern(String giftPattern) {
            this.giftPattern = giftPattern;
        }

        public void setGiftAppPattern(String giftAppPattern) {
            this.giftAppPattern = giftAppPattern;
        }

        public String getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(String giftPrice) {
            this.giftPrice = giftPrice;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }


        public String getOperation() {
            return operation;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeByte((byte) (selete ? 1 : 0));
            dest.writeString(giftName);
            dest.writeString(giftPattern);
            dest.writeString(giftAppPattern);
            dest.writeString(giftPrice);
            dest.writeInt(duration);
            dest.writeInt(count);
            dest.writeString(operation);
            dest.writeString(remark);
            dest.writeLong(createTime);
            dest.writeByte((byte) (deleted ? 1 : 0));
            dest.writeInt(hitCombo);
            // writeValue stores a type tag along with the value, so a null sendGiftTime survives
            // the round trip.
            dest.writeValue(sendGiftTime);
            dest.writeByte((byte) (currentStart ? 1 : 0));
            dest.writeInt(jumpCombo);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this static field by the name CREATOR. The outer class also passes it
         * to createTypedArrayList to rebuild each list element.
         */
        public static final Creator<DBean> CREATOR = new Creator<DBean>() {
            @Override
            public DBean createFromParcel(Parcel in) {
                return new DBean(in);
            }

            @Override
            public DBean[] newArray(int size) {
                return new DBean[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (s ? 1 : 0));
        dest.writeString(m);
        dest.writeInt(t);
        dest.writeTypedList(d);
    }

    public GiftInfoBean() {
    }

    /**
     * Reads back in the order s, m, t, d. This mirrors writeToParcel above.
     */
    protected GiftInfoBean(Parcel in) {
        s = in.readByte() != 0;
        m = in.readString();
        t = in.readInt();
        d = in.createTypedArrayList(DBean.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GiftInfoBean> CREATOR = new Creator<GiftInfoBean>() {
        // Delegates to the protected Parcel constructor.
        @Override
        public GiftInfoBean createFromParcel(Parcel in) {
            return new GiftInfoBean(in);
        }

        @Override
        public GiftInfoBean[] newArray(int size) {
            return new GiftInfoBean[size];
        }
    };
}
