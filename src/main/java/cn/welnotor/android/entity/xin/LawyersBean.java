/*
 * One lawyer entry with numeric id and cost, entrust type, name, opinion, picture, order number,
 * selection flag and selection time; unlike the order classes it is not Serializable.
 */
package cn.welnotor.android.entity.xin;

public class LawyersBean {

	private int entrustType;
	/**
	 * Accessors isSelected and setSelected make the bean property name selected, not isSelected.
	 */
	private boolean isSelected;
	/**
	 * Stored as int, while MD keeps lawyerCost as long; copying from MD needs a narrowing cast
	 * that wraps values above 2147483647.
	 */
	private int lawyerCost;
	/**
	 * A long here, whereas SelectLawyerVo and LawyerOrdMap hold lawyerId as text, so moving
	 * between them needs Long.parseLong or String.valueOf.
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
		return "LawyersBean [entrustType=" + entrustType + ", isSelected=" + isSelected + ", lawyerCost=" + lawyerCost + ", lawyerId=" + lawyerId + ", lawyerName=" + lawyerName + ", lawyerOpinion=" + lawyerOpinion + ", lawyerPic=" + lawyerPic + ", orderNo=" + orderNo + ", selectedTime=" + selectedTime + "]";
	}

}
