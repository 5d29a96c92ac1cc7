/*
 * Plain holder for one refund record: a time, a money amount, reason text, a description and
 * evidence, with no validation.
 */
package cn.welnotor.android.entity.order;

public class Refund {

	/**
	 * The time is stored as text, and nothing here parses it or checks its format.
	 */
	private String time;
	/**
	 * The money field is a primitive int that reads 0 until set, unlike the nullable Integer cost
	 * in Payment.
	 */
	private int money;
	private String reasonContent;
	private String description;
	private String evidence;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public String getReasonContent() {
		return reasonContent;
	}

	public void setReasonContent(String reasonContent) {
		this.reasonContent = reasonContent;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getEvidence() {
		return evidence;
	}

	public void setEvidence(String evidence) {
		this.evidence = evidence;
	}
}
