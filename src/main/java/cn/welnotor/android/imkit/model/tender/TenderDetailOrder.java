/*
 * Holds the order record nested inside a tender detail as a serializable set of fields, with one
 * plain getter and setter each. Nothing is computed, validated or kept in sync: the money, state,
 * version and flag fields are stored exactly as given and read back unchanged. It repeats several
 * values also held flat on TenderDetailAll, and the two copies are independent, so code that edits
 * one must edit the other to keep them alike. toString prints every instance field in declaration
 * order.
 */
package cn.welnotor.android.imkit.model.tender;

import java.io.Serializable;

/**
 * Every field is a String or a primitive, so Java serialization of this class needs no other type
 * to be Serializable. New instances start with null strings, zero numbers and false flags.
 */
public class TenderDetailOrder implements Serializable {

    /**
     * Must stay unchanged for streams written earlier to be readable; a different value makes
     * deserialization fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7813438456601497768L;

    private String orderNo;

    private String orderTitle;

    /**
     * totalCost is a long while amount and discountAmount are ints. No method relates them, and
     * combining them in arithmetic promotes the result to long.
     */
    private long totalCost;

    private String userName;

    private int areaId;

    /**
     * Despite its name this is an int, not a boolean, so any number is stored and returned
     * unchanged, for example 0 or 2. Callers decide how to read it.
     */
    private int isInstalment;

    private long updateTime;

    /**
     * As in TenderDetailAll, the field keeps the is prefix while the accessors drop it in
     * setDirect; isFaceService, isFinish, isCdvShow, isPay and isPush follow the same pattern.
     */
    private boolean isDirect;

    private String userPhone;

    /**
     * orderUuid, orderNo and id are three separate identifiers stored independently; none is
     * generated from another here.
     */
    private String orderUuid;

    private long id;

    private int stateId;

    private String orderType;

    private boolean isFaceService;

    private long logId;

    private long createTime;

    private int typeId;

    private boolean phoneShow;

    /**
     * Only a flag: setting it removes nothing, and every other field stays readable afterwards.
     */
    private boolean deleted;

    private long userId;

    private boolean isFinish;

    private boolean nameShow;

    private boolean isCdvShow;

    private boolean isPay;

    /**
     * lawerVersion, refundVersion, ucVer and productVersion are plain ints kept as given; no
     * method here increments or compares them.
     */
    private int lawerVersion;

    private int refundVersion;

    private int ucVer;

    private boolean isPush;

    private int productVersion;

    /**
     * Accessed through isIsvip and setIsvip, matching the field name as written.
     */
    private boolean isvip;

    private boolean change;

    private boolean lawyerChange;

    private int clientId;

    /**
     * accountType is a boolean, so it holds only two states, and its getter is isAccountType
     * rather than getAccountType.
     */
    private boolean accountType;

    /**
     * These three discount and amount ints mirror same-named fields on TenderDetailAll, but
     * nothing copies values between the two objects.
     */
    private int discountAmount;

    private int amount;

    private int discountRate;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public long getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(long totalCost) {
        this.totalCost = totalCost;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getIsInstalment() {
        return isInstalment;
    }

    public void setIsInstalment(int isInstalment) {
        this.isInstalment = isInstalment;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isDirect() {
        return isDirect;
    }

    public void setDirect(boolean direct) {
        isDirect = direct;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getOrderUuid() {
        return orderUuid;
    }

    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public boolean isFaceService() {
        return isFaceService;
    }

    public void setFaceService(boolean faceService) {
        isFaceService = faceService;
    }

    public long getLogId() {
        return logId;
    }

    public void setLogId(long logId) {
        this.logId = logId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public boolean isPhoneShow() {
        return phoneShow;
    }

    public void setPhoneShow(boolean phoneShow) {
        this.phoneShow = phoneShow;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public boolean isNameShow() {
        return nameShow;
    }

    public void setNameShow(boolean nameShow) {
        this.nameShow = nameShow;
    }

    public boolean isCdvShow() {
        return isCdvShow;
    }

    public void setCdvShow(boolean cdvShow) {
        isCdvShow = cdvShow;
    }

    public boolean isPay() {
        return isPay;
    }

    public void setPay(boolean pay) {
        isPay = pay;
    }

    public int getLawerVersion() {
        return lawerVersion;
    }

    public void setLawerVersion(int lawerVersion) {
        this.lawerVersion = lawerVersion;
    }

    public int getRefundVersion() {
        return refundVersion;
    }

    public void setRefundVersion(int refundVersion) {
        this.refundVersion = refundVersion;
    }

    public int getUcVer() {
        return ucVer;
    }

    public void setUcVer(int ucVer) {
        this.ucVer = ucVer;
    }

    public boolean isPush() {
        return isPush;
    }

    public void setPush(boolean push) {
        isPush = push;
    }

    public int getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(int productVersion) {
        this.productVersion = productVersion;
    }

    public boolean isIsvip() {
        return isvip;
    }

    public void setIsvip(boolean isvip) {
        this.isvip = isvip;
    }

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    public boolean isLawyerChange() {
        return lawyerChange;
    }

    public void setLawyerChange(boolean lawyerChange) {
        this.lawyerChange = lawyerChange;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public boolean isAccountType() {
        return accountType;
    }

    public void setAccountType(boolean accountType) {
        this.accountType = accountType;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(int discountRate) {
        this.discountRate = discountRate;
    }

    /**
     * Concatenates each field by name, so null strings appear as 'null' in quotes. The output
     * includes userPhone and userName.
     */
    @Override
    public String toString() {
        return "TenderDetailOrder{" +
                "orderNo='" + orderNo + '\'' +
                ", orderTitle='" + orderTitle + '\'' +
                ", totalCost=" + totalCost +
                ", userName='" + userName + '\'' +
                ", areaId=" + areaId +
                ", isInstalment=" + isInstalment +
                ", updateTime=" + updateTime +
                ", isDirect=" + isDirect +
                ", userPhone='" + userPhone + '\'' +
                ", orderUuid='" + orderUuid + '\'' +
                ", id=" + id +
                ", stateId=" + stateId +
                ", orderType='" + orderType + '\'' +
                ", isFaceService=" + isFaceService +
                ", logId=" + logId +
                ", createTime=" + createTime +
                ", typeId=" + typeId +
                ", phoneShow=" + phoneShow +
                ", deleted=" + deleted +
                ", userId=" + userId +
                ", isFinish=" + isFinish +
                ", nameShow=" + nameShow +
                ", isCdvShow=" + isCdvShow +
                ", isPay=" + isPay +
                ", lawerVersion=" + lawerVersion +
                ", refundVersion=" + refundVersion +
                ", ucVer=" + ucVer +
                ", isPush=" + isPush +
                ", productVersion=" + productVersion +
                ", isvip=" + isvip +
                ", change=" + change +
                ", lawyerChange=" + lawyerChange +
                ", clientId=" + clientId +
                ", accountType=" + accountType +
                ", discountAmount=" + discountAmount +
                ", amount=" + amount +
                ", discountRate=" + discountRate +
                '}';
    }
}
