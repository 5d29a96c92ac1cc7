/*
 * Holds a list of Crads and a coin count. coin is an Integer, so it can be null when absent.
 */
package cn.welnotor.android.entity;

import java.util.List;

public class CardsEntity {
	/**
	 * 卡卷
	 */
	private List<Crads> cards;

	/**
	 * 法意币
	 */
	private Integer coin;

	public List<Crads> getCards() {
		return cards;
	}

	public void setCards(List<Crads> cards) {
		this.cards = cards;
	}

	public Integer getCoin() {
		return coin;
	}

	public void setCoin(Integer coin) {
		this.coin = coin;
	}

}
