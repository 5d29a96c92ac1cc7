/*
 * Holds an account string with a list of Card entries. Each card is an alias, cardNo, cardValue
 * and time, all as strings.
 */
package cn.welnotor.android.entity;

import java.util.List;

public class Coin {

	private String account;
	private List<Card> cards;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public List<Card> getCards() {
		return cards;
	}

	public void setCards(List<Card> cards) {
		this.cards = cards;
	}

	/**
	 * Card keeps cardValue as a String, while Crads keeps cardValue as a long, so the two need
	 * conversion before they can be compared.
	 */
	public static class Card {

		private String alias;
		private String cardNo;
		private String cardValue;
		private String time;

		public String getAlias() {
			return alias;
		}

		public void setAlias(String alias) {
			this.alias = alias;
		}

		public String getCardNo() {
			return cardNo;
		}

		public void setCardNo(String cardNo) {
			this.cardNo = cardNo;
		}

		public String getCardValue() {
			return cardValue;
		}

		public void setCardValue(String cardValue) {
			this.cardValue = cardValue;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}

	}
}
