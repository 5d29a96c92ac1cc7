/*
 * Plain holder for one payment record: a cost, a platform state and a creation date, all stored
 * without checks.
 */
package cn.welnotor.android.entity.order;

public class Payment {

	/**
	 * The cost is a boxed Integer and may be null, so unboxing it into an int throws
	 * NullPointerException.
	 */
	private Integer cost;
	private String platformState;
	private String createDate;

	public Integer getCost() {
		return cost;
	}

	public void setCost(Integer cost) {
		this.cost = cost;
	}

	public String getPlatformState() {
		return platformState;
	}

	public void setPlatformState(String platformState) {
		this.platformState = platformState;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
