/*
 * Holds the full detail of one tender order as a plain serializable record. It combines flat order
 * and user fields with a nested TenderDetailOrder, a nested TenderDetailOrderBidding, two
 * LawyerYellowPageVo references, and lists of payment records, lawyer replies and media. Every
 * accessor reads or writes exactly one field, with no validation, conversion or cross-field logic,
 * so values stay exactly as whoever filled them left them. Several fields repeat ones on the
 * nested order, such as order number, title, state, amounts and display flags, and setting one
 * copy never changes the other. toString walks the fields in order and hands nested objects and
 * lists to their own toString.
 */
package cn.welnotor.android.imkit.model.tender;

import cn.welnotor.android.imkit.model.MultiMediaModel;
import cn.welnotor.android.imkit.model.lawyer.LawyerYellowPageVo;
import cn.welnotor.android.imkit.model.pay.OrderPayInfoModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with null strings and
 * references, zero numbers, false flags and the four list fields empty.
 */
public class TenderDetailAll implements Serializable {

    /**
     * Fixed so that Java serialization accepts streams written by builds whose fields differ:
     * fields missing from the stream keep their defaults and unknown ones are skipped. Changing
     * this value makes reading anything written under the old value fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 813684193484668038L;

    private long id;

    private long userId;

    private String lawyerName;

    private String orderNo;

    private String orderTitle;

    private String orderType;

    /**
     * createTime and updateTime are raw long values; nothing here converts or compares them, so
     * their unit and meaning are whatever the source supplies.
     */
    private long createTime;

    private long updateTime;

    /**
     * stateId is a numeric code and orderState further down is a separate string; neither is
     * derived from the other, so a caller changing the state has to set both.
     */
    private int stateId;

    private String orderContent;

    private String userPhone;

    private String userName;

    /**
     * nameShow and phoneShow sit beside userName and userPhone but hide nothing themselves: the
     * getters and toString return the name and phone whatever these flags hold.
     */
    private boolean nameShow;

    private boolean phoneShow;

    /**
     * The field keeps its is prefix while the accessors are isFaceService and setFaceService, so a
     * mapping keyed on field names sees isFaceService and one keyed on bean accessors sees
     * faceService; the same split applies to isDirect and isCdvShow.
     */
    private boolean isFaceService;

    private String tradingPlace;

    private boolean isDirect;

    private int lawyerCount;

    private boolean isCdvShow;

    private String releasePerson;

    private String serverAreaName;

    private String instructions;

    /**
     * currLawyerPrice is an int, bidPrice a long and payAmount a String, so prices here use three
     * different types; any arithmetic across them needs widening or parsing by the caller.
     */
    private int currLawyerPrice;

    private String currLawyerOpinion;

    /**
     * Nested order record whose fields overlap the flat ones here, for example orderNo, stateId,
     * amount and discountRate. Nothing creates it, so it stays null unless set, and readers must
     * check before reaching through it.
     */
    private TenderDetailOrder order;

    private String userPhoto;

    private String orderState;

    private int refundStatus;

    private boolean curLawyerOffer;

    /**
     * The accessors for this field are isIsvip and setIsvip, taken from the field name as it
     * stands.
     */
    private boolean isvip;

    /**
     * The empty list only applies to objects built with new. Java deserialization does not run
     * this initializer, so a deserialized instance holds whatever was written, null included. The
     * same holds for the other list fields.
     */
    private List<OrderPayInfoModel> orderPayInfo = new ArrayList<>();

    /**
     * discountAmount, amount and discountRate are three independent ints. No method computes one
     * from the others, so keeping them consistent is left to whoever sets them.
     */
    private int discountAmount;

    private int amount;

    private int discountRate;

    /**
     * userPursue uses the same element type, TenderLawyerReply, but the two lists are separate
     * objects and nothing here moves replies between them.
     */
    private List<TenderLawyerReply> lawyersQuotation = new ArrayList<>();

    private String audioContent;

    private String audioPath;

    private String audioName;

    /**
     * audioLength is a String, so it is returned as the text supplied rather than as a number; a
     * caller needing a duration must parse it.
     */
    private String audioLength;

    private List<TenderLawyerReply> userPursue = new ArrayList<>();

    /**
     * This list is separate from the mediaList inside orderBidding; filling one does not fill the
     * other.
     */
    private List<MultiMediaModel> mediaList = new ArrayList<>();

    /**
     * Stays null until set, like order, so reads through it need a null check.
     */
    private TenderDetailOrderBidding orderBidding;

    private String orderProgress;

    /**
     * lawyerYellowPageVo and optionalLawyerYellowPageVo are two independent references of the same
     * type; setting one leaves the other untouched.
     */
    private LawyerYellowPageVo lawyerYellowPageVo;

    /**
     * payAmount is kept as text while payTime and bidPrice are longs, so nothing here checks that
     * payAmount holds a number.
     */
    private String payAmount;
    private long payTime;
    private long bidPrice;

    private LawyerYellowPageVo optionalLawyerYellowPageVo;

    public LawyerYellowPageVo getOptionalLawyerYellowPageVo() {
        return optionalLawyerYellowPageVo;
    }

    public void setOptionalLawyerYellowPageVo(LawyerYellowPageVo optionalLawyerYellowPageVo) {
        this.optionalLawyerYellowPageVo = optionalLawyerYellowPageVo;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public long getBidPrice() {
        return bidPrice;
    }

    public void setBidPrice(long bidPrice) {
        this.bidPrice = bidPrice;
    }

    public LawyerYellowPageVo getLawyerYellowPageVo() {
        return lawyerYellowPageVo;
    }

    public void setLawyerYellowPageVo(LawyerYellowPageVo lawyerYellowPageVo) {
        this.lawyerYellowPageVo = lawyerYellowPageVo;
    }

    public String getOrderProgress() {
        return orderProgress;
    }

    public void setOrderProgress(String orderProgress) {
        this.orderProgress = orderProgress;
    }

    public boolean isCurLawyerOffer() {
        return curLawyerOffer;
    }

    public void setCurLawyerOffer(boolean curLawyerOffer) {
        this.curLawyerOffer = curLawyerOffer;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getLawyerName() {
        return lawyerName;
    }

    public void setLawyerName(String lawyerName) {
        this.lawyerName = lawyerName;
    }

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

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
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

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public String getOrderContent() {
        return orderContent;
    }

    public void setOrderContent(String orderContent) {
        this.orderContent = orderContent;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isNameShow() {
        return nameShow;
    }

    public void setNameShow(boolean nameShow) {
        this.nameShow = nameShow;
    }

    public boolean isPhoneShow() {
        return phoneShow;
    }

    public void setPhoneShow(boolean phoneShow) {
        this.phoneShow = phoneShow;
    }

    public boolean isFaceService() {
        return isFaceService;
    }

    public void setFaceService(boolean faceService) {
        isFaceService = faceService;
    }

    public String getTradingPlace() {
        return tradingPlace;
    }

    public void setTradingPlace(String tradingPlace) {
        this.tradingPlace = tradingPlace;
    }

    public boolean isDirect() {
        return isDirect;
    }

    public void setDirect(boolean direct) {
        isDirect = direct;
    }

    public int getLawyerCount() {
        return lawyerCount;
    }

    public void setLawyerCount(int lawyerCount) {
        this.lawyerCount = lawyerCount;
    }

    public boolean isCdvShow() {
        return isCdvShow;
    }

    public void setCdvShow(boolean cdvShow) {
        isCdvShow = cdvShow;
    }

    public String getReleasePerson() {
        return releasePerson;
    }

    public void setReleasePerson(String releasePerson) {
        this.releasePerson = releasePerson;
    }

    public String getServerAreaName() {
        return serverAreaName;
    }

    public void setServerAreaName(String serverAreaName) {
        this.serverAreaName = serverAreaName;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public int getCurrLawyerPrice() {
        return currLawyerPrice;
    }

    public void setCurrLawyerPrice(int currLawyerPrice) {
        this.currLawyerPrice = currLawyerPrice;
    }

    public String getCurrLawyerOpinion() {
        return currLawyerOpinion;
    }

    public void setCurrLawyerOpinion(String currLawyerOpinion) {
        this.currLawyerOpinion = currLawyerOpinion;
    }

    public TenderDetailOrder getOrder() {
        return order;
    }

    public void setOrder(TenderDetailOrder order) {
        this.order = order;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public boolean isIsvip() {
        return isvip;
    }

    public void setIsvip(boolean isvip) {
        this.isvip = isvip;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this object; the other list getters behave the same way.
     */
    public List<OrderPayInfoModel> getOrderPayInfo() {
        return orderPayInfo;
    }

    /**
     * Stores the given reference as is. Passing null replaces the initial empty list, after which
     * getOrderPayInfo returns null. Passing a list the caller keeps editing lets those edits show
     * up here.
     */
    public void setOrderPayInfo(List<OrderPayInfoModel> orderPayInfo) {
        this.orderPayInfo = orderPayInfo;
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

    public List<TenderLawyerReply> getLawyersQuotation() {
        return lawyersQuotation;
    }

    public void setLawyersQuotation(List<TenderLawyerReply> lawyersQuotation) {
        this.lawyersQuotation = lawyersQuotation;
    }

    public String getAudioContent() {
        return audioContent;
    }

    public void setAudioContent(String audioContent) {
        this.audioContent = audioContent;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(String audioLength) {
        this.audioLength = audioLength;
    }

    public List<TenderLawyerReply> getUserPursue() {
        return userPursue;
    }

    public void setUserPursue(List<TenderLawyerReply> userPursue) {
        this.userPursue = userPursue;
    }

    public List<MultiMediaModel> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<MultiMediaModel> mediaList) {
        this.mediaList = mediaList;
    }

    public TenderDetailOrderBidding getOrderBidding() {
        return orderBidding;
    }

    public void setOrderBidding(TenderDetailOrderBidding orderBidding) {
        this.orderBidding = orderBidding;
    }

    /**
     * Builds the text by string concatenation, so null strings print as 'null' inside quotes,
     * which cannot be told apart from the literal text null. Nested objects and lists print
     * through their own toString, and userPhone and userName are included.
     */
    @Override
    public String toString() {
        return "TenderDetailAll{" +
                "id=" + id +
                ", userId=" + userId +
                ", lawyerName='" + lawyerName + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", orderTitle='" + orderTitle + '\'' +
                ", orderType='" + orderType + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", stateId=" + stateId +
                ", orderContent='" + orderContent + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", userName='" + userName + '\'' +
                ", nameShow=" + nameShow +
                ", phoneShow=" + phoneShow +
                ", isFaceService=" + isFaceService +
                ", tradingPlace='" + tradingPlace + '\'' +
                ", isDirect=" + isDirect +
                ", lawyerCount=" + lawyerCount +
                ", isCdvShow=" + isCdvShow +
                ", releasePerson='" + releasePerson + '\'' +
                ", serverAreaName='" + serverAreaName + '\'' +
                ", instructions='" + instructions + '\'' +
                ", currLawyerPrice=" + currLawyerPrice +
                ", currLawyerOpinion='" + currLawyerOpinion + '\'' +
                ", order=" + order +
                ", userPhoto='" + userPhoto + '\'' +
                ", orderState='" + orderState + '\'' +
                ", refundStatus=" + refundStatus +
                ", curLawyerOffer=" + curLawyerOffer +
                ", isvip=" + isvip +
                ", orderPayInfo=" + orderPayInfo +
                ", discountAmount=" + discountAmount +
                ", amount=" + amount +
                ", discountRate=" + discountRate +
                ", lawyersQuotation=" + lawyersQuotation +
                ", audioContent='" + audioContent + '\'' +
                ", audioPath='" + audioPath + '\'' +
                ", audioName='" + audioName + '\'' +
                ", audioLength='" + audioLength + '\'' +
                ", userPursue=" + userPursue +
                ", mediaList=" + mediaList +
                ", orderBidding=" + orderBidding +
                ", orderProgress='" + orderProgress + '\'' +
                ", lawyerYellowPageVo=" + lawyerYellowPageVo +
                ", payAmount='" + payAmount + '\'' +
                ", payTime=" + payTime +
                ", bidPrice=" + bidPrice +
                '}';
    }
}
