/*
 * Holds the full detail of one order as a mutable data holder: timestamps, flags, counts, text,
 * several lists of related entries and one appraisal object. Each field is exposed through a plain
 * getter and setter pair, and no method reads or changes any other field. Setters can therefore be
 * called in any order, and each getter returns the last value set or the Java default. The only
 * method with logic is toString, which joins a subset of the fields into one readable line.
 */
package cn.welnotor.android.entity.xin;

import cn.welnotor.android.entity.xin.OrderDetailBean1.OrderAppraise;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields start at Java defaults until set: false for booleans, 0 for numbers, null for strings,
 * lists and orderAppraise. The one exception is notServiceLawyers, which starts as an empty list.
 */
public class OrderDetailBean 
{
	/**匹配时间*/
	private long createTime;
	/**是否是指定订单*/
	private boolean isDirect;
	/**
	 * The boolean fields keep the is prefix in their names, so their accessors drop it (isCdvShow
	 * and setCdvShow). By JavaBeans naming, the properties are therefore direct, cdvShow and
	 * faceService.
	 */
	private boolean isCdvShow;
	/**是否是面对面咨询*/
	private boolean isFaceService;
	/**订单确认时间*/
	private long affirmTime;
	/**服务人数*/
	private int lawyerCount;
	
	/**图片或者文件*/
	private List<OrderDetailFileBean> files;
	/**订单评价 */
	private OrderAppraise orderAppraise;
	/**律师信息*/
	private List<LawyersBean> lawyers;
	/**时长规划范围*/
	private List<OrdTimeRanges> ordTimeRanges;
	/**收费的项目信息*/
	private List<OrderServiceItem>  orderServiceItemses;
	/**当前对话的律师*/
	private List<ServiceLawyers> serviceLawyers;
	/**查看订单分享界面时有抢单但未签订 的律师*/
	private List<ServiceLawyers> notServiceLawyers = new ArrayList<ServiceLawyers>();
	
	/**咨询内容*/
	private String orderContent;
	/**订单动态*/
	private List<OrderDynamics> orderDynamics;
	/**订单编号*/
	private String orderNo;
	/**订单标题*/
	private String orderTitle;
	/**订单类型*/
	private String orderType;
	/**发布人名称*/
	private String releasePerson;
	/**回复时间*/
	private long responseTime;
	/**服务地区*/
	private String serverAreaName;
	/**订单状态ID*/
	private int stateId;
	/**紧急类型ID*/
	private int urgentTypeId;
	/**用户名称*/
	private String userName;
	/**用户电话*/
	private String userPhone;
	/**
	 * instructions has its accessors at the end of the class and is not part of the toString
	 * output.
	 */
	private String instructions;
	
	/**
	 * The fields from situation to pageNum have no descriptive comments and are not printed by
	 * toString. Their meaning comes only from whatever code fills them.
	 */
	private String situation;
	/**
	 * prop is the only float field. money, totalCost and currLawyerPrice are int, so they hold
	 * whole numbers only, and a caller with a fractional amount must convert it before calling the
	 * setter.
	 */
	private float prop;
	private String reason;
	private int money;
	private String communication;
	private String description;
	private int typeId;
	private int totalCost;
	/**
	 * pageNum is stored as given and is never incremented or checked here. A negative or zero
	 * value is kept unchanged.
	 */
	private int pageNum;
	/**退款时间*/
	private long refundTime;
	/**确认及支付时间*/
	private long payTime;
	/**
	 * currLawyerPrice sits beside refundTime and payTime, and like them it is left out of
	 * toString.
	 */
	private int currLawyerPrice;
	
	public String getSituation() {
		return situation;
	}

	public void setSituation(String situation) {
		this.situation = situation;
	}

	public float getProp() {
		return prop;
	}

	public void setProp(float prop) {
		this.prop = prop;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public String getCommunication() {
		return communication;
	}

	public void setCommunication(String communication) {
		this.communication = communication;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(int totalCost) {
		this.totalCost = totalCost;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public long getRefundTime() {
		return refundTime;
	}

	public void setRefundTime(long refundTime) {
		this.refundTime = refundTime;
	}

	public long getPayTime() {
		return payTime;
	}

	public void setPayTime(long payTime) {
		this.payTime = payTime;
	}

	public int getCurrLawyerPrice() {
		return currLawyerPrice;
	}

	public void setCurrLawyerPrice(int currLawyerPrice) {
		this.currLawyerPrice = currLawyerPrice;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing files through it changes
	 * this bean. It is null until setFiles is called.
	 */
	public List<OrderDetailFileBean> getFiles() {
		return files;
	}

	/**
	 * Keeps the caller's list reference, so later changes the caller makes to that list show up
	 * here too. Passing null is accepted.
	 */
	public void setFiles(List<OrderDetailFileBean> files) {
		this.files = files;
	}

	/**
	 * Same reference and null rules as getFiles apply to the service items list.
	 */
	public List<OrderServiceItem> getOrderServiceItemses() {
		return orderServiceItemses;
	}

	public void setOrderServiceItemses(List<OrderServiceItem> orderServiceItemses) {
		this.orderServiceItemses = orderServiceItemses;
	}

	public long getAffirmTime() {
		return affirmTime;
	}

	public void setAffirmTime(long affirmTime) {
		this.affirmTime = affirmTime;
	}

	/**
	 * Unlike the other lists, this one starts as an empty ArrayList. A freshly built bean can
	 * therefore be iterated or appended to without a null check.
	 */
	public List<ServiceLawyers> getNotServiceLawyers() {
		return notServiceLawyers;
	}

	/**
	 * Replacing the initial empty list drops it. Passing null removes the guarantee that
	 * getNotServiceLawyers returns a list.
	 */
	public void setNotServiceLawyers(List<ServiceLawyers> notServiceLawyers) {
		this.notServiceLawyers = notServiceLawyers;
	}

	/**
	 * OrderAppraise is the nested type imported from OrderDetailBean1, so its shape is defined
	 * there rather than in this class.
	 */
	public OrderAppraise getOrderAppraise() {
		return orderAppraise;
	}

	public void setOrderAppraise(OrderAppraise orderAppraise) {
		this.orderAppraise = orderAppraise;
	}

	public List<ServiceLawyers> getServiceLawyers() {
		return serviceLawyers;
	}

	public void setServiceLawyers(List<ServiceLawyers> serviceLawyers) {
		this.serviceLawyers = serviceLawyers;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public boolean isDirect() {
		return isDirect;
	}

	/**
	 * The parameter shares the field's name, so this. is needed to assign the field instead of the
	 * parameter.
	 */
	public void setDirect(boolean isDirect) {
		this.isDirect = isDirect;
	}

	public boolean isCdvShow() {
		return isCdvShow;
	}

	public void setCdvShow(boolean isCdvShow) {
		this.isCdvShow = isCdvShow;
	}

	public boolean isFaceService() {
		return isFaceService;
	}

	public void setFaceService(boolean isFaceService) {
		this.isFaceService = isFaceService;
	}

	public int getLawyerCount() {
		return lawyerCount;
	}

	public void setLawyerCount(int lawyerCount) {
		this.lawyerCount = lawyerCount;
	}

	public List<LawyersBean> getLawyers() {
		return lawyers;
	}

	public void setLawyers(List<LawyersBean> lawyers) {
		this.lawyers = lawyers;
	}

	public List<OrdTimeRanges> getOrdTimeRanges() {
		return ordTimeRanges;
	}

	public void setOrdTimeRanges(List<OrdTimeRanges> ordTimeRanges) {
		this.ordTimeRanges = ordTimeRanges;
	}

	public String getOrderContent() {
		return orderContent;
	}

	public void setOrderContent(String orderContent) {
		this.orderContent = orderContent;
	}

	public List<OrderDynamics> getOrderDynamics() {
		return orderDynamics;
	}

	public void setOrderDynamics(List<OrderDynamics> orderDynamics) {
		this.orderDynamics = orderDynamics;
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

	public String getReleasePerson() {
		return releasePerson;
	}

	public void setReleasePerson(String releasePerson) {
		this.releasePerson = releasePerson;
	}

	public long getResponseTime() {
		return responseTime;
	}

	public void setResponseTime(long responseTime) {
		this.responseTime = responseTime;
	}

	public String getServerAreaName() {
		return serverAreaName;
	}

	public void setServerAreaName(String serverAreaName) {
		this.serverAreaName = serverAreaName;
	}

	public int getStateId() {
		return stateId;
	}

	public void setStateId(int stateId) {
		this.stateId = stateId;
	}

	public int getUrgentTypeId() {
		return urgentTypeId;
	}

	public void setUrgentTypeId(int urgentTypeId) {
		this.urgentTypeId = urgentTypeId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	/**
	 * Concatenates the fields from createTime through userPhone in declaration order. Lists and
	 * orderAppraise print through their own toString, and null prints as null. A fresh bean yields
	 * createTime=0, isDirect=false and notServiceLawyers=[], with the other lists printed as null.
	 * Fields declared after userPhone, from instructions to currLawyerPrice, never appear in the
	 * output.
	 */
	@Override
	public String toString() {
		return "OrderDetailBean [createTime=" + createTime + ", isDirect="
				+ isDirect + ", isCdvShow=" + isCdvShow + ", isFaceService="
				+ isFaceService + ", affirmTime=" + affirmTime
				+ ", lawyerCount=" + lawyerCount + ", files=" + files
				+ ", orderAppraise=" + orderAppraise + ", lawyers=" + lawyers
				+ ", ordTimeRanges=" + ordTimeRanges
				+ ", orderServiceItemses=" + orderServiceItemses
				+ ", serviceLawyers=" + serviceLawyers
				+ ", notServiceLawyers=" + notServiceLawyers
				+ ", orderContent=" + orderContent + ", orderDynamics="
				+ orderDynamics + ", orderNo=" + orderNo + ", orderTitle="
				+ orderTitle + ", orderType=" + orderType + ", releasePerson="
				+ releasePerson + ", responseTime=" + responseTime
				+ ", serverAreaName=" + serverAreaName + ", stateId=" + stateId
				+ ", urgentTypeId=" + urgentTypeId + ", userName=" + userName
				+ ", userPhone=" + userPhone + "]";
	}

	/**
	 * instructions follows the same get and set pattern as the other strings. It defaults to null
	 * and is stored exactly as given.
	 */
	public String getInstructions() {
		return instructions;
	}

	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}
	
	
}
