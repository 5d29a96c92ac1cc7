/*
 * Lets the user add a new payment account or edit an existing one, choosing the mode from the
 * Serializable "account" extra: null means add, otherwise the fields are prefilled for editing. On
 * creation it also asks the server for the user's current default account and keeps its id in
 * oldId, which setMoren later uses to switch the default. Every request carries the login token
 * under "k", goes through AccountDao with a UIHandler callback, and is wrapped in showLoading and
 * cancelLoading. A successful reply ("s" true) shows a toast whose cancellation finishes the
 * activity.
 */
package cn.welnotor.android.act;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.AccountDao;
import cn.welnotor.android.entity.xin.AllPayInfo;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state is filled once in init and then read by the click listener and the three request
 * methods; account decides whether the confirm button runs addAliPay or updateAliPay.
 */
public class AlipayActivity extends BaseActivity {
    private EditText et_name, et_zhanghu;
    /**
     * Read from the "isExit" extra and used only by addAliPay to choose the "state" value it
     * sends.
     */
    private boolean isExit = false;
    /**
     * Id of the server's current default account as a string, set only when getMoren gets a reply
     * with "s" true; it stays null otherwise.
     */
    private String oldId;
    private ImageView img_set_moren;
    /**
     * The account being edited, or null in add mode.
     */
    private AllPayInfo account = null;
    private LinearLayout ll_back, ll_set_moren;
    private Button bt_ok;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay);
        init();
    }

    private void init() {
        ll_set_moren = (LinearLayout) findViewById(R.id.ll_set_moren);
        tv_title = (TextView) findViewById(R.id.common_title_txt);
        ll_back = (LinearLayout) findViewById(R.id.common_title_back_img);
        bt_ok = (Button) findViewById(R.id.bt_qd);
        et_name = (EditText) findViewById(R.id.et_zhifubao_name);
        et_zhanghu = (EditText) findViewById(R.id.et_zhifubao_zhanghao);
        img_set_moren = (ImageView) findViewById(R.id.img_set_moren);
        // Both values come from the same extras Bundle; a missing "isExit" key reads as false.
        isExit = getIntent().getExtras().getBoolean("isExit");
        account = (AllPayInfo) getIntent().getExtras().getSerializable("account");
        // The default-account lookup runs in both modes, before the views are filled, and
        // completes asynchronously.
        getMoren();
        if (account == null) {
            tv_title.setText("添加支付宝账户");
            ll_set_moren.setVisibility(View.GONE);
        } else {
            tv_title.setText("编辑支付宝账户");
            et_name.setText(account.getName());
            // Setting the selection to the text length puts the cursor after the prefilled name;
            // for example, a length of 3 places it after the third character.
            et_name.setSelection(et_name.getText().toString().length());
            et_zhanghu.setText(account.getNo());
            et_zhanghu.setSelection(et_zhanghu.getText().toString().length());
            ll_set_moren.setVisibility(View.VISIBLE);
            Log.i("test", "" + account.getState());
            // With state 2 the row shows the morenzhanghu image and its click listener is removed,
            // so setMoren cannot be started from it; any other state keeps the row clickable.
            if (account.getState() == 2) {
                img_set_moren.setBackgroundResource(R.drawable.morenzhanghu);
                ll_set_moren.setOnClickListener(null);
            } else {
                ll_set_moren.setOnClickListener(click);
                img_set_moren.setBackgroundResource(R.drawable.sheweimoren);
            }
        }
        ll_back.setOnClickListener(click);
        bt_ok.setOnClickListener(click);
    }

    /**
     * Posts the token to getMorenAccount and parses the reply as JSON with a flag "s" and a
     * payload "d". For a reply like {"s":true,"d":{"id":17}}, Gson maps d to AllPayInfo and oldId
     * becomes "17". Parse errors are only logged, and onError just hides the loading indicator, so
     * in both cases oldId keeps its previous value.
     */
    private void getMoren() {
        if (isNetworkAvailable()) {
            showLoading();
            Map<String, String> map = new HashMap<String, String>();
            map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            if (isNetworkAvailable()) {
                AccountDao.getMorenAccount(map, new UIHandler<String>() {
                    @Override
                    public void onSuccess(Result<String> result) {
                        cancelLoading();
                        try {
                            JSONObject json = new JSONObject(result.getData());
                            boolean s = json.optBoolean("s");
                            String d = json.optString("d");
                            if (s) {
                                AllPayInfo allPayInfo = new Gson().fromJson(d, AllPayInfo.class);
                                oldId = allPayInfo.getId() + "";
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Result<String> result) {
                        cancelLoading();
                    }
                });
            }
        }
    }

    /**
     * Reachable only from the ll_set_moren row, whose listener init attaches only in edit mode, so
     * account is non-null here. The reply is judged solely by "s", and a failure shows a fixed
     * message rather than the server's "m".
     */
    private void setMoren() {
        // 设置当前账号为默认账号
        if (isNetworkAvailable()) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            // This account's id is sent under "nowId" and the fetched default id under "oldId".
            map.put("nowId", account.getId() + "");
            map.put("oldId", oldId);
            showLoading();
            AccountDao.updateDefalutAccount(map, new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                    cancelLoading();
                    JSONObject json = null;
                    try {
                        json = new JSONObject(result.getData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // An unparseable body counts as failure and returns before "s" is read.
                        showToast("失败");
                        return;
                    }
                    // optBoolean yields false when "s" is missing, so a reply without the flag is
                    // treated as failure.
                    boolean s = json.optBoolean("s");
                    if (s) {
                        showToast("设置成功", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });
                    } else {
                        showToast("失败");
                    }
                }

                @Override
                public void onError(Result<String> result) {
                    cancelLoading();
                    showToast(result.getMsg());
                }
            });
        }
    }

    /**
     * Shared by the back button, the confirm button and the set-default row. It dispatches by view
     * id and ignores any id not listed.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.common_title_back_img:
                    finish();
                    break;
                case R.id.bt_qd:
                    if (account == null) {
                        addAliPay();
                    } else {
                        updateAliPay();
                    }
                    break;
                case R.id.ll_set_moren:
                    setMoren();
                    break;
            }
        }
    };

    /**
     * The checks run in order and stop at the first failure: empty name, then empty account
     * number, then a number that is neither an email nor a mobile number. For example, "abc" fails
     * both format checks and gets the format message. Only when every check passes is the request
     * built with account's id, which is why this method is called only in edit mode.
     */
    private void updateAliPay() {
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            showToast("姓名不能为空");
        } else if (TextUtils.isEmpty(et_zhanghu.getText().toString())) {
            showToast("支付宝账号不能为空");
        } else if (!CommonUtil.isRightMail(et_zhanghu.getText().toString())
                && !CommonUtil.isRightMobileFormat(et_zhanghu.getText().toString())) {
            showToast("支付宝账号格式不正确");
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            map.put("id", account.getId() + "");
            // platformName and areaId are sent as fixed "0" strings, the same as in addAliPay.
            map.put("platformName", "0");
            map.put("no", et_zhanghu.getText().toString());
            map.put("areaId", "0");
            map.put("userName", et_name.getText().toString());
            showLoading();
            AccountDao.updateAliPay(map, new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                    cancelLoading();
                    JSONObject json = null;
                    try {
                        json = new JSONObject(result.getData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("失败");
                        return;
                    }
                    boolean s = json.optBoolean("s");
                    if (s) {
                        showToast("更改成功", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });
                    } else {
                        // On failure the server's "m" text is shown; optString gives an empty
                        // string when that key is absent.
                        String m = json.optString("m");
                        showToast(m);
                    }
                }

                @Override
                public void onError(Result<String> result) {
                    cancelLoading();
                    showToast(result.getMsg());
                }
            });

        }
    }

    /**
     * Uses the same validation order as updateAliPay, but sends no id and adds a "state" field.
     */
    private void addAliPay() {
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            showToast("姓名不能为空");
        } else if (TextUtils.isEmpty(et_zhanghu.getText().toString())) {
            showToast("支付宝账号不能为空");
        } else if (!CommonUtil.isRightMail(et_zhanghu.getText().toString())
                && !CommonUtil.isRightMobileFormat(et_zhanghu.getText().toString())) {
            showToast("支付宝账号格式不正确");
        } else {
            Map<String, String> map = new HashMap<String, String>();
            map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            map.put("platformName", "0");
            map.put("no", et_zhanghu.getText().toString());
            map.put("areaId", "0");
            map.put("userName", et_name.getText().toString());
            // isExit true sends "1" and false sends "2".
            map.put("state", isExit ? "1" : "2");
            showLoading();
            AccountDao.addAliPay(map, new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                    cancelLoading();
                    JSONObject json = null;
                    try {
                        json = new JSONObject(result.getData());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showToast("失败");
                        return;
                    }
                    boolean s = json.optBoolean("s");
                    if (s) {
                        // The activity closes only once the success dialog is cancelled, not as
                        // soon as the request returns.
                        showToast("添加成功", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });
                    } else {
                        String m = json.optString("m");
                        showToast(m);
                    }
                }

                @Override
                public void onError(Result<String> result) {
                    // Transport errors show the message carried by the Result instead of a fixed
                    // text.
                    cancelLoading();
                    showToast(result.getMsg());
                }
            });
        }
    }
}
