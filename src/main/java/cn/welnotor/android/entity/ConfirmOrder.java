/*
 * Holds an order's title and orderType strings and an updateTime long. An unset updateTime reads
 * as 0, not null, so a missing time cannot be told apart from zero.
 */
package cn.welnotor.android.entity;

public class ConfirmOrder {

	private String title;
	private String orderType;
	private long updateTime;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
}
