/*
 * Holds one rebate or award entry for a promoted user: user ids, a mobile number, type and
 * rebate-type codes, a QR code, times as strings and as longs, an invitation code, a remark, a
 * status text, an amount and a sequence number. The only constructor fills the fields a list row
 * needs and leaves the rest at Java defaults until their setters run. The constructor also copies
 * the invitation code into qrCode, but the two fields are independent afterwards. The class
 * implements Serializable, and toString prints every field.
 */
package cn.welnotor.android.xpromotion.model;

import java.io.Serializable;

public class PromotionUserRebateAwardModel implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * unreadable with InvalidClassException.
     */
    private static final long serialVersionUID = 8958791110582028172L;
    private int id;
    private long nUserId;
    private long tUserId; //当前推广员id
    private String nMobile;
    private int type;
    private int rebateType;
    private String qrCode; //推广二维码
    /**
     * activeTime and newUserRegTime are kept as text, while createTime and updateTime are longs,
     * and nothing here converts between the two forms.
     */
    private String activeTime; //  激活时间
    private String newUserRegTime; // 新用户注册时间
    private String invitationCode; //注册邀请码
    private String remark;//说明
    private String status;//申请状态
    /**
     * Stored as a double, so toString shows it in Double form, e.g. 10 prints as 10.0.
     */
    private double money;
    private long createTime;
    private long updateTime;
    private int sn; //序号

    /**
     * Fields not in the argument list start at defaults: id, user ids, type, rebateType,
     * createTime and updateTime are 0, and nMobile and activeTime are null. For example, arguments
     * (1, "t", "ABC", "r", "s", 5.0) give getQrCode() and getInvitationCode() both "ABC" and
     * getType() 0.
     */
    public PromotionUserRebateAwardModel(int sn, String newUserRegTime, String invitationCode, String remark, String status, double money) {
        this.sn = sn;
        this.newUserRegTime = newUserRegTime;
        this.invitationCode = invitationCode;
        this.qrCode = invitationCode;
        this.remark = remark;
        this.status = status;
        this.money = money;
    }

    public int getRebateType() {
        return rebateType;
    }

    public void setRebateType(int rebateType) {
        this.rebateType = rebateType;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }


    public String getNewUserRegTime() {
        return newUserRegTime;
    }

    public void setNewUserRegTime(String newUserRegTime) {
        this.newUserRegTime = newUserRegTime;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    /**
     * Only invitationCode changes here; qrCode keeps the value the constructor copied, so the two
     * diverge after this call.
     */
    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getnUserId() {
        return nUserId;
    }

    public void setnUserId(long nUserId) {
        this.nUserId = nUserId;
    }

    public long gettUserId() {
        return tUserId;
    }

    public void settUserId(long tUserId) {
        this.tUserId = tUserId;
    }

    public String getnMobile() {
        return nMobile;
    }

    public void setnMobile(String nMobile) {
        this.nMobile = nMobile;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQrCode() {
        return qrCode;
    }

    /**
     * Replaces only qrCode; invitationCode is unaffected.
     */
    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(String activeTime) {
        this.activeTime = activeTime;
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

    /**
     * Prints rebateType and sn right after id rather than in declaration order, and null strings
     * print as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "PromotionUserRebateAwardModel{" +
                "id=" + id +
                ", rebateType=" + rebateType +
                ", sn=" + sn +
                ", nUserId=" + nUserId +
                ", tUserId=" + tUserId +
                ", nMobile='" + nMobile + '\'' +
                ", type=" + type +
                ", qrCode='" + qrCode + '\'' +
                ", activeTime='" + activeTime + '\'' +
                ", newUserRegTime='" + newUserRegTime + '\'' +
                ", invitationCode='" + invitationCode + '\'' +
                ", remark='" + remark + '\'' +
                ", status='" + status + '\'' +
                ", money=" + money +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
