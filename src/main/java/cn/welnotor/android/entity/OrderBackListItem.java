/*
 * Pairs an order number string with a long total cost, both reached through plain accessors;
 * totalCost starts at 0 and orderNo at null.
 */
package cn.welnotor.android.entity;

public class OrderBackListItem {

	private String orderNo;
	private long totalCost;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public long getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(long totalCost) {
		this.totalCost = totalCost;
	}

}
