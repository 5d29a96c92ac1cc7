/*
 * Shows one voucher or coin card with its balance and an input where the user enters how much of
 * it to spend. A TextWatcher checks each edit against the balance shown in coin, writes the amount
 * to the card object and shows its money value at one hundredth of the entered number. After each
 * edit, setmoney asks the hosting activity, found by its type, to recompute its totals. setData
 * must be called before any typing, because the watcher and cleanViewData write to the card it
 * stores.
 */
package cn.welnotor.android.lawyerletter.act;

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
import cn.welnotor.android.act.pay.SubimtOrderActivitynew;
import cn.welnotor.android.act.xin.PaymentContractActivity2;
import cn.welnotor.android.consult.ConsultPayActivity;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.entity.Crads;
import cn.welnotor.android.oneservice.act.OneServiceOrderPayActivity;
import cn.welnotor.android.xpay.LawyerLetterPay;
import cn.welnotor.android.xpay.PaymentContractActivitynew;
import cn.welnotor.android.xpay.PaymentOnlineConsultActivity;
import cn.welnotor.android.xpay.VipCardsPayActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayCoinTypeViewOrderNew extends LinearLayout {
	private LayoutInflater inflater;
	private TextView coinType;
	private TextView coinNumber;
	private TextView coinEndDate;
	private TextView coin;
	private EditText coinInput;
	private TextView coinMoney;
	private View view;
	private Context mContext;
	/**
	 * Card whose userInput mirrors the current entry; set only by setData.
	 */
	private Crads mCrads;

	public EditText getCoinInput() {
		return coinInput;
	}

	public PayCoinTypeViewOrderNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PayCoinTypeViewOrderNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PayCoinTypeViewOrderNew(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.layout_pay_coin_type_pay, this);
		coinType = (TextView) view.findViewById(R.id.tv_pay_general_type);
		coinNumber = (TextView) view.findViewById(R.id.tv_pay_general_number);
		coinEndDate = (TextView) view.findViewById(R.id.tv_pay_general_date);
		coin = (TextView) findViewById(R.id.tv_pay_general_money);
		coinInput = (EditText) findViewById(R.id.et_pay_general_input_money);
		coinMoney = (TextView) findViewById(R.id.tv_pay_general_deduction_number);
		// The watcher is registered here already, so startListen belongs after stopListen; each
		// call adds another registration.
		coinInput.addTextChangedListener(tw);
	}

	TextWatcher tw = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable ee) {
			// Balance and entry both parse as whole numbers, so both fields are expected to hold
			// digits only; empty text counts as 0.
			Long c = TextUtils.isEmpty(coin.getText().toString()) ? 0 : Long.valueOf(coin.getText().toString());
			int m = TextUtils.isEmpty(coinInput.getText().toString()) ? 0 : Integer.valueOf(coinInput.getText()
					.toString());
			// Example: a balance of 500 with an entry of 600 opens a prompt, then clears the entry
			// and resets userInput to 0.
			if (c < m) {
				new PromptDialog(mContext).setData("输入金额大于已有金额，请重新输入").hideBtnCancel().setBtnConfirm("知道了")
						.show();
				// Detaching first keeps the clearing setText inside cleanViewData from running
				// this watcher again on the emptied field.
				coinInput.removeTextChangedListener(tw);
				cleanViewData();
				coinInput.addTextChangedListener(tw);
				setmoney();
				return;
			}

			Integer number = 0;
			if (!coinInput.getText().toString().equals("")) {
				number = Integer.parseInt(coinInput.getText().toString().trim());

				if (number != 0 && number != null) {
					// Each unit is worth 0.01 in money: an entry of 250 shows 2.5, produced by
					// Float.toString and so not padded to two decimals.
					Float mm = (float) (number * 0.01);
					coinMoney.setText(mm.toString());
					setmoney();
				} else {
					coinMoney.setText("0.00");
					setmoney();
				}
				// Stores the accepted amount, including 0, on the card for the host activity to
				// read.
				mCrads.setUserInput(number);
			} else {
				coinMoney.setText("0.00");
				mCrads.setUserInput(0);
				setmoney();
			}
		}
	};

	public void startListen() {
		coinInput.addTextChangedListener(tw);
	}

	public void stopListen() {
		coinInput.removeTextChangedListener(tw);
	}

	/**
	 * Resets the display and card amount before clearing the text; while the watcher is attached,
	 * the clear reruns it with an empty entry.
	 */
	public void cleanViewData() {
		coinMoney.setText("0.00");
		mCrads.setUserInput(0);
		coinInput.setText("");
	}

	/**
	 * A host of any other type is not notified.
	 */
	private void setmoney() {
		if (mContext instanceof OneServiceOrderPayActivity) {
			((OneServiceOrderPayActivity) mContext).getLieLvQuanMoney();
		} else if (mContext instanceof SubimtOrderActivitynew) {
			((SubimtOrderActivitynew) mContext).getLieLvQuanMoney();
		}else if (mContext instanceof LawyerLetterPay) {
			((LawyerLetterPay) mContext).getLieLvQuanMoney();
		}else if (mContext instanceof ConsultPayActivity){
			((ConsultPayActivity) mContext).getLieLvQuanMoney();
		}else if (mContext instanceof VipCardsPayActivity){
			((VipCardsPayActivity) mContext).getLieLvQuanMoney();
		}else if (mContext instanceof LawyerCheckPhoneActivity){
			((LawyerCheckPhoneActivity) mContext).getLieLvQuanMoney();
		}else if (mContext instanceof PaymentContractActivitynew){
			((PaymentContractActivitynew) mContext).getLieLvQuanMoney();
		}else if (mContext instanceof PaymentOnlineConsultActivity){
			((PaymentOnlineConsultActivity) mContext).getLieLvQuanMoney();
		}else if (mContext instanceof PaymentContractActivity2) {
			((PaymentContractActivity2) mContext).getLieLvQuanMoney();
		}

	}

	/**
	 * Fills the card rows from the entity; the end time is read as epoch milliseconds and
	 * formatted in the device's default time zone.
	 */
	public void setData(Crads crads) {
		mCrads = crads;
		coinType.setText(crads.getAlias());
		Drawable drawable;
		// The alias literal here picks one icon; any other alias, including null, gets the other.
		if ("通用券".equals(crads.getAlias())) {
			drawable = mContext.getResources().getDrawable(R.drawable.tongyongquan);
		} else {
			drawable = mContext.getResources().getDrawable(R.drawable.lielvbi);
		}
		// / 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// Bounds set just above give the drawable its minimum size, since setCompoundDrawables
		// draws with the bounds it is given.
		coinType.setCompoundDrawables(drawable, null, null, null);
		coinNumber.setText(crads.getCardNo());
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateString = formatter.format(new Date(crads.getCardEndTime()));
		coinEndDate.setText(dateString);
		coin.setText(crads.getCardValue() + "");
	}
	/**
	 * Shows fixed labels for type, number and end date instead of the card's own; only the balance
	 * comes from crads.
	 */
	public void setData(Crads crads,int flag) {
		mCrads = crads;
		Drawable drawable = mContext.getResources().getDrawable(R.drawable.lielvbi);
		// / 这一步必须要做,否则不会显示.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		coinType.setCompoundDrawables(drawable, null, null, null);
		coinType.setText("律币");
		coinNumber.setText("——");
		coinEndDate.setText("长期");
		coin.setText(crads.getCardValue() + "");
	}

}
