/*
 * Coin account screen. The balance comes from MyDao.getCoin, both at startup and on every resume.
 * The coupon list is rebuilt by refreshQuan, and three help sections expand and collapse. A
 * recharge dialog turns a positive whole-number amount into coins at 100 per unit and hands the
 * amount to PaymentwayActivity4. Card activation sends a password to
 * MyDao.RechargeableCardActivate. Every click is routed through the single onClick switch on view
 * id, and the title's right button opens WelnotorCoinDetailActivity.
 */
package cn.welnotor.android.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.PaymentwayActivity4;
import cn.welnotor.android.adapter.view.WelnotorCoinView;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 律币
 */
public class WelnotorCoinActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Banner area whose height is fixed from the screen width in init.
     */
    private RelativeLayout rl_container;
    private TextView tv_number, tv_three, tv3;
    private TextView tv_coin_number;
    private Button bt_jihuo; //激活掌已有充值卡 按钮
    private ImageView img_chongzhi, img_three; //充值,和如何取得律币ui变化的箭头
    /**
     * et_money belongs to the recharge dialog and is re-bound each time the dialog is built;
     * et_chongzhika_mm holds the card password on the main layout.
     */
    private EditText et_money, et_chongzhika_mm; //充值金额
    private RelativeLayout rlQudeCoin; //取得律币
    private LinearLayout ll_container;
    private ImageView imgQude; //取得律币的箭头
    private TextView llQuDeCoinContent; //取得律币的布局
    private RelativeLayout rlUseCoin; //使用律币
    private TextView tvUseCoinContent; //使用律币的布局
    private ImageView imgUse; //使用律币的箭头
    private RelativeLayout rl_three;
    /**
     * The most recently built recharge dialog; the OK button dismisses it.
     */
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_welnotor_coin);
        init();
    }

    private void init() {
        setTitleText("律币");
        setTitleRightBtn(5);
        rl_container = (RelativeLayout) findViewById(R.id.rl_container);
        int width = CommonUtil.getWidth(WelnotorCoinActivity.this);
        // Height is 411/960 of the width, multiplied before dividing so integer division loses
        // little; a 1080-pixel width gives 443880 / 960 = 462 pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, 411 * width / 960);
        rl_container.setLayoutParams(params);

        rlQudeCoin = (RelativeLayout) findViewById(R.id.activity_ownhuntlawcoin_rl_qudelielvbi);
        rlUseCoin = (RelativeLayout) findViewById(R.id.activity_ownhuntlawcoin_rl_shiyong_lielvbi);
        rl_three = (RelativeLayout) findViewById(R.id.rl_three);

        bt_jihuo = (Button) findViewById(R.id.bt_jihuo);

        et_chongzhika_mm = (EditText) findViewById(R.id.et_chongzhika_mm);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_three = (TextView) findViewById(R.id.tv_three);
        img_three = (ImageView) findViewById(R.id.img_three);

        llQuDeCoinContent = (TextView) findViewById(R.id.activity_ownhuntlawcoin_tv_qude_lielvbi);
        tvUseCoinContent = (TextView) findViewById(R.id.activity_ownhuntlawcoin_tv_shiyong_lielvbi_content);

        imgQude = (ImageView) findViewById(R.id.activity_ownhuntlawcoin_img_qude_lielvbi);
        imgUse = (ImageView) findViewById(R.id.activity_ownhuntlawcoin_img_shiyong_lielvbi);
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        img_chongzhi = (ImageView) findViewById(R.id.img_chongzhi);
        tv3 = (TextView) findViewById(R.id.tv3);
        // 刷新全局
        refreshQuan();
        //获取律币个数
        getCoin();

        img_chongzhi.setOnClickListener(this);
        rl_three.setOnClickListener(this);
        rlQudeCoin.setOnClickListener(this);
        rlUseCoin.setOnClickListener(this);
        bt_jihuo.setOnClickListener(this);

    }

    /**
     * 获取律币个数
     */
    private void getCoin() {
        // The user's token goes in as "k".
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        showLoading();
        MyDao.getCoin(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject json = new JSONObject(result.getData());
                // The balance is read from field "d" of the JSON reply; optLong yields 0 when the
                // field is absent.
                long d = json.optLong("d");
                tv_number.setText(d + "");
                cancelLoading();
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                // On failure the reply's data string is shown as the toast text.
                showToast(result.getData());
            }
        }, params);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.activity_ownhuntlawcoin_rl_qudelielvbi:  //如何取得律币   箭头
                // Each section toggles only between GONE and VISIBLE, swapping the arrow drawable
                // each time; a view in INVISIBLE state matches neither branch and stays as it is.
                if (llQuDeCoinContent.getVisibility() == View.GONE) {
                    llQuDeCoinContent.setVisibility(View.VISIBLE);
                    imgQude.setBackgroundResource(R.drawable.ownhuntlaw_coin_zhankai);
                } else if (llQuDeCoinContent.getVisibility() == View.VISIBLE) {
                    llQuDeCoinContent.setVisibility(View.GONE);
                    imgQude.setBackgroundResource(R.drawable.ownhuntlaw_coin_weizhankai);
                }
                break;
            case R.id.activity_ownhuntlawcoin_rl_shiyong_lielvbi://如何使用律币   箭头
                if (tvUseCoinContent.getVisibility() == View.GONE) {
                    tvUseCoinContent.setVisibility(View.VISIBLE);
                    imgUse.setBackgroundResource(R.drawable.ownhuntlaw_coin_zhankai);
                } else if (tvUseCoinContent.getVisibility() == View.VISIBLE) {
                    tvUseCoinContent.setVisibility(View.GONE);
                    imgUse.setBackgroundResource(R.drawable.ownhuntlaw_coin_weizhankai);
                }
                break;

            case R.id.img_chongzhi://充值
                // A fresh dialog layout, and fresh listeners, are created on every tap of the
                // recharge icon.
                View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_chongzhi, null);
                et_money = (EditText) dialogView.findViewById(R.id.et_money);
                // First watcher: after each edit, anything that is neither a positive integer
                // without a leading zero nor blank is wiped. For example, "05" or "1.5" is cleared
                // with a toast.
                et_money.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                              int arg3) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                                  int arg3) {
                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {
                        // The blank alternative lets the "" written by setText below pass on the
                        // re-fired callback, so clearing the field does not loop.
                        String num = "^([1-9][0-9]*)$|^\\s*$"; //正整数或空白
                        Boolean numBoolean = Pattern.compile(num).matcher(arg0.toString()).matches();
                        if (numBoolean == false) {
                            showToast("请输入正确金额");
                            et_money.setText("");
                            et_money.setFocusable(true);
                            et_money.requestFocus();
                            return;
                        }

                    }
                });
                tv_coin_number = (TextView) dialogView.findViewById(R.id.tv_coin_number);
                TextView tv_ok = (TextView) dialogView.findViewById(R.id.tv_ok);
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // OK button: an empty amount is rejected first, then the stricter pattern,
                        // which has no blank alternative, is checked.
                        if (TextUtils.isEmpty(et_money.getText().toString())) {
                            showToast("请输入充值金额");
                            return;
                        }
                        String num = "^([1-9][0-9]*)$"; //正整数正则表达式
                        Boolean numBoolean = Pattern.compile(num)
                                .matcher(et_money.getText().toString()).matches();
                        if (numBoolean == false) {
                            showToast("请输入正确金额");
                            et_money.setText("");
                            et_money.setFocusable(true);
                            et_money.requestFocus();
                            return;
                        } else {
                            // The payment screen starts only when the parsed amount is above zero
                            // and the network is up; it receives the amount text as "money" and
                            // "1" as "type".
                            if (StringUtil.getInt(et_money.getText().toString()) > 0) {
                                if (isNetworkAvailable()) {
                                    Intent intent = new Intent(WelnotorCoinActivity.this, PaymentwayActivity4.class);
                                    intent.putExtra("money", et_money.getText().toString());
                                    intent.putExtra("type", "1");
                                    startActivity(intent);
                                }
                            }
                            // Once the pattern passes, the dialog closes even if no payment screen
                            // was started.
                            mDialog.dismiss();
                        }

                    }
                });

                // Second watcher on the same field: it previews the coin count while typing. When
                // the first watcher clears bad input, this fires again with empty text and hides
                // the preview.
                et_money.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                              int arg3) {
                        if (et_money.getText().toString().length() > 0) {
                            // The coin count is the amount times 100, shown in red, so "25"
                            // previews 2500.
                            Spanned ss = Html
                                    .fromHtml("等值于<font color='#FF0000'>"
                                            + StringUtil.getInt(arg0.toString())
                                            * 100 + "</font>个律币");
                            tv_coin_number.setText(ss);
                            tv_coin_number.setVisibility(View.VISIBLE);
                        } else {
                            // INVISIBLE rather than GONE keeps the preview's space in the dialog
                            // layout.
                            tv_coin_number.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                                  int arg3) {

                    }

                    @Override
                    public void afterTextChanged(Editable arg0) {

                    }
                });

                mDialog = new Dialog(this, R.style.dialog_price_modify);
                mDialog.setContentView(dialogView);
                // Touching outside closes the dialog without starting a payment.
                mDialog.setCanceledOnTouchOutside(true);
                mDialog.show();

                break;
            // The third section also rewrites its heading text: expanded, tv3 shows the heading
            // plus the explanation as HTML; collapsed, it goes back to the heading alone.
            case R.id.rl_three:
                if (tv_three.getVisibility() == View.GONE) {
                    tv_three.setVisibility(View.VISIBLE);
                    img_three.setBackgroundResource(R.drawable.ownhuntlaw_coin_zhankai);
                    Spanned ss2 = Html
                            .fromHtml("三、如何取得律币？<br/><font color=#222>您可以通过参与好律师网的各类推广活动，取得律币充值卡，激活并获得律币/券。<br/>注：好律师网在法律允许的范围内，对律币/券享有解释权。</font>");
                    tv3.setText(ss2);
                } else if (tv_three.getVisibility() == View.VISIBLE) {
                    tv_three.setVisibility(View.GONE);
                    img_three.setBackgroundResource(R.drawable.ownhuntlaw_coin_weizhankai);
                    tv3.setText("三、如何取得律币？");
                }
                break;
            case R.id.bt_jihuo:
                // An empty card password is refused before any request is sent.
                if (TextUtils.isEmpty(et_chongzhika_mm.getText().toString())) {
                    showToast("充值卡密码不能为空");
                    return;
                }
                // The request carries the token as "k" and the card password as "pwd".
                Map<String, String> params3 = new HashMap<String, String>();
                params3.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                params3.put("pwd", et_chongzhika_mm.getText().toString());
                showLoading();
                MyDao.RechargeableCardActivate(new UIHandler<String>() {
                    @Override
                    public void onSuccess(Result<String> result) {
                        // Loading is cancelled before parsing, so the spinner closes even when the
                        // reply cannot be parsed.
                        cancelLoading();
                        try {
                            JSONObject json = new JSONObject(result.getData());
                            // Field "s" marks success; otherwise the server's message in "m" is
                            // shown.
                            boolean s = json.optBoolean("s");
                            String m = json.optString("m");
                            if (s) {
                                showToast("充值卡激活成功");
                                // On success the password field is cleared and the coupon list is
                                // rebuilt.
                                refreshQuan(); //刷新全局
                            } else {
                                showToast(m);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Result<String> result) {
                        cancelLoading();
                        // Any request error shows the same fixed busy message, whatever the result
                        // holds.
                        showToast("服务器繁忙，请您稍后再试");
                    }
                }, params3);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the balance whenever the screen returns to the front, for example after coming
        // back from the payment screen.
        getCoin();
    }

    /**
     * Clears the card password and replaces the coupon list view with a fresh WelnotorCoinView.
     */
    private void refreshQuan() {
        et_chongzhika_mm.setText("");
        // Runs from init and after a successful activation; removing all children first keeps
        // exactly one WelnotorCoinView in ll_container.
        ll_container.removeAllViews();
        WelnotorCoinView welnotorCoinView = new WelnotorCoinView(WelnotorCoinActivity.this);
        ll_container.addView(welnotorCoinView);
    }

    @Override
    protected void onTitleFilterClick() {
        super.onTitleFilterClick();
        // The right-hand title button opens the coin history screen.
        Intent intent = new Intent(this, WelnotorCoinDetailActivity.class);
        startActivity(intent);
    }

}
