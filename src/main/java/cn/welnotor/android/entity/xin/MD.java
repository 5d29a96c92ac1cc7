/*
 * Order summary with ids, order number, title, type, lawyer name and two cost figures. Fields are
 * package-private, so code in the same package can change them without the setters.
 */
package cn.welnotor.android.entity.xin;

public class MD {
	/**
	 * lawyerCost and totalCost are set independently; nothing here derives one from the other or
	 * checks that the lawyer share fits within the total.
	 */
	long lawyerCost;
	long lawyerId;
	long orderId;
	String lawyerName;
	String orderNo;
	String orderTitle;
	String orderType;
	long totalCost;

	public long getLawyerCost() {
		return lawyerCost;
	}

	public void setLawyerCost(long lawyerCost) {
		this.lawyerCost = lawyerCost;
	}

	public long getLawyerId() {
		return lawyerId;
	}

	public void setLawyerId(long lawyerId) {
		this.lawyerId = lawyerId;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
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

	public long getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(long totalCost) {
		this.totalCost = totalCost;
	}
}
