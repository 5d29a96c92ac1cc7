/*
 * Shows one coupon or coin card, with its type icon, number, expiry and balance, and lets the user
 * enter an amount to spend from it. A TextWatcher on the input compares the entry against the
 * balance text and rejects a larger entry with a dialog and a reset. It then writes the accepted
 * amount into the Crads object, shows one hundredth of it as the deduction, and asks the hosting
 * payment activity to recompute its total. setData must run before any typing, because the watcher
 * and cleanViewData write to the card it stores.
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
import cn.welnotor.android.act.xin.PaymentContractActivity2;
import cn.welnotor.android.dialog.PromptDialog;
import cn.welnotor.android.entity.Crads;
import cn.welnotor.android.xpay.PaymentContractActivitynew;
import cn.welnotor.android.xpay.PaymentOnlineConsultActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayCoinTypeView extends LinearLayout {

	private LayoutInflater inflater;
	private Context mContext;
	private TextView coinType;
	private TextView coinNumber;
	private TextView coinEndDate;
	private TextView coin;
	private EditText coinInput;
	public EditText getCoinInput() {
        return coinInput;
    }

    private TextView coinMoney;
    /**
     * Null until setData; every path through the watcher and cleanViewData calls a setter on it.
     */
    private Crads mCrads;
	private View view;
	
	public PayCoinTypeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public PayCoinTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public PayCoinTypeView(Context context) {
		super(context);
		init(context);
	}
	/**
	 * 初始化控件和布局
	 * 
	 * @param context
	 */
	private void init(Context context) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.layout_pay_coin_type, this);
		coinType = (TextView) view.findViewById(R.id.tv_pay_general_type);
		coinNumber = (TextView) view.findViewById(R.id.tv_pay_general_number);
		coinEndDate = (TextView) view.findViewById(R.id.tv_pay_general_date);
		// inflate with this as root returns this, so these lookups find the same views as
		// view.findViewById.
		coin = (TextView) findViewById(R.id.tv_pay_general_money);
		coinInput = (EditText) findViewById(R.id.et_pay_general_input_money);
		coinMoney = (TextView) findViewById(R.id.tv_pay_general_deduction_number);
		// The watcher is already registered here, so startListen should follow stopListen; calling
		// it alone registers the watcher twice, and each edit then runs twice.
		coinInput.addTextChangedListener(textWatcher);
	}
	public void startListen(){
	    coinInput.addTextChangedListener(textWatcher);
	}
	public void stopListen(){
	    coinInput.removeTextChangedListener(textWatcher);
	}
	/**
	 * afterTextChanged detaches the watcher before calling this; a call while it is attached makes
	 * setText("") run the watcher, which then takes the empty-input branch.
	 */
	public void cleanViewData(){
	    coinMoney.setText("0.00");
        mCrads.setUserInput(0);
        coinInput.setText("");
	}
	/**
	 * Only the three payment activities listed react; in any other context the edit updates this
	 * view but no total is recomputed.
	 */
	private void setmoney(){
		if (mContext instanceof PaymentContractActivitynew) {
			((PaymentContractActivitynew)mContext).getLieLvQuanMoney();
		}else if (mContext instanceof PaymentOnlineConsultActivity) {
			((PaymentOnlineConsultActivity)mContext).getLieLvQuanMoney();
		}else if (mContext instanceof PaymentContractActivity2) {
			((PaymentContractActivity2)mContext).getLieLvQuanMoney();
		}
	}
	TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {
        }
        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                int arg3) {
        }
        @Override
        public void afterTextChanged(Editable et) {
            // A balance that isn't a number throws NumberFormatException. Input that overflows int
            // is treated as the largest int, so the balance check rejects it.
            Long coinDou = TextUtils.isEmpty(coin.getText().toString())?0:Long.valueOf(coin.getText().toString());
            int inputDou;
            try {
                inputDou = TextUtils.isEmpty(coinInput.getText().toString())?0:Integer.valueOf(coinInput.getText().toString());
            } catch (NumberFormatException e) {
                inputDou = Integer.MAX_VALUE;
            }
            // For example, a balance of 500 and an input of 600 shows the dialog and clears the
            // field, while an input of exactly 500 passes.
            if (coinDou<inputDou) {
                new PromptDialog(mContext).setData("输入金额大于已有金额，请重新输入").hideBtnCancel().setBtnConfirm("知道了").show();
                // The watcher is detached so that clearing the text inside cleanViewData does not
                // re-enter this method; execution then continues below with the now empty field.
                coinInput.removeTextChangedListener(textWatcher);
                cleanViewData();
                coinInput.addTextChangedListener(textWatcher);
            }
            Integer amount = 0;
            if (!coinInput.getText().toString().equals("")) {
                amount = Integer.parseInt(coinInput
                        .getText().toString().trim());
                // The value is stored even when it is zero, and before the total is recomputed,
                // so the card always holds the latest input.
                mCrads.setUserInput(amount);
                if (amount != 0 && amount != null) {
                    // For example, 250 becomes 2.5 and shows as "2.5", not padded to two decimals
                    // like the 0.00 cases.
                    Float q=(float) (amount * 0.01);
                    coinMoney.setText(q.toString());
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
	public void setData(Crads mCrads) {
		this.mCrads = mCrads;
		coinType.setText(mCrads.getAlias());
		Drawable drawable;
		if ("下载券".equals(mCrads.getAlias())) {
			drawable = mContext.getResources().getDrawable(R.drawable.xiazaiquan);
		} else if ("通用券".equals(mCrads.getAlias())) {
			drawable = mContext.getResources().getDrawable(R.drawable.tongyongquan);
		}else{
		    drawable = mContext.getResources().getDrawable(R.drawable.lielvbi);
		}
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());//设置边界  
		coinType.setCompoundDrawables(drawable, null, null, null);
		coinNumber.setText(mCrads.getCardNo());
		SimpleDateFormat format =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");   
		// The end time goes through Date as epoch milliseconds and is formatted in the device's
		// default time zone.
		String time = format.format(new Date(mCrads.getCardEndTime()));
		coinEndDate.setText(time);
		// The watcher reads this text back as the balance, so it must parse as a whole number.
		coin.setText(""+mCrads.getCardValue());
	}
	/**
	 * The position argument is not read; this variant shows a fixed coin icon and label, a dash
	 * for the number and 长期 for the expiry, taking only the balance from the card.
	 */
	public void setData(Crads mCrads,int position) {
        this.mCrads = mCrads;
        Drawable drawable;
        drawable = mContext.getResources().getDrawable(R.drawable.lielvbi);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());//设置边界  
        coinType.setCompoundDrawables(drawable, null, null, null);
        coinType.setText("律币");
        coinNumber.setText("——");
        coinEndDate.setText("长期");
        coin.setText(""+mCrads.getCardValue());
        
    }
}
