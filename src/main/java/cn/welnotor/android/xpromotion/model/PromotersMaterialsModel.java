/*
 * Holds one materials-request record as plain fields: recipient, address, phone and post code, the
 * request and refuse reasons, a send method with its description, carrier and carrier number, a
 * status code, a creation time and a list of invite codes. The activity hands an instance to the
 * express fragment through changeToFragment. Getters and setters store and return values as given,
 * with no validation or copying. The class implements Serializable, which lets an instance be
 * written into a Bundle or an Intent extra.
 */
package cn.welnotor.android.xpromotion.model;

import java.io.Serializable;
import java.util.List;

public class PromotersMaterialsModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps the class compatible across builds as long as field changes
     * stay compatible; changing this value makes previously serialized instances fail to read with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7502483651876544344L;
    /**
     * id is an int while tPromoterId and createTime are longs, so an id above 2147483647 cannot be
     * held here.
     */
    private int id;
    private long tPromoterId;

    private String receivingAddress;
    private String receivingPerson;
    private String phoneNo;
    private String postCode;
    private String requestReason;
    private String refuseReason;

    /**
     * sendWay and status are raw int codes with no range check, and both default to 0 until set.
     */
    private int sendWay;
    private String sendDes;
    private String fmsCompany;
    private String fmsOddNo;

    private int status;
    private long createTime;
    /**
     * Serialization needs the assigned List implementation to be serializable, for example an
     * ArrayList; otherwise writing the model throws NotSerializableException.
     */
    private List<String> conductInviteCode;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long gettPromoterId() {
        return tPromoterId;
    }

    public void settPromoterId(long tPromoterId) {
        this.tPromoterId = tPromoterId;
    }

    public String getReceivingAddress() {
        return receivingAddress;
    }

    public void setReceivingAddress(String receivingAddress) {
        this.receivingAddress = receivingAddress;
    }

    public String getReceivingPerson() {
        return receivingPerson;
    }

    public void setReceivingPerson(String receivingPerson) {
        this.receivingPerson = receivingPerson;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getRequestReason() {
        return requestReason;
    }

    public void setRequestReason(String requestReason) {
        this.requestReason = requestReason;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public int getSendWay() {
        return sendWay;
    }

    public void setSendWay(int sendWay) {
        this.sendWay = sendWay;
    }

    public String getSendDes() {
        return sendDes;
    }

    public void setSendDes(String sendDes) {
        this.sendDes = sendDes;
    }

    public String getFmsCompany() {
        return fmsCompany;
    }

    public void setFmsCompany(String fmsCompany) {
        this.fmsCompany = fmsCompany;
    }

    public String getFmsOddNo() {
        return fmsOddNo;
    }

    public void setFmsOddNo(String fmsOddNo) {
        this.fmsOddNo = fmsOddNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<String> getConductInviteCode() {
        return conductInviteCode;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getConductInviteCode and the same list is returned on every call.
     */
    public void setConductInviteCode(List<String> conductInviteCode) {
        this.conductInviteCode = conductInviteCode;
    }

    /**
     * Null strings print as 'null' inside quotes, and the invite-code list is printed through its
     * own toString, e.g. [A1, B2]; the output includes the phone number and address.
     */
    @Override
    public String toString() {
        return "PromotersMaterialsModel{" +
                "id=" + id +
                ", tPromoterId=" + tPromoterId +
                ", receivingAddress='" + receivingAddress + '\'' +
                ", receivingPerson='" + receivingPerson + '\'' +
                ", phoneNo='" + phoneNo + '\'' +
                ", postCode='" + postCode + '\'' +
                ", requestReason='" + requestReason + '\'' +
                ", refuseReason='" + refuseReason + '\'' +
                ", sendWay=" + sendWay +
                ", sendDes='" + sendDes + '\'' +
                ", fmsCompany='" + fmsCompany + '\'' +
                ", fmsOddNo='" + fmsOddNo + '\'' +
                ", status=" + status +
                ", createTime=" + createTime +
                ", conductInviteCode=" + conductInviteCode +
                '}';
    }
}
