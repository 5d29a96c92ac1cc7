/*
 * Holds a quotation's user phone, discount amount, total cost, vip flag, earnest money and order
 * id, each with a getter and setter. The discount is an int while the two money fields are
 * doubles. The vip getter is isIsvip because the field itself is named isvip.
 */
package cn.welnotor.android.imkit.model.tender;

public class TenderLawyerQuotation {

	private String userPhone;
	private int discountAmount;
	private double totalCost;
	private boolean isvip;
	private double earnestMoney;
	private long orderId;

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public int getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(int discountAmount) {
		this.discountAmount = discountAmount;
	}

	public double getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(double totalCost) {
		this.totalCost = totalCost;
	}

	/**
	 * Bean naming turns isIsvip back into a property called isvip, matching the field.
	 */
	public boolean isIsvip() {
		return isvip;
	}

	public void setIsvip(boolean isvip) {
		this.isvip = isvip;
	}

	public double getEarnestMoney() {
		return earnestMoney;
	}

	public void setEarnestMoney(double earnestMoney) {
		this.earnestMoney = earnestMoney;
	}

	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}
}
