/*
 * Top-up order confirmation screen that shows a fixed 79.00 price and loads one of two top-up
 * fragments into content_layout. The fragment is chosen by the typePrice extra set in start.
 * computePrice converts a decimal amount to cents and refreshes pay_price.
 */
package cn.welnotor.android.act.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.util.fragments.FragmentUtils;

import java.math.BigDecimal;

public class TopUpSubOrderActivity extends BaseTitleActivity implements View.OnClickListener {

    private TextView pay_price;
    private long payPrice;

    public static void start(Context context, int typePrice) {
        Intent intent = new Intent(context, TopUpSubOrderActivity.class);
        intent.putExtra("typePrice", typePrice);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_top_up);
        // layoutInit must run first, because paramsInit writes to pay_price.
        layoutInit();
        paramsInit(savedInstanceState);
    }


    private void layoutInit() {
        setTitleText("确认订单");
        pay_price = (TextView) findViewById(R.id.pay_price);
        findViewById(R.id.submit_btn).setOnClickListener(this);
    }

    private void paramsInit(Bundle savedInstanceState) {
        pay_price.setText(getResources().getString(R.string.price_, "79.00"));
        int price_type = getIntent().getIntExtra("typePrice", 0);
        Bundle bundle = new Bundle();
        // 1 loads LlbTopUpFragment and 2 loads PriceTopUpFragment; any other value, including the
        // default 0 when the extra is absent, loads no fragment. The bundle passed along is empty.
        if (price_type == 1) {
            FragmentUtils.init(this, R.id.content_layout).setArguments(bundle).fragmentInitShow(savedInstanceState,
                    LlbTopUpFragment.class);
        } else if (price_type == 2) {

            FragmentUtils.init(this, R.id.content_layout).setArguments(bundle).fragmentInitShow(savedInstanceState,
                    PriceTopUpFragment.class);
        }

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    private void requestOrder() {
        showToast("您已支付成功，正在返回");
        Intent intent = new Intent(this, PayPriceActivity.class);
        startActivity(intent);
    }

    public final void computePrice(CharSequence input) {
        // input must be a plain decimal string or a NumberFormatException is thrown; an empty
        // string also throws.
        BigDecimal inputPrice = new BigDecimal(input.toString());
        BigDecimal mItemPrice_1 = inputPrice.multiply(new BigDecimal(100));
        // longValue drops fractions of a cent: 12.5 becomes 1250, while 0.004 becomes 0 and is
        // shown as 0.00.
        payPrice = mItemPrice_1.longValue();
        pay_price.setText(getResources().getString(R.string.price_, payPrice == 0 ? "0.00" : inputPrice.toString()));
    }

}
