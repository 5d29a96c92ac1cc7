/*
 * A plain data holder for one order row: an int stateId, a long createTime, and String title,
 * number and serviceType, each with a getter and setter.
 */
package cn.welnotor.android.oneservice.entity;

public class OneServiceOrderItem {

	private int stateId;
	/**
	 * Stored as a raw long; this class does no conversion to a date.
	 */
	private long createTime;
	private String orderTitle;
	private String orderNo;
	private String serviceType;

	public int getStateId() {
		return stateId;
	}

	public void setStateId(int stateId) {
		this.stateId = stateId;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getOrderTitle() {
		return orderTitle;
	}

	public void setOrderTitle(String orderTitle) {
		this.orderTitle = orderTitle;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
}
