/*
 * Holds one order row as plain mutable fields with paired getters and setters and no logic, so
 * each value is exactly what the last setter stored.
 */
package cn.welnotor.android.entity;

public class LightingOrderItem {

	private String orderNo;
	private int stateId;
	/**
	 * createTime is a long here, unlike the String createTime in MailEntity; an item never given
	 * one reads 0, not null.
	 */
	private long createTime;
	private String orderTitle;
	private int audioLength;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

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

	public int getAudioLength() {
		return audioLength;
	}

	public void setAudioLength(int audioLength) {
		this.audioLength = audioLength;
	}
}
