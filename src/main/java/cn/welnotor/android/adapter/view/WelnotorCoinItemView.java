/*
 * Inflates the coin card layout into itself once at construction and caches its four text fields;
 * setData then fills them from one Coin.Card, and it may be called again to show another card.
 */
package cn.welnotor.android.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.Coin;

/**
 * 律币券列表的一张券：名称、券号、面值和有效期
 */
public class WelnotorCoinItemView extends LinearLayout {

	private TextView tv_coin_alias;
	private TextView tv_coin_card_no;
	private TextView tv_coin_value;
	private TextView tv_coin_time;

	public WelnotorCoinItemView(Context context) {
		super(context);
		init(context);
	}

	public WelnotorCoinItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Passing this as root attaches the layout's views directly, so the findViewById calls
		// below find them in this view.
		LayoutInflater.from(context).inflate(R.layout.layout_welnotor_coin_item, this);
		tv_coin_alias = (TextView) findViewById(R.id.tv_coin_alias);
		tv_coin_card_no = (TextView) findViewById(R.id.tv_coin_card_no);
		tv_coin_value = (TextView) findViewById(R.id.tv_coin_value);
		tv_coin_time = (TextView) findViewById(R.id.tv_coin_time);
	}

	public void setData(Coin.Card card) {
		// Each null field is shown as an empty string, and every field is set on each call, so a
		// rebound view never keeps text from an earlier card.
		tv_coin_alias.setText(card.getAlias() == null ? "" : card.getAlias());
		tv_coin_card_no.setText(card.getCardNo() == null ? "" : card.getCardNo());
		tv_coin_value.setText(card.getCardValue() == null ? "" : card.getCardValue());
		tv_coin_time.setText(card.getTime() == null ? "" : card.getTime());
	}
}
