/*
 * Row for one coupon on the payment screen. init inflates the layout into this view and keeps six
 * TextViews; setData fills the alias, card number, end time and face value, then looks up the
 * amount entered for this card in inputList and shows it divided by 100 as the deduction.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.voiceorder.bean.MergeOrderBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 类描述:支付界面的优惠券的选项</br>
 */

public class PayCoinTypeViewOrdernew extends LinearLayout {
    private Context mContext;
    private LayoutInflater inflater;
    private View view;
    /**
     * 优惠券的类型，提示
     */
    private TextView coinType;
    /**
     * 优惠券的序列号
     */
    private TextView coinNumber;
    /**
     * 优惠券的有效时间
     */
    private TextView coinEndDate;
    /**
     * 优惠券的金额
     */
    private TextView coin;
    /**
     * 用户的输入的使用优惠券的金额
     */
    private TextView coinInput;
    /**
     * 抵扣折算成钱
     */
    private TextView coinMoney;
    private MergeOrderBean.DBean.GeneralCardsBean mCrads;
    public PayCoinTypeViewOrdernew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PayCoinTypeViewOrdernew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PayCoinTypeViewOrdernew(Context context) {
        super(context);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        //关联布局
        view = inflater.inflate(R.layout.layout_pay_coin_type_new,
                this);
        coinType = (TextView) view.findViewById(R.id.tv_pay_general_type);
        coinNumber = (TextView) view.findViewById(R.id.tv_pay_general_number);
        coinEndDate = (TextView) view.findViewById(R.id.tv_pay_general_date);
        coin = (TextView) findViewById(R.id.tv_pay_general_money);
        coinInput = (TextView) findViewById(R.id.et_pay_general_input_money);
        coinMoney = (TextView) findViewById(R.id.tv_pay_general_deduction_number);
    }

    /**
     * 初始化数据
     *
     * @param data 优惠券
     * @param inputList 每项为"卡号,输入金额"
     */
    public void setData(MergeOrderBean.DBean.GeneralCardsBean data, String[] inputList) {
        // data must be non-null, and its end time is read as milliseconds since the epoch through
        // new Date(long), then formatted in the default time zone.
        mCrads = data;
        //类型
        coinType.setText(mCrads.getAlias());
        // Removes any compound drawables from the type label so it shows plain text.
        coinType.setCompoundDrawables(null, null, null, null);
        //编号
        coinNumber.setText(mCrads.getCardNo());
        //有效时间
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String em = sdr.format(new Date(mCrads.getCardEndTime()));
        coinEndDate.setText(em);
        //优惠券的面值
        coin.setText(mCrads.getCardValue() + "");
        if (inputList != null) {
            for (int i = 0; i < inputList.length; i++) {
                // Each entry is split at its first comma: for card A1, "A1,500" sets the input to
                // "500". An entry with no comma makes substring throw, and if several entries
                // match, the last one wins.
                if (mCrads.getCardNo().equals(inputList[i].substring(0, inputList[i].indexOf(",")))) {
                    coinInput.setText(inputList[i].substring(inputList[i].indexOf(",")+1));
                }
            }
        }
        // Parses whatever the input view currently holds, so "500" shows as 5.0. If no entry
        // matched, its existing text is used, and non-numeric text throws NumberFormatException.
        double finalInputMoney = Double.parseDouble(coinInput.getText().toString())/100;
        coinMoney.setText((finalInputMoney)+"");
    }
}
