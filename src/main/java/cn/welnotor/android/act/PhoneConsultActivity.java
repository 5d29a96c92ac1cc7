/*
 * Collects a phone-consultation order: a title, the details, a contact number chosen on another
 * screen and a call time slot chosen in a popup, then posts it as a "PPS" order. onCreate reads
 * the lawyerId and type extras, clears the static ChoiceTimeCallPop.timeno and then runs init,
 * which binds the views and their listeners. The submit button checks login and network before
 * consultingservice validates the fields, builds the parameter map and sends it through
 * OrderDao.CreatOrder1. onActivityResult takes back the picked phone number and its isshow value,
 * which later decides phoneShow.
 */
package cn.welnotor.android.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.ARMWebViewMainActivity;
import cn.welnotor.android.Phone_ContractCustermine;
import cn.welnotor.android.R;
import cn.welnotor.android.adapter.CustomizedUrgentAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.OrderDao;
import cn.welnotor.android.entity.UrgentType;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.ChoiceTimeCallPop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneConsultActivity extends BaseTitleActivity {
	
	private PackageManager manager;
	private PackageInfo info = null;
	private String versionname;
	private TextView etUserTel;
	private int rbt;
	private TextView tvPpsTypeName;
	private TextView tvPpsTypeId;
	private EditText etcontent;
	private String type;
	private EditText etTitle;
	private String isshow;
	private RelativeLayout mrelativephonetime;
	public static TextView tv_time;
	private PopupWindow pop;
	private int[] phone_time;
	private TextView tvUrgentTypeId;
	private TextView tvUrgentTypeName;
	private String city = "";
	private String province = "";
	private TextView tvphonemi;
	private TextView tvcontentzhu;
	private LinearLayout lltime;
	private TextView tv_name;
	private TextView tv_address;
	private String moneyType="一般事项咨询（15分钟以内）";
	private CustomizedUrgentAdapter urgentadapter;
	private TextView tvnamemi;
	private List<UrgentType> urgentTypedata;
	private TextView btok;
	private RelativeLayout isshownamerelative;
	private TextView tv_tishi;
	private TextView tv_zhu;
	private RadioGroup phoneisshowname;
	private RelativeLayout rlppsType;
	private RelativeLayout rl_address;
	private String lawyerId;
	private boolean flag=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set, so this call comes before
		// super.onCreate and setContentLayout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_contractreview);
		Intent intent = getIntent();
		// A non-empty lawyerId means the order goes to one lawyer. The name-visibility row is then
		// hidden and both visibility flags are sent as true.
		// A lawyer's card puts the id as a long, the order guide as a String.
		Object id = intent.getExtras() != null ? intent.getExtras().get("lawyerId") : null;
		lawyerId = id != null ? id.toString() : null;
		
		type = intent.getStringExtra("type");
		ChoiceTimeCallPop.timeno = null;
		
		// init runs only after lawyerId is read, because it uses lawyerId to choose whether the
		// name-visibility row is shown.
		init();
	}

	private void init() {
		setTitleRightBtn(9);
		etUserTel = (TextView) findViewById(R.id.counseling_user_phone);
		etcontent = (EditText) findViewById(R.id.counseling_et_proceeding);
		etTitle = (EditText) findViewById(R.id.counseling_title);
		// tv_time is public static, so other classes can reach the time label without holding a
		// reference to this activity.
		tv_time = (TextView) findViewById(R.id.tv_time);
		isshownamerelative = (RelativeLayout) findViewById(R.id.isshownamerelative);
		tv_tishi = (TextView) findViewById(R.id.tv_tishi);
		tv_name = (TextView) findViewById(R.id.tv_name);
		phoneisshowname = (RadioGroup) findViewById(R.id.phoneisshowname);
		btok=(TextView) findViewById(R.id.counseling_ok_btn);
		mrelativephonetime=(RelativeLayout) findViewById(R.id.mrelativephonetime);
		setTitleText("电话咨询");
		if(!TextUtils.isEmpty(lawyerId))
		{
			// INVISIBLE hides the row but keeps its space in the layout, so the rows below do not
			// move up.
			isshownamerelative.setVisibility(View.INVISIBLE);
		}else {
			isshownamerelative.setVisibility(View.VISIBLE);
		}
		
		
		/**
		 * 选择时间
		 */
		mrelativephonetime.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				// Any failure while inflating or showing the popup is only printed, so a tap never
				// crashes the form and the earlier slot choice stays in place.
				try{
				View LocationView = View.inflate(PhoneConsultActivity.this,
						R.layout.destorymarch, null);
				ChoiceTimeCallPop pop = new ChoiceTimeCallPop(PhoneConsultActivity.this,onitemclick);
				pop.showAtLocation(LocationView, Gravity.BOTTOM, 0, 0);
				}catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			
		});
		
		btok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Login is checked before network: a logged-out user goes to the login screen, and
				// the form keeps what was typed.
				if (LoginManagerNew.getInstance().isLogin()) {
					
					if (isNetworkAvailable()) {
						consultingservice();
					} else {
						showToast("网络异常,请检查您的网络");
					}
				} else {
					IntentUtil.startLoginActivity(PhoneConsultActivity.this);
				}
				
			}
		});
		
		// The phone field and imageView3 open the same contact picker with request code 0; its
		// answer comes back in onActivityResult with result code 1.
		etUserTel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentcontract = new Intent(
						PhoneConsultActivity.this, Phone_ContractCustermine.class);
				intentcontract.putExtra("lawyerId",lawyerId);
				startActivityForResult(intentcontract, 0);

			}
		});
		
		findViewById(R.id.imageView3).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentcontract = new Intent(
						PhoneConsultActivity.this, Phone_ContractCustermine.class);
				intentcontract.putExtra("lawyerId",lawyerId);
				startActivityForResult(intentcontract, 0);
			}
		});

		phoneisshowname.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {  
			  
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {  
                // Only the label "显示" sets flag to true; any other label sets it to false, and
                // flag becomes nameShow when no lawyer is targeted.
                int radioBtnId = group.getCheckedRadioButtonId();  
                // 根据ID获取RadioButton的实例  
                RadioButton rb =(RadioButton) findViewById(radioBtnId);
                if(TextUtils.equals("显示", rb.getText()))
                {
                	flag=true;
                }else {
					flag=false;
				}
            }
        });
		
		tv_tishi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in=new Intent(PhoneConsultActivity.this,ARMWebViewMainActivity.class);
				in.putExtra("type", "#dianhua");
				startActivity(in);
			}
		});
	}
	 
	 
	 @Override
		protected void onTitleIntentClick() {
			super.onTitleIntentClick();
			Intent in=new Intent(PhoneConsultActivity.this,OrderGuideActivity.class);
			// With no type extra, the order guide is opened with "2".
			in.putExtra("type", TextUtils.isEmpty(type)?"2":type);
			startActivity(in);
		}

	private void consultingservice() {

		// Each input is trimmed, so text made only of spaces counts as empty. The checks run in
		// the order title, content, phone, time slot, and the first one that fails shows its toast
		// and stops the submit.
		String title = etTitle.getText().toString().trim();
		String content = etcontent.getText().toString().trim();
		String userTel = etUserTel.getText().toString().trim();

		if (TextUtils.isEmpty(title)) {
			showToast("请填写咨询标题");
			return;
		}
		if (TextUtils.isEmpty(content)) {
			showToast("请填写咨询事项");
			return;
		}
		if (TextUtils.isEmpty(userTel)) {
			showToast("请您填写联系电话");
			return;
		}
		// timeno is static on ChoiceTimeCallPop. It is cleared when this form opens, so only a
		// slot chosen in this form passes this check.
		if(TextUtils.isEmpty(ChoiceTimeCallPop.timeno))
		{
			showToast("通话时段为空");
			return;
		}

		manager = this.getPackageManager();
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// 获取app版本号
		versionname = info.versionName;

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("orderTitle", title);
		// urgentTypeId, orderType and selectItem do not depend on any input; selectItem always
		// carries the moneyType text.
		params.put("urgentTypeId", 2);
		params.put("orderType", "PPS");
		params.put("orderContent", content);
		params.put("userPhone", userTel);
		// A direct order sends true for both visibility flags, whatever the picker or radio group
		// say. Otherwise phoneShow is false only when isshow equals "0", so a null isshow (no
		// picker result yet) gives true.
		if(!TextUtils.isEmpty(lawyerId))
		{
			params.put("lawyerId",lawyerId);
			params.put("nameShow", true);
			params.put("phoneShow", true);
		}else {
			if(TextUtils.equals("0", isshow)){
				params.put("phoneShow", false);
			}else{
				params.put("phoneShow", true);
			}
			params.put("nameShow", flag);
		}
		params.put("timeRangeIds", ChoiceTimeCallPop.timeno);
		params.put("verion", versionname);	
		params.put("userName", LoginManagerNew.getInstance().getUserEntity().getNickName());
		params.put("selectItem", moneyType);
		// The loading dialog opened here is closed first in both callbacks.
		showLoading();
		try {
			OrderDao.CreatOrder1(new UIHandler<String>() {

				@Override
				public void onSuccess(Result<String> result) {
					cancelLoading();
					try {

						// If "s" is true, a toast is shown and cancelling it finishes the
						// activity. If not, a non-empty "m" is shown, or else the generic failure
						// text. A JSONException, for example when "s" is missing, is only printed,
						// and no toast appears.
						JSONObject obj = new JSONObject(result.getData());
						if (obj.getBoolean("s")) {
							showToast("电话下单成功",
									new DialogInterface.OnCancelListener() {
										@Override
										public void onCancel(DialogInterface dialog) {
											finish();
										}
									});
							return;
						} else {
							String m = obj.getString("m");
							if (!TextUtils.isEmpty(m)) {
								showToast(m);
								return;
							} else {
								showToast("电话下单失败");
							}

						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onError(Result<String> result) {
					cancelLoading();
					showToast("电话下单失败");

				}
			}, params);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	

	View.OnClickListener onitemclick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		}
	};
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches are chosen by result code alone; requestCode is not read here.
		if (resultCode == 3) {
			String TypeId = data.getExtras().getString("TypeId");
			String TypeName = data.getExtras().getString("TypeName");
			tvPpsTypeId.setText(TypeId);
			tvPpsTypeName.setText(TypeName);
		}
		if (resultCode == 8) {
			city = data.getExtras().getString("city");
			province = data.getExtras().getString("province");
			// A city of "-1" clears the address text and resets both city and province to empty.
			if (city.equals("-1")) {
				tv_address.setText("");
				city = "";
				province = "";
			} else {
				String cityname = data.getExtras().getString("cityName");
				String provincename = data.getExtras().getString("provinceName");

				tv_address.setText(provincename+"-"+cityname);
			}
		}
		// The phone picker returns the number, rbt and isshow; only the number is displayed, and
		// isshow is kept for phoneShow at submit.
		if (resultCode == 1) {
			String phoneno = data.getStringExtra("phoneno");
			rbt = data.getExtras().getInt("rbt");
			isshow = data.getStringExtra("isshow");
			etUserTel.setText(phoneno);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
