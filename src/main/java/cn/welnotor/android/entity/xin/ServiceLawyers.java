/*
 * Holds one lawyer row of a service: entrust type, selection flag and time, cost, id, name,
 * opinion, picture and order number, each with a plain getter and setter and no checks on the
 * values.
 */
package cn.welnotor.android.entity.xin;

/** 服务的底下律师 */
public class ServiceLawyers {
	private int entrustType;
	/**
	 * Exposed as isSelected() and setSelected(...), so bean-style tools see this as a property
	 * named "selected" rather than "isSelected".
	 */
	private boolean isSelected;
	private int lawyerCost;
	/**
	 * The lawyer id is a long, while the order number below is kept as a String.
	 */
	private long lawyerId;
	private String lawyerName;
	private String lawyerOpinion;
	private String lawyerPic;
	private String orderNo;
	private long selectedTime;

    public int getEntrustType() {
		return entrustType;
	}

	public void setEntrustType(int entrustType) {
		this.entrustType = entrustType;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public int getLawyerCost() {
		return lawyerCost;
	}

	public void setLawyerCost(int lawyerCost) {
		this.lawyerCost = lawyerCost;
	}

	public long getLawyerId() {
		return lawyerId;
	}

	public void setLawyerId(long lawyerId) {
		this.lawyerId = lawyerId;
	}

	public String getLawyerName() {
		return lawyerName;
	}

	public void setLawyerName(String lawyerName) {
		this.lawyerName = lawyerName;
	}

	public String getLawyerOpinion() {
		return lawyerOpinion;
	}

	public void setLawyerOpinion(String lawyerOpinion) {
		this.lawyerOpinion = lawyerOpinion;
	}

	public String getLawyerPic() {
		return lawyerPic;
	}

	public void setLawyerPic(String lawyerPic) {
		this.lawyerPic = lawyerPic;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public long getSelectedTime() {
		return selectedTime;
	}

	public void setSelectedTime(long selectedTime) {
		this.selectedTime = selectedTime;
	}

	@Override
	public String toString() {
		// Lists all nine fields in declaration order; null strings print as "null".
		return "ServiceLawyers [entrustType=" + entrustType + ", isSelected="
				+ isSelected + ", lawyerCost=" + lawyerCost + ", lawyerId="
				+ lawyerId + ", lawyerName=" + lawyerName + ", lawyerOpinion="
				+ lawyerOpinion + ", lawyerPic=" + lawyerPic + ", orderNo="
				+ orderNo + ", selectedTime=" + selectedTime + "]";
	}

}
