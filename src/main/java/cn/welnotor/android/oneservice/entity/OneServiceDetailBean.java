/*
 * Holds the full detail of one service order as plain serializable beans. There is a top-level
 * record of flat fields, and static nested classes cover the inner order, products, mediation,
 * appraisals, service records, files, refund, payment and order-event entries. No method computes
 * anything: every getter returns its stored field as is and every setter replaces it. A caller
 * fills the object and then reads it back, with no required call order. Lists are stored and
 * returned by reference, so code that edits a list taken from a getter edits the bean's own state.
 * Only orderAppraiseList and serviceLawyerCards start non-null; every other object or list field
 * starts null, and primitives start at zero or false.
 */
package cn.welnotor.android.oneservice.entity;

import cn.welnotor.android.entity.xin.OrderDetailBean1;
import cn.welnotor.android.imkit.model.lawyer.LawyerCardViewVo;
import cn.welnotor.android.imkit.model.tender.TenderDetailOrderBidding;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization writes every non-transient field. The nested beans and the imported
 * LawyerCardViewVo, TenderDetailOrderBidding and OrderDetailBean1.LawyerYellowPageVoBean must
 * therefore be serializable too, or ObjectOutputStream.writeObject throws NotSerializableException
 * once such a field is non-null. A null field is written as null and raises nothing, so whether
 * writing fails depends on which fields a caller has filled.
 */
public class OneServiceDetailBean implements Serializable {

    /**
     * A serialized stream carries this number, and reading checks it against the loaded class.
     * Keeping it unchanged lets compatible edits, such as added fields, still read earlier
     * streams. Changing it makes every earlier stream fail with InvalidClassException.
     */
    private static final long serialVersionUID = -609766736971248049L;

    /**
     * id : 0
     * userId : 0
     * orderNo : string
     * orderTitle : string
     * orderType : string
     * createTime : 0
     * updateTime : 0
     * stateId : 0
     * userPhone : string
     * userName : string
     * lawyerId:
     * nameShow : true
     * phoneShow : true
     * isFaceService : true
     * isDirect : true
     * lawyerCount : 0
     * isCdvShow : true
     * currLawyerPrice : 0
     * currLawyerOpinion : string
     * pageNum : 0
     */

    private long id;
    /**
     * Like the other primitive ids here, an unset value reads as 0, so a caller cannot tell a
     * missing id from a real zero through the getter.
     */
    private long userId;
    private String orderNo;
    private String orderTitle;
    private String orderType;
    private long createTime;
    private long updateTime;
    /**
     * stateId and the String orderState below are stored independently. No method derives one from
     * the other or keeps them in step, so code that changes the state must set both if readers
     * rely on both.
     */
    private int stateId;
    private String userPhone;
    private String userName;
    /**
     * This is separate from the lawyerId fields inside OrderAppraiseBean and
     * LawyerServiceAchieveBean. Setting this one changes none of the nested values, and they can
     * hold different ids.
     */
    private long lawyerId;
    private long fileid;

    /**
     * The type is a nested class of OrderDetailBean1. A change to that class's fields therefore
     * also changes what gets serialized with this bean.
     */
    private OrderDetailBean1.LawyerYellowPageVoBean lawyerYellowPageVo;
    /**
     * OrderBean has its own nameShow and phoneShow. The outer and inner flags are separate fields,
     * start as false, and can disagree.
     */
    private boolean nameShow;
    private boolean phoneShow;
    /**
     * Two accessor pairs read and write this one field: isFaceService/setFaceService and
     * isIsFaceService/setIsFaceService. A write through either pair is seen by both getters.
     */
    private boolean isFaceService;
    /**
     * This uses the same double-pair arrangement as isFaceService: isDirect/setDirect and
     * isIsDirect/setIsDirect both touch this field. OrderBean has its own isDirect field, which
     * this one does not update.
     */
    private boolean isDirect;
    private int lawyerCount;
    /**
     * isCdvShow/setCdvShow and isIsCdvShow/setIsCdvShow share this field. Under JavaBeans naming
     * they expose properties called cdvShow and isCdvShow that are backed by one stored value.
     */
    private boolean isCdvShow;
    /**
     * This is an int, while lawyerCost is a long and ProductsVosBean.price is a double. Moving
     * values between them needs an explicit cast, and narrowing a long or double into this field
     * can drop digits or the fraction.
     */
    private int currLawyerPrice;
    private String currLawyerOpinion;
    //买单人已复支付的包含金币
    private int totalCost;
    /**
     * pageNum is stored alongside the detail. Nothing in this class uses it to slice any of the
     * lists held here.
     */
    private int pageNum;
    /**
     * OrderBean repeats many outer fields as independent copies: id, stateId, orderType, userId,
     * userName, userPhone, orderNo, totalCost, nameShow, phoneShow, requirementVisible and
     * isDirect. Setting one side never updates the other. The field is null until setOrder is
     * called, so getOrder() must be checked before it is dereferenced.
     */
    private OrderBean order;

    private String userPhoto;
    private String serviceName;
    /**
     * This is a String here but an int in OrderBean. No conversion between the two exists in this
     * class, so code comparing them must parse or format explicitly.
     */
    private String requirementVisible;
    private String orderState;
    private String serviceType;
    /**
     * Unlike orderAppraiseList, this field has no initializer. Callers iterating getProductsVos()
     * must handle null as well as an empty list.
     */
    private List<ProductsVosBean> productsVos;
    private OrderMediateBean orderMediate;

    /**
     * This single appraisal is not linked to orderAppraiseList. Adding to the list does not change
     * this field, and setting this field does not add to the list.
     */
    private OrderAppraiseBean orderAppraise;
    /**
     * This starts as an empty ArrayList, so getOrderAppraiseList() returns a list that can be
     * appended to directly without calling the setter. After setOrderAppraiseList(null), the
     * getter returns null and that guarantee is gone.
     */
    private List<OrderAppraiseBean> orderAppraiseList = new ArrayList<>();
    private String lawyerPic;
    /**
     * lawyerCost is a long, while the outer totalCost and currLawyerPrice are ints. Assigning
     * between them needs a cast and can overflow past Integer.MAX_VALUE.
     */
    private long lawyerCost;

    /**
     * These are FileVoBean entries, the same type each LawyerServiceAchieveBean keeps in its
     * lawyerFileVoList. The lists are separate objects and may hold different entries. This field
     * is null until set.
     */
    private List<FileVoBean> files;
    /**
     * Each LawyerServiceAchieveBean element carries its own nested file list. Serializing this
     * bean writes those nested lists as well.
     */
    private List<LawyerServiceAchieveBean> lawyarServiceList;
    private long affirmTime;
    private String tradingPlace; //交易地点

    /**
     * This is a primitive int, so absence reads as 0. FileVoBean.audioLength, in contrast, is an
     * Integer that can be null.
     */
    private int audioLength;
    private String recordPath;

    /**
     * This is a double. OrderRefundBean has a separate prop field that this one does not mirror.
     */
    private double prop;
    private OrderRefundBean orderRefund;

    /**
     * This is a list of OrderDynamicsBean entries and is null until set. Nothing here sorts it, so
     * readers see the entries in the order the caller stored them.
     */
    private List<OrderDynamicsBean> orderDynamics;

    /**
     * orderPayDetailVo has the same money, vip flag, pay time and note fields as each
     * OrderPayInfoBean, plus a makeup-fee list. The two types are distinct and cannot be assigned
     * to each other, so converting needs field-by-field copying.
     */
    private OrderPayDetailVoBean orderPayDetailVo;
    private List<OrderPayInfoBean> orderPayInfo;

    private long serviceEndTime;
    private String prompt;
    private String name;
    private long goldOrderTime;
    private String fmImgUrl;
    private String videoUrl;
    private long prdId;
    private String callingId;

    /**
     * This is declared as ArrayList rather than List, so setServiceLawyerCards accepts only an
     * ArrayList or a subclass. It starts empty so the getter returns a usable list before any
     * setter call.
     */
    private ArrayList<LawyerCardViewVo> serviceLawyerCards = new ArrayList<>();
    private String superCallPrompt;

    public String getSuperCallPrompt() {
        return superCallPrompt;
    }

    public void setSuperCallPrompt(String superCallPrompt) {
        this.superCallPrompt = superCallPrompt;
    }

    /**
     * This returns the stored list itself, not a copy. Adding or removing cards through the result
     * changes this bean's state.
     */
    public ArrayList<LawyerCardViewVo> getServiceLawyerCards() {
        return serviceLawyerCards;
    }

    /**
     * This replaces the list reference. The caller's list becomes shared with the bean, so later
     * edits on either side are visible to both. Passing null removes the empty default.
     */
    public void setServiceLawyerCards(ArrayList<LawyerCardViewVo> serviceLawyerCards) {
        this.serviceLawyerCards = serviceLawyerCards;
    }

    /**
     * This is the first of two accessor pairs over the same field; isIsFaceService below returns
     * the identical value. For example, setFaceService(true) followed by isIsFaceService() yields
     * true.
     */
    public boolean isFaceService() {
        return isFaceService;
    }

    /**
     * This writes the same field as setIsFaceService. The last call of either pair wins.
     */
    public void setFaceService(boolean faceService) {
        isFaceService = faceService;
    }

    /**
     * This shares its field with isIsDirect/setIsDirect. For example, setIsDirect(true) then
     * isDirect() returns true.
     */
    public boolean isDirect() {
        return isDirect;
    }

    public void setDirect(boolean direct) {
        isDirect = direct;
    }

    /**
     * This returns the same field as isIsCdvShow(). Both getters always agree.
     */
    public boolean isCdvShow() {
        return isCdvShow;
    }

    public void setCdvShow(boolean cdvShow) {
        isCdvShow = cdvShow;
    }

    /**
     * The outer totalCost is separate from OrderBean.totalCost. Nothing copies one into the other,
     * so the two can differ.
     */
    public int getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(int totalCost) {
        this.totalCost = totalCost;
    }

    public List<ProductsVosBean> getProductsVos() {
        return productsVos;
    }

    public void setProductsVos(List<ProductsVosBean> productsVos) {
        this.productsVos = productsVos;
    }

    public OrderMediateBean getOrderMediate() {
        return orderMediate;
    }

    public void setOrderMediate(OrderMediateBean orderMediate) {
        this.orderMediate = orderMediate;
    }

    public OrderAppraiseBean getOrderAppraise() {
        return orderAppraise;
    }

    public void setOrderAppraise(OrderAppraiseBean orderAppraise) {
        this.orderAppraise = orderAppraise;
    }

    /**
     * This returns the live list, which is the initial empty ArrayList until a setter replaces it.
     * Elements added through the result are stored in this bean.
     */
    public List<OrderAppraiseBean> getOrderAppraiseList() {
        return orderAppraiseList;
    }

    /**
     * This replaces the list reference outright. Passing null makes later getOrderAppraiseList()
     * calls return null instead of an empty list.
     */
    public void setOrderAppraiseList(List<OrderAppraiseBean> orderAppraiseList) {
        this.orderAppraiseList = orderAppraiseList;
    }

    public String getLawyerPic() {
        return lawyerPic;
    }

    public void setLawyerPic(String lawyerPic) {
        this.lawyerPic = lawyerPic;
    }

    /**
     * This returns a long. A caller assigning it to an int needs a cast, which silently wraps
     * values above Integer.MAX_VALUE.
     */
    public long getLawyerCost() {
        return lawyerCost;
    }

    public void setLawyerCost(long lawyerCost) {
        this.lawyerCost = lawyerCost;
    }

    /**
     * This may return null, because the files field has no initializer.
     */
    public List<FileVoBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileVoBean> files) {
        this.files = files;
    }

    /**
     * This returns the outer list reference only. Each element's own lawyerFileVoList is reached
     * through that element.
     */
    public List<LawyerServiceAchieveBean> getLawyarServiceList() {
        return lawyarServiceList;
    }

    public void setLawyarServiceList(List<LawyerServiceAchieveBean> lawyarServiceList) {
        this.lawyarServiceList = lawyarServiceList;
    }

    public long getAffirmTime() {
        return affirmTime;
    }

    public void setAffirmTime(long affirmTime) {
        this.affirmTime = affirmTime;
    }

    public String getTradingPlace() {
        return tradingPlace;
    }

    public void setTradingPlace(String tradingPlace) {
        this.tradingPlace = tradingPlace;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public long getLawyerId() {
        return lawyerId;
    }

    public void setLawyerId(long lawyerId) {
        this.lawyerId = lawyerId;
    }

    public long getFileid() {
        return fileid;
    }

    public void setFileid(long fileid) {
        this.fileid = fileid;
    }

    public long getPrdId() {
        return prdId;
    }

    public void setPrdId(long prdId) {
        this.prdId = prdId;
    }

    /**
     * This reads the outer prop only. It is unrelated to getOrderRefund().getProp().
     */
    public double getProp() {
        return prop;
    }

    public void setProp(double prop) {
        this.prop = prop;
    }

    public OrderRefundBean getOrderRefund() {
        return orderRefund;
    }

    public void setOrderRefund(OrderRefundBean orderRefund) {
        this.orderRefund = orderRefund;
    }

    /**
     * This may return null until setOrderPayDetailVo is called. Its makeup-fee list can be null
     * too, even when this object is set.
     */
    public OrderPayDetailVoBean getOrderPayDetailVo() {
        return orderPayDetailVo;
    }

    public void setOrderPayDetailVo(OrderPayDetailVoBean orderPayDetailVo) {
        this.orderPayDetailVo = orderPayDetailVo;
    }

    /**
     * This is a separate list from the makeup-fee list inside orderPayDetailVo, and it is null
     * until set.
     */
    public List<OrderPayInfoBean> getOrderPayInfo() {
        return orderPayInfo;
    }

    public void setOrderPayInfo(List<OrderPayInfoBean> orderPayInfo) {
        this.orderPayInfo = orderPayInfo;
    }

    public long getServiceEndTime() {
        return serviceEndTime;
    }

    public void setServiceEndTime(long serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getGoldOrderTime() {
        return goldOrderTime;
    }

    public void setGoldOrderTime(long goldOrderTime) {
        this.goldOrderTime = goldOrderTime;
    }

    public String getFmImgUrl() {
        return fmImgUrl;
    }

    public void setFmImgUrl(String fmImgUrl) {
        this.fmImgUrl = fmImgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCallingId() {
        return callingId;
    }

    public void setCallingId(String callingId) {
        this.callingId = callingId;
    }

    /**
     * This returns the borrowed OrderDetailBean1 nested type, or null when unset.
     */
    public OrderDetailBean1.LawyerYellowPageVoBean getLawyerYellowPageVo() {
        return lawyerYellowPageVo;
    }

    public void setLawyerYellowPageVo(OrderDetailBean1.LawyerYellowPageVoBean lawyerYellowPageVo) {
        this.lawyerYellowPageVo = lawyerYellowPageVo;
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

    /**
     * This is the second accessor pair over the field behind isFaceService(). JavaBeans naming
     * derives a property called isFaceService from this pair and faceService from the first. Tools
     * that map by property name therefore see two properties with one backing value.
     */
    public boolean isIsFaceService() {
        return isFaceService;
    }

    /**
     * This writes the same field as setFaceService. The last call through either pair determines
     * both getters' results.
     */
    public void setIsFaceService(boolean isFaceService) {
        this.isFaceService = isFaceService;
    }

    /**
     * This is the same field as isDirect(). JavaBeans introspection names this pair's property
     * isDirect and the other pair's property direct.
     */
    public boolean isIsDirect() {
        return isDirect;
    }

    /**
     * Writing here also changes what isDirect() returns, because only one field exists.
     */
    public void setIsDirect(boolean isDirect) {
        this.isDirect = isDirect;
    }

    public int getLawyerCount() {
        return lawyerCount;
    }

    public void setLawyerCount(int lawyerCount) {
        this.lawyerCount = lawyerCount;
    }

    /**
     * This is the same field as isCdvShow(), exposed under the JavaBeans property name isCdvShow.
     */
    public boolean isIsCdvShow() {
        return isCdvShow;
    }

    /**
     * This writes the same field as setCdvShow. The last call through either pair wins.
     */
    public void setIsCdvShow(boolean isCdvShow) {
        this.isCdvShow = isCdvShow;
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

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }


    /**
     * This returns null until setOrder is called. Code reading nested order fields must check for
     * that first.
     */
    public OrderBean getOrder() {
        return order;
    }

    /**
     * This stores the given OrderBean by reference. Later changes to that object show up through
     * getOrder().
     */
    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getRequirementVisible() {
        return requirementVisible;
    }

    public void setRequirementVisible(String requirementVisible) {
        this.requirementVisible = requirementVisible;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * This returns the live list or null. Edits to the result change this bean.
     */
    public List<OrderDynamicsBean> getOrderDynamics() {
        return orderDynamics;
    }

    public void setOrderDynamics(List<OrderDynamicsBean> orderDynamics) {
        this.orderDynamics = orderDynamics;
    }

    /**
     * This is a static nested class, so it keeps no reference to an outer OrderServiceDetailBean.
     * It can be created, stored and serialized on its own. Its fields are copies independent of
     * the outer record's same-named fields.
     */
    public static class OrderBean implements Serializable{

        /**
         * This is one of only two classes in the file that fix their serialVersionUID. The other
         * nested classes use a value the JVM computes from their structure.
         */
        private static final long serialVersionUID = -351099069965159297L;

        /**
         * id : 0
         * stateId : 0
         * orderType : string
         * phoneShow : true
         * userId : 0
         * nameShow : true
         * signer : string
         * userName : string
         * coreIssue : string
         * serviceId : 0
         * requirementVisible : 0
         * orderVersion : 0
         * description : string
         */

        private long id;
        private int stateId;
        private String orderType;
        private boolean phoneShow;
        private long userId;
        private boolean nameShow;
        private String signer;
        private String userName;
        private String coreIssue;
        /**
         * serviceId is an int, while id and userId are longs. Storing a value from a long id here
         * needs a cast that can wrap large values.
         */
        private int serviceId;
        private int requirementVisible;
        private int orderVersion;
        private String description;
        private String concreteProblems; //详细描述
        private String expectEffect; //期望效果

        private String orderNo;
        private int totalCost; //总金额 包含金币
        private String userPhone;
        /**
         * This is read through isIsvip and written through setIsvip. A JavaBeans reader therefore
         * sees a property named isvip.
         */
        private boolean isvip;
        /**
         * Two accessor pairs share this field: isDirect/setDirect and isIsDirect/setIsDirect. It
         * is separate from the outer bean's isDirect.
         */
        private boolean isDirect;

        /**
         * discountAmount and discount_rate are doubles, while amount and rebate_amount are ints.
         * No method here combines them. A caller computing a total must cast explicitly, and
         * casting a double result back to int drops the fraction, for example (int) 99.9 gives 99.
         */
        private double discountAmount;
        private int amount;
        /**
         * This is an Integer rather than an int, so it can be null and an unset value stays
         * distinguishable from 0.
         */
        private Integer ossVersion;

        private double discount_rate;
        private int rebate_amount;

        //招标
        private TenderDetailOrderBidding orderBidding;
        /**
         * This is stored as given. Nothing in this class counts it down or compares it with a
         * clock.
         */
        private int remainTime;

        public TenderDetailOrderBidding getOrderBidding() {
            return orderBidding;
        }

        public void setOrderBidding(TenderDetailOrderBidding orderBidding) {
            this.orderBidding = orderBidding;
        }

        public int getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(int remainTime) {
            this.remainTime = remainTime;
        }

        /**
         * This reads the same field as isIsDirect(). For example, setIsDirect(false) after
         * setDirect(true) makes isDirect() return false.
         */
        public boolean isDirect() {
            return isDirect;
        }

        public void setDirect(boolean direct) {
            isDirect = direct;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getRebate_amount() {
            return rebate_amount;
        }

        public void setRebate_amount(int rebate_amount) {
            this.rebate_amount = rebate_amount;
        }

        public double getDiscount_rate() {
            return discount_rate;
        }

        public void setDiscount_rate(double discount_rate) {
            this.discount_rate = discount_rate;
        }

        /**
         * This may return null. Assigning the result to an int unboxes it and throws
         * NullPointerException when the field is unset.
         */
        public Integer getOssVersion() {
            return ossVersion;
        }

        public void setOssVersion(Integer ossVersion) {
            this.ossVersion = ossVersion;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }




        public String getConcreteProblems() {
            return concreteProblems;
        }

        public void setConcreteProblems(String concreteProblems) {
            this.concreteProblems = concreteProblems;
        }

        public String getExpectEffect() {
            return expectEffect;
        }

        public void setExpectEffect(String expectEffect) {
            this.expectEffect = expectEffect;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getTotalCost() {
            return totalCost;
        }

        public void setTotalCost(int totalCost) {
            this.totalCost = totalCost;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * This is the second getter over the OrderBean isDirect field and always matches
         * isDirect().
         */
        public boolean isIsDirect() {
            return isDirect;
        }

        public void setIsDirect(boolean direct) {
            isDirect = direct;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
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

        public boolean isPhoneShow() {
            return phoneShow;
        }

        public void setPhoneShow(boolean phoneShow) {
            this.phoneShow = phoneShow;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public boolean isNameShow() {
            return nameShow;
        }

        public void setNameShow(boolean nameShow) {
            this.nameShow = nameShow;
        }

        public String getSigner() {
            return signer;
        }

        public void setSigner(String signer) {
            this.signer = signer;
        }

        public String getCoreIssue() {
            return coreIssue;
        }

        public void setCoreIssue(String coreIssue) {
            this.coreIssue = coreIssue;
        }

        public int getServiceId() {
            return serviceId;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public int getRequirementVisible() {
            return requirementVisible;
        }

        public void setRequirementVisible(int requirementVisible) {
            this.requirementVisible = requirementVisible;
        }

        public int getOrderVersion() {
            return orderVersion;
        }

        public void setOrderVersion(int orderVersion) {
            this.orderVersion = orderVersion;
        }

        /**
         * This is the only getter for isvip. The setter's parameter name differs from the field,
         * but it still assigns this.isvip.
         */
        public boolean isIsvip() {
            return isvip;
        }

        public void setIsvip(boolean vip) {
            this.isvip = vip;
        }

    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
     * removing or retyping a field changes it, and streams written before the change then fail to
     * read with InvalidClassException.
     */
    public static class ProductsVosBean implements Serializable{
        /**
         * id : 340
         * name : 建筑工程领域
         * price : 0
         */

        private long id;
        private String name;
        /**
         * This is a double, so price comparisons and sums carry binary floating-point rounding.
         * For example, 0.1 + 0.2 is not exactly 0.3.
         */
        private double price;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }

    /**
     * This is a static nested holder with a computed serialVersionUID. Its fields have no defaults
     * beyond false, 0 and null.
     */
    public static class OrderMediateBean implements Serializable{
        /**
         * isAttend : false
         * refundMoney : 0
         * createTime : 0
         */

        private boolean isAttend;
        /**
         * This is an int, separate from OrderRefundBean.money. Nothing here keeps the two amounts
         * equal.
         */
        private int refundMoney;
        private long createTime;
        private String bsNote; //申请原由
        private String reason;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getBsNote() {
            return bsNote;
        }

        public void setBsNote(String bsNote) {
            this.bsNote = bsNote;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * The getter is named isIsAttend, so JavaBeans introspection reports a property named
         * isAttend for this field.
         */
        public boolean isIsAttend() {
            return isAttend;
        }

        /**
         * This is the only writer for isAttend. It stores the flag as given.
         */
        public void setIsAttend(boolean isAttend) {
            this.isAttend = isAttend;
        }

        public int getRefundMoney() {
            return refundMoney;
        }

        public void setRefundMoney(int refundMoney) {
            this.refundMoney = refundMoney;
        }
    }

    /**
     * This holds one appraisal. Its four integer scores default to 0 when unset, so 0 cannot be
     * told apart from a missing score. No method here validates a range or averages the scores.
     */
    public static class OrderAppraiseBean implements Serializable{
        /**
         * createTime : 0
         * content : string
         * deleted : true
         * serviceEfficiency : 0
         * serviceQuality : 0
         * serviceOveralAssess : 0
         * userId : 0
         * serviceAttitude : 0
         * id : 0
         * orderId : 0
         * lawyerReply : string
         * lawyerId : 0
         * proportion ：返点比例
         */

        private long createTime;
        private String content;
        private boolean deleted;
        private int serviceEfficiency;
        private int serviceQuality;
        private int serviceOveralAssess;
        private long userId;
        private int serviceAttitude;
        private long id;
        private long orderId;
        private String lawyerReply;
        private long lawyerId;
        /**
         * This is an int. Any fractional value must be scaled or rounded by the caller before it
         * is stored.
         */
        private int proportion;
        /**
         * This uses the imported LawyerCardViewVo type. Serializing an appraisal with a non-null
         * card requires that type to be serializable.
         */
        private LawyerCardViewVo lawyerCard;

        public LawyerCardViewVo getLawyerCard() {
            return lawyerCard;
        }

        public void setLawyerCard(LawyerCardViewVo lawyerCard) {
            this.lawyerCard = lawyerCard;
        }

        public int getProportion() {
            return proportion;
        }

        public void setProportion(int proportion) {
            this.proportion = proportion;
        }

        public long getLawyerId() {
            return lawyerId;
        }

        public void setLawyerId(long lawyerId) {
            this.lawyerId = lawyerId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLawyerReply() {
            return lawyerReply;
        }

        public void setLawyerReply(String lawyerReply) {
            this.lawyerReply = lawyerReply;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public int getServiceEfficiency() {
            return serviceEfficiency;
        }

        public void setServiceEfficiency(int serviceEfficiency) {
            this.serviceEfficiency = serviceEfficiency;
        }

        public int getServiceQuality() {
            return serviceQuality;
        }

        public void setServiceQuality(int serviceQuality) {
            this.serviceQuality = serviceQuality;
        }

        public int getServiceOveralAssess() {
            return serviceOveralAssess;
        }

        public void setServiceOveralAssess(int serviceOveralAssess) {
            this.serviceOveralAssess = serviceOveralAssess;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public int getServiceAttitude() {
            return serviceAttitude;
        }

        public void setServiceAttitude(int serviceAttitude) {
            this.serviceAttitude = serviceAttitude;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }
    }

    /**
     * This is a static nested holder for one service-record entry. It has a single accessor pair
     * for its flag and a nested file list that starts null.
     */
    public static class LawyerServiceAchieveBean implements Serializable{

        /**
         * lawyerId : 0
         * content : string
         * createTime : 0
         * isLawyerOperate : false
         */

        private String content;
        private long createTime;
        private boolean isLawyerOperate;
        /**
         * This is null until set. Callers iterating it must guard against null as well as an empty
         * list.
         */
        private List<FileVoBean> lawyerFileVoList;
        private long lawyerId;
        private String lawyerName;

        public String getLawyerName() {
            return lawyerName;
        }

        public void setLawyerName(String lawyerName) {
            this.lawyerName = lawyerName;
        }

        public long getLawyerId() {
            return lawyerId;
        }

        public void setLawyerId(long lawyerId) {
            this.lawyerId = lawyerId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Unlike most flags in this file, this one has only one accessor pair. JavaBeans
         * introspection therefore exposes it as the property lawyerOperate.
         */
        public boolean isLawyerOperate() {
            return isLawyerOperate;
        }

        public void setLawyerOperate(boolean lawyerOperate) {
            isLawyerOperate = lawyerOperate;
        }

        public List<FileVoBean> getLawyerFileVoList() {
            return lawyerFileVoList;
        }

        public void setLawyerFileVoList(List<FileVoBean> lawyerFileVoList) {
            this.lawyerFileVoList = lawyerFileVoList;
        }
    }

    /**
     * This is a static nested file entry, shared as the element type of the outer files list and
     * of each LawyerServiceAchieveBean.lawyerFileVoList.
     */
    public static class FileVoBean implements Serializable{

        /**
         * fileSize : string
         * id : 0
         * deleted : true
         * name : string
         * createTime : 0
         * realPath : string
         * wholeUrl : string
         * audioLength :
         */

        private String fileSize;
        /**
         * This is a primitive long, so an entry built without setId reports 0.
         */
        private long id;
        private boolean deleted;
        private String name;
        private long createTime;
        private String realPath;
        private String wholeUrl;
        /**
         * This is an Integer, so it can be null when no length was stored, unlike the outer int
         * audioLength.
         */
        private Integer audioLength;

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getRealPath() {
            return realPath;
        }

        public void setRealPath(String realPath) {
            this.realPath = realPath;
        }

        public String getWholeUrl() {
            return wholeUrl;
        }

        public void setWholeUrl(String wholeUrl) {
            this.wholeUrl = wholeUrl;
        }

        /**
         * This can return null. Unboxing it to int without a check throws NullPointerException.
         */
        public Integer getAudioLength() {
            return audioLength;
        }

        public void setAudioLength(Integer audioLength) {
            this.audioLength = audioLength;
        }
    }

    /**
     * This is a static nested refund record with a computed serialVersionUID. It carries its own
     * prop and orderId, independent of the outer bean's fields.
     */
    public static class OrderRefundBean implements Serializable{
        /**
         * money : 0
         * userId : 0
         * createTime : 1503395870000
         * description : string
         * reason : 2 //退款原因
         * walletBatchId : 0
         * prop : 0
         * isActivite : false
         * id : 0
         * deleted : true
         * logId : 0
         * orderId : 1
         */

        private int money;
        private long userId;
        private long createTime;
        private String description;
        /**
         * This is kept as an int. No mapping to text is defined in this class.
         */
        private int reason;
        private long walletBatchId;
        /**
         * This is a double, separate from the outer prop. Updating one leaves the other unchanged.
         */
        private double prop;
        private boolean isActivite;
        private long id;
        private boolean deleted;
        private long logId;
        private long orderId;
        private String communication;

        public int getReason() {
            return reason;
        }

        public void setReason(int reason) {
            this.reason = reason;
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getWalletBatchId() {
            return walletBatchId;
        }

        public void setWalletBatchId(long walletBatchId) {
            this.walletBatchId = walletBatchId;
        }

        /**
         * The getter name isIsActivite gives a JavaBeans property called isActivite. The setter's
         * parameter name differs but it still writes this field.
         */
        public boolean isIsActivite() {
            return isActivite;
        }

        public void setIsActivite(boolean activite) {
            isActivite = activite;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public double getProp() {
            return prop;
        }

        public void setProp(double prop) {
            this.prop = prop;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCommunication() {
            return communication;
        }

        public void setCommunication(String communication) {
            this.communication = communication;
        }

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }
    }

    /**
     * This is a static nested payment summary. Its money field is an int, and its makeup-fee list
     * starts null.
     */
    public static class OrderPayDetailVoBean implements Serializable {

        /**
         * money : 0
         * isVip : true
         * payTime : 0
         * note : string
         * orderMakeupfeeList : [{"type":0,"money":0,"createTime":0,"note":"string"}]
         */

        private int money;
        private boolean isVip;
        private long payTime;
        private String note;
        /**
         * This is null until set. Each element is an OrderMakeupfeeListBean holding its own money,
         * type, note and time.
         */
        private List<OrderMakeupfeeListBean> orderMakeupfeeList;

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public void setIsVip(boolean isVip) {
            this.isVip = isVip;
        }

        public List<OrderMakeupfeeListBean> getOrderMakeupfeeList() {
            return orderMakeupfeeList;
        }

        public void setOrderMakeupfeeList(List<OrderMakeupfeeListBean> orderMakeupfeeList) {
            this.orderMakeupfeeList = orderMakeupfeeList;
        }

        /**
         * This is nested two levels deep but still static, so an instance needs neither an
         * OrderPayDetailVoBean nor an outer bean to exist or to be serialized.
         */
        public static class OrderMakeupfeeListBean implements Serializable {
            /**
             * type : 0
             * money : 0
             * createTime : 0
             * note : string
             */

            private int money;
            /**
             * This is an int code stored as given. No constants or checks for its values exist in
             * this class.
             */
            private int type;
            private String note;
            private long createTime;

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }

    /**
     * This has the same four fields as OrderPayDetailVoBean without the makeup-fee list. It is a
     * separate type, so values must be copied field by field between them.
     */
    public static class OrderPayInfoBean implements Serializable{

        /**
         * money : 0
         * isVip : true
         * payTime : 0
         * note : string
         */

        private int money;
        private boolean isVip;
        private long payTime;
        private String note;

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public void setIsVip(boolean isVip) {
            this.isVip = isVip;
        }
    }

    /**
     * This is a static nested record of one order event. Every field is primitive or String, so it
     * serializes without depending on other types.
     */
    public static class OrderDynamicsBean implements Serializable{
        /**
         * extPreMoney : 0
         * deleted : true
         * extUserName : string
         * createTime : 0
         * userId : 0
         * typeId : 0
         * extMoneySelected : true
         * extOperatorName : string
         * extRefundMoney : 0
         * orderId : 0
         * isSystem : true
         * extPreOrderStateId : 0
         * extPassReasonId : 0
         * id : 0
         * extMoney : 0
         * orderStateId : 0
         * operator : 1
         */

        private int extPreMoney;
        private boolean deleted;
        private String extUserName;
        private long createTime;
        private long userId;
        private int typeId;
        /**
         * This flag and isSystem default to false when unset, so false cannot be told apart from
         * absent.
         */
        private boolean extMoneySelected;
        private String extOperatorName;
        private int extRefundMoney;
        private long orderId;
        private boolean isSystem;
        private int extPreOrderStateId;
        private int extPassReasonId;
        private long id;
        private int extMoney;
        private int orderStateId;
        /**
         * This is a long, unlike the int state and money fields around it. Callers storing an int
         * value here widen it with no loss.
         */
        private long operator;

        public long getOperator() {
            return operator;
        }

        public void setOperator(long operator) {
            this.operator = operator;
        }

        public int getExtPreMoney() {
            return extPreMoney;
        }

        public void setExtPreMoney(int extPreMoney) {
            this.extPreMoney = extPreMoney;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public String getExtUserName() {
            return extUserName;
        }

        public void setExtUserName(String extUserName) {
            this.extUserName = extUserName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }

        public boolean isExtMoneySelected() {
            return extMoneySelected;
        }

        public void setExtMoneySelected(boolean extMoneySelected) {
            this.extMoneySelected = extMoneySelected;
        }

        public String getExtOperatorName() {
            return extOperatorName;
        }

        public void setExtOperatorName(String extOperatorName) {
            this.extOperatorName = extOperatorName;
        }

        public int getExtRefundMoney() {
            return extRefundMoney;
        }

        public void setExtRefundMoney(int extRefundMoney) {
            this.extRefundMoney = extRefundMoney;
        }

        public long getOrderId() {
            return orderId;
        }

        public void setOrderId(long orderId) {
            this.orderId = orderId;
        }

        /**
         * The getter name isIsSystem exposes the JavaBeans property isSystem. The setter writes
         * the same field.
         */
        public boolean isIsSystem() {
            return isSystem;
        }

        public void setIsSystem(boolean isSystem) {
            this.isSystem = isSystem;
        }

        public int getExtPreOrderStateId() {
            return extPreOrderStateId;
        }

        public void setExtPreOrderStateId(int extPreOrderStateId) {
            this.extPreOrderStateId = extPreOrderStateId;
        }

        public int getExtPassReasonId() {
            return extPassReasonId;
        }

        public void setExtPassReasonId(int extPassReasonId) {
            this.extPassReasonId = extPassReasonId;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getExtMoney() {
            return extMoney;
        }

        public void setExtMoney(int extMoney) {
            this.extMoney = extMoney;
        }

        public int getOrderStateId() {
            return orderStateId;
        }

        public void setOrderStateId(int orderStateId) {
            this.orderStateId = orderStateId;
        }
    }


}
