/*
 * Carries one video entry, with the presenter's id, name, company, head portrait and certificate
 * type, plus an AllVideoInfoBean holding the video's own details, in a form Android can pass
 * between components as a Parcel. Each class writes its fields in writeToParcel and reads them
 * back in a Parcel constructor in exactly the same order. The outer write nests the inner one
 * through writeParcelable, so the inner bean's order must also stay in step. Each class's CREATOR
 * hands parcels to that constructor.
 */
package cn.welnotor.android.oneservice.live.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveVideoBean implements Parcelable {

    private long id;
    private AllVideoInfoBean allVideoInfo;
    private int certificateTypeId;
    private String name;
    private String company;
    private String headPortrait;
    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Field initializers run before any constructor body, so a bean from the no-arg constructor
     * keeps "hasData" while one built from a Parcel has it overwritten by the value read at the
     * second position, which is null if null was written.
     */
    private String mark = "hasData";
    public LiveVideoBean() {
    }

    /**
     * Reads fields in the order writeToParcel writes them: id, mark, allVideoInfo,
     * certificateTypeId, name, company, headPortrait. A Parcel is read by position, not by name,
     * so swapping two reads would give values to the wrong fields or misread their types.
     */
    protected LiveVideoBean(Parcel in) {
        id = in.readLong();
        mark = in.readString();
        // Uses the inner class's loader so the nested bean is rebuilt through its CREATOR; a null
        // written by writeParcelable comes back as null, so allVideoInfo can be null after
        // reading.
        allVideoInfo = in.readParcelable(AllVideoInfoBean.class.getClassLoader());
        certificateTypeId = in.readInt();
        name = in.readString();
        company = in.readString();
        headPortrait = in.readString();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the bean;
     * createFromParcel delegates to the protected constructor and newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<LiveVideoBean> CREATOR = new Creator<LiveVideoBean>() {
        @Override
        public LiveVideoBean createFromParcel(Parcel in) {
            return new LiveVideoBean(in);
        }

        @Override
        public LiveVideoBean[] newArray(int size) {
            return new LiveVideoBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long lid) {
        this.id = lid;
    }

    public AllVideoInfoBean getAllVideoInfo() {
        return allVideoInfo;
    }

    public void setAllVideoInfo(AllVideoInfoBean allVideoInfo) {
        this.allVideoInfo = allVideoInfo;
    }

    public int getCertificateTypeId() {
        return certificateTypeId;
    }

    public void setCertificateTypeId(int certificateTypeId) {
        this.certificateTypeId = certificateTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mark);
        // Passes the same flags on to the nested bean; if allVideoInfo is null only a null marker
        // is written, and the constructor reads that back as null.
        dest.writeParcelable(allVideoInfo, flags);
        dest.writeInt(certificateTypeId);
        dest.writeString(name);
        dest.writeString(company);
        dest.writeString(headPortrait);
    }

    /**
     * Video details: ids, title, urls, timespan, creation time, author, chat room, status, type
     * flags, visit text and deleted flag, flattened field by field for parceling.
     */
    public static class AllVideoInfoBean implements Parcelable {

        private long id;
        private String title;
        private String url;
        private String picurl;
        private String timespan;
        private long createtime;
        private long authorid;

        private long chatroomid;
        private int status;
        private boolean isLiveVideo;
        private int vtype;
        private boolean isHsScreen;
        private String visites;
        private boolean deleted;

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public long getChatroomid() {
            return chatroomid;
        }

        public void setChatroomid(long chatroomid) {
            this.chatroomid = chatroomid;
        }

        public boolean isLiveVideo() {
            return isLiveVideo;
        }

        public void setLiveVideo(boolean liveVideo) {
            isLiveVideo = liveVideo;
        }

        public int getVtype() {
            return vtype;
        }

        public void setVtype(int vtype) {
            this.vtype = vtype;
        }

        public boolean isHsScreen() {
            return isHsScreen;
        }

        public void setHsScreen(boolean HsScreen) {
            isHsScreen = HsScreen;
        }

        public String getVisites() {
            return visites;
        }

        public void setVisites(String visites) {
            this.visites = visites;
        }


        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getTimespan() {
            return timespan;
        }

        public void setTimespan(String timespan) {
            this.timespan = timespan;
        }

        public long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public long getAuthorid() {
            return authorid;
        }

        public void setAuthorid(long authorid) {
            this.authorid = authorid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public AllVideoInfoBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(title);
            dest.writeString(url);
            dest.writeString(picurl);
            dest.writeString(timespan);
            dest.writeLong(createtime);
            dest.writeLong(authorid);
            dest.writeLong(chatroomid);
            dest.writeInt(status);
            // Each boolean goes out as one byte, 1 for true and 0 for false, matching the
            // readByte() != 0 checks in the constructor.
            dest.writeByte(isLiveVideo ? (byte) 1 : (byte) 0);
            dest.writeInt(vtype);
            dest.writeByte(isHsScreen ? (byte) 1 : (byte) 0);
            dest.writeString(visites);
            dest.writeByte(deleted ? (byte) 1 : (byte) 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used both by Android directly and by the outer constructor's readParcelable, which finds
         * this field through the class loader passed there.
         */
        public static final Creator<AllVideoInfoBean> CREATOR = new Creator<AllVideoInfoBean>() {
            @Override
            public AllVideoInfoBean createFromParcel(Parcel in) {
                return new AllVideoInfoBean(in);
            }

            @Override
            public AllVideoInfoBean[] newArray(int size) {
                return new AllVideoInfoBean[size];
            }
        };

        /**
         * Mirrors writeToParcel: id, title, url, picurl, timespan, createtime, authorid,
         * chatroomid, status, isLiveVideo, vtype, isHsScreen, visites, deleted. Any change to one method
         * must be repeated in the other at the same position.
         */
        protected AllVideoInfoBean(Parcel in) {
            id = in.readLong();
            title = in.readString();
            url = in.readString();
            picurl = in.readString();
            timespan = in.readString();
            createtime = in.readLong();
            authorid = in.readLong();
            chatroomid = in.readLong();
            status = in.readInt();
            // Any nonzero byte reads as true, so the 1 written for true and the 0 for false
            // round-trip exactly.
            isLiveVideo = in.readByte() != 0;
            vtype = in.readInt();
            isHsScreen = in.readByte() != 0;
            visites = in.readString();
            deleted = in.readByte() != 0;
        }
    }
}
