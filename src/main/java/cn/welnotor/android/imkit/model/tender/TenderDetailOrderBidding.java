/*
 * Stores the bidding terms attached to a tender order as a serializable object with plain
 * accessors: price bounds, earnest money, requirement text, audio and file references, payment
 * flags and a media list. No method checks or combines values, so relations such as the price
 * range or which payment flags are set are left to the code that fills and reads it.
 * TenderDetailAll reaches it through its orderBidding field, and its own media list is separate
 * from the one held there.
 */
package cn.welnotor.android.imkit.model.tender;

import cn.welnotor.android.imkit.model.MultiMediaModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * New instances start with null strings, zero numbers, false flags and an empty media list.
 * Serializing a non-empty list succeeds only if its MultiMediaModel elements are Serializable.
 */
public class TenderDetailOrderBidding implements Serializable {

    /**
     * Keep unchanged so previously written streams still deserialize; a new value makes reading
     * them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 8582414445448648019L;

    private long id;

    private String orderNo;

    private String matter;

    /**
     * minPrice and maxPrice are stored independently and never compared. For example,
     * setMaxPrice(300) followed by setMinPrice(500) keeps both values, leaving the minimum above
     * the maximum.
     */
    private int minPrice;

    private int maxPrice;

    private String requirement;

    /**
     * earnestMoney holds an amount, while payEarnestMoney below is a separate flag; setting one
     * does not change the other.
     */
    private int earnestMoney;

    private long createTime;

    private long updateTime;

    private boolean deleted;

    private String audioPath;

    private String audioLength;

    private String audioContent;

    private String filePath;

    /**
     * The accessors for this field are isBidding and setBidding, so bean-style names drop the is
     * prefix the field keeps.
     */
    private boolean isBidding;

    /**
     * require is a second String field distinct from requirement above; each has its own accessors
     * and both appear in toString.
     */
    private String require;

    private boolean payBalance;

    private boolean payEarnestMoney;

    /**
     * Only objects built with new get this empty list; a Java-deserialized instance holds whatever
     * was written, possibly null.
     */
    private List<MultiMediaModel> mediaList = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMatter() {
        return matter;
    }

    public void setMatter(String matter) {
        this.matter = matter;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public int getEarnestMoney() {
        return earnestMoney;
    }

    public void setEarnestMoney(int earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(String audioLength) {
        this.audioLength = audioLength;
    }

    public String getAudioContent() {
        return audioContent;
    }

    public void setAudioContent(String audioContent) {
        this.audioContent = audioContent;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isBidding() {
        return isBidding;
    }

    public void setBidding(boolean bidding) {
        isBidding = bidding;
    }

    public String getRequire() {
        return require;
    }

    public void setRequire(String require) {
        this.require = require;
    }

    public boolean isPayBalance() {
        return payBalance;
    }

    public void setPayBalance(boolean payBalance) {
        this.payBalance = payBalance;
    }

    public boolean isPayEarnestMoney() {
        return payEarnestMoney;
    }

    public void setPayEarnestMoney(boolean payEarnestMoney) {
        this.payEarnestMoney = payEarnestMoney;
    }

    /**
     * Returns the live list, so changes made through it alter this object; setMediaList likewise
     * stores the caller's list without copying.
     */
    public List<MultiMediaModel> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<MultiMediaModel> mediaList) {
        this.mediaList = mediaList;
    }

    /**
     * Prints every instance field in declaration order; the media list prints through the list's
     * own toString, one element after another.
     */
    @Override
    public String toString() {
        return "TenderDetailOrderBidding{" +
                "id=" + id +
                ", orderNo='" + orderNo + '\'' +
                ", matter='" + matter + '\'' +
                ", minPrice=" + minPrice +
                ", maxPrice=" + maxPrice +
                ", requirement='" + requirement + '\'' +
                ", earnestMoney=" + earnestMoney +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", deleted=" + deleted +
                ", audioPath='" + audioPath + '\'' +
                ", audioLength='" + audioLength + '\'' +
                ", audioContent='" + audioContent + '\'' +
                ", filePath='" + filePath + '\'' +
                ", isBidding=" + isBidding +
                ", require='" + require + '\'' +
                ", payBalance=" + payBalance +
                ", payEarnestMoney=" + payEarnestMoney +
                ", mediaList=" + mediaList +
                '}';
    }
}
