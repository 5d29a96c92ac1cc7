/*
 * Order confirmation screen that lists the order rows in a RecyclerView and shows the amount still
 * to pay. SubtimOrderAdapter rows report the entered cash and llb amounts back through onCallback.
 * onCallback stores them and calls computePrice, which subtracts both from the order total and
 * updates pay_price. The submit button opens PayPriceActivity.
 */
package cn.welnotor.android.act.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.iInterface.ObjCallback;

import java.math.BigDecimal;

public class SubimtOrderActivity extends BaseTitleActivity implements View.OnClickListener, ObjCallback<CharSequence> {

    /**
     * 合同下载：type= 1
     * 文字问律师：type= 3
     * 咨询意见书：type= 4
     * 电话咨询律师：type= 5
     * 合同起草：type= 6
     * 合同审核：type= 7
     * 事务委托：type= 8
     * 法律大数据：type=2
     * 企业全年服务：type=9
     */

    private TextView pay_price;
    /**
     * Passed to the adapter in layoutInit, where it decides which item row is inserted and what
     * the title reads.
     */
    private int orderType;
    /**
     * Deductions reported by the adapter rows, kept as text; they start as "0" in onCreate so
     * computePrice never reads null.
     */
    private CharSequence inputPrice, inputLLB;
    private long payPrice;
    private SubtimOrderAdapter adapter;
    private RecyclerView recycler_view;
    /**
     * Order total as a decimal string; both deductions are subtracted from it.
     */
    private String originalAllPrice = "10";

    public static void start(Context context, int orderType) {
        Intent intent = new Intent(context, SubimtOrderActivity.class);
        intent.putExtra("order_type", orderType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_subimt_order);
        // Must be set before layoutInit, which hands it to the adapter.
        orderType = 4;
        inputPrice = "0";
        inputLLB = "0";

        setTitleText("确认订单");
        layoutInit();
    }

    private void layoutInit() {
        findViewById(R.id.submit_btn).setOnClickListener(this);
        pay_price = (TextView) findViewById(R.id.pay_price);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // The activity serves as both the context and the callback that receives amount changes
        // from the pay row.
        adapter = new SubtimOrderAdapter(this, this);
        adapter.setOrderType(orderType);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                requestOrder();
                break;
        }
    }

    private void requestOrder() {
        Intent intent = new Intent(this, PayPriceActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCallback(int type, CharSequence value) {

        switch (type) {
            case 0:
                inputPrice = value;
                break;
            case 1:
                inputLLB = value;
                break;
        }
        computePrice();
    }

    private void computePrice() {
        // Throws NumberFormatException if a value is not a plain decimal; an empty value counts as 0.
        BigDecimal bigDecimal = new BigDecimal(inputPrice.length() == 0 ? "0" : inputPrice.toString());
        BigDecimal bigDecimal1 = new BigDecimal(inputLLB.length() == 0 ? "0" : inputLLB.toString());
        BigDecimal allPrice = new BigDecimal(originalAllPrice);
        BigDecimal inputTotal = bigDecimal.add(bigDecimal1);
        // Example: a total of 10 with cash 3 and llb 2.5 gives 4.5, stored as 450 cents and shown
        // as 4.5; a sum above 10 goes negative and is clamped to 0.
        BigDecimal payBigDecimal = allPrice.subtract(inputTotal);
        if (payBigDecimal.doubleValue() < 0) {
            payPrice = 0L;
        } else {
            // payPrice is kept in cents
            payPrice = payBigDecimal.multiply(new BigDecimal(100)).longValue();
        }
        // The text uses payBigDecimal as is, so 4.5 is shown without padding, while a zero or
        // negative result shows 0.00.
        pay_price.setText(getResources().getString(R.string.price_, payPrice == 0 ? "0.00" : payBigDecimal.toString()));
    }

}
