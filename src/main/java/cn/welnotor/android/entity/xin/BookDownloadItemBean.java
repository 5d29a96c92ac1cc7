/*
 * Plain data holder for one downloadable item: an id, a contract id, a title, a cost, a
 * remaining-times count, a creation time and four booleans, with no logic that links them.
 */
package cn.welnotor.android.entity.xin;

public class BookDownloadItemBean {

	/**
	 * The selected and checked fields are separate flags with separate accessors, isSelected and
	 * getChecked; setting one never changes the other.
	 */
	private boolean selected;
	private String id;
	private long contractId;
	private boolean paid;
	private String title;
	private boolean checked;
	private int cost;
	/**
	 * The cost and remainTimes fields are ints that read 0 until set; nothing here decrements
	 * remainTimes or checks it against paid.
	 */
	private int remainTimes;
	private long createTime;
	/**
	 * The accessor pair isIsvip and setIsvip keeps the field name exactly as written.
	 */
	private boolean isvip;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getContractId() {
		return contractId;
	}

	public void setContractId(long contractId) {
		this.contractId = contractId;
	}

	public boolean isPaid() {
		return paid;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean getChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public int getCost() {
		return cost;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public int getRemainTimes() {
		return remainTimes;
	}

	public void setRemainTimes(int remainTimes) {
		this.remainTimes = remainTimes;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public boolean isIsvip() {
		return isvip;
	}

	public void setIsvip(boolean isvip) {
		this.isvip = isvip;
	}
}
