/*
 * Records one VIP card entry for a user: card identity, type, owner, activation, expiry, price and
 * how the card was obtained, each behind a plain getter and setter. Numeric values are primitive
 * longs, so they start at 0 and can't be null, while the two String fields start null. No method
 * computes or checks anything across fields, such as whether the expiry comes after activation.
 */
package cn.welnotor.android.entity;

import java.io.Serializable;

public class VIPCardHistoryResult implements Serializable {

    private long id;// 用户vip卡的id
    /**
     * The numeric type and vipCardTypeName are set separately; setting one does not update the
     * other.
     */
    private long vipCardType;// vip卡的类型
    /**
     * As a long, the card number keeps no leading zeros and cannot hold letters, so a value
     * written as 00123 reads back as 123; the same holds for the password and mobile fields.
     */
    private long vipCardNumber;// vip卡的卡号
    private long vipCardPassword;// vip 卡的密码
    /**
     * The time fields are longs whose units and epoch this class does not fix.
     */
    private long vipCreatTime;// 创建vip 卡的时间
    private long userId;// 被授权的用户的id
    private long mobile;// 被授权的用户的手机号
    private boolean vipActiveState;// 使用状态
    private long vipActiveTime;// 使用时间
    private long expiryDate;// 过期时间
    private long vipCardPrice;// vip 卡的价格
    private String getWay;// 获取vip卡的方式
    private String vipCardTypeName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getVipCardType() {
        return vipCardType;
    }

    public void setVipCardType(long vipCardType) {
        this.vipCardType = vipCardType;
    }

    public long getVipCardNumber() {
        return vipCardNumber;
    }

    public void setVipCardNumber(long vipCardNumber) {
        this.vipCardNumber = vipCardNumber;
    }

    public long getVipCardPassword() {
        return vipCardPassword;
    }

    public void setVipCardPassword(long vipCardPassword) {
        this.vipCardPassword = vipCardPassword;
    }

    public long getVipCreatTime() {
        return vipCreatTime;
    }

    public void setVipCreatTime(long vipCreatTime) {
        this.vipCreatTime = vipCreatTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getMobile() {
        return mobile;
    }

    public void setMobile(long mobile) {
        this.mobile = mobile;
    }

    /**
     * Primitive boolean, so an entry reads false until setVipActiveState(true) runs.
     */
    public boolean isVipActiveState() {
        return vipActiveState;
    }

    public void setVipActiveState(boolean vipActiveState) {
        this.vipActiveState = vipActiveState;
    }

    public long getVipActiveTime() {
        return vipActiveTime;
    }

    public void setVipActiveTime(long vipActiveTime) {
        this.vipActiveTime = vipActiveTime;
    }

    public long getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(long expiryDate) {
        this.expiryDate = expiryDate;
    }

    public long getVipCardPrice() {
        return vipCardPrice;
    }

    public void setVipCardPrice(long vipCardPrice) {
        this.vipCardPrice = vipCardPrice;
    }

    /**
     * Named getGetWay because the field itself is called getWay.
     */
    public String getGetWay() {
        return getWay;
    }

    public void setGetWay(String getWay) {
        this.getWay = getWay;
    }

    public String getVipCardTypeName() {
        return vipCardTypeName;
    }

    public void setVipCardTypeName(String vipCardTypeName) {
        this.vipCardTypeName = vipCardTypeName;
    }
}
