/*
 * Holds one order row as plain fields with getters and setters: type, number, title, classify and
 * id as strings; stateId, typeId, usableStatus, lawyerId and changeCount as ints; createTime as a
 * long; and the flags ischeck, isvip, allChange and change. Nothing here derives one field from
 * another, so each value is exactly what was last set. The boolean getters of ischeck and isvip
 * are isIscheck and isIsvip, which bean naming maps back to the field names.
 */
package cn.welnotor.android.lawyerletter.entity;

public class OrderListBean {

	private String orderType;
	private int stateId;
	private String orderNo;
	private int typeId;
	/**
	 * The getter is isIscheck; bean naming turns that back into a property called ischeck.
	 */
	private boolean ischeck;
	/**
	 * The id is a String, unlike lawyerId and the other numeric fields.
	 */
	private String id;
	private int usableStatus;
	private boolean isvip;
	private int lawyerId;
	/**
	 * A long, stored as given; this class does not format or convert it.
	 */
	private long createTime;
	private String classify;
	private String orderTitle;
	/**
	 * A String, not a number, so callers parse it before doing any arithmetic.
	 */
	private String audioLength;
	/**
	 * allChange, changeCount and change are set on their own; no setter here updates the others.
	 */
	private boolean allChange;
	private int changeCount;
	private boolean change;

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public int getStateId() {
		return stateId;
	}

	public void setStateId(int stateId) {
		this.stateId = stateId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public boolean isIscheck() {
		return ischeck;
	}

	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getUsableStatus() {
		return usableStatus;
	}

	public void setUsableStatus(int usableStatus) {
		this.usableStatus = usableStatus;
	}

	public boolean isIsvip() {
		return isvip;
	}

	public void setIsvip(boolean isvip) {
		this.isvip = isvip;
	}

	public int getLawyerId() {
		return lawyerId;
	}

	public void setLawyerId(int lawyerId) {
		this.lawyerId = lawyerId;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getClassify() {
		return classify;
	}

	public void setClassify(String classify) {
		this.classify = classify;
	}

	public String getOrderTitle() {
		return orderTitle;
	}

	public void setOrderTitle(String orderTitle) {
		this.orderTitle = orderTitle;
	}

	public String getAudioLength() {
		return audioLength;
	}

	public void setAudioLength(String audioLength) {
		this.audioLength = audioLength;
	}

	public boolean isAllChange() {
		return allChange;
	}

	public void setAllChange(boolean allChange) {
		this.allChange = allChange;
	}

	public int getChangeCount() {
		return changeCount;
	}

	public void setChangeCount(int changeCount) {
		this.changeCount = changeCount;
	}

	public boolean isChange() {
		return change;
	}

	public void setChange(boolean change) {
		this.change = change;
	}
}
