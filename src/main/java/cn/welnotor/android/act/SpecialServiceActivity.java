/*
 * Collects a request to commission a lawyer and submits it as an order. onCreate reads an optional
 * preselected lawyer id from the launching intent. initView then sets up either the
 * designated-lawyer mode (non-zero id) or the open mode, and initData wires the listeners. The
 * lawyer choice, service area, law category and contact phone come from other screens and return
 * through onActivityResult, which updates the shared fields lawyerId, lawyerName, submit, city,
 * province and isshow. The submit button checks login and network, then consultingservice
 * validates the form, builds a parameter map from those fields and sends it with
 * OrderDao.CreatOrder1.
 */
package cn.welnotor.android.act;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.Phone_ContractCustermine;
import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.HandChoiceLawyer;
import cn.welnotor.android.act.xin.PaymentOnlineConsultSuccessActivity2;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.entity.PriceRange;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.RecommendLawerListItemLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialServiceActivity extends BaseTitleActivity {
    private LoginManagerNew loginManager;
    /**
     * Id of the chosen lawyer, 0 meaning none; a non-zero value selects designated-lawyer mode,
     * forces nameShow true and is sent as lawyerId.
     */
    private long lawyerId;
    private String type;
    private TextView tv_address;

    private RelativeLayout rl_address;
    private EditText specialName, specialThing, specialCapital, specialEnterpriseName, specialEnterpriseAddress,
            specialBusiness, specialEmp;
    private TextView lawCategory, specialUserPhone, specialPour1, specialPour2, specialPour3, specialPour4, specialPour5, specialCommit, tv_price, tv_zhu;

    private RelativeLayout isnameshowlinear;

    private RelativeLayout lawCategoryRl;
    private RadioGroup specialUserIdentity, shenheradiogroup;
    private TextView chore_xuanze, chore_xuanze_new, beijing;
    private RadioButton iv_pipei, iv_xuanze;
    private LinearLayout lawyer_jiemian;
    private RecommendLawerListItemLayout selectLawerListItemLayout;
    private String lawyerName;
    private LayoutInflater lif;
    private EditText specialUserName;
    private View yonghumingdownview, yonghumingtopview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is installed, so this precedes
        // super.onCreate and setContentLayout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_special_service_new);

        loginManager = LoginManagerNew.getInstance();
        Intent intent = getIntent();
        // A missing extra yields 0, which initView treats as no preselected lawyer.
        lawyerId = intent.getLongExtra("lawyerId", 0);
        type = intent.getStringExtra("type");
        // initView must run first because initData attaches listeners to the views it looks up.
        initView();
        initData();
    }

    @Override
    protected void onTitleIntentClick() {
        super.onTitleIntentClick();
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M + "/general/about_us/regulation/entrust_general.html");
        intent.putExtra("title", "委托律师");
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the lawyer picker and the phone screen are started with request code 0, so returned
        // data from either passes through this block; only a non-null lawyerName swaps in a new
        // lawyer card.
        if (data != null) {
            if (requestCode == 0) {
                lawyerId = data.getLongExtra("lawyerId", 0);
                lawyerName = data.getStringExtra("lawyerName");
                searchLawyerResult = (SearchLawyerResult) data.getSerializableExtra("selectlawyer");
                if (lawyerName != null) {
                    // A returned lawyer clears the pending-selection flag that blocks submitting.
                    submit = 0;
                    chore_xuanze.setVisibility(View.GONE);
                    chore_xuanze_new.setVisibility(View.VISIBLE);
                    // Each returned lawyer adds a new card to lawyer_jiemian; the change button
                    // empties the container before reopening the picker.
                    selectLawerListItemLayout = new RecommendLawerListItemLayout(this);
                    selectLawerListItemLayout.setData(searchLawyerResult);
                    lawyer_jiemian.addView(selectLawerListItemLayout);
                }
            }
        }

        // Request code 4 carries a law category; its id is kept in the view's tag, and an empty or
        // missing name leaves the current choice.
        if (requestCode == 4) {
            if (data != null) {
                String text = data.getStringExtra("TypeName");
                String id = data.getStringExtra("TypeId");
                if (text != null && !text.equals("")) {
                    lawCategory.setText(text);
                    lawCategory.setTag(id);

                }
            }
        }
        // The area chooser's reply is recognised by result code 60, not by the request code; city
        // and province arrive as id strings, with -1 and -2 handled as special values.
        switch (resultCode) {
            case 60:
                city = data.getExtras().getString("city");
                province = data.getExtras().getString("province");
                PcityName = data.getExtras().getString("PcityName");
                Pcity = data.getStringExtra("Pcity");
                // City -1 is the no-on-site-service entry prepended in showAddress; the label set
                // here is the exact text consultingservice compares against to send isFaceService
                // false.
                if (city.equals("-1")) {
                    tv_address.setText("不需要律师现场服务");
                    city = "";
                    province = "";
                } else if (city.equals("-2")) {
                    city = province;
                    String p = data.getExtras().getString("provinceName");
                    tv_address.setText("需要律师当面服务，服务地点为：【" + p + "】");
                } else {
                    String c = data.getExtras().getString("cityName");
                    String p = data.getExtras().getString("provinceName");
                    // Only the province is shown when the city name is 不限 or equals the province
                    // name, e.g. cityName and provinceName both the same string; otherwise both
                    // names are shown.
                    if (TextUtils.equals("不限", c)) {
                        tv_address.setText("需要律师当面服务，服务地点为：【" + p + "】");
                    } else {
                        if (TextUtils.equals(c, p)) {
                            tv_address.setText("需要律师当面服务，服务地点为：【" + p + "】");
                        } else {
                            tv_address.setText("需要律师当面服务，服务地点为：【" + p + "】省【" + c + "】市");
                        }
                    }
                }
                break;
        }
        // Result code 1 is read as the phone screen's reply; isshow later decides phoneShow, where
        // only "0" hides the number.
        if (1 == resultCode) {
            String phoneno1 = data.getStringExtra("phoneno");
            isshow = data.getStringExtra("isshow");
            specialUserPhone.setText(phoneno1);
        }
    }

    private void initView() {
        setTitleRightBtn(9);
        tv_address = (TextView) findViewById(R.id.tv_address);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
        specialName = (EditText) findViewById(R.id.special_project_name);
        isnameshowlinear = (RelativeLayout) findViewById(R.id.isnameshowlinear);
        specialThing = (EditText) findViewById(R.id.special_service_thing);
        yonghumingtopview = findViewById(R.id.yonghumingtopview);
        yonghumingdownview = findViewById(R.id.yonghumingtopview);

        lawCategory = (TextView) findViewById(R.id.special_service_category_txt);
        lawCategoryRl = (RelativeLayout) findViewById(R.id.special_service_category);
        specialUserIdentity = (RadioGroup) findViewById(R.id.isshownameradiogroup);

        specialUserPhone = (TextView) findViewById(R.id.special_service_user_phone);
        specialCommit = (TextView) findViewById(R.id.special_service_commit);
        setTitleText("委托律师");
        tv_address.setText("不需要律师现场服务");
        specialUserPhone.setText(LoginManagerNew.getInstance().getUserEntity().getMobile());

        shenheradiogroup = (RadioGroup) findViewById(R.id.shenheradiogroup);
        chore_xuanze = (TextView) findViewById(R.id.chore_lawyer);
        chore_xuanze_new = (TextView) findViewById(R.id.chore_lawyer_new);
        lawyer_jiemian = (LinearLayout) findViewById(R.id.lawyer_jiemian);
        iv_pipei = (RadioButton) findViewById(R.id.iv_pipei);
        iv_xuanze = (RadioButton) findViewById(R.id.iv_xuanze);
        beijing = (TextView) findViewById(R.id.beijing);
        chore_xuanze.setOnClickListener(click);
        chore_xuanze_new.setOnClickListener(click);
        iv_pipei.setTextColor(Color.BLACK);
        shenheradiogroup.setOnCheckedChangeListener(checkedListener2);
        lif = LayoutInflater.from(SpecialServiceActivity.this);

        searchLawyerResult = (SearchLawyerResult) getIntent().getSerializableExtra("selectlawyer");
        // A non-zero lawyerId from the intent opens the form in designated-lawyer mode, with the
        // change button shown instead of the chooser.
        if (lawyerId != 0) {
            chore_xuanze.setVisibility(View.GONE);
            chore_xuanze_new.setVisibility(View.VISIBLE);
            // A lawyer's card hands on only the lawyer's id, with no search result to show.
            if (searchLawyerResult != null) {
                selectLawerListItemLayout = new RecommendLawerListItemLayout(this);
                selectLawerListItemLayout.setData(searchLawyerResult);
                lawyer_jiemian.addView(selectLawerListItemLayout);
            }
            beijing.setText("您需要自行选择一位律师；您的需求将只发送给该律师，由该律师提出报价。建议您下单前与该律师先行沟通，避免因律师繁忙未能及时报价。");
            beijing.setBackgroundResource(R.drawable.a_04tishibeijing);
            iv_xuanze.setTextColor(Color.BLACK);
            // If iv_xuanze sits in shenheradiogroup, this call fires checkedListener2, which was
            // attached above; with lawyerName still null, that listener makes chore_xuanze
            // visible, and the two lines after this one hide it again.
            iv_xuanze.setChecked(true);
            iv_pipei.setTextColor(Color.parseColor("#999999"));
            chore_xuanze.setVisibility(View.GONE);
            chore_xuanze_new.setVisibility(View.VISIBLE);

        }
        // The name-visibility row is hidden in designated mode because consultingservice then
        // always sends nameShow true.
        if (lawyerId != 0) {
            isnameshowlinear.setVisibility(View.INVISIBLE);
            yonghumingdownview.setVisibility(View.INVISIBLE);

        } else {
            isnameshowlinear.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        rl_address.setOnClickListener(click);
        specialUserIdentity.setOnCheckedChangeListener(checkedListener);
        specialCommit.setOnClickListener(commitClick);
        // The phone screen receives lawyerId, and its reply is read in onActivityResult under
        // result code 1.
        specialUserPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SpecialServiceActivity.this, Phone_ContractCustermine.class);
                intent.putExtra("lawyerId", lawyerId);
                startActivityForResult(intent, 0);

            }
        });

    }


    private View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.chore_lawyer:
                    Intent intent = new Intent(SpecialServiceActivity.this, HandChoiceLawyer.class);
                    intent.putExtra("type", "WEITUOLVSHI");
                    startActivityForResult(intent, 0);

                    break;

                // Changing the lawyer first resets to the unpicked state: submit 1 blocks sending
                // until the picker returns a lawyer, and removing the card drops the old one.
                case R.id.chore_lawyer_new:
                    Intent intent2 = new Intent(SpecialServiceActivity.this, HandChoiceLawyer.class);
                    intent2.putExtra("type", "WEITUOLVSHI");
                    lawyerName = null;
                    lawyerId = 0;
                    submit = 1;
                    lawyer_jiemian.removeAllViews();
                    startActivityForResult(intent2, 0);
                    break;
                case R.id.rl_address:
                    showAddress();
                    break;
            }
        }
    };
    /**
     * The two modes are told apart by the checked button's text, so the literal, including its
     * line break, must match the layout string exactly; any other button counts as open mode.
     */
    private RadioGroup.OnCheckedChangeListener checkedListener2 = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int radioButtonId = group.getCheckedRadioButtonId();
            RadioButton rb = (RadioButton) SpecialServiceActivity.this.findViewById(radioButtonId);
            if (TextUtils.equals("仅向一位指定\n律师发布需求", rb.getText())) {
                isnameshowlinear.setVisibility(View.INVISIBLE);
                // Only a missing lawyer sets the blocking flag; a lawyer id from the intent or an
                // earlier pick leaves submit unchanged.
                if (lawyerId == 0) {
                    submit = 1;
                }
                beijing.setBackgroundResource(R.drawable.a_04tishibeijing);
                beijing.setText("您需要自行选择一位律师；您的需求将只发送给该律师，由该律师提出报价。建议您下单前与该律师先行沟通，避免因律师繁忙未能及时报价。");
                iv_xuanze.setTextColor(Color.BLACK);
                iv_pipei.setTextColor(Color.parseColor("#999999"));
                if (lawyerName != null) {
                    chore_xuanze.setVisibility(View.GONE);
                    chore_xuanze_new.setVisibility(View.VISIBLE);
                } else {
                    chore_xuanze.setVisibility(View.VISIBLE);
                }

            } else {
                // Open mode discards any chosen lawyer and clears submit, so the order goes out
                // without lawyerId and with the user's own nameShow choice.
                isnameshowlinear.setVisibility(View.VISIBLE);
                beijing.setBackgroundResource(R.drawable.a_03beijingtishi);
                beijing.setText("您的需求将发布给各个平台律师,有意接单的律师均将向您提出初步报价。");

                iv_pipei.setTextColor(Color.BLACK);
                iv_xuanze.setTextColor(Color.parseColor("#999999"));
                chore_xuanze.setVisibility(View.GONE);
                chore_xuanze_new.setVisibility(View.GONE);
                lawyer_jiemian.removeAllViews();
                lawyerName = null;
                lawyerId = 0;
                submit = 0;
            }
        }
    };


    private PackageInfo info = null;
    private PackageManager manager;
    private String versionname;
    private String Pcity;

    private LinearLayout enterprisell;

    /**
     * Validation stops at the first failure: title, content and phone must be non-empty after
     * trimming, and then designated mode without a lawyer shows a dialog instead of sending.
     */
    private void consultingservice() {
        String consultingTitles = specialName.getText().toString().trim();
        String consultingThings = specialThing.getText().toString().trim();
        String Phonenumbers = specialUserPhone.getText().toString().trim();

        if (TextUtils.equals(consultingTitles, "")) {
            showToast("请填写咨询标题");
            return;
        }
        if (TextUtils.equals(consultingThings, "")) {
            showToast("请填写咨询事项");
            return;
        }
        if (TextUtils.equals(Phonenumbers, "")) {
            showToast("请填写您的手机号");
            return;
        }
        if (submit == 1) {
            showConfirmDialog(0, "提示", "您目前勾选了“仅向一位指定律师发布需求”，但尚未明确具体人选，请进行完善。", "知道了",
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    });
            return;
        }


        // The app's versionName is looked up here and sent under the key "verion".
        manager = this.getPackageManager();
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionname = info.versionName;
        Map<String, Object> params = new HashMap<String, Object>();

        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("orderTitle", consultingTitles);
        params.put("orderType", "ESE");
        params.put("orderContent", consultingThings);
        params.put("userPhone", Phonenumbers);
        // isshow stays null until the phone screen answers, and any value other than "0", null
        // included, sends phoneShow true.
        if (TextUtils.equals("0", isshow)) {
            params.put("phoneShow", false);
        } else {
            params.put("phoneShow", true);
        }

        if (lawyerId != 0) {
            params.put("nameShow", true);
        } else {
            params.put("nameShow", isChecked);
        }

        if (lawyerId != 0) {
            params.put("lawyerId", lawyerId);
        }
        // This check runs after part of params is filled, but returning here drops the map, so
        // nothing is sent.
        if (TextUtils.isEmpty(tv_address.getText().toString())) {
            showToast("请填写完整信息");
            return;
        }
        // The address text doubles as state: only the exact no-service label sends isFaceService
        // false. Any other text needs city to hold a numeric id, because Integer.parseInt throws
        // on anything else.
        if (TextUtils.equals(tv_address.getText().toString(), "不需要律师现场服务")) {
            params.put("isFaceService", false);
        } else {
            params.put("isFaceService", true);
            params.put("areaId", Integer.parseInt(city));
        }
        params.put("verion", versionname);
        params.put("userName", LoginManagerNew.getInstance().getUserEntity().getNickName());
        params.put("isSubmit", true);

        showLoading();
        // showLoading before the call is paired with cancelLoading in both callbacks.
        OrderDao.CreatOrder1(new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) {
                cancelLoading();
                JSONObject json;
                try {
                    // The reply is JSON whose boolean s marks success and whose string m carries
                    // the server message; a JSONException, including a missing m, is only logged,
                    // and then neither failure toast appears.
                    json = new JSONObject(result.getData());
                    boolean s = json.getBoolean("s");
                    if (s) {
                        showToast("下单成功", new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // The form closes and the success screen opens only when the toast
                                // is cancelled.
                                finish();
                                Intent i = new Intent(SpecialServiceActivity.this, PaymentOnlineConsultSuccessActivity2.class);
                                i.putExtra("type", "委托律师");
                                startActivity(i);
                            }
                        });
                    } else {
                        String m = json.getString("m");
                        if (!TextUtils.isEmpty(m)) {
                            showToast(m);
                        }
                        showToast("下单失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {
                cancelLoading();
                showToast("下单失败！");
            }
        }, params);


    }

    private View.OnClickListener commitClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Logged-out users are sent to the login screen instead of submitting.
            if (LoginManagerNew.getInstance().isLogin()) {// 已经登录
                if (isNetworkAvailable()) {
                    consultingservice();
                } else {
                    showToast("网络异常,请检查您的网络");
                }
            } else {
                IntentUtil.startLoginActivity(SpecialServiceActivity.this);
            }
        }
    };

    private View.OnClickListener proutClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Each click inflates a new dialog view, and the dialog closes on a touch outside it.
            View proutView = lif.inflate(R.layout.layout_contract_customized_prout_dialog, null);
            ImageView proutImg = (ImageView) proutView.findViewById(R.id.contract_customized_img);
            v.getId();
            Dialog dialog = new Dialog(SpecialServiceActivity.this, R.style.Activity_Dialog_Theme);
            dialog.setContentView(proutView);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    };
    /**
     * Starts as true, so nameShow is sent true until the user picks the other option in
     * specialUserIdentity.
     */
    private boolean isChecked = true;

    private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int radioButtonId = group.getCheckedRadioButtonId();
            RadioButton rb = (RadioButton) SpecialServiceActivity.this.findViewById(radioButtonId);
            // Any button whose text is not exactly 显示 sets false.
            if (TextUtils.equals("显示", rb.getText())) {
                isChecked = true;
            } else {
                isChecked = false;
            }
        }
    };
    private String isshow;// 是否在律师端显示电话号码
    protected String[] money;
    private String province;
    private String city;
    private String PcityName;
    private List<PriceRange> priceList;
    private String moneyType = "一般事项咨询（15分钟以内）";
    private SearchLawyerResult searchLawyerResult;
    /**
     * 1 while designated mode is chosen but no lawyer is picked, and consultingservice refuses to
     * submit in that state; chore_lawyer_new and checkedListener2 set it, and a returned lawyer or
     * open mode clears it.
     */
    private int submit = 0;

    /**
     * Fetches the area list, prepends a no-service entry and opens SelectTypeActivity for a
     * result; the user's pick comes back through onActivityResult.
     */
    private void showAddress() {
        showLoading();
        LawyerDao.getLawyerAreas(new UIHandler<List<PPSType>>() {
            @Override
            public void onSuccess(Result<List<PPSType>> result) {
                cancelLoading();
                Intent intent = new Intent(SpecialServiceActivity.this,
                        SelectTypeActivity.class);
                // The cast requires the DAO to return an ArrayList, which putExtra accepts as a
                // Serializable.
                ArrayList<PPSType> Rxz_list = (ArrayList<PPSType>) result.getData();
                List<PPSType> Lq_list = new ArrayList<PPSType>();
                // The prepended entry has id and pid -1, and its child list holds the entry
                // itself, giving it a second level with the same id; onActivityResult reads a city
                // of -1 as no on-site service.
                PPSType Pp = new PPSType();
                Pp.setName("无需现场服务");
                Pp.setId("-1");
                Pp.setPid("-1");
                Lq_list.add(Pp);
                Pp.setChildren(Lq_list);
                Rxz_list.add(0, Pp);
                intent.putExtra("data", Rxz_list);
                intent.putExtra("TypeNo", SelectTypeActivity.SpecialService);
                startActivityForResult(intent, 60);
            }

            @Override
            public void onError(Result<List<PPSType>> result) {
                // On failure the server message is shown and the chooser is not opened.
                showToast(result.getMsg());
                cancelLoading();
            }
        });
    }

}
