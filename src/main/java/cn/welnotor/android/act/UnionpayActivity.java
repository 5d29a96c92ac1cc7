/*
 * Adds a new bank account or edits an existing one, depending on whether the start intent carries
 * an "account" extra. init fills the form. The shared click listener then sends the confirm button
 * to addUnionPay or UpdateUnionPay, the area row to address, the bank row to BankNameActivity and
 * the default row to setMoren. The two pickers report back through onActivityResult, which stores
 * the chosen ids as view tags; validation and the requests read those tags, not the visible text.
 * getMoren runs on open to cache the current default account's id in oldId, which setMoren later
 * sends. Each request shows a loading state and cancels it in both callbacks.
 */
package cn.welnotor.android.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.AccountDao;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.entity.xin.AllPayInfo;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionpayActivity extends BaseActivity {
    private LinearLayout ll_back,ll_set_moren;
    private RelativeLayout rl_address, rl_bank_name;
    private Button bt_ok;
    private TextView tv_title, tv_bank_name, tv_address;
    private EditText et_name, et_bank_number;
    private ImageView img_set_moren;
    /**
     * Id of the account the server reports as default, in text form. It is set only when
     * getMoren's reply has "s" true, and is null until then.
     */
    private String oldId;
    /**
     * Comes from the "isExit" extra. In add mode it picks the state sent for the new account.
     */
    private boolean isExit = false;

    /**
     * The account being edited, from the "account" extra. Null means add mode; this null check
     * picks add versus update in the click handler and picks the layout in init.
     */
    private AllPayInfo account = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_unionpay);
        init();
    }



    /**
     * One listener shared by every clickable view here, dispatching on view id. The request codes
     * are fixed: 1 for the bank picker and 2 for the area picker, matched again in
     * onActivityResult.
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
                        addUnionPay();
                    } else {
                        UpdateUnionPay();

                    }
                    break;
                case R.id.rl_xuanze_address:
                    address();
                    break;
                case R.id.rl_kaihu_yinhang_name:
                    Intent intent = new Intent(UnionpayActivity.this, BankNameActivity.class);
                    startActivityForResult(intent, 1);
                    break;
                case R.id.ll_set_moren:
                    setMoren();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Binds views, reads the start extras and fills the form. The intent must carry extras,
     * because the Bundle from getExtras is used without a null check; an absent "account" key
     * gives add mode.
     */
    private void init() {
        bt_ok = (Button) findViewById(R.id.bt_qd);
        et_name = (EditText) findViewById(R.id.et_huzhu_name);
        et_bank_number = (EditText) findViewById(R.id.et_kahao_zhanghu);
        ll_back = (LinearLayout) findViewById(R.id.common_title_back_img);
        rl_address = (RelativeLayout) findViewById(R.id.rl_xuanze_address);
        rl_bank_name = (RelativeLayout) findViewById(R.id.rl_kaihu_yinhang_name);
        tv_title = (TextView) findViewById(R.id.common_title_txt);
        ll_set_moren = (LinearLayout)findViewById(R.id.ll_set_moren);
        tv_bank_name = (TextView) findViewById(R.id.tv_bank_name);
        tv_address = (TextView) findViewById(R.id.tv_address);
        img_set_moren = (ImageView)findViewById(R.id.img_set_moren);
        // Starts the default-account fetch before the extras are read. It runs asynchronously and
        // only writes oldId.
        getMoren();
        Intent intent = UnionpayActivity.this.getIntent();
        Bundle extras = intent.getExtras();
        account = (AllPayInfo) extras.getSerializable("account");
        isExit = extras.getBoolean("isExit");

        if (account == null) {
            tv_title.setText("添加银行账户");
            ll_set_moren.setVisibility(View.GONE);
        } else {
            tv_title.setText("编辑银行账户");
            et_name.setText(account.getName());
            et_bank_number.setText(account.getNo());
            tv_bank_name.setText(account.getPlatformName());
            // The tag, not the text, holds the bank id that validation checks and that the request
            // sends as "platformName".
            tv_bank_name.setTag(account.getPlatformId());
            String areaName = account.getAreaName();
            if (TextUtils.isEmpty(areaName)) {
                tv_address.setText("");
            } else {
                // The first and last segments each give index 1, so "a|X,b|Y" displays "X-Y". A
                // segment without "|" throws ArrayIndexOutOfBounds.
                String[] split = areaName.split(",");
                String[] split1 = split[0].split("\\|");
                String[] split2 = split[split.length - 1].split("\\|");
                String s1 = split1[1];
                String s2 = split2[1];
                tv_address.setText(s1 + "-" + s2);
                // In edit mode the tag holds the stored area id, so an unchanged address still
                // passes validation. When there is no area name the tag stays null.
                tv_address.setTag(account.getAreaId());
            }
            // Places the cursor after the prefilled text in both fields.
            et_name.setSelection(et_name.getText().toString().length());
            et_bank_number.setSelection(et_bank_number.getText().toString().length());
            ll_set_moren.setVisibility(View.VISIBLE);
            // State 2 marks the current default: the row shows the default icon and loses its
            // click listener, so setMoren cannot run for it. Any other state makes the row
            // clickable.
            if(account.getState() == 2){
                img_set_moren.setBackgroundResource(R.drawable.morenzhanghu);
                ll_set_moren.setOnClickListener(null);
            }else{
                ll_set_moren.setOnClickListener(click);
                img_set_moren.setBackgroundResource(R.drawable.sheweimoren);
            }
        }


        // These four listeners are set in both modes; the default row's listener is handled above.
        bt_ok.setOnClickListener(click);
        rl_address.setOnClickListener(click);
        rl_bank_name.setOnClickListener(click);
        ll_back.setOnClickListener(click);
    }

    /**
     * Fetches the user's default account and keeps its id in oldId. The reply is JSON with a
     * boolean "s" and the account JSON in "d", parsed with Gson. Without network nothing is sent
     * and no loading shows. A parse failure is only printed, leaving oldId unchanged.
     */
    private void getMoren() {
        if (isNetworkAvailable()) {
            showLoading();
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            if (isNetworkAvailable()) {
                AccountDao.getMorenAccount(paramMap, new UIHandler<String>() {
                    @Override
                    public void onSuccess(Result<String> result) {
                        cancelLoading();
                        JSONObject json = null;
                        try {
                            json = new JSONObject(result.getData());
                            boolean isSuccess = json.optBoolean("s");
                            String accountStr = json.optString("d");
                            if (isSuccess) {
                                AllPayInfo allPayInfo = new Gson().fromJson(accountStr, AllPayInfo.class);
                                // The id is joined with an empty string, so oldId holds its text
                                // form; for example, 42 becomes "42".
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
     * Changes which account is the default. It sends this account's id as "nowId" and the id
     * fetched by getMoren as "oldId". The row is only clickable in edit mode, so account is
     * non-null here.
     */
    private void setMoren() {
        if (isNetworkAvailable()) {

            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            paramMap.put("nowId", account.getId() + "");
            Log.i("test", account.getId() + "");
            // oldId is whatever getMoren stored. It is null if that reply has not arrived or did
            // not report success.
            paramMap.put("oldId", oldId);
            Log.i("test", "" + oldId);
            showLoading();
            AccountDao.updateDefalutAccount(paramMap, new UIHandler<String>() {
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
                    // On success the activity finishes once the toast is cancelled. A false "s"
                    // shows a fixed failure toast, not a server message.
                    boolean isSuccess = json.optBoolean("s");
                    if (isSuccess) {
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
     * Loads the area list, hands it to the picker through its static data field, then opens the
     * picker with request code 2. The field must be assigned before startActivityForResult,
     * because the picker reads it in its init. On error the server message is shown and nothing
     * opens.
     */
    private void address() {
        if (isNetworkAvailable()) {
            showLoading();
            LawyerDao.getLawyerAreas(new UIHandler<List<PPSType>>() {
                @Override
                public void onError(Result<List<PPSType>> result) {
                    cancelLoading();
                    showToast(result.getMsg());
                }

                @Override
                public void onSuccess(Result<List<PPSType>> result) {
                    cancelLoading();
                    UnionpaySelectAddressActivity.data = result.getData();
                    Intent intent = new Intent(UnionpayActivity.this, UnionpaySelectAddressActivity.class);
                    startActivityForResult(intent, 2);
                }
            });
        }
    }


    /**
     * Validates the form and posts a new account. The checks run in order and stop at the first
     * failure: name, card number, bank tag, area tag, then card length. The length must be 8 to 30
     * characters inclusive, so a 7-digit number is rejected and a 30-digit one passes. Nothing is
     * sent without network.
     */
    protected void addUnionPay() {
        String card = et_bank_number.getText().toString();
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            showToast("户主姓名不能为空");
        } else if (TextUtils.isEmpty(card)) {
            showToast("卡号账户不能为空");
        } else if (tv_bank_name.getTag() == null) {
            showToast("请选择开户银行");
        } else if (tv_address.getTag() == null) {
            showToast("请选择开户地区");
        } else if (card.length() < 8 || card.length() > 30) {
            showToast("卡号不合法");
        } else if (isNetworkAvailable()) {
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            // Sends the bank id from the tag under the key "platformName", and the area id from
            // the address tag under "areaId".
            paramMap.put("platformName", tv_bank_name.getTag().toString());
            paramMap.put("no", et_bank_number.getText().toString());
            String areaName = tv_address.getTag().toString();
            paramMap.put("areaId", tv_address.getTag().toString());
            paramMap.put("userName", et_name.getText().toString());
            // The click handler calls this only when account is null, so each ternary yields its
            // literal. isExit true sends "1", otherwise "2", which is the state init shows as the
            // default account.
            if (isExit) {
                paramMap.put("state", account == null? "1": account.getState()+"");
            }else{
                paramMap.put("state", account == null? "2": account.getState()+"");
            }
            showLoading();
            AccountDao.addUnionPay(paramMap, new UIHandler<String>() {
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
                    boolean isSuccess = json.optBoolean("s");
                    // On failure the server text in "m" is shown. A body that is not JSON shows a
                    // fixed failure toast instead.
                    if (isSuccess) {
                        showToast("添加成功", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });
                    } else {
                        String msg = json.optString("m");
                        showToast(msg);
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
     * Same validation and fields as addUnionPay, plus this account's "id"; no "state" key is sent.
     * It needs account to be non-null, which the click handler ensures.
     */
    protected void UpdateUnionPay() {
        String card = et_bank_number.getText().toString();
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            showToast("户主姓名不能为空");
        } else if (TextUtils.isEmpty(card)) {
            showToast("卡号账户不能为空");
        } else if (tv_bank_name.getTag() == null) {
            showToast("请选择开户银行");
        } else if (tv_address.getTag() == null) {
            showToast("请选择开户地区");
        } else if (card.length() < 8 || card.length() > 30) {
            showToast("卡号不合法");
        } else if (isNetworkAvailable()) {
            Map<String, String> paramMap = new HashMap<String, String>();
            paramMap.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            paramMap.put("id", account.getId() + "");
            paramMap.put("platformName", tv_bank_name.getTag().toString());
            paramMap.put("no", et_bank_number.getText().toString());
            String areaName = tv_address.getTag().toString();
            paramMap.put("areaId", tv_address.getTag().toString());
            paramMap.put("userName", et_name.getText().toString());
            showLoading();
            AccountDao.updateUnionPay(paramMap, new UIHandler<String>() {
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
                    boolean isSuccess = json.optBoolean("s");
                    if (isSuccess) {
                        showToast("更改成功", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });
                    } else {
                        String msg = json.optString("m");
                        showToast(msg);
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
     * Applies picker results only when the result is RESULT_OK and data is present; a cancelled
     * picker leaves the fields and tags as they were. Request 1 sets the bank name and id. Request
     * 2 shows "province-city" and tags the city id, which later becomes "areaId".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                PPSType ppsType = (PPSType) data
                        .getSerializableExtra("ppsType");
                tv_bank_name.setText(ppsType.getName());
                tv_bank_name.setTag(ppsType.getId());
            }
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {
                PPSType province = (PPSType) data
                        .getSerializableExtra("province");
                PPSType city = (PPSType) data
                        .getSerializableExtra("city");
                tv_address.setText(province.getName() + "-" + city.getName());
                tv_address.setTag( city.getId());
            }
        }
    }

}
