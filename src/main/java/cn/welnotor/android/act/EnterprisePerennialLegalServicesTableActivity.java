/*
 * Builds the order form for a year-round enterprise legal service package and submits it as an
 * "EPS" order. onCreate reads an optional lawyerId. initView wires the list header, the footer
 * form and one shared click listener; initdata then builds one row per service from the static map
 * in EnterpriseChangfaActivity and keeps parallel id and count lists. The phone page and the area
 * picker report back through onActivityResult, which fills the phone text, isshow, city and
 * tv_address; consultingservice reads all of these to build the request. On destroy, the typed
 * phone is copied into EnterpriseChangfaActivity.e so the calling screen can reuse it.
 */
package cn.welnotor.android.act;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.ARMWebViewMainActivity;
import cn.welnotor.android.Phone_ContractCustermine;
import cn.welnotor.android.R;
import cn.welnotor.android.adapter.LegalTableAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.entity.Enterprise;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.entity.PriceRange;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 企业全年服务下单页面
 */

public class EnterprisePerennialLegalServicesTableActivity extends BaseTitleActivity {
	/**
	 * Has one header view at position 0 and one footer view, so an item's list position is its
	 * data index plus one.
	 */
	private ListView lv;
	private LayoutInflater lif;
	/**
	 * One map per service row, with keys name, img, serverId, serverCount, content and, for the
	 * map-driven rows, cifen as the unit suffix.
	 */
	private List<Map<String, Object>> data;
	private LegalTableAdapter etadapter;
	private Map<Integer, String> map;// 服务方式
	/**
	 * Keyed by data index (list position minus one), true while that row's hidden detail block is
	 * shown.
	 */
	private Map<Integer, Boolean> state;// 记录是否被打开
	/**
	 * Filled in the same order as data, so the index that holds a service id in this list holds
	 * that service's count in servercountlist.
	 */
	private List<Object> serverIdlist;//服务方式数组
	private List<Object> servercountlist;//服务方式份数或者次数
	private String mserverid;
	private String mserverct;//用来保存数组，在去括号
	private Enterprise mEnterprise;//记录进页面数据
	private TextView etuserMobile;//联系电话地址
	private RadioGroup qiyequannianisname;//是否显示名称的选择
	private EditText et_shuoming;//用户补充说明
	private View yonghumingdownview;//用来样式控制
	private View yonghumingtopview;//用来样式控制
	private RelativeLayout rl_address;//地址
	private TextView tv_address;
	/**
	 * Area id sent as areaId. It is emptied for the "-1" choice and set to the province id for
	 * "-2", and it is parsed with Integer.parseInt at submit time.
	 */
	private String city;
	private String province;
	private String PcityName;//地址 名称
	private int Pcity;//地址ID
	private String lawyerId;
	private TextView btok;//底部布局按钮
	/**
	 * "0" sends phoneShow false; any other value, including null before the phone page returns,
	 * sends true.
	 */
	private String isshow;//区分是否是热线直拨页面得到的手机号码
	private TextView tv_tishi;//咨询提示语
	private RelativeLayout isshownamelinear;//是否显示名称的布局
	/**
	 * Starts true and is only sent when no lawyerId was passed in.
	 */
	private boolean isname = true;  //是否显示用户名称
	private PackageManager manager;
	private PackageInfo info = null;
	private String versionname;
	
	private TextView tv_zhu;
	private TextView tv_shuoming_zhu;
	private List<PriceRange> priceList;
	
    protected void onCreate(Bundle savedInstanceState) {
    	// Window features must be requested before content is set, so this precedes super.onCreate
    	// and setContentLayout.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_enterprise_perennial_legal_services_table);
    	lif = LayoutInflater.from(this);
    	// A non-empty lawyerId hides the name choice in initView and forces nameShow to true in
    	// consultingservice.
    	lawyerId = getIntent().getStringExtra("lawyerId");
        // initView must run first because initdata uses lv and etuserMobile.
        initView();
        initdata();
    }
   
    
    private void initView(){
    	lv = (ListView) findViewById(R.id.enterprise_table_lv);
    	setTitleText("企业全年服务");
    	
    	// The header is added before initdata sets the adapter; it takes position 0, which is why
    	// the item listener subtracts one.
    	View head = lif.inflate(R.layout.layout_enterprise_table_lv_head, null);
    	lv.addHeaderView(head);
    	//脚布局
    	View footer = lif.inflate(R.layout.layout_person_table_lv_footer, null);
    	lv.addFooterView(footer);
    	etuserMobile = (TextView) footer.findViewById(R.id.person_table_lv_footer_et_lianxi_phone);//联系电话地址
    	qiyequannianisname = (RadioGroup) footer.findViewById(R.id.qiyequannianisname);//是否显示名称的选择
    	et_shuoming = (EditText) footer.findViewById(R.id.et_shuoming);//用户补充说明
    	yonghumingtopview = footer.findViewById(R.id.yonghumingtopview);//控制样式用
    	yonghumingdownview = footer.findViewById(R.id.yonghumingdownview);//控制样式用
    	rl_address = (RelativeLayout) footer.findViewById(R.id.rl_address);//地址
    	tv_address = (TextView) footer.findViewById(R.id.tv_address);//地址
    	isshownamelinear = (RelativeLayout) footer.findViewById(R.id.isshownamelinear);//是否显示名称的布局
    	// The submit button and hint text are looked up in the activity layout, not in the footer.
    	btok = (TextView) findViewById(R.id.person_table_lv_footer_bt_ok);// 提交按钮
    	tv_tishi = (TextView) findViewById(R.id.tv_tishi);
    	
    	
		// All four views share the listener `click`, which dispatches on the view id.
		rl_address.setOnClickListener(click);
    	btok.setOnClickListener(click);
    	tv_tishi.setOnClickListener(click);
    	etuserMobile.setOnClickListener(click);
    	
    	
    	qiyequannianisname.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// Decides by the checked button's label: only the label "显示" sets isname to true,
				// and any other label sets it false.
				int radioButtonId = group.getCheckedRadioButtonId();
				  //根据ID获取RadioButton的实例
				  RadioButton rb = (RadioButton)findViewById(radioButtonId);
				  //根据选中项确定是否显示名称
				if(TextUtils.equals("显示", rb.getText().toString())){
					isname = true;
				}else{
					isname = false;
				}
				  
				
			}
		});
    	// INVISIBLE keeps the hidden rows' space in the footer instead of collapsing it as GONE
    	// would.
    	if(!TextUtils.isEmpty(lawyerId)){//指定律师时隐藏名称选项
    		isshownamelinear.setVisibility(View.INVISIBLE);
    		yonghumingdownview.setVisibility(View.INVISIBLE);
    	}else{
    		isshownamelinear.setVisibility(View.VISIBLE);
    	}
    }
    
    
    
    
    /**
     * 监听事件
     */
    private OnClickListener click = new OnClickListener() {
		@Override
		public void onClick(View v) {
			//加载对话框布局
			View view = lif.inflate(R.layout.layout_contract_customized_prout_dialog, null);
			ImageView tv_liftingicon = (ImageView) view.findViewById(R.id.contract_customized_img);//箭头
			TextView tv_noticetitle = (TextView) view.findViewById(R.id.tv_zhu);//内容标题
			
			
			switch (v.getId()) {
			case R.id.person_table_lv_footer_bt_ok:
				// 确认提交
				if (LoginManagerNew.getInstance().isLogin()) {
					if(isNetworkAvailable()){
						consultingservice();//立即下单
					}else{
						showToast("网络异常,请检查您的网络");
					}
				} else {
					IntentUtil.startLoginActivity(EnterprisePerennialLegalServicesTableActivity.this);
				} 
				break;
				
			case R.id.person_table_lv_footer_et_lianxi_phone:
				// 联系电话地址
				Intent intent = new Intent(EnterprisePerennialLegalServicesTableActivity.this,Phone_ContractCustermine.class);
				intent.putExtra("lawyerId", lawyerId);
				// Request code 0. The phone page's answer is recognised in onActivityResult by
				// resultCode 1, not by this code.
				startActivityForResult(intent, 0);
				break;
			
			case R.id.rl_address:
				showAddress();
				break;
			case R.id.tv_tishi:
				Intent itweb = new Intent(EnterprisePerennialLegalServicesTableActivity.this,ARMWebViewMainActivity.class);
				itweb.putExtra("type", "#qiye");
				startActivity(itweb);
				break;
			case R.id.tv_zhu:
					tv_noticetitle.setVisibility(View.VISIBLE);
						tv_noticetitle.setText("能够通过网络、电话等线上方式提供服务的，建议您不限定服务地点。服务地点信息将供服务方参考，该地区以外的服务方仍可以响应您的订单。");
					
		        	// A new dialog is built on each tap and can be closed by touching outside it.
		        	final Dialog dialog = new Dialog(EnterprisePerennialLegalServicesTableActivity.this, R.style.Activity_Dialog_Theme);
					dialog.setContentView(view);
					dialog.setCanceledOnTouchOutside(true);  
					dialog.show();
				
				
				break;
			default:
				break;
			}
		}
	};
	
	private void showAddress() {
		// The loading indicator is cancelled in both onSuccess and onError.
		showLoading();
		LawyerDao.getLawyerAreas(new UIHandler<List<PPSType>>() {
			@Override
			public void onSuccess(Result<List<PPSType>> result) {
				cancelLoading();
				
				Intent intent = new Intent(EnterprisePerennialLegalServicesTableActivity.this,SelectTypeActivity.class);
			
				//在列表首位添加一个“无需现场服务”选项
				List<PPSType> data =  result.getData();
				List<PPSType> datatype1 = new ArrayList<PPSType>();
				// Synthetic first entry with id and pid "-1". Its children list holds the same
				// object, so it has exactly one child, itself. The id "-1" is what
				// onActivityResult tests for the no-on-site case.
				PPSType ppsType = new PPSType();
				ppsType.setName("无需现场服务");
				ppsType.setId("-1");
				ppsType.setPid("-1");
				datatype1.add(ppsType);
				ppsType.setChildren(datatype1);
				// Mutates the list returned in the result before passing it on.
				data.add(0, ppsType);//将新添加的这个ppstype之类添加到原数据的第零位	
				
				
				
				
				
				// The cast only succeeds if getData returned an ArrayList; it is needed so the
				// list can go into the intent as a serializable extra.
				intent.putExtra("data",(ArrayList<PPSType>) data);
				intent.putExtra("TypeNo", 40);
				// onActivityResult matches this flow by resultCode 40 rather than by this request
				// code.
				startActivityForResult(intent, 40);
			}

			@Override
			public void onError(Result<List<PPSType>> result) {
				 showToast(result.getMsg());
				cancelLoading();
			}
		});
	}	
    
    
    @Override
    protected void onDestroy() {//销毁
    	super.onDestroy();
    	// setEnterprise must run before the phone field is cleared; reversing the two lines would
    	// save an empty phone.
    	setEnterprise();//写入对象数值
    	etuserMobile.setText("");
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    }
    
    
    private void initdata(){
    	data = new ArrayList<Map<String, Object>>();
    	/**
    	 * 咨询热线
    	 */
    	map = EnterpriseChangfaActivity.map;
    	Map<String, Object> dianhua = new HashMap<String, Object>();
    	dianhua.put("name", "电话邮件咨询服务");
    	dianhua.put("img", R.drawable.qiye_phone);
    	dianhua.put("serverId", "1");
    	// The phone and email row always goes first, with a fixed count of "99999".
    	dianhua.put("serverCount", "99999");
    	dianhua.put("content", getResources().getString(R.string.enterprise_dianhua));
    	data.add(dianhua);
    	/**
    	 * 其余各项服务
    	 */
    	for(Integer key : map.keySet()){
	    	if(key==1){
	    		Map<String, Object> hetong = new HashMap<String, Object>();
		    	hetong.put("serverCount", map.get(key));
		    	hetong.put("cifen", "份以内");
		    	hetong.put("img", R.drawable.qiye_hetong);
		    	hetong.put("name", "合同文书起草及审核修改");
		    	hetong.put("content",getResources().getString(R.string.enterprise_hetong));
		    	hetong.put("serverId", "2");
		    	data.add(hetong);
	    	}else if(key==2){
	    		Map<String, Object> guifan = new HashMap<String, Object>();
		    	guifan.put("serverCount", map.get(key));
		    	guifan.put("cifen", "份以内");
		    	guifan.put("img", R.drawable.qiye_guifan);
		    	guifan.put("name", "规范制度的起草及审核修改");
		    	guifan.put("serverId", "3");
		    	guifan.put("content",getResources().getString(R.string.enterprise_guifan));
		    	data.add(guifan);
	    	}else if(key==3){
	    		Map<String, Object> chuju = new HashMap<String, Object>();
		    	chuju.put("serverCount", map.get(key));
		    	chuju.put("cifen", "份以内");
		    	chuju.put("img", R.drawable.qiye_chuju);
		    	chuju.put("name", "出具催款、维权等各类法律函件");
		    	chuju.put("serverId", "4");
		    	chuju.put("content",getResources().getString(R.string.enterprise_chuju));
		    	data.add(chuju);
	    	}else if(key==4){
	    		Map<String, Object> qicao = new HashMap<String, Object>();
		    	qicao.put("serverCount", map.get(key));
		    	qicao.put("cifen", "份以内");
		    	qicao.put("img", R.drawable.qiye_qicao);
		    	qicao.put("name", "起草争议解决及诉讼文书服务");
		    	qicao.put("serverId", "5");
		    	qicao.put("content",getResources().getString(R.string.enterprise_qicao));
		    	data.add(qicao);
	    	}else if(key==5){
	    		Map<String, Object> fuwufang = new HashMap<String, Object>();
		    	fuwufang.put("serverCount", map.get(key));
		    	fuwufang.put("cifen", "次以内");
		    	fuwufang.put("img", R.drawable.qiye_fuwufang);
		    	fuwufang.put("name", "服务方所在地现场服务");
		    	fuwufang.put("serverId", "6");
		    	fuwufang.put("content",getResources().getString(R.string.enterprise_fuwufang));
		    	data.add(fuwufang);
	    	}else if(key==6){
	    		Map<String, Object> zhiding = new HashMap<String, Object>();
		    	zhiding.put("serverCount", map.get(key));
		    	zhiding.put("cifen", "次以内");
		    	zhiding.put("img", R.drawable.qiye_zhidingdidian);
		    	zhiding.put("name", "用户指定地点现场服务");
		    	zhiding.put("serverId", "7");
		    	zhiding.put("content",getResources().getString(R.string.enterprise_xianchang));
		    	data.add(zhiding);
	    	}else if(key==7){
	    		Map<String, Object> falvjiangzuo = new HashMap<String, Object>();
		    	falvjiangzuo.put("serverCount", map.get(key));
		    	falvjiangzuo.put("cifen", "次以内");
		    	falvjiangzuo.put("img", R.drawable.qiye_falvjiangzuo);
		    	falvjiangzuo.put("name", "用户指定地点法律讲座");
		    	falvjiangzuo.put("serverId", "8");
		    	falvjiangzuo.put("content",getResources().getString(R.string.enterprise_jiangzuo));
		    	data.add(falvjiangzuo);
	    	}
	    	
    	}
    	
    	serverIdlist = new ArrayList<Object>();
    	servercountlist = new ArrayList<Object>();
    	// Built only after all rows exist, so both lists line up with data index by index.
    	for(int i = 0;i<data.size();i++){
    		serverIdlist.add(data.get(i).get("serverId"));
    		servercountlist.add(data.get(i).get("serverCount"));
    	}
    	
    	etadapter = new LegalTableAdapter(data, this);
    	lv.setAdapter(etadapter);
    	
    	state = new HashMap<Integer, Boolean>();
    	// The count comes from the raw adapter and excludes header and footer, so the keys run
    	// from 0 to count-1, matching position-1.
    	int count = etadapter.getCount();
    	for (int i = 0; i < count; i++) {
    		state.put(i,false);
    	}
    	
    	lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Position 0 is the header. For example, the first service row is position 1 and
				// uses state key 0.
				if(position != 0){
					// 切换该项的展开状态，同时修改map的值
					Boolean st = state.get(position - 1);
					LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.enterprise_table_lv_item_ll_yincang);
					ImageView img_lifting = (ImageView) view.findViewById(R.id.enterprise_table_lv_item_img_shangxia); // 向上向下箭头
					if (st) {
						linearLayout.setVisibility(View.GONE);
						img_lifting.setBackgroundResource(R.drawable.enterprise_table_img_xia);
						state.put(position - 1,false);
					} else {
						//渐显动画
						Animation animation = new AlphaAnimation(0f, 1f); 
						animation.setDuration(1000); 
						linearLayout.setAnimation(animation); 
						animation.startNow(); 
						
						linearLayout.setVisibility(View.VISIBLE);
						img_lifting.setBackgroundResource(R.drawable.enterprise_table_img_shang);
						state.put(position - 1, true);
					}
				}
				
				
			}
		});
    	
    	// The intent must carry extras; the "e" entry is optional and, when present, restores the
    	// phone saved by setEnterprise.
    	mEnterprise = getIntent().getExtras().getSerializable("e") == null ? null : (Enterprise)getIntent().getExtras().getSerializable("e");
    	if(mEnterprise != null){//有之前保存的数据时回填联系电话
    		etuserMobile.setText(mEnterprise.getUserMobile());//联系电话地址//
    	}
    }
    
    private void consultingservice() {
    	// An empty phone stops submission before any request parameters are built.
    	if(TextUtils.equals("",etuserMobile.getText().toString().toString())){
    		showToast("电话不能为空");
    	}else{
    		// The app's version name is read at every submit and sent with the order.
    		manager = getPackageManager();
            try {
                info = manager.getPackageInfo(getPackageName(), 0);
            } catch (NameNotFoundException e) {
                e.printStackTrace();
            }
            versionname = info.versionName;
    		
    		
    		// List.toString gives a form like "[1, 2, 4]"; stripping the brackets leaves "1, 2,
    		// 4", with a space after each comma, which is what the server receives.
    		String serverid = serverIdlist.toString();//保存服务方式的数组
    		String servercount = servercountlist.toString();
    		mserverid = serverid.replace("[", "");
    		mserverid = mserverid.replace("]", "");
    		mserverct = servercount.replace("[", "");
    		mserverct = mserverct.replace("]", "");
    		Map<String, Object> params = new HashMap<String, Object>();
    		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());// 用户令牌
    		params.put("orderType", "EPS");// 订单类型
    		if(!TextUtils.isEmpty(et_shuoming.getText().toString())){
    			params.put("orderContent", et_shuoming.getText().toString());// 订单内容
    		}
    		params.put("userPhone", etuserMobile.getText().toString());// 联系方式
    		// When a lawyer is named, the client name is always shown, whatever the radio choice.
    		if(!TextUtils.isEmpty(lawyerId)){//指定律师时显示客户名称
    			params.put("nameShow", true);
    			params.put("lawyerId", lawyerId);
    		}else{
    			params.put("nameShow", isname);
    		}
    		if(TextUtils.equals("0",isshow)){//1显示手机号  0 不显示手机号
    			params.put("phoneShow", false);// 客户隐私 是否显示手机号
    		}else {
    			params.put("phoneShow", true);// 客户隐私 是否显示手机号
    		}
    		params.put("serverId", mserverid);//服务方式
    		params.put("serverCount", mserverct);//服务份数/次数
			// The address check happens only after most params are built; a missing address just
			// shows a toast and sends nothing.
			if (TextUtils.isEmpty(tv_address.getText().toString())) {//未选择服务地点
	    		showToast("请填写完整信息");
			}else{
				// This text is exactly what onActivityResult writes for the "-1" choice, so only
				// that choice skips areaId.
				if(TextUtils.equals(tv_address.getText().toString(),"不需要律师现场服务")){
	    			params.put("isFaceService", false);
	    		}else{
	    			// city holds a city id, or a province id after a "-2" choice.
	    			params.put("areaId", Integer.parseInt(city));// 服务地点
	    			params.put("isFaceService", true);//是否需要律师现场服务
	    		}
	    		
	    		params.put("verion", versionname);//应用版本号
	    		
	    		params.put("userName", LoginManagerNew.getInstance().getUserEntity().getNickName());// 联系姓名
	    		showLoading();
	    		// The reply data is parsed as JSON. Boolean "s" marks success, and cancelling the
	    		// success toast finishes the activity.
	    		OrderDao.CreatOrder1(new UIHandler<String>() {
	    			@Override
	    			public void onError(Result<String> result) {
	    				cancelLoading();
	    				showToast("下单失败!");
	    			}
	    			
	    			@Override
	    			public void onSuccess(Result<String> r) throws Exception {
	    				cancelLoading();
	    				JSONObject json = new JSONObject(r.getData());
	    				if (json.getBoolean("s")) {
	    					showToast("下单成功", new OnCancelListener() {
	    						@Override
	    						public void onCancel(DialogInterface dialog) {
	    							finish();
	    						}
	    					});
	    				} else {
	    					// On failure, the server message "m" is shown if non-empty, and then
	    					// the generic failure toast is always shown as well.
	    					String message = json.getString("m");
	    					if (!TextUtils.isEmpty(message)) {
	    						showToast(message);
	    					}
	    					showToast("电话下单失败");
	    				}
	    			}
	    		}, params);
			}
    	}
	}
   //保存联系电话，供上一个页面使用
   private void setEnterprise(){
    	// A new Enterprise holding only the phone replaces the static EnterpriseChangfaActivity.e,
    	// so any other fields it held are dropped.
    	String mUserMobile = etuserMobile.getText().toString();//联系电话地址
		Enterprise e = new Enterprise();
		e.setUserMobile(mUserMobile);
		EnterpriseChangfaActivity.e = e;
   }
   
   
   @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on resultCode, not requestCode: 40 comes from the area picker and 1 from the
		// phone page.
		if(resultCode==40){
			city = data.getExtras().getString("city");//所在城市id
			province = data.getExtras().getString("province");
			PcityName = data.getExtras().getString("PcityName");//地址名称
			Pcity = data.getExtras().getInt("Pcity");//地址id
				
				
				// "-1" is the synthetic entry from showAddress: no on-site service, and both ids
				// are cleared.
				if(city.equals("-1")){
					tv_address.setText("不需要律师现场服务") ;
					city = "";
					province = "";
				}else if(city.equals("-2")){
					city = province;//使用省份id
					String provinceName = data.getExtras().getString("provinceName");
					tv_address.setText("需要律师当面服务，服务地点为：【"+provinceName+"】");
				}else{
					String cityName = data.getExtras().getString("cityName");
					String provinceName = data.getExtras().getString("provinceName");
					// "不限" as the city, or a city name equal to its province name, shows only the
					// province; otherwise both names are shown.
					if (TextUtils.equals("不限",cityName)) {
						tv_address.setText("需要律师当面服务，服务地点为：【"+provinceName+"】" );
					}else{
						if(TextUtils.equals(cityName,provinceName)){
							tv_address.setText("需要律师当面服务，服务地点为：【"+provinceName+"】" );
						}else {
							tv_address.setText("需要律师当面服务，服务地点为：【"+provinceName+"】"+ "省【"+cityName + "】市");
						}
					}
				}
		}
		
		if(1==resultCode){
			// isshow comes back as "1" to show the phone or "0" to hide it, and consultingservice
			// reads it to set phoneShow.
			String phone = data.getStringExtra("phoneno");
			isshow = data.getStringExtra("isshow");//1显示手机号  0 不显示手机号
			etuserMobile.setText(phone);//联系电话地址
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
   
   
}
