/*
 * Shows a set of orders that are paid together, then submits them as one payment. Intent extras
 * supply the order numbers, types and ids. getMergeOrder loads the order list, getLawyerWealth
 * then reads the account balance, and findUserCoin reads the coin count before it builds the
 * adapter and shows the total. Each of these requests starts only from the previous one's success
 * callback, so they always run one after another, and the loading indicator shown at the start
 * stays up until one of their callbacks cancels it. The confirm button calls submit2, which sends
 * the order ids and the displayed total and opens PayPriceActivity on success.
 */
package cn.welnotor.android.voiceorder.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.pay.PayPriceActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.MyDao;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.oneservice.dao.ListDao;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.DialogUtil;
import cn.welnotor.android.voiceorder.adapter.MergePayAdapter;
import cn.welnotor.android.voiceorder.bean.MergeOrderBean;
import cn.welnotor.android.voiceorder.dao.videoDao;

import com.loopj.android.http.RequestParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class MergePayActivity extends BaseTitleActivity {

    private ListView homelist;
    /**
     * Merged orders from the latest load; replaced by each successful parse and passed along to
     * the wealth and coin requests.
     */
    private List<MergeOrderBean.DBean> list;
    /**
     * Read from the intent extra of the same name; orderNos and orderTypes select which orders are
     * loaded, while orderIds is what submit2 sends for payment.
     */
    private String orderNos;
    private String orderTypes;
    private String orderIds;
    String morderPrice = "";
    String nalance = "";
    String huntCoin = "";
    String money = "";
    private String info = "";
    private Button paymentway_bt_ok;
    /**
     * Holds the payable total as text; submit2 and the PayPriceActivity launch both read it back
     * from here, so the view doubles as the amount state.
     */
    private TextView pay_money_left;
    private MergePayAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.act_merge_pay);
        initView();
    }

    private void initView() {
        setTitleText("确认订单");
        setTitleRightBtn(-1);
        homelist = (ListView) findViewById(R.id.homelist);
        paymentway_bt_ok = (Button) findViewById(R.id.paymentway_bt_ok);
        pay_money_left = (TextView) findViewById(R.id.pay_money_left);
        ViewGroup.LayoutParams layoutParams = homelist.getLayoutParams();
        homelist.setLayoutParams(layoutParams);
        // Each extra is null if the caller omitted it; the values go into the requests unchanged.
        orderNos = getIntent().getStringExtra("orderNos");
        orderTypes = getIntent().getStringExtra("orderTypes");
        orderIds = getIntent().getStringExtra("orderIds");
        // Starts the load chain; the button listener is set right after, so a tap can arrive
        // before the total has been filled in.
        getMergeOrder();
        paymentway_bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever pay_money_left shows at tap time; the total is written only when
                // findUserCoin succeeds.
                submit2();
            }
        });
    }

    private void request() {
        showLoading();
        RequestParams params = new RequestParams();
        params.put("orderNos", orderNos);
        params.put("orderTypes", orderTypes);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        videoDao.getSelectMergeOrder(new UIHandler<PageData>() {
            @Override
            public void onError(Result<PageData> result) {
                cancelLoading();
            }

            @Override
            public void onSuccess(Result<PageData> result) throws Exception {
                if (result.isS()) {
                    list = result.getData().getList();
                    if (list != null && !list.isEmpty()) {
                        getLawyerWealth(list);
                    }
                } else {
                    cancelLoading();
                    DialogUtil.showOneBtnConfirm(MergePayActivity.this, result.getM(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                }
            }
        }, params);
    }

    private void getMergeOrder() {
        showLoading();
        // Runs the request on the io scheduler and delivers results on the main thread; the true
        // flag given to observeOn delays an error until items already queued have been delivered.
        HttpRetrofitHelper.getInstance().getApiServes()
                .getSelectMergeOrder(UrlConstant.URL_USER_SELECT_MERGE_ORDER, LoginManagerNew.getInstance().getUserEntity().getToken(), orderNos, orderTypes)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests unbounded demand so every emitted response reaches onNext
                        // without further request calls.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String string) {
                        LDebug.o(MergePayActivity.this, "-----------------------------------getSelectMergeOrder.onNext = " + string);
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // Success needs both a true "s" flag and a non-null "d" array;
                            // anything else goes to the error dialog.
                            if (jsonObject.optBoolean("s") && !jsonObject.isNull("d")) {
                                list = GsonUtil.parseArray(jsonObject.optString("d"), MergeOrderBean.DBean.class);
                                // With an empty or unparsable list, neither the wealth nor the
                                // coin query runs, so the loading indicator is cancelled here.
                                if (list != null && !list.isEmpty()) {
                                    getLawyerWealth(list);
                                } else {
                                    cancelLoading();
                                }
                            } else {
                                cancelLoading();
                                // Fallback message, replaced by "m" when the server sends a
                                // non-null one.
                                String m = "网络错误";
                                if (!jsonObject.isNull("m")) {
                                    m = jsonObject.optString("m");
                                }
                                // Confirming the dialog closes the screen, since nothing can be
                                // paid without the order list.
                                DialogUtil.showOneBtnConfirm(MergePayActivity.this, m, view -> finish());
                            }
                        } catch (Exception e) {
                            // A malformed response only drops the loading indicator; no dialog is
                            // shown and the screen stays open.
                            cancelLoading();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A transport error cancels the loading indicator and shows the default
                        // network-error message, and the dialog closes the screen.
                        cancelLoading();
                        t.printStackTrace();
                        DialogUtil.showOneBtnConfirm(MergePayActivity.this, "网络错误", view -> finish());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Final step of the load chain: fetches the user's coin count, then builds the list from the
     * orders, the balance yue and that count, and shows the total.
     */
    private void findUserCoin(final List<MergeOrderBean.DBean> list, double yue) {
        Map<String, String> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        MyDao.getCoinDetail(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject json = new JSONObject(result.getData());
                    // optLong yields 0 when "d" is missing or not a number, so the adapter then
                    // sees zero coins.
                    long userCoin = json.optLong("d");
                    adapter = new MergePayAdapter(list, yue, userCoin, MergePayActivity.this);
                    homelist.setAdapter(adapter);
                    // Sums getExt02 over every order into an int and treats the sum as hundredths;
                    // for example values 1250 and 300 give 1550, shown as "15.5", and a sum of
                    // 1000 shows "10.0".
                    int money = 0;
                    for (int i = 0; i < list.size(); i++) {
                        money += list.get(i).getExt02();
                    }
                    Double aDouble = Double.valueOf(money);
                    String s = "" + aDouble/100;
                    pay_money_left.setText(s);
                    // Reached only after the total is on screen, so the indicator stays up until
                    // both the list and the amount are ready.
                    cancelLoading();
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
            }
        }, params);
    }

    //获取用户余额
    private void getLawyerWealth(final List<MergeOrderBean.DBean> list) {
        // Second step of the chain: the balance arrives in "d" as text, is parsed to a double and
        // handed with the same list to findUserCoin.
        Map<String, String> params = new HashMap<>();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        WealthDao.getLawyerWealth(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject jb = new JSONObject(result.getData());
                    String money = jb.optString("d");
                    // A false "s" or an empty "d" ends the chain here, and the server message is
                    // shown as a toast.
                    if (jb.optBoolean("s") && !TextUtils.isEmpty(money)) {
                        double yue = Double.parseDouble(money);
                        findUserCoin(list, yue);
                    } else {
                        cancelLoading();
                        showToast(jb.optString("m"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
            }
        }, params);
    }

    private String ArrayTransformString(int[] list) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.length; i++) {
            sb.append(list[i] + ",");
        }
        return sb.toString();
    }

    private void submit2() {
        // Posts the token, the orderIds extra as received and the displayed total as the payment
        // amount.
        RequestParams params = new RequestParams();
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("orderIds", orderIds);
        params.put("payMoney", pay_money_left.getText().toString());
        ListDao.getMergePay(params, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject jb = new JSONObject(result.getData());
                if (jb.optBoolean("s")) {
                    // On success the "em" value goes to PayPriceActivity as the attach extra,
                    // together with the same displayed total as amount.
                    String em = jb.optString("em");
                    Intent it = new Intent(MergePayActivity.this, PayPriceActivity.class);
                    it.putExtra("amount", pay_money_left.getText().toString());
                    it.putExtra("attach", em);
                    startActivity(it);
                } else {
                    // Code "100" gets a dialog whose cancel closes this screen; any other failure
                    // only shows the message as a toast and leaves the screen open.
                    if (jb.optString("c").equals("100")) {
                        showConfirmDialog(0, "提示", jb.optString("m"), "知道了", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });
                    } else {
                        showToast(jb.optString("m"));
                    }
                }
            }

            @Override
            public void onError(Result<String> result) {
                // A transport failure shows a fixed failure toast and leaves the screen open for
                // another attempt.
                showToast("支付失败");
            }
        });
    }
}
