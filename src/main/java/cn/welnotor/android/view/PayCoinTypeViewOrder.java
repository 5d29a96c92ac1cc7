/*
 * Shows one card or coin balance from a Crads entity as a deduction row and lets the user type how
 * much of it to spend. setData fills the labels and must run before the user types, because the
 * text watcher writes each accepted amount into that entity. After every edit the watcher checks
 * the amount against the shown balance and clears it if it is too large. Otherwise it shows the
 * amount divided by 100. In every branch it then asks the hosting OrderLawyerPayActivity2 to
 * recompute its totals.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.OrderLawyerPayActivity2;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.entity.Crads;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayCoinTypeViewOrder extends LinearLayout {

	private TextView coinType, coinNumber, coinEndDate, coin, coinMoney;
	private EditText coinInput;

	public EditText getCoinInput() {
		return coinInput;
	}

	private LayoutInflater inflater;
	private View view;
	private Crads mCrads;

	private Context mContext;

	public PayCoinTypeViewOrder(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PayCoinTypeViewOrder(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PayCoinTypeViewOrder(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(mContext);
		view = inflater.inflate(R.layout.layout_pay_coin_type, this);
		coinType = (TextView) view.findViewById(R.id.tv_pay_general_type);
		coinNumber = (TextView) view.findViewById(R.id.tv_pay_general_number);
		coinEndDate = (TextView) view.findViewById(R.id.tv_pay_general_date);

		coin = (TextView) findViewById(R.id.tv_pay_general_money);
		coinInput = (EditText) findViewById(R.id.et_pay_general_input_money);
		coinMoney = (TextView) findViewById(R.id.tv_pay_general_deduction_number);

		// The watcher is attached once here; stopListen and startListen detach and reattach this
		// same instance.
		coinInput.addTextChangedListener(inputWatcher);
	}

	public void startListen() {
		coinInput.addTextChangedListener(inputWatcher);
	}

	public void stopListen() {
		coinInput.removeTextChangedListener(inputWatcher);
	}

	TextWatcher inputWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			long moneyHave = 0;
			int inputMoney = 0;

			// The balance is read back from the coin label, which setData fills with the card
			// value; an empty label counts as 0.
			if (!TextUtils.isEmpty(coin.getText().toString()))
				moneyHave = Long.valueOf(coin.getText().toString());

			// Input beyond the int range is treated as the largest int, so the balance check
			// rejects it.
			if (!TextUtils.isEmpty(coinInput.getText().toString()))
				try {
					inputMoney = Integer.valueOf(coinInput.getText().toString());
				} catch (NumberFormatException e) {
					inputMoney = Integer.MAX_VALUE;
				}

			// Example: a balance of 100 and an input of 150 gives 100 < 150. The prompt is shown,
			// the field is emptied, and the activity still recomputes with a zero amount.
			if (moneyHave < inputMoney) {
				new PromptDialog(mContext).setData("输入金额大于已有金额，请重新输入")
						.hideBtnCancel().setBtnConfirm("知道了").show();
				// Detaching first stops the setText("") inside cleanViewData from running this
				// watcher again while it is still handling the current edit.
				coinInput.removeTextChangedListener(inputWatcher);
				cleanViewData();
				coinInput.addTextChangedListener(inputWatcher);
				setmoney();
				return;
			}

			Integer bb = 0;

			if (!coinInput.getText().toString().equals("")) {
				Integer aa = Integer.parseInt(coinInput.getText().toString()
						.trim());
				Float money;
				mCrads.setUserInput(aa);

				if (aa != 0 && aa != null) {
					// The entered number is shown scaled by 0.01, so 150 becomes 1.5 and 7 becomes
					// 0.07.
					money = (float) (aa * 0.01);
					coinMoney.setText(money.toString());
					setmoney();
				} else {
					coinMoney.setText("0.00");
					setmoney();
				}
			} else {
				coinMoney.setText("0.00");
				mCrads.setUserInput(0);
				setmoney();
			}

		}
	};

	/**
	 * 清除数据
	 */
	public void cleanViewData() {
		// Resets the shown deduction, the entity's stored amount and the input field; mCrads must
		// already be set.
		coinMoney.setText("0.00");
		mCrads.setUserInput(0);
		coinInput.setText("");
	}

	/**
	 * The cast requires the view's context to be an OrderLawyerPayActivity2; any other host throws
	 * ClassCastException here.
	 */
	private void setmoney() {
		((OrderLawyerPayActivity2) mContext).getLieLvQuanMoney();
	}

	public void setData(Crads crads) {
		mCrads = crads;

		coinType.setText(crads.getAlias());
		Drawable drawable;
		if ("通用券".equals(crads.getAlias())) {
			drawable = mContext.getResources().getDrawable(
					R.drawable.tongyongquan);
		} else {
			drawable = mContext.getResources()
					.getDrawable(R.drawable.lielvbi);
		}
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size; without this the icon has no size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		coinType.setCompoundDrawables(drawable, null, null, null);
		coinNumber.setText(crads.getCardNo());

		// Date reads the end time as milliseconds since the epoch, and the formatter uses the
		// device's default time zone.
		Date date = new Date(crads.getCardEndTime());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = format.format(date);

		coinEndDate.setText(time);
		coin.setText("" + crads.getCardValue());
	}

	/**
	 * Fixed-label variant: it always uses the lielvbi icon, a dash for the card number and a
	 * long-term end date, and only the balance comes from the entity.
	 */
	public void setData(Crads crads, int i) {
		mCrads = crads;
		Drawable drawable = mContext.getResources()
				.getDrawable(R.drawable.lielvbi);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		coinType.setCompoundDrawables(drawable, null, null, null);

		coinType.setText("律币");

		coinNumber.setText("——");

		coinEndDate.setText("长期");

		coin.setText("" + crads.getCardValue());
	}

}
