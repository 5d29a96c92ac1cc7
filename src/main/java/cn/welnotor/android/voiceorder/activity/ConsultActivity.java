/*
 * Lets the user pick one of six purchasable options and passes that choice to a payment screen. On
 * creation it binds six clickable rows, each with a name label and a price label. It then requests
 * a product list by a fixed product name and fills the rows from the first six entries. Tapping a
 * row highlights it, resets the other five, and records that entry's name in tiao and its price in
 * pay_money_left. The confirm button closes this screen and, once a name has been recorded, starts
 * ConsultPayActivity with that name and the displayed price.
 */
package cn.welnotor.android.voiceorder.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.consult.ConsultPayActivity;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.oneservice.entity.ConsultBean;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class ConsultActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Six tappable rows; row n pairs with tiao_n (name label), yuan_n (price label) and entry n-1
     * of the product list.
     */
    private LinearLayout ll_1, ll_2, ll_3, ll_4, ll_5, ll_6;
    private TextView tiao_1, tiao_2, tiao_3, tiao_4, tiao_5, tiao_6;
    private TextView yuan_1, yuan_2, yuan_3, yuan_4, yuan_5, yuan_6;
    /**
     * Shows the selected price as text, and that text is also sent as orderPrice, so it is the
     * price the payment screen receives.
     */
    private TextView pay_money_left;
    private Button paymentway_bt_ok;
    /**
     * Parsed server response, kept so row taps can look up prices after loading; it stays null
     * until a response is parsed.
     */
    private ConsultBean consultBean;
    /**
     * Name of the selected product. It stays null until a successful response fills it or a row is
     * tapped after loading, and the confirm button treats null as not ready.
     */
    private String tiao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.act_consult_layout);
        // Must run after setContentLayout, because the findViewById calls need the inflated
        // layout.
        initview();
    }

    private void initview() {
        setTitleText("选择数量");
        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        ll_2 = (LinearLayout) findViewById(R.id.ll_2);
        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        ll_4 = (LinearLayout) findViewById(R.id.ll_4);
        ll_5 = (LinearLayout) findViewById(R.id.ll_5);
        ll_6 = (LinearLayout) findViewById(R.id.ll_6);
        tiao_1 = (TextView) findViewById(R.id.tiao_1);
        tiao_2 = (TextView) findViewById(R.id.tiao_2);
        tiao_3 = (TextView) findViewById(R.id.tiao_3);
        tiao_4 = (TextView) findViewById(R.id.tiao_4);
        tiao_5 = (TextView) findViewById(R.id.tiao_5);
        tiao_6 = (TextView) findViewById(R.id.tiao_6);
        yuan_1 = (TextView) findViewById(R.id.yuan_1);
        yuan_2 = (TextView) findViewById(R.id.yuan_2);
        yuan_3 = (TextView) findViewById(R.id.yuan_3);
        yuan_4 = (TextView) findViewById(R.id.yuan_4);
        yuan_5 = (TextView) findViewById(R.id.yuan_5);
        yuan_6 = (TextView) findViewById(R.id.yuan_6);
        pay_money_left = (TextView) findViewById(R.id.pay_money_left);
        paymentway_bt_ok = (Button) findViewById(R.id.paymentway_bt_ok);
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);
        ll_5.setOnClickListener(this);
        ll_6.setOnClickListener(this);
        paymentway_bt_ok.setOnClickListener(this);
        // The request is sent after the listeners are attached, so rows can be tapped before data
        // arrives; the null checks in onClick cover that gap.
        getConsultSelect();
    }

    private void getConsultSelect() {
        RequestParams params = new RequestParams();
        // Products are looked up by this fixed name string.
        params.put("name", "付费查看问律师详情");
        ListDao.getUserProductsDetail(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject json = new JSONObject(result.getData());
                // Parsed before the s flag is checked, so consultBean is set even when the server
                // reports failure.
                consultBean = GsonUtil.fromJson(json.toString(), ConsultBean.class);
                // Only a true s flag fills the rows. The code reads entries 0 to 5, so the list
                // must hold at least six products or get throws IndexOutOfBoundsException.
                if (json.optBoolean("s")){
                    tiao_1.setText(consultBean.getD().getProductList().get(0).getName());
                    tiao_2.setText(consultBean.getD().getProductList().get(1).getName());
                    tiao_3.setText(consultBean.getD().getProductList().get(2).getName());
                    tiao_4.setText(consultBean.getD().getProductList().get(3).getName());
                    tiao_5.setText(consultBean.getD().getProductList().get(4).getName());
                    tiao_6.setText(consultBean.getD().getProductList().get(5).getName());
                    // Prices arrive in hundredths and are divided by 100.0, which gives a double:
                    // a price of 990 shows as ¥9.9 and 1200 shows as ¥12.0.
                    yuan_1.setText("¥" + consultBean.getD().getProductList().get(0).getPrice() / 100.0);
                    yuan_2.setText("¥" + consultBean.getD().getProductList().get(1).getPrice() / 100.0);
                    yuan_3.setText("¥" + consultBean.getD().getProductList().get(2).getPrice() / 100.0);
                    yuan_4.setText("¥" + consultBean.getD().getProductList().get(3).getPrice() / 100.0);
                    yuan_5.setText("¥" + consultBean.getD().getProductList().get(4).getPrice() / 100.0);
                    yuan_6.setText("¥" + consultBean.getD().getProductList().get(5).getPrice() / 100.0);
                    // Preselects the first entry, so confirming without tapping a row still sends
                    // a name and a price; the appended "" turns the double into text.
                    pay_money_left.setText(consultBean.getD().getProductList().get(0).getPrice() / 100.0 + "");
                    tiao = consultBean.getD().getProductList().get(0).getName();
                }else {
                    showToast("服务器繁忙，请您稍后再试");
                }
            }

            // Errors are ignored here. tiao stays null, so the confirm button later shows the busy
            // toast instead of opening payment.
            @Override
            public void onError(Result<String> result) {

            }
        }, params);
    }

    /**
     * For each row, the selected background and white text go on the tapped row, and the
     * unselected background and #333333 text go on the other five. After any tap exactly one row
     * looks selected, whatever was highlighted before.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_1:
                ll_1.setBackgroundResource(R.drawable.ffwls_xuanzhe_1);
                ll_2.setBackgroundResource(R.drawable.ffwls_sl);
                ll_3.setBackgroundResource(R.drawable.ffwls_sl);
                ll_4.setBackgroundResource(R.drawable.ffwls_sl);
                ll_5.setBackgroundResource(R.drawable.ffwls_sl);
                ll_6.setBackgroundResource(R.drawable.ffwls_sl);
                tiao_1.setTextColor(Color.parseColor("#ffffff"));
                tiao_2.setTextColor(Color.parseColor("#333333"));
                tiao_3.setTextColor(Color.parseColor("#333333"));
                tiao_4.setTextColor(Color.parseColor("#333333"));
                tiao_5.setTextColor(Color.parseColor("#333333"));
                tiao_6.setTextColor(Color.parseColor("#333333"));
                // When no response has been parsed yet, this skips the price and name update, so
                // only the highlight changes and tiao and the price keep their earlier values.
                if (consultBean != null && consultBean.getD() != null) {
                    pay_money_left.setText(consultBean.getD().getProductList().get(0).getPrice() / 100.0 + "");
                    tiao = consultBean.getD().getProductList().get(0).getName();
                }
                break;
            // Same pattern as the first row; the list index is one below the row number, so row 2
            // reads entry 1.
            case R.id.ll_2:
                ll_1.setBackgroundResource(R.drawable.ffwls_sl);
                ll_2.setBackgroundResource(R.drawable.ffwls_xuanzhe_1);
                ll_3.setBackgroundResource(R.drawable.ffwls_sl);
                ll_4.setBackgroundResource(R.drawable.ffwls_sl);
                ll_5.setBackgroundResource(R.drawable.ffwls_sl);
                ll_6.setBackgroundResource(R.drawable.ffwls_sl);
                tiao_1.setTextColor(Color.parseColor("#333333"));
                tiao_2.setTextColor(Color.parseColor("#ffffff"));
                tiao_3.setTextColor(Color.parseColor("#333333"));
                tiao_4.setTextColor(Color.parseColor("#333333"));
                tiao_5.setTextColor(Color.parseColor("#333333"));
                tiao_6.setTextColor(Color.parseColor("#333333"));
                if (consultBean != null && consultBean.getD() != null) {
                    pay_money_left.setText(consultBean.getD().getProductList().get(1).getPrice() / 100.0 + "");
                    tiao = consultBean.getD().getProductList().get(1).getName();
                }
                break;
            // Row 3 reads entry 2.
            case R.id.ll_3:
                ll_1.setBackgroundResource(R.drawable.ffwls_sl);
                ll_2.setBackgroundResource(R.drawable.ffwls_sl);
                ll_3.setBackgroundResource(R.drawable.ffwls_xuanzhe_1);
                ll_4.setBackgroundResource(R.drawable.ffwls_sl);
                ll_5.setBackgroundResource(R.drawable.ffwls_sl);
                ll_6.setBackgroundResource(R.drawable.ffwls_sl);
                tiao_1.setTextColor(Color.parseColor("#333333"));
                tiao_2.setTextColor(Color.parseColor("#333333"));
                tiao_3.setTextColor(Color.parseColor("#ffffff"));
                tiao_4.setTextColor(Color.parseColor("#333333"));
                tiao_5.setTextColor(Color.parseColor("#333333"));
                tiao_6.setTextColor(Color.parseColor("#333333"));
                if (consultBean != null && consultBean.getD() != null) {
                    pay_money_left.setText(consultBean.getD().getProductList().get(2).getPrice() / 100.0 + "");
                    tiao = consultBean.getD().getProductList().get(2).getName();
                }
                break;
            // Row 4 reads entry 3.
            case R.id.ll_4:
                ll_1.setBackgroundResource(R.drawable.ffwls_sl);
                ll_2.setBackgroundResource(R.drawable.ffwls_sl);
                ll_3.setBackgroundResource(R.drawable.ffwls_sl);
                ll_4.setBackgroundResource(R.drawable.ffwls_xuanzhe_1);
                ll_5.setBackgroundResource(R.drawable.ffwls_sl);
                ll_6.setBackgroundResource(R.drawable.ffwls_sl);
                tiao_1.setTextColor(Color.parseColor("#333333"));
                tiao_2.setTextColor(Color.parseColor("#333333"));
                tiao_3.setTextColor(Color.parseColor("#333333"));
                tiao_4.setTextColor(Color.parseColor("#ffffff"));
                tiao_5.setTextColor(Color.parseColor("#333333"));
                tiao_6.setTextColor(Color.parseColor("#333333"));
                if (consultBean != null && consultBean.getD() != null) {
                    pay_money_left.setText(consultBean.getD().getProductList().get(3).getPrice() / 100.0 + "");
                    tiao = consultBean.getD().getProductList().get(3).getName();
                }
                break;
            // Row 5 reads entry 4.
            case R.id.ll_5:
                ll_1.setBackgroundResource(R.drawable.ffwls_sl);
                ll_2.setBackgroundResource(R.drawable.ffwls_sl);
                ll_3.setBackgroundResource(R.drawable.ffwls_sl);
                ll_4.setBackgroundResource(R.drawable.ffwls_sl);
                ll_5.setBackgroundResource(R.drawable.ffwls_xuanzhe_1);
                ll_6.setBackgroundResource(R.drawable.ffwls_sl);
                tiao_1.setTextColor(Color.parseColor("#333333"));
                tiao_2.setTextColor(Color.parseColor("#333333"));
                tiao_3.setTextColor(Color.parseColor("#333333"));
                tiao_4.setTextColor(Color.parseColor("#333333"));
                tiao_5.setTextColor(Color.parseColor("#ffffff"));
                tiao_6.setTextColor(Color.parseColor("#333333"));
                if (consultBean != null && consultBean.getD() != null) {
                    pay_money_left.setText(consultBean.getD().getProductList().get(4).getPrice() / 100.0 + "");
                    tiao = consultBean.getD().getProductList().get(4).getName();
                }
                break;
            // Row 6 reads entry 5, the last index the success handler also requires.
            case R.id.ll_6:
                ll_1.setBackgroundResource(R.drawable.ffwls_sl);
                ll_2.setBackgroundResource(R.drawable.ffwls_sl);
                ll_3.setBackgroundResource(R.drawable.ffwls_sl);
                ll_4.setBackgroundResource(R.drawable.ffwls_sl);
                ll_5.setBackgroundResource(R.drawable.ffwls_sl);
                ll_6.setBackgroundResource(R.drawable.ffwls_xuanzhe_1);
                tiao_1.setTextColor(Color.parseColor("#333333"));
                tiao_2.setTextColor(Color.parseColor("#333333"));
                tiao_3.setTextColor(Color.parseColor("#333333"));
                tiao_4.setTextColor(Color.parseColor("#333333"));
                tiao_5.setTextColor(Color.parseColor("#333333"));
                tiao_6.setTextColor(Color.parseColor("#ffffff"));
                if (consultBean != null && consultBean.getD() != null) {
                    pay_money_left.setText(consultBean.getD().getProductList().get(5).getPrice() / 100.0 + "");
                    tiao = consultBean.getD().getProductList().get(5).getName();
                }
                break;
            // Confirm hands the current selection to the payment screen.
            case R.id.paymentway_bt_ok:
                // finish runs before the null check, so this screen closes whether or not payment
                // opens; with a null tiao the user sees only the toast.
                finish();
                Intent intent = new Intent(ConsultActivity.this, ConsultPayActivity.class);
                // Sent under the key size; the value is the product name, not a number.
                intent.putExtra("size", tiao);
                // getText returns a CharSequence, so this uses the CharSequence extra, and the
                // receiver must read it that way; for example, after tapping a row priced 990 it
                // carries the text 9.9.
                intent.putExtra("orderPrice", pay_money_left.getText());
                // A null tiao means no usable response has arrived, so no payment screen is
                // started.
                if (tiao == null){
                    showToast("服务器繁忙，请您稍后再试");
                }else {
                    startActivity(intent);
                }
                break;
        }
    }
}
