/*
 * Loads the user's remaining SMS notification count and unit price from the server. On every edit
 * it recomputes the total as the typed count times that price. The pay button opens
 * VipCardsPayActivity with the count, total and title. price stays null until getSmsCount
 * succeeds, and showTotal keeps the button disabled until the price is positive and the count is
 * above zero. The static instance field lets another screen reach the open page.
 */
package cn.welnotor.android.voiceorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.dao.FeedDao;
import cn.welnotor.android.xpay.VipCardsPayActivity;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * 购买短信通知条数: 显示剩余条数和单价, 填写条数后去支付; 支付成功后由支付页关闭本页
 */
public class PayMessageActivity extends BaseTitleActivity {

    /**
     * Set in onCreate to the newest page. It is cleared in onDestroy only if it still points at
     * that page, so readers must expect null.
     */
    public static PayMessageActivity instance;

    private TextView tv_count;
    private TextView tv_price;
    private TextView tv_total;
    private EditText et_count;
    private Button btn_pay;
    private BigDecimal price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentLayout(R.layout.activity_pay_message);
        setTitleText("购买短信通知");
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_total = (TextView) findViewById(R.id.tv_total);
        et_count = (EditText) findViewById(R.id.et_count);
        btn_pay = (Button) findViewById(R.id.btn_pay);
        // Starts disabled because no price is known before the request returns.
        btn_pay.setEnabled(false);
        et_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showTotal();
            }
        });
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayMessageActivity.this, VipCardsPayActivity.class);
                // The count is sent as a string, and the total as a plain decimal string. For
                // example, a price of 0.1 and a count of 30 give "3.0", never exponent notation.
                intent.putExtra("isMessage", true);
                intent.putExtra("count", getCount() + "");
                intent.putExtra("orderPrice", getTotal().toPlainString());
                intent.putExtra("orderTitle", "短信通知" + getCount() + "条");
                startActivity(intent);
            }
        });
        getSmsCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    private void getSmsCount() {
        showLoading();
        RequestParams params = new RequestParams();
        // The request carries the login token as k, plus the user id.
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
        FeedDao.getUserSmsCount(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                cancelLoading();
                JSONObject jo = new JSONObject(result.getData());
                // A false s flag means the server refused, and its m text is shown instead.
                if (!jo.optBoolean("s")) {
                    showToast(jo.optString("m"));
                    return;
                }
                JSONObject d = jo.optJSONObject("d");
                if (d == null) {
                    return;
                }
                tv_count.setText("剩余" + d.optInt("count") + "条");
                // The price is kept as a BigDecimal from its string form, so totals stay exact. A
                // missing price becomes 0, which keeps the pay button disabled.
                price = new BigDecimal(d.optString("price", "0"));
                tv_price.setText("¥" + price.toPlainString() + "/条");
                // Recomputes the total, since the user may have typed a count before the price
                // arrived.
                showTotal();
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast("服务器繁忙，请您稍后再试");
            }
        }, params);
    }

    /**
     * Empty text gives 0. Text that does not parse as an int, such as a number too large for int,
     * also gives 0.
     */
    private int getCount() {
        String text = et_count.getText().toString();
        try {
            return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private BigDecimal getTotal() {
        return price == null ? BigDecimal.ZERO : price.multiply(new BigDecimal(getCount()));
    }

    private void showTotal() {
        tv_total.setText("¥" + getTotal().toPlainString());
        // All three conditions must hold: a price has loaded, it is above zero, and the count is
        // at least 1.
        btn_pay.setEnabled(price != null && price.signum() > 0 && getCount() > 0);
    }
}
