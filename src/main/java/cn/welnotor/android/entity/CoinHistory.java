/*
 * Records one history row: time as a long, and content, number, type, cardNo and des as strings.
 */
package cn.welnotor.android.entity;

public class CoinHistory {

	/**
	 * time is a primitive long, so an unset time reads as 0 rather than null.
	 */
	private long time;
	private String content;
	/**
	 * number is a String, so arithmetic on it needs parsing first.
	 */
	private String number;
	private String type;
	private String cardNo;
	private String des;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}
}
