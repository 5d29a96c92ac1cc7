/*
 * Shows the order form for the enterprise full-year legal service and submits it as an order.
 * onCreate builds the views, then initdata turns the shared service-count map from
 * EnterpriseChangfaActivity into list rows plus two parallel lists of service ids and counts. The
 * user picks an open request or one chosen lawyer, a service area and a contact phone, and each
 * picker reports back through onActivityResult, which updates lawyerId, city, isshow and the shown
 * text. consultingservice checks that state, posts the order through OrderDao and, on success,
 * opens the payment-success screen. On destroy, the phone number is written back to a static field
 * of EnterpriseChangfaActivity.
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
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.ARMWebViewMainActivity;
import cn.welnotor.android.Phone_ContractCustermine;
import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.HandChoiceLawyer;
import cn.welnotor.android.act.xin.PaymentOnlineConsultSuccessActivity2;
import cn.welnotor.android.adapter.LegalTableAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.entity.Enterprise;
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

import org.json.JSONObject;

public class BuyLegalServicesTableActivity extends BaseTitleActivity{

    private LayoutInflater lif;

    private ListView lv;

    /**
     * Expanded flag per data row, keyed by row index without the list header; every entry starts
     * false in initdata and the item click listener flips it.
     */
    private Map<Integer,Boolean> state;
    /**
     * Rows shown by LegalTableAdapter, each a map with name, img, content, serverId, serverCount
     * and, for counted services, a unit suffix under cifen.
     */
    private List<Map<String,Object>> data;
    private LegalTableAdapter etadapter;
    protected String[] money;
    private TextView btok; // 请求按钮
    private LinearLayout lawyer_jiemian;

    /**
     * Id of the chosen lawyer; 0 means none, and then the order goes out as an open request with
     * no lawyerId parameter.
     */
    private long lawyerId;
    /**
     * Set only from the lawyer picker's result; non-null marks a lawyer picked in this screen and
     * decides which choose button checkedListener shows.
     */
    private String lawyerName;
    private SearchLawyerResult searchLawyerResult ;

    private RecommendLawerListItemLayout selectLawerListItemLayout;
    private TextView tv_shuoming_zhu;

    private TextView tv_tishi;
    private EditText et_shuoming;
    private RadioButton iv_pipei;
    private RadioButton iv_xuanze;
    private TextView beijing;

    private RadioGroup shenheradiogroup;
    private TextView chore_xuanze;
    private TextView chore_xuanze_new;
    private TextView tv_price;

    private RelativeLayout rl_address;
    private TextView tv_zhu;
    private TextView tv_address;

    private int Pcity; //地区id
    private String PcityName; //地区名称

    private PackageManager manager;
    private PackageInfo info = null;
    private String versionname;
    private List<PriceRange> priceList;
    private TextView etuserMobile;
    private RadioGroup qiyequannianisname;
    /**
     * Sent as nameShow for open requests; follows the name-display radio group and starts true.
     */
    private boolean isname = true;
    /**
     * Area id string from the area picker, parsed to int as areaId on submit; empty when no
     * on-site service is picked, and holds the province id when only a province is picked.
     */
    private String city;
    private String province;
    /**
     * Parallel to servercountlist and to data row order; both are joined into comma-separated
     * strings for the serverId and serverCount parameters.
     */
    private List<Object> serverIdlist;
    private List<Object> servercountlist;
    private String mserverid;
    private String mserverct;
    /**
     * Phone visibility flag from the phone screen; only the value "0" sends phoneShow false, so
     * null before any return means the phone is visible.
     */
    private String isshow;
    private View yonghumingtopview;
    private View yonghumingdownview;
    private RelativeLayout isshownamelinear;
    /**
     * 1 blocks submission with a prompt, because single-lawyer mode is on but no lawyer is chosen
     * yet; 0 lets the order go out.
     */
    private int submit=0;
    private Enterprise mEnterprise;
    /**保存着不同服务类型对应的服务数量，用来传递给后台**/
    private Map<Integer,String> map;

    /**
     * requestWindowFeature has to run before content is set, hence before super.onCreate and
     * setContentLayout. initView must run before initdata, which uses lv and etuserMobile created
     * there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 取消title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_buy_legal_services_table);
        lif= LayoutInflater.from(this);
        // A nonzero id switches the form into single-lawyer mode with that lawyer preset in
        // initView.
        lawyerId = getIntent().getLongExtra("lawyerId", 0);
        initView();
        initdata();
    }

    @Override
    protected void onTitleIntentClick() {
        // Opens the enterprise full-year service rules page in WebViewActivity.
        Intent intent = new Intent(BuyLegalServicesTableActivity.this,WebViewActivity.class);
        intent.putExtra("url", UrlConstant.BASE_DOMAIN_NAME_M+"/general/about_us/regulation/enterprise_general.html");
        intent.putExtra("title", "企业全年服务");
        startActivity(intent);
    }

    private void initView() {
        // 设置标题
        setTitleText("企业全年服务");
        // 设置标题右侧按钮
        setTitleRightBtn(9);
        // The service rows sit between an inflated header and footer; the footer holds most of the
        // form, so its controls are looked up on fView rather than on the activity.
        lv = (ListView) findViewById(R.id.enterprise_table_lv);
        View view = lif.inflate(R.layout.layout_buy_table_lv_head, null);
        lv.addHeaderView(view);
        View fView = lif.inflate(R.layout.layout_buy_table_lv_footer, null);
        lv.addFooterView(fView);
        etuserMobile = (TextView) fView.findViewById(R.id.person_table_lv_footer_et_lianxi_phone);
        qiyequannianisname = (RadioGroup) fView.findViewById(R.id.qiyequannianisname);
        et_shuoming = (EditText) fView.findViewById(R.id.et_shuoming);
        yonghumingtopview = fView.findViewById(R.id.yonghumingtopview);
        yonghumingdownview = fView.findViewById(R.id.yonghumingdownview);
        rl_address = (RelativeLayout) fView.findViewById(R.id.rl_address);
        tv_address = (TextView) fView.findViewById(R.id.tv_address);
        isshownamelinear = (RelativeLayout) fView.findViewById(R.id.isshownamelinear);
        // The submit button and the hint link are looked up on the activity layout, not the
        // footer.
        btok = (TextView) findViewById(R.id.person_table_lv_footer_bt_ok);
        tv_tishi = (TextView) findViewById(R.id.tv_tishi);
        shenheradiogroup = (RadioGroup) fView.findViewById(R.id.shenheradiogroup);
        chore_xuanze = (TextView) fView.findViewById(R.id.chore_lawyer);
        chore_xuanze_new = (TextView) fView.findViewById(R.id.chore_lawyer_new);
        lawyer_jiemian = (LinearLayout) fView.findViewById(R.id.lawyer_jiemian);
        iv_pipei = (RadioButton) fView.findViewById(R.id.iv_pipei);
        iv_xuanze = (RadioButton) fView.findViewById(R.id.iv_xuanze);
        beijing = (TextView) fView.findViewById(R.id.beijing);

        chore_xuanze.setOnClickListener(click);
        chore_xuanze_new.setOnClickListener(click);
        iv_pipei.setTextColor(Color.BLACK);
        shenheradiogroup.setOnCheckedChangeListener(checkedListener);
        rl_address.setOnClickListener(click);
        btok.setOnClickListener(click);
        tv_tishi.setOnClickListener(click);
        etuserMobile.setOnClickListener(click);
        // Default address text; consultingservice compares against this exact string to send
        // isFaceService false, so both must stay in step.
        tv_address.setText("不需要律师现场服务");
        // Phone defaults to the logged-in user's mobile; initdata may replace it with the one in
        // an Enterprise extra.
        etuserMobile.setText(LoginManagerNew.getInstance().getUserEntity().getMobile());
        searchLawyerResult  = (SearchLawyerResult) getIntent().getSerializableExtra("selectlawyer");
        // With a lawyer preset, the initial choose button is hidden, the change button shown and
        // single-lawyer mode preselected.
        if(lawyerId!=0){
            chore_xuanze.setVisibility(View.GONE);
            chore_xuanze_new.setVisibility(View.VISIBLE);
            // A lawyer's card hands on only the lawyer's id, with no search result to show.
            if (searchLawyerResult != null) {
                selectLawerListItemLayout = new RecommendLawerListItemLayout(BuyLegalServicesTableActivity.this);
                selectLawerListItemLayout.setData(searchLawyerResult);
                lawyer_jiemian.addView(selectLawerListItemLayout);
            }
            beijing.setText("您需要自行选择一位律师；您的需求将只发送给该律师，由该律师提出报价。建议您下单前与该律师先行沟通，避免因律师繁忙未能及时报价。");
            beijing.setBackgroundResource(R.drawable.a_04tishibeijing);
            iv_xuanze.setTextColor(Color.BLACK);
            // If iv_xuanze belongs to shenheradiogroup, checking it runs checkedListener, which
            // with lawyerName still null shows chore_xuanze; the visibility lines below re-hide it
            // after that.
            iv_xuanze.setChecked(true);
            iv_pipei.setTextColor(Color.parseColor("#999999"));
            chore_xuanze.setVisibility(View.GONE);
            chore_xuanze_new.setVisibility(View.VISIBLE);
        }
        // Only the button whose text is exactly 显示 sets isname true; any other checked button
        // sends the name hidden.
        qiyequannianisname.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int radioButtonId = radioGroup.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) BuyLegalServicesTableActivity.this.findViewById(radioButtonId);
                if ( TextUtils.equals("显示",rb.getText()) ){
                    isname=true;
                }else{
                    isname=false;
                }
            }
        });
        // With a preset lawyer the name-display row is hidden, since consultingservice then always
        // sends nameShow true.
        if(lawyerId!=0){
            isshownamelinear.setVisibility(View.INVISIBLE);
            yonghumingdownview.setVisibility(View.INVISIBLE);
        }else{
            isshownamelinear.setVisibility(View.VISIBLE);
        }

    }
    /**
     * 获取服务地区并跳转到服务地点选择页面
     */
    private void showAddress(){
        // Fetches the area tree, puts a synthetic entry with id and pid -1 first and opens
        // SelectTypeActivity with request code 40; onActivityResult reads the pick when the result
        // code is 40.
        showLoading();
        LawyerDao.getLawyerAreas(new UIHandler<List<PPSType>>() {
            @Override
            public void onSuccess(Result<List<PPSType>> result) {
                cancelLoading();
                Intent intent = new Intent(BuyLegalServicesTableActivity.this,SelectTypeActivity.class);
                // Cast to ArrayList so the list can go into the intent as a Serializable extra.
                ArrayList<PPSType> data = (ArrayList<PPSType>) result.getData();
                /**添加无需现场服务的数据参数**/
                List<PPSType> children=new ArrayList<>();
                PPSType ppsType=new PPSType();
                ppsType.setName("无需现场服务");
                ppsType.setId("-1");
                ppsType.setPid("-1");
                children.add(ppsType);
                // The entry is set as its own only child, giving it one sub-level item with the
                // same id -1; onActivityResult treats a returned city of -1 as no on-site service.
                ppsType.setChildren(children);
                data.add(0,ppsType);
                intent.putExtra("data", data);
                intent.putExtra("TypeNo",40);
                startActivityForResult(intent,40);
            }

            @Override
            public void onError(Result<List<PPSType>> result) {
                // On failure the picker is not opened; the server message is shown and loading
                // dismissed.
                showToast(result.getMsg());
                cancelLoading();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves the current phone number into EnterpriseChangfaActivity.e as the screen goes away;
        // setEnterprise only reads etuserMobile's text.
        setEnterprise();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Builds the rows from EnterpriseChangfaActivity.map, which must already be filled. The phone
     * and e-mail row always comes first with serverId 1 and count 99999; then each map key from 1
     * to 7 adds a row whose serverId is the key plus one and whose serverCount is the map value.
     * Keys outside 1 to 7 add nothing, and rows follow the map's key iteration order.
     */
    private void initdata() {
        data = new ArrayList<Map<String, Object>>();
        /**服务信息**/
        map = EnterpriseChangfaActivity.map;
        Map<String, Object> map1 = new HashMap<String, Object>();
        map1.put("name", "电话邮件咨询服务");
        map1.put("img", R.drawable.qiye_phone);
        map1.put("serverId","1");
        map1.put("serverCount","99999");
        map1.put("content", getResources().getString(R.string.enterprise_dianhua));
        data.add(map1);
        // Example: a map of {1:"3", 5:"2"} iterated in that order yields rows with serverId 1, 2
        // and 6 and counts 99999, 3 and 2.
        for(Integer key:map.keySet()){
            if(key == 1){
                Map<String, Object> map2 = new HashMap<String, Object>();
                map2.put("serverCount",map.get(key));
                map2.put("cifen", "份以内");
                map2.put("img", R.drawable.qiye_hetong);
                map2.put("name", "合同文书起草及审核修改");
                map2.put("content", getResources().getString(R.string.enterprise_hetong));
                map2.put("serverId","2");
                data.add(map2);
                continue;
            }
            if(key == 2){
                Map<String, Object> map3 = new HashMap<String, Object>();
                map3.put("serverCount", map.get(key));
                map3.put("cifen", "份以内");
                map3.put("img", R.drawable.qiye_guifan);
                map3.put("name", "规范制度的起草及审核修改");
                map3.put("serverId","3");
                map3.put("content", getResources().getString(R.string.enterprise_guifan));
                data.add(map3);
                continue;
            }
            if(key == 3){
                Map<String, Object> map4 = new HashMap<String, Object>();
                map4.put("serverCount", map.get(key));
                map4.put("cifen", "份以内");
                map4.put("img", R.drawable.qiye_chuju);
                map4.put("name", "出具催款、维权等各类法律函件");
                map4.put("serverId","4");
                map4.put("content", getResources().getString(R.string.enterprise_chuju));
                data.add(map4);
                continue;
            }
            if(key == 4){
                Map<String, Object> map5 = new HashMap<String, Object>();
                map5.put("serverCount",map.get(key) );
                map5.put("cifen", "份以内");
                map5.put("img", R.drawable.qiye_qicao);
                map5.put("name", "起草争议解决及诉讼文书服务");
                map5.put("serverId","5");
                map5.put("content", getResources().getString(R.string.enterprise_qicao));
                data.add(map5);
                continue;
            }
            // Keys 5 to 7 are counted in visits, 次以内, while keys 1 to 4 are counted in documents,
            // 份以内.
            if(key == 5){
                Map<String, Object> map6 = new HashMap<String, Object>();
                map6.put("serverCount", map.get(key));
                map6.put("cifen", "次以内");
                map6.put("img", R.drawable.qiye_fuwufang);
                map6.put("name", "服务方所在地现场服务");
                map6.put("serverId","6");
                map6.put("content", getResources().getString(R.string.enterprise_fuwufang));
                data.add(map6);
                continue;
            }
            if(key == 6){
                Map<String, Object> map7 = new HashMap<String, Object>();
                map7.put("serverCount", map.get(key));
                map7.put("cifen", "次以内");
                map7.put("img", R.drawable.qiye_zhidingdidian);
                map7.put("name", "用户指定地点现场服务");
                map7.put("serverId","7");
                map7.put("content", getResources().getString(R.string.enterprise_xianchang));
                data.add(map7);
                continue;
            }
            if(key == 7){
                Map<String, Object> map8 = new HashMap<String, Object>();
                map8.put("serverCount", map.get(key));
                map8.put("cifen", "次以内");
                map8.put("img", R.drawable.qiye_falvjiangzuo);
                map8.put("name", "用户指定地点法律讲座");
                map8.put("serverId", "8");
                map8.put("content", getResources().getString(R.string.enterprise_jiangzuo));
                data.add(map8);
                continue;
            }
        }
        serverIdlist = new ArrayList<>();
        servercountlist = new ArrayList<>();
        // One id and one count per row, in row order, so index i of both lists describes data row
        // i; consultingservice joins them in that order.
        for (int i=0;i<data.size();i++){
            serverIdlist.add(data.get(i).get("serverId"));
            servercountlist.add(data.get(i).get("serverCount"));
        }
        /** 添加listview **/
        etadapter = new LegalTableAdapter(data,this);
        lv.setAdapter(etadapter);
        // One collapsed flag per adapter row, so every row starts with its detail hidden.
        state = new HashMap<Integer, Boolean>();
        //初始化布尔值，全部设置为false
        int count = etadapter.getCount();
        for(int i=0;i<count;i++){
            state.put(i, false);
        }

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int position, long id) {
                // Position 0 is the header view, so a click at position n maps to data row n-1. A
                // click on the footer looks up an index with no entry and is ignored.
                if(position!=0 && state.get(position-1)!=null){
                    //获取点击条目的布尔值
                    Boolean flag = state.get(position-1);
                    //获取点击条目的 控件，并隐藏或显示
                    LinearLayout ll_yincang = ((LinearLayout) itemView.findViewById(R.id.enterprise_table_lv_item_ll_yincang));
                    // 箭头
                    ImageView imgshagnxia = (ImageView)itemView.findViewById(R.id.enterprise_table_lv_item_img_shangxia);
                    // An expanded row collapses and its arrow flips down; a collapsed row fades in
                    // over 1000 ms and its arrow flips up. The flag is tracked in state, not on
                    // the view.
                    if (flag) {
                        ll_yincang.setVisibility(View.GONE);
                        imgshagnxia.setBackgroundResource(R.drawable.enterprise_table_img_xia);
                        state.put(position-1, false);
                    }else {
                        // 添加渐变动画的效果
                        // 传递参数，设置渐变的起始和结束  0-1 表示透明度
                        AlphaAnimation aa = new AlphaAnimation(0f, 1.0f);
                        // 设置动画时间1000ms
                        aa.setDuration(1000);
                        // 给ll_yincang设置动画
                        ll_yincang.setAnimation(aa);
                        // 执行动画
                        aa.startNow();
                        ll_yincang.setVisibility(View.VISIBLE);
                        imgshagnxia.setBackgroundResource(R.drawable.enterprise_table_img_shang);
                        state.put(position-1, true);
                    }
                }
            }
        });
        Enterprise e=null;
        // An Enterprise extra carries a previously entered phone, which overrides the login mobile
        // set in initView. getIntent().getExtras() must be non-null here, so the starting intent
        // needs some extra.
        if (getIntent().getExtras().getSerializable("e")==null){
            e=null;
        }else {
            e = (Enterprise) getIntent().getExtras().getSerializable("e");
        }
        mEnterprise=e;
        if (e!=null){
            etuserMobile.setText(e.getUserMobile());
        }
    }

    /**
     * One listener routes every clickable control by view id. The dialog view is inflated on each
     * click but only the tv_zhu case shows it.
     */
    private View.OnClickListener click=new View.OnClickListener() {
        @Override
        public void onClick(View clickedView) {
            Intent intent=null;
            Dialog rattingDialog = null;
            View rettingDialogView = lif.inflate(R.layout.layout_contract_customized_prout_dialog, null);
            ImageView img = (ImageView) rettingDialogView.findViewById(R.id.contract_customized_img);
            TextView tv_zhu = (TextView) rettingDialogView.findViewById(R.id.tv_zhu);
            switch (clickedView.getId()) {
                // Both lawyer buttons open HandChoiceLawyer with request code 0; the change button
                // first drops the current lawyer and sets submit to 1, so the order stays blocked
                // until a pick returns with a name.
                case R.id.chore_lawyer: //点击选择按钮
                    intent = new Intent(BuyLegalServicesTableActivity.this,HandChoiceLawyer.class);
                    intent.putExtra("type","QUANNIANFUWU");
                    startActivityForResult(intent,0);
                    break;
                case R.id.chore_lawyer_new:
                    intent = new Intent(BuyLegalServicesTableActivity.this,HandChoiceLawyer.class);
                    intent.putExtra("type","QUANNIANFUWU");
                    lawyerName=null;
                    lawyerId=0;
                    submit = 1;
                    lawyer_jiemian.removeAllViews();
                    startActivityForResult(intent,0);
                  break;
                // Submission needs login, then network; without login the login screen opens and
                // nothing is sent.
                case R.id.person_table_lv_footer_bt_ok: //点击申请服务按钮
                    if (LoginManagerNew.getInstance().isLogin()){
                        if (isNetworkAvailable()){
                            consultingservice();
                        }else{
                            showToast("网络异常,请检查您的网络");
                        }
                    }else{
                        IntentUtil.startLoginActivity(BuyLegalServicesTableActivity.this);
                    }
                    break;
                // The phone screen also uses request code 0; onActivityResult tells its result
                // apart by result code 1.
                case R.id.person_table_lv_footer_et_lianxi_phone: //点击手机号
                    intent = new Intent(BuyLegalServicesTableActivity.this,Phone_ContractCustermine.class);
                    intent.putExtra("lawyerId",lawyerId);
                    startActivityForResult(intent,0);
                    break;
                case R.id.rl_address: //填写地址
                    showAddress();
                    break;
                case R.id.tv_tishi: //点击提示跳转
                    intent = new Intent(BuyLegalServicesTableActivity.this, ARMWebViewMainActivity.class);
                    intent.putExtra("type", "#qiye");
                    startActivity(intent);
                    break;
                case R.id.tv_zhu: //点击 服务地点提示
                    tv_zhu.setVisibility(View.VISIBLE);
                    tv_zhu.setText("能够通过网络、电话等线上方式提供服务的，建议您不限定服务地点。服务地点信息将供服务方参考，该地区以外的服务方仍可以响应您的订单。");
                    rattingDialog = new Dialog(BuyLegalServicesTableActivity.this, R.style.Activity_Dialog_Theme);
                    rattingDialog.setContentView(rettingDialogView);
                    rattingDialog.setCanceledOnTouchOutside(true);
                    rattingDialog.show();
                    break;
            }
        }
    };

    /**
     * Switches between single-lawyer and open modes by matching the checked button's text exactly,
     * line break included.
     */
    private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            int id = group.getCheckedRadioButtonId();
            RadioButton rb = (RadioButton) findViewById(id);
            if (TextUtils.equals("仅向一位指定\n律师发布需求", rb.getText())) {
                isshownamelinear.setVisibility(View.INVISIBLE);
                // A preset lawyerId counts as chosen, so submission stays allowed; without one,
                // the user must pick a lawyer first.
                if(lawyerId == 0){
                    submit= 1;
                }
                beijing.setText("您需要自行选择一位律师；您的需求将只发送给该律师，由该律师提出报价。建议您下单前与该律师先行沟通，避免因律师繁忙未能及时报价。");
                beijing.setBackgroundResource(R.drawable.a_04tishibeijing);
                iv_xuanze.setTextColor(Color.BLACK);
                iv_pipei.setTextColor(Color.parseColor("#999999"));
                // lawyerName is non-null only after a pick in this screen, so a preset lawyer
                // without a pick shows the initial choose button here.
                if(lawyerName!=null){
                    chore_xuanze.setVisibility(View.GONE);
                    chore_xuanze_new.setVisibility(View.VISIBLE);
                }else{
                    chore_xuanze.setVisibility(View.VISIBLE);
                }
            } else {
                // Open mode drops any chosen or preset lawyer and clears the block, so the order
                // goes to all lawyers with the user's name choice.
                isshownamelinear.setVisibility(View.VISIBLE);
                beijing.setText("您的需求将发布给各个平台律师,有意接单的律师均将向您提出初步报价。");
                beijing.setBackgroundResource(R.drawable.a_03beijingtishi);
                iv_pipei.setTextColor(Color.BLACK);
                iv_xuanze.setTextColor(Color.parseColor("#999999"));
                chore_xuanze.setVisibility(View.GONE);
                chore_xuanze_new.setVisibility(View.GONE);
                lawyer_jiemian.removeAllViews();
                lawyerName=null;
                lawyerId=0;
                submit= 0;
            }
        }
    };

    /**
     * 请求服务按钮监听
     */
    private void consultingservice(){
        // Checks run in this order: empty phone, then a missing lawyer in single-lawyer mode, then
        // an empty address; each stops with a message and sends nothing. Only after all pass is
        // the order posted through OrderDao.CreatOrder1.
        if (TextUtils.equals("", etuserMobile.getText().toString())){
            showToast("电话不能为空");
        }else{
            if(submit == 1){
                showConfirmDialog(0, "提示", "您目前勾选了“仅向一位指定律师发布需求”，但尚未明确具体人选，请进行完善。", "知道了" ,
                        new DialogInterface.OnCancelListener() {

                            @Override
                            public void onCancel(DialogInterface dialog) {

                            }
                        });
            }else{
                // The app's own version name goes into the verion parameter.
                manager = getPackageManager();
                try {
                    info = manager.getPackageInfo(this.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                versionname = info.versionName;
                // List.toString separates items with a comma and a space, so stripping the
                // brackets from [1, 2, 6] gives "1, 2, 6", spaces included.
                String s = serverIdlist.toString();
                String s1 = servercountlist.toString();
                mserverid = s.replace("[", "").replace("]","");
                mserverct = s1.replace("[","").replace("]","");
                Map<String,Object> map1 = new HashMap<String, Object>();
                map1.put("k",LoginManagerNew.getInstance().getUserEntity().getToken());
                map1.put("orderType","EPS");//服务类型
                if (!TextUtils.isEmpty(et_shuoming.getText().toString())){
                    map1.put("instructions", et_shuoming.getText().toString());//需求描述
                }
                map1.put("userPhone",etuserMobile.getText().toString());//用户电话
                // With a lawyer set, the name is always shown to them and lawyerId is sent;
                // otherwise the user's choice in isname decides.
                if (lawyerId!=0){
                    map1.put("nameShow",true);//是否实名
                    map1.put("lawyerId",lawyerId);//律师id
                }else{
                    map1.put("nameShow",isname);//是否实名
                }
                if (TextUtils.equals("0",isshow)){
                    map1.put("phoneShow", false);//电话是否可见
                }else{
                    map1.put("phoneShow", true);//电话是否可见
                }
                map1.put("isSubmit", true);//是否提交
                map1.put("serverId",mserverid);
                map1.put("serverCount",mserverct);
                if (TextUtils.isEmpty(tv_address.getText().toString())){
                    showToast("请填写完整信息");
                }else{
                    // The exact default text means no on-site service; any other text means an
                    // area was picked, and city from onActivityResult is sent as the numeric
                    // areaId, so a city of "12" becomes 12.
                    if (TextUtils.equals(tv_address.getText().toString(),"不需要律师现场服务")){
                        map1.put("isFaceService",false);//服务方式
                    }else{
                        map1.put("areaId",Integer.parseInt(city));//区域ID
                        map1.put("isFaceService",true);//服务方式
                    }
                    map1.put("verion", versionname);//客户端版本
                    map1.put("userName", LoginManagerNew.getInstance().getUserEntity().getNickName());
                    showLoading();
                    // The server replies with JSON whose boolean s marks success; on failure, m
                    // may hold a message, shown before the generic failure toast.
                    OrderDao.CreatOrder1(new UIHandler<String>() {
                        @Override
                        public void onError(Result<String> result) {
                            cancelLoading();
                            showToast("下单失败!");
                        }
                        @Override
                        public void onSuccess(Result<String> result) throws Exception {
                            cancelLoading();
                            JSONObject json =new JSONObject(result.getData());
                            boolean s = json.getBoolean("s");
                            if(s){
                                // The success screen opens only once the toast is dismissed;
                                // finish runs first, so this form leaves the back stack.
                                showToast("下单成功", new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        finish();
                                        Intent intent1 = new Intent(BuyLegalServicesTableActivity.this, PaymentOnlineConsultSuccessActivity2.class);
                                        intent1.putExtra("type","企业全年服务");
                                        startActivity(intent1);
                                    }
                                });
                            }else{
                                String string =json.getString("m");
                                if (!TextUtils.isEmpty(string)){
                                    showToast(string);
                                }
                                showToast("电话下单失败");
                            }
                        }
                    },map1);
                }
            }
        }
    }

    /*
    *  企业长法信息的存储
    */
    private void setEnterprise(){
        // Keeps only the phone number: a new Enterprise holding the current text replaces whatever
        // was stored in EnterpriseChangfaActivity.e.
        String text = etuserMobile.getText()+"";
        Enterprise e = new Enterprise();
        e.setUserMobile(text);
        EnterpriseChangfaActivity.e = e;
    }

    // 页面返回参数的处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three separate checks run in turn: result code 40 from the area picker, request code 0
        // from the lawyer picker or phone screen, and result code 1 from the phone screen. The
        // area branch keys on the result code and reads the extras without a null check, so that
        // picker must return an intent with extras.
        if(resultCode==40) {
            city = data.getExtras().getString("city");
            province = data.getExtras().getString("province");
            PcityName = data.getExtras().getString("PcityName");
            Pcity = data.getExtras().getInt("Pcity");
            /**服务地点信息**/
            if (city.equals("-1")){
                tv_address.setText("不需要律师现场服务");
                city ="";
                province="";
            }else if(city.equals("-2")){
                city= province;
                String provinceName = data.getExtras().getString("provinceName");
                tv_address.setText("需要律师当面服务，服务地点为：【"+provinceName+"】");
            }else{
                String cityname = data.getExtras().getString("cityName");
                String provinceName = data.getExtras().getString("provinceName");
                if (TextUtils.equals("不限",cityname)){
                    tv_address.setText("需要律师当面服务，服务地点为：【"+provinceName+"】");
                }else if(TextUtils.equals(cityname,provinceName)){
                    tv_address.setText("需要律师当面服务，服务地点为：【"+provinceName+"】");
                }else{
                    tv_address.setText("需要律师当面服务，服务地点为：【"+provinceName+"】省【"+cityname+"】市");
                }
            }
        }
        // Runs for any request code 0 result with data, the phone screen included: lawyerId takes
        // whatever id the intent carries, 0 if none, and only a non-null lawyerName adds the
        // lawyer card and lifts the submit block.
        if (data != null&&requestCode==0) {
            lawyerId = data.getLongExtra("lawyerId",0);
            lawyerName = data.getStringExtra("lawyerName");
            searchLawyerResult  = (SearchLawyerResult) data.getSerializableExtra("selectlawyer");
            if(lawyerName!=null){
                submit= 0;
                chore_xuanze.setVisibility(View.GONE);
                chore_xuanze_new.setVisibility(View.VISIBLE);
                selectLawerListItemLayout = new RecommendLawerListItemLayout(BuyLegalServicesTableActivity.this);
                selectLawerListItemLayout.setData(searchLawyerResult);
                lawyer_jiemian.addView(selectLawerListItemLayout);
            }
        }
        // Phone screen result: the number replaces the shown phone, and isshow sets phone
        // visibility for the order.
        if(1==resultCode){
            String phoneno = data.getStringExtra("phoneno");
            isshow = data.getStringExtra("isshow");
            etuserMobile.setText(phoneno);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
