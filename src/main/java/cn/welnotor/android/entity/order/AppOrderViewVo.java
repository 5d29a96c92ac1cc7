/*
 * Carries the data shown for one order: identity, content, pricing, payment and instalment
 * amounts, contract files, location, lawyer grab records, appraisal and refund, each in a field
 * with a plain getter and setter. No method computes, converts or validates anything, so related
 * values such as a range and its id, or the totals and amounts paid, stay consistent only if
 * callers set them together. Every field is a reference type with no non-null initializer, so each
 * reads null until set. Declarations are interleaved with accessors, so a field may sit below the
 * methods that read it.
 */
package cn.welnotor.android.entity.order;

import java.io.Serializable;
import java.util.List;

public class AppOrderViewVo implements Serializable{

    /**
     * id and ordNo are separate strings; nothing here derives the order number from the id or the
     * reverse.
     */
    private String id;
    private String title;
    private String content;

    /**
     * Set independently of publisher, which is a separate string; changing one does not change the
     * other.
     */
    private String userId;

    /*
     * 发布者
     */
    private String publisher = null;

    /*
     * 服务内容
     */
    private String serContent;
    private String typeName;
    /**
     * The display range and priceRangeId are stored separately; setPriceRange leaves priceRangeId
     * unchanged, so both must be set when the range changes.
     */
    private String priceRange;
    private String priceRangeId;
    /**
     * cost, ordStateId, employeesNum, registeredCapital, downloadNum, isInstalment and welnotorCoin
     * are boxed Integers and stay null until set, so unboxing them without a check throws
     * NullPointerException.
     */
    private Integer cost;
    /**
     * Held as an Integer code; the meaning of each value is not defined in this class.
     */
    private Integer ordStateId;
    private String urgentTypeId;
    private String enableTimeRangeId;
    private String address;
    private String createTime;
    private String paymentPlatformId;
    private String ordNo;
    /**
     * Both the expiry and surplusDate are plain strings; surplusDate is not computed from
     * expireDate here, so both need updating together.
     */
    private String expireDate;
    private String userName;
    private String userMobile;
    private String ppsId;
    // 经检查方的业务
    private String commerceItems;

    // 抢单后订单的时效
    private String ordIcvPageRange;
    /**
     * Paired with ordIcvPageRange; each has its own setter and neither updates the other.
     */
    private String ordIcvPageRangeId;
    // 企业规模
    private Integer employeesNum;
    // 抢单人数
    private String responseUserNum;
    // 抢单结束时间
    private String end = null;
    /**
     * The explicit null matches the default that every other field here already gets.
     */
    private String servicedTime = null;

    /**
     * Placed above its field; Java allows this because an instance field is in scope across the
     * whole class body.
     */
    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    // 指定律师备注说明
    private String instructions;
    /**
     * The list is stored and returned by reference, so items a caller adds or removes after
     * setServerPageList also show up through this object.
     */
    private List<ServerPage> serverPageList;
    private String surplusDate;
    private String fullName;
    /**
     * contractId, contractPath and downloadNum are independent; setting a new path leaves the
     * download count as it was.
     */
    private String contractId;
    private String phone;
    private String email;
    /* 合同路径 */
    private String contractPath;
    /* 合同下载量 */
    private Integer downloadNum;

    // 当前登录的律师做了抢单，回账号中心显示订单用到这个map
    private List<LawyerOrdMap> lawyerList;
    // 当前登录的律师做了抢单返回的lawyerOrdMap
    private LawyerOrdMap lawyerObj;

    /**
     * Reads paymentList, declared further down; like the other list fields, the list is kept by
     * reference rather than copied.
     */
    public List<Payment> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(List<Payment> paymentList) {
        this.paymentList = paymentList;
    }

    /**
     * sumCost, currentPay and amountEach are strings, so a caller must parse them for arithmetic;
     * nothing here checks that paid and remaining amounts add up to the total.
     */
    private String sumCost;
    // 当前总共支付的参数
    private String currentPay;
    // 如果是带有分期付款的单子，传递当前已经支付了多少，还需要支付多少
    private String amountEach;
    private List<Payment> paymentList;
    /**
     * Kept as an Integer code rather than a Boolean; the values that mark an instalment order are
     * not defined in this class.
     */
    private Integer isInstalment;

    private Integer registeredCapital;
    // 经营业务范围
    private String primaryBusiness;



    private String attachmentPath;

    /**
     * Each type id is set on its own; nothing here requires exactly one of them to be filled.
     */
    private String ccTypeId;
    private String cdTypeId;
    private String cvTypeId;

    private String sesTypeId;

    // 可使用券
    private Integer welnotorCoin;
    public Integer getWelnotorCoin() {
		return welnotorCoin;
	}

	public void setWelnotorCoin(Integer welnotorCoin) {
		this.welnotorCoin = welnotorCoin;
	}

    // 短信回复订单的状态：订单名称，订单类型,剩余的订单时效
    private String stateName;

    private String ordParamId;

    // 当前抢单律师所有订单的抢单情况
    public String getResponseUserNum() {
        return responseUserNum;
    }

    public void setResponseUserNum(String responseUserNum) {
        this.responseUserNum = responseUserNum;
    }

    /**
     * Reads lawyerAppraise, declared just below; the appraisal object is shared by reference, so
     * edits made through it change what this order holds.
     */
    public LawyerAppraise getLawyerAppraise() {
        return lawyerAppraise;
    }

    public void setLawyerAppraise(LawyerAppraise lawyerAppraise) {
        this.lawyerAppraise = lawyerAppraise;
    }

    private LawyerAppraise lawyerAppraise;

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCcTypeId() {
        return ccTypeId;
    }

    public void setCcTypeId(String ccTypeId) {
        this.ccTypeId = ccTypeId;
    }

    public String getCdTypeId() {
        return cdTypeId;
    }

    public void setCdTypeId(String cdTypeId) {
        this.cdTypeId = cdTypeId;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getContractPath() {
        return contractPath;
    }

    public void setContractPath(String contractPath) {
        this.contractPath = contractPath;
    }

    public Integer getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(Integer downloadNum) {
        this.downloadNum = downloadNum;
    }

    public String getOrdIcvPageRangeId() {
        return ordIcvPageRangeId;
    }

    public void setOrdIcvPageRangeId(String ordIcvPageRangeId) {
        this.ordIcvPageRangeId = ordIcvPageRangeId;
    }

    public String getCvTypeId() {
        return cvTypeId;
    }

    public void setCvTypeId(String cvTypeId) {
        this.cvTypeId = cvTypeId;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getRegisteredCapital() {
        return registeredCapital;
    }

    public void setRegisteredCapital(Integer registeredCapital) {
        this.registeredCapital = registeredCapital;
    }

    public Integer getEmployeesNum() {
        return employeesNum;
    }

    public void setEmployeesNum(Integer employeesNum) {
        this.employeesNum = employeesNum;
    }

    public String getPrimaryBusiness() {
        return primaryBusiness;
    }

    public void setPrimaryBusiness(String primaryBusiness) {
        this.primaryBusiness = primaryBusiness;
    }

    public List<ServerPage> getServerPageList() {
        return serverPageList;
    }

    public void setServerPageList(List<ServerPage> serverPageList) {
        this.serverPageList = serverPageList;
    }

    public String getSesTypeId() {
        return sesTypeId;
    }

    public void setSesTypeId(String sesTypeId) {
        this.sesTypeId = sesTypeId;
    }

    // 短信滚动回复订单的状态：订单名称，订单类型
    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCommerceItems() {
        return commerceItems;
    }

    public void setCommerceItems(String commerceItems) {
        this.commerceItems = commerceItems;
    }

    /**
     * lawyerList and lawyerObj are set separately; setting lawyerObj does not add it to
     * lawyerList, and setting the list does not fill lawyerObj.
     */
    public List<LawyerOrdMap> getLawyerList() {
        return lawyerList;
    }

    public void setLawyerList(List<LawyerOrdMap> lawyerList) {
        this.lawyerList = lawyerList;
    }

    public LawyerOrdMap getLawyerObj() {
        return lawyerObj;
    }

    public void setLawyerObj(LawyerOrdMap lawyerObj) {
        this.lawyerObj = lawyerObj;
    }

    /**
     * Contact fields declared mid-class; both are plain strings with no format check.
     */
    private String linkPhone;
    private String linkGender;

    public String getLinkPhone() {
        return linkPhone;
    }

    /**
     * <pre>
     * 设置联系人电话
     * </pre>
     *
     * @param linkPhone
     *            the linkPhone to set
     */
    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public String getLinkGender() {
        return linkGender;
    }

    /**
     * <pre>
     * 设置联系人的性别
     * </pre>
     *
     * @param linkGender
     *            the linkGender to set
     */
    public void setLinkGender(String linkGender) {
        this.linkGender = linkGender;
    }

    public Integer getIsInstalment() {
        return isInstalment;
    }

    public void setIsInstalment(Integer isInstalment) {
        this.isInstalment = isInstalment;
    }

    public String getAmountEach() {
        return amountEach;
    }

    public void setAmountEach(String amountEach) {
        this.amountEach = amountEach;
    }

    public String getSumCost() {
        return sumCost;
    }

    public void setSumCost(String sumCost) {
        this.sumCost = sumCost;
    }

    public String getCurrentPay() {
        return currentPay;
    }

    public void setCurrentPay(String currentPay) {
        this.currentPay = currentPay;
    }

    public String getPriceRangeId() {
        return priceRangeId;
    }

    public void setPriceRangeId(String priceRangeId) {
        this.priceRangeId = priceRangeId;
    }

    /**
     * <pre>
     * 获取抢单后订单的时效:只传递id
     * </pre>
     *
     * @return the ordIcvPageRange
     */
    public String getOrdIcvPageRange() {
        return ordIcvPageRange;
    }

    /**
     * <pre>
     * 设置抢单后订单的时效:只传递id
     * </pre>
     *
     * @param ordIcvPageRange
     *            the ordIcvPageRange to set
     */
    public void setOrdIcvPageRange(String ordIcvPageRange) {
        this.ordIcvPageRange = ordIcvPageRange;
    }

    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public Integer getOrdStateId() {
        return ordStateId;
    }

    public void setOrdStateId(Integer ordStateId) {
        this.ordStateId = ordStateId;
    }

    public String getUrgentTypeId() {
        return urgentTypeId;
    }

    public void setUrgentTypeId(String urgentTypeId) {
        this.urgentTypeId = urgentTypeId;
    }

    /**
     * <pre>
     * 获取订单有效天数
     * </pre>
     *
     * @return the enableTimeRangeId
     */
    public String getEnableTimeRangeId() {
        return enableTimeRangeId;
    }

    /**
     * <pre>
     * 设置订单有效天数
     * </pre>
     *
     * @param enableTimeRangeId
     *            the enableTimeRangeId to set
     */
    public void setEnableTimeRangeId(String enableTimeRangeId) {
        this.enableTimeRangeId = enableTimeRangeId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * <pre>
     * 获取订单号
     * </pre>
     *
     * @return the ordNo
     */
    public String getOrdNo() {
        return ordNo;
    }

    /**
     * <pre>
     * 设置订单号
     * </pre>
     *
     * @param ordNo
     *            the ordNo to set
     */
    public void setOrdNo(String ordNo) {
        this.ordNo = ordNo;
    }

    /**
     * <pre>
     * 获取第三方支付平台ID名称 :IAP/ALIPAY/WECHAT...
     * </pre>
     *
     * @return the paymentPlatformId
     */
    public String getPaymentPlatformId() {
        return paymentPlatformId;
    }

    /**
     * <pre>
     * 设置第三方支付平台ID名称  :IAP/ALIPAY/WECHAT...
     * </pre>
     *
     * @param paymentPlatformId
     *            the paymentPlatformId to set
     */
    public void setPaymentPlatformId(String paymentPlatformId) {
        this.paymentPlatformId = paymentPlatformId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * <pre>
     * 获取服务内容
     * </pre>
     *
     * @return the serContent
     */
    public String getSerContent() {
        return serContent;
    }


    /**
     * Stores the content as given, with no length or null check.
     */
    public void setSerContent(String serContent) {
        this.serContent = serContent;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    /**
     * <pre>
     * 获取计算订单的参数ID
     * </pre>
     *
     * @return the ppsId
     */
    public String getPpsId() {
        return ppsId;
    }

    /**
     * <pre>
     * 设置计算订单的参数ID
     * </pre>
     *
     * @param ppsId
     *            the ppsId to set
     */
    public void setPpsId(String ppsId) {
        this.ppsId = ppsId;
    }

    /**
     * <pre>
     * 购买律师服务的参数
     * </pre>
     *
     * @return the ordParamId
     */
    public String getOrdParamId() {
        return ordParamId;
    }

    /**
     * <pre>
     * 购买律师服务的参数
     * </pre>
     *
     * @param ordParamId
     *            the ordParamId to set
     */
    public void setOrdParamId(String ordParamId) {
        this.ordParamId = ordParamId;
    }

    /**
     * <pre>
     * 发布订单的用户ID
     * </pre>
     *
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * <pre>
     * 发布订单的用户ID
     * </pre>
     *
     * @param userId
     *            the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * <pre>
     * 获取根据订单计算的值区间
     * </pre>
     *
     * @return the priceRange
     */
    public String getPriceRange() {
        return priceRange;
    }

    /**
     * <pre>
     * 设置根据订单计算的值区间
     * </pre>
     *
     * @param priceRange
     *            the priceRange to set
     */
    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    /**
     * <pre>
     * 获取普通订单 抢单之后对订单有效时间的倒计时
     * </pre>
     * @return the end
     */
    public String getEnd() {
        return end;
    }


    /**
     * Stores any string or null; this class does not parse it as a time or count it down.
     */
    public void setEnd(String end) {
        this.end = end;
    }

    public String getServicedTime() {
        return servicedTime;
    }

    public void setServicedTime(String servicedTime) {
        this.servicedTime = servicedTime;
    }
    /** 当前领取律师返回的类型 */
    private String orderType;
    /** 指定律师的ID */
    private String directLawyer;
    // 退款申请信息
    private Refund refund;

    /**
     * <pre>
     * 获取对应订单类型
     * 全项目法律服务:"wdlawEx" ;
     * 点法成金:"wdlawFinance" ;
     * 直接雇佣律师："wdlawNorm";
     * 指定律师："wdlawDirect"
     * 抢单模式：wdlawEx,wdlawFinance,wdlawNorm
     * 订单大厅：无
     * </pre>
     * @return the orderType
     */
    public String getOrderType() {
        return orderType;
    }

    /**
     * Accepts any string; the values listed on getOrderType are not enforced here.
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * <pre>
     *  获取指定的律师ID：分单
     * </pre>
     *
     * @return the directLawyer
     */
    public String getDirectLawyer() {
        return directLawyer;
    }

    /**
     * <pre>
     * 设置指定的律师ID:分单用到
     * </pre>
     *
     * @param directLawyer
     *            the directLawyer to set
     */
    public void setDirectLawyer(String directLawyer) {
        this.directLawyer = directLawyer;
    }

    /**
     * <pre>
     * 获取退款申请订单
     * </pre>
     *
     * @return the refund
     */
    public Refund getRefund() {
        return refund;
    }

    /**
     * <pre>
     * 设置退款申请订单
     * </pre>
     *
     * @param refund
     *            the refund to set
     */
    public void setRefund(Refund refund) {
        this.refund = refund;
    }

    /**
     * <pre>
     * 获取剩余天数
     * </pre>
     * @return the surplusDate
     */
    public String getSurplusDate() {
        return surplusDate;
    }

    /**
     * <pre>
     * 设置剩余天数
     * </pre>
     * @param surplusDate the surplusDate to set
     */
    public void setSurplusDate(String surplusDate) {
        this.surplusDate = surplusDate;
    }

    /**
     * <pre>
     * 获取过期时间
     * </pre>
     * @return the expireDate
     */
    public String getExpireDate() {
        return expireDate;
    }

    /**
     * <pre>
     * 设置过期时间
     * </pre>
     * @param expireDate the expireDate to set
     */
    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

	/**
	 * province, city and areaLimit are independent strings; nothing here checks that the city
	 * belongs to the province.
	 */
	private String province;
	private String city;
	private String areaLimit;
	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAreaLimit() {
		return areaLimit;
	}

	public void setAreaLimit(String areaLimit) {
		this.areaLimit = areaLimit;
	}

	/**
	 * Its setter comes before its getter; both store and return the raw string.
	 */
	private String selectItem;

	public void setSelectItem(String selectItem) {
		this.selectItem = selectItem;
	}
	public String getSelectItem(){
		return selectItem;
	}



}
