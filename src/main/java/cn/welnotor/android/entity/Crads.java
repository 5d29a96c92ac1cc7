/*
 * Holds one card: a nullable userInput, a long cardValue, and the cardNo, alias and cardEndTime
 * strings.
 */
package cn.welnotor.android.entity;

public class Crads {

	/**
	 * userInput is a boxed Integer, so null means absent; unboxing it without a check throws
	 * NullPointerException.
	 */
	private Integer userInput;
	/**
	 * cardValue is a long here, while Coin.Card stores it as a String.
	 */
	private long cardValue;
	private String cardNo;
	private String alias;
	private String cardEndTime;

	public Integer getUserInput() {
		return userInput;
	}

	public void setUserInput(Integer userInput) {
		this.userInput = userInput;
	}

	public long getCardValue() {
		return cardValue;
	}

	public void setCardValue(long cardValue) {
		this.cardValue = cardValue;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getCardEndTime() {
		return cardEndTime;
	}

	public void setCardEndTime(String cardEndTime) {
		this.cardEndTime = cardEndTime;
	}
}
