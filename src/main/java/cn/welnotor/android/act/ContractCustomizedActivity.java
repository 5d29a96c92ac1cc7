/*
 * Collects a contract-drafting request (contract title, clause text, urgency, contact phone,
 * optional area and whether the user's name is shown) and submits it as an order of type "CDC".
 * onCreate reads the "lawyerId" and "type" extras, initView binds the views and initData wires the
 * listeners, so both must run after the layout is set. The phone number and its visibility value
 * come back from Phone_ContractCustermine under request code 0. The area comes back from
 * SelectTypeActivity under request code 20, after showAddress loads the area list. The commit
 * button checks the fields, login and network, then commitCustomized builds the parameter map from
 * the fields and the static huanjiid and sends it through OrderDao.CreatOrder1.
 */
package cn.welnotor.android.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.ARMWebViewMainActivity;
import cn.welnotor.android.Phone_ContractCustermine;
import cn.welnotor.android.R;
import cn.welnotor.android.adapter.CCDUrgentAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.entity.PriceRange;
import cn.welnotor.android.entity.xin.MUrgentType;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnotorEditText;
import cn.welnotor.android.view.JiajiStatePop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ContractCustomizedActivity extends BaseTitleActivity {

    private EditText contractName;
    private WelnotorEditText contractClause;
    private RelativeLayout lawCategoryRl;
    /**
     * Public and static, so code outside this activity can reach it without an instance; the
     * commit check reads its current text to decide whether an urgency was picked.
     */
    public static TextView contractUrgent;
    private RelativeLayout contractUrgentRl;
    private EditText userName;
    private TextView userPhone;
    private TextView commitBut;
    private TextView contractProut1;
    private TextView contractMoney;
    private LoginManagerNew loginManager;
    private RelativeLayout rl_address;
    private TextView tv_tishi;
    private LinearLayout tianxiedianhua;
    private TextView tv_address;
    private RadioGroup hetongdingzhiradiogroup;
    private View phonedownlineview;
    /**
     * Visibility value returned with the phone number; only the exact string "0" makes phoneShow
     * false, so any other value, null included, sends true, and the raw value also goes out as
     * isCdvShow.
     */
    private String isshow;
    /**
     * Starts true so the name is shown unless the user picks the other radio option; it only
     * matters when no lawyerId was passed.
     */
    private boolean flag = true;
    private RelativeLayout isshownamelinear;
    private View dingzhinameline;
    private PackageInfo info = null;
    private PackageManager manager;
    private String versionname;
    private LayoutInflater lif;
    private String type;
    private String lawyerId;
    private String city;
    private String province;
    private String[] money;
    private List<PriceRange> priceMoney;
    /**
     * Urgency id shared through a static field; this class only reads it, and zero counts as "no
     * urgency chosen" and blocks the order.
     */
    public static int huanjiid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is set, so this comes before
        // super.onCreate and setContentLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_contract_customized);
        lif = LayoutInflater.from(this);
        loginManager = LoginManagerNew.getInstance();
        Intent intent = getIntent();
        // A non-empty lawyerId turns the request into one aimed at a specific lawyer, which hides
        // the name-visibility row and forces nameShow to true when committing.
        lawyerId = intent.getStringExtra("lawyerId");
        type = intent.getStringExtra("type");
        initView();
        initData();

    }

    @Override
    protected void onTitleIntentClick() {
        super.onTitleIntentClick();
        Intent guideIntent = new Intent(this,
                OrderGuideActivity.class);
        // With no "type" extra the guide screen falls back to type "4".
        if(TextUtils.isEmpty(type)){
            guideIntent.putExtra("type", "4");
        }else{
            guideIntent.putExtra("type", type);
        }
        startActivity(guideIntent);
    }

    private void initView() {
        setTitleRightBtn(9);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        tianxiedianhua = (LinearLayout) findViewById(R.id.tianxiedianhua);
        tv_address = (TextView) findViewById(R.id.tv_address);
        contractName = (EditText) findViewById(R.id.contract_customized_name);
        hetongdingzhiradiogroup = (RadioGroup) findViewById(R.id.hetongdingzhiradiogroup);
        contractClause = (WelnotorEditText) findViewById(R.id.contract_customized_clause);
        phonedownlineview = findViewById(R.id.phonedownlineview);
        isshownamelinear = (RelativeLayout) findViewById(R.id.isshownamelinear);
        dingzhinameline = findViewById(R.id.dingzhinameline);
        lawCategory = (TextView) findViewById(R.id.contract_customized_category_txt);
        lawCategoryRl = (RelativeLayout) findViewById(R.id.contract_customized_category);
        contractUrgent = (TextView) findViewById(R.id.contract_customized_urgent_txt);
        contractUrgentRl = (RelativeLayout) findViewById(R.id.contract_customized_urgent);
        tv_tishi = (TextView) findViewById(R.id.tv_tishi);
        userName = (EditText) findViewById(R.id.contract_customized_user_name);
        userPhone = (TextView) findViewById(R.id.contract_customized_user_phone);
        commitBut = (TextView) findViewById(R.id.contract_customized_commit);
        setTitleText("合同文书定制");
    }

    private void initData() {
        tianxiedianhua.setOnClickListener(onclick);
        rl_address.setOnClickListener(dialogClick);
        contractUrgentRl.setOnClickListener(dialogClick);
        lawCategoryRl.setOnClickListener(dialogClick);
        tv_tishi.setOnClickListener(onclick);
        commitBut.setOnClickListener(commitButClick);
        hetongdingzhiradiogroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The checked button is found by id and judged by its label, so only a
                        // button reading "显示" sets flag true; renaming that label in the layout
                        // would silently turn name display off.
                        RadioButton radioButton = (RadioButton) ContractCustomizedActivity.this
                                .findViewById(group.getCheckedRadioButtonId());
                        CharSequence name = radioButton.getText();
                        if (TextUtils.equals("显示", name)) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                    }
                });
        manager = getPackageManager();
        try {
            info = manager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The version name is read once here and later sent under the "verion" key with each
        // order.
        versionname = info.versionName;
        if (!TextUtils.isEmpty(lawyerId)) {
            // INVISIBLE rather than GONE keeps the row's space in the layout while hiding it.
            isshownamelinear.setVisibility(View.INVISIBLE);
            dingzhinameline.setVisibility(View.INVISIBLE);
        } else {
            isshownamelinear.setVisibility(View.VISIBLE);
        }
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tianxiedianhua:
                    Intent intent1 = new Intent(
                            ContractCustomizedActivity.this,
                            Phone_ContractCustermine.class);
                    intent1.putExtra("lawyerId", lawyerId);
                    // Request code 0 pairs with the first case in onActivityResult, which fills
                    // the phone field and isshow.
                    startActivityForResult(intent1, 0);
                    break;
                case R.id.tv_tishi:
                    Intent intent2 = new Intent(
                            ContractCustomizedActivity.this,
                            ARMWebViewMainActivity.class);
                    intent2.putExtra("type", "#dingzhi");
                    startActivity(intent2);
                    break;
            }
        }
    };

    private View.OnClickListener commitButClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Checks run in order and the first empty field stops with its own toast; the phone
            // field is a TextView, so it is only filled by the phone screen's result.
            if (TextUtils.isEmpty(contractName.getText().toString())) {
                showToast("请输入合同名称");
                return;
            }
            if (TextUtils.isEmpty(contractClause.getText().toString())) {
                showToast("请输入条款内容");
                return;
            }
            if (TextUtils.isEmpty(contractUrgent.getText().toString())) {
                showToast("请选择缓急程度");
                return;
            }
            if (TextUtils.isEmpty(userPhone.getText().toString())) {
                showToast("请输入联系电话");
                return;
            }
            // A logged-out user is sent to login and nothing is submitted; the tap has to be
            // repeated after logging in.
            if (LoginManagerNew.getInstance().isLogin()) {
                if (isNetworkAvailable()) {
                    commitCustomized();
                } else {
                    showToast("网络异常,请检查您的网络");
                }
            } else {
                IntentUtil.startLoginActivity(ContractCustomizedActivity.this);
            }
        }
    };
    private void commitCustomized() {
        showLoading();
        Map<String, Object> paramMap = new HashMap<String, Object>();
        // The login token travels under the key "k" and the nickname is added further down, both
        // taken from the current user entity.
        paramMap.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        paramMap.put("orderType", "CDC");
        paramMap.put("orderTitle", contractName.getText().toString());
        paramMap.put("orderContent", contractClause.getText().toString());
        paramMap.put("userPhone", userPhone.getText().toString());
        paramMap.put("isCdvShow", isshow);
        // For a lawyer-specific order the name is always shown and the lawyerId is attached;
        // otherwise the radio choice decides.
        if (!TextUtils.isEmpty(lawyerId)) {
            paramMap.put("nameShow", true);
            paramMap.put("lawyerId", lawyerId);
        } else {
            paramMap.put("nameShow", flag);
        }
        // Example: isshow "0" sends phoneShow false; isshow "1" or null sends true.
        if (TextUtils.equals("0", isshow)) {
            paramMap.put("phoneShow", false);
        } else {
            paramMap.put("phoneShow", true);
        }
        // Both are null if no area was ever picked, and empty strings if the "不限定地点" entry was
        // picked.
        paramMap.put("province", province);
        paramMap.put("city", city);
        paramMap.put("verion", versionname);
        paramMap.put("userName", LoginManagerNew.getInstance().getUserEntity().getNickName());
        // The urgency id is checked only at this point, after the loading indicator has been
        // shown.
        if (huanjiid == 0) {
            showToast("请填写缓急程度");
        } else {
            paramMap.put("urgentTypeId", huanjiid);
            OrderDao.CreatOrder1(new UIHandler<String>() {
                @Override
                public void onError(Result<String> r) {
                    cancelLoading();
                    showToast("下单失败");
                }

                @Override
                public void onSuccess(Result<String> r) throws Exception {
                    cancelLoading();
                    // The response body is JSON with a boolean "s" for success and, on failure, a
                    // message "m".
                    JSONObject json = new JSONObject(r.getData());
                    boolean s = json.getBoolean("s");
                    if (s) {
                        // The activity closes only when the success toast's dialog is cancelled,
                        // so the user sees the message first.
                        showToast("下单成功", new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                finish();
                            }
                        });

                    } else {
                        // On failure a non-empty server message is shown first, followed by the
                        // generic failure toast.
                        String m = json.getString("m");
                        if (!TextUtils.isEmpty(m)) {
                            showToast(m);
                        }
                        showToast("下单失败");
                    }
                }
            }, paramMap);
        }
    }

    private View.OnClickListener dialogClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.contract_customized_urgent:// 缓急程度
                    showUrgent();
                    break;
                case R.id.rl_address:
                    showAddress();
                    break;
            }
        }
    };
    private TextView lawCategory;

    private void showAddress() {
        showLoading();
        LawyerDao.getLawyerAreas(new UIHandler<List<PPSType>>() {

            @Override
            public void onSuccess(Result<List<PPSType>> r) {
                cancelLoading();
                Intent intent = new Intent(ContractCustomizedActivity.this,
                        SelectTypeActivity.class);
                // The cast relies on the data being an ArrayList, which is also what lets the list
                // go into the intent as a Serializable extra.
                ArrayList<PPSType> list = (ArrayList<PPSType>) r.getData();
                List<PPSType> children = new ArrayList<>();
                // Placeholder for "any location": it is set as its own only child, so both its
                // level and its child carry id and pid "-1".
                PPSType PPSType = new PPSType();
                PPSType.setName("不限定地点");
                PPSType.setId("-1");
                PPSType.setPid("-1");
                children.add(PPSType);
                PPSType.setChildren(children);
                // Inserting at index 0 puts the placeholder ahead of the loaded areas.
                list.add(0, PPSType);
                intent.putExtra("data", list);
                intent.putExtra("TypeNo", SelectTypeActivity.ContractCustomized);
                // Request code 20 matches the case in onActivityResult that reads the chosen area.
                startActivityForResult(intent, 20);
            }

            @Override
            public void onError(Result<List<PPSType>> r) {
                // Unlike the success path, the error message is shown before the loading indicator
                // is cancelled.
                showToast(r.getMsg());
                cancelLoading();
            }

        });
    }

    private void showUrgent() {
        // The inflated view is never added to the screen; it only serves as the parent view passed
        // to showAtLocation, which places the pop at the bottom with no offset.
        final View popview = View.inflate(ContractCustomizedActivity.this, R.layout.popmarcher, null);
        JiajiStatePop w = new JiajiStatePop(this);
        w.showAtLocation(popview, Gravity.BOTTOM, 0, 0);
    }

    private CCDUrgentAdapter urgentadapter;
    public static List<MUrgentType> urgentTypedata;



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // Only result code 1 is treated as a confirmed phone choice; any other code leaves
                // the phone field and isshow unchanged.
                if (1 == resultCode) {
                    String phoneno = data.getStringExtra("phoneno");
                    isshow = data.getStringExtra("isshow");
                    userPhone.setText(phoneno);
                }
                break;
            case 20:
                // The area picker returns result code 20; a city of "-1" is the "不限定地点" entry
                // added in showAddress, so it clears the address and sends empty province and city.
                if (20 == resultCode) {
                    // Province and city are stored as ids for the order, while the names are used
                    // only for the label below.
                    city = data.getStringExtra("city");
                    province = data.getStringExtra("province");
                    if (city.equals("-1")) {
                        tv_address.setText("");
                        city = "";
                        province = "";
                    } else {
                        // The label joins the two names with a dash, for example a province name
                        // and a city name become "Province-City".
                        tv_address.setText(data.getStringExtra("provinceName") + "-" + data.getStringExtra("cityName"));
                    }
                }
                break;
        }

    }
}
