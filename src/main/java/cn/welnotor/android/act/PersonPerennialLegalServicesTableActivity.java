/*
 * An Android screen for ordering a year-long legal service package. onCreate builds the list's
 * header and footer views, then fills the list from the static PersonChangfaActivity.map of
 * service type to count, with a fixed phone and e-mail consultation row always first. Tapping a
 * row expands or collapses its details, tracked in the state map. The footer collects the contact
 * phone, service area and notes. The submit button sends them, with the per-service counts,
 * through PerennialLegalServiceDao.AddIpsOrder, and onDestroy copies the contact name and phone
 * into PersonChangfaActivity.e.
 */
package cn.welnotor.android.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.Phone_ContractCustermine;
import cn.welnotor.android.R;
import cn.welnotor.android.adapter.LegalTableAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.dao.PerennialLegalServiceDao;
import cn.welnotor.android.entity.Enterprise;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.entity.PriceRange;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonPerennialLegalServicesTableActivity extends BaseTitleActivity {

	private EditText et_shuoming;
	private RelativeLayout rl_address;
	private ListView lv;

	private List<Map<String, Object>> data;
	private LegalTableAdapter etadapter;
	private Enterprise mEnterprise;

	private TextView etuserMobile;
	private EditText etuserName;
	/**
	 * Optional lawyer id from the launching intent; it is sent with the order only when non-empty.
	 */
	private String lawyerId;
	private TextView imgok;
	private LayoutInflater lif;

	private TextView tv_address, tv_price, tv_zhu;

	/**
	 * Maps a data row index (list position minus the header) to whether that row's detail section
	 * is expanded.
	 */
	private Map<Integer, Boolean> state;
	protected String[] money;
	/**
	 * Both start empty, and an empty city is what makes the order go out with areaLimit 0.
	 */
	private String province = "", city = "";
	private String PcityName;
	private int Pcity;
	/**
	 * Shared with PersonChangfaActivity: key is the service type, value is the count shown in the
	 * row and sent with the order.
	 */
	private Map<Integer, String> map;
	private List<PriceRange> priceList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this precedes
		// super.onCreate and setContentLayout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_person_perennial_legal_services_table);
		lif = LayoutInflater.from(this);
		lawyerId = getIntent().getStringExtra("lawyerId");
		// initView must run first: initdata attaches the adapter to lv and writes into the
		// footer's EditText fields.
		initView();
		initdata();
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.person_table_lv);
		setTitleText("企业全年服务");
		View headview = lif.inflate(
				R.layout.layout_enterprise_table_lv_head, null);
		// The header takes list position 0, which is why the item click handler subtracts one to
		// get the data index.
		lv.addHeaderView(headview);
		View footerview = lif.inflate(R.layout.layout_person_table_lv_footer, null);
		lv.addFooterView(footerview);
		etuserMobile = (TextView) footerview
				.findViewById(R.id.person_table_lv_footer_et_lianxi_phone);
		et_shuoming = (EditText) footerview.findViewById(R.id.et_shuoming);
		rl_address = (RelativeLayout) footerview.findViewById(R.id.rl_address);
		tv_address = (TextView) footerview.findViewById(R.id.tv_address);
		tv_price = (TextView) footerview.findViewById(R.id.tv_price);
		tv_zhu = (TextView) footerview.findViewById(R.id.tv_zhu);
		etuserName = (EditText) footerview
				.findViewById(R.id.person_table_lv_footer_et_lianxiren);
		TextView imgmi3 = (TextView) footerview
				.findViewById(R.id.person_table_lv_footer_tv_mi);
		imgok = (TextView) footerview.findViewById(R.id.counseling_ok_btn);

		// Every footer control shares the single click listener, which dispatches on the view id.
		imgmi3.setOnClickListener(click);
		rl_address.setOnClickListener(click);
		imgok.setOnClickListener(click);
		etuserMobile.setOnClickListener(click);
		tv_zhu.setOnClickListener(click);
	}

	/**
	 * Shows the loading indicator, fetches the lawyer areas and opens SelectTypeActivity with
	 * request code 40. A synthetic "no fixed location" entry with id and pid -1 is prepended to
	 * the fetched list.
	 */
	private void showAddress() {
		showLoading();
		LawyerDao.getLawyerAreas(new UIHandler<List<PPSType>>() {

			@Override
			public void onSuccess(Result<List<PPSType>> result) {
				cancelLoading();
				Intent intent = new Intent(
						PersonPerennialLegalServicesTableActivity.this,
						SelectTypeActivity.class);
				// The cast requires the returned list to be an ArrayList; any other List type
				// throws ClassCastException here.
				ArrayList<PPSType> datas = (ArrayList<PPSType>) result
						.getData();
				List<PPSType> child = new ArrayList<PPSType>();
				PPSType pt = new PPSType();
				pt.setName("不限定地点");
				pt.setId("-1");
				pt.setPid("-1");
				child.add(pt);
				// The synthetic entry is its own single child.
				pt.setChildren(child);
				datas.add(0, pt);
				intent.putExtra("data", datas);
				intent.putExtra("TypeNo", SelectTypeActivity.PersonPerennia);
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
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy; the footer views are still readable, so the typed contact
		// survives in a static field after this screen closes.
		setEnterprise();
	}

	/**
	 * Row 0 is always the consultation row. Each map key from 1 to 5 then appends one row, in the
	 * map's iteration order, and any other key adds nothing.
	 */
	private void initdata() {
		data = new ArrayList<Map<String, Object>>();
		map = PersonChangfaActivity.map;
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("name", "电话邮件咨询服务");
		map2.put("img", R.drawable.qiye_phone);
		map2.put("content",
				getResources().getString(R.string.enterprise_dianhua));
		data.add(map2);
		// PersonChangfaActivity.map must already be filled before this screen starts, or this loop
		// throws NullPointerException.
		for (Integer key : map.keySet()) {
			if (key == 1) {
				Map<String, Object> map3 = new HashMap<String, Object>();
				map3.put("number", map.get(key));
				// The unit suffix is "copies" for keys 1 to 3 and "times" for the on-site keys 4
				// and 5.
				map3.put("cifen", "份以内");
				map3.put("img", R.drawable.qiye_hetong);
				map3.put("name", "合同文书起草及审核修改");
				map3.put("content",
						getResources().getString(R.string.enterprise_hetong));
				data.add(map3);
			} else if (key == 2) {
				Map<String, Object> map3 = new HashMap<String, Object>();
				map3.put("number", map.get(key));
				map3.put("cifen", "份以内");
				map3.put("img", R.drawable.qiye_chuju);
				map3.put("name", "出具催款、维权等各类法律函件");
				map3.put("content",
						getResources().getString(R.string.enterprise_chuju));
				data.add(map3);
			} else if (key == 3) {
				Map<String, Object> map3 = new HashMap<String, Object>();
				map3.put("number", map.get(key));
				map3.put("cifen", "份以内");
				map3.put("img", R.drawable.qiye_qicao);
				map3.put("name", "起草争议解决及诉讼文书服务");
				map3.put("content",
						getResources().getString(R.string.enterprise_qicao));
				data.add(map3);
			} else if (key == 4) {
				Map<String, Object> map3 = new HashMap<String, Object>();
				map3.put("number", map.get(key));
				map3.put("cifen", "次以内");
				map3.put("img", R.drawable.qiye_fuwufang);
				map3.put("name", "服务方所在地现场服务");
				map3.put("content",
						getResources().getString(R.string.enterprise_fuwufang));
				data.add(map3);
			} else if (key == 5) {
				Map<String, Object> map3 = new HashMap<String, Object>();
				map3.put("number", map.get(key));
				map3.put("cifen", "次以内");
				map3.put("img", R.drawable.qiye_zhidingdidian);
				map3.put("name", "用户指定地点现场服务");
				map3.put("content",
						getResources().getString(R.string.enterprise_xianchang));
				data.add(map3);
			}
		}

		etadapter = new LegalTableAdapter(data, this);
		lv.setAdapter(etadapter);
		state = new HashMap<Integer, Boolean>();
		// Every row the adapter reports starts collapsed.
		for (int i = 0; i < etadapter.getCount(); i++) {
			state.put(i, false);
		}
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View item, int position,
					long id) {
				// position 0 is the list header
				if (position != 0) {
					// Tapping the first data row gives position 1, which reads and writes state
					// key 0. Each tap flips the detail layout between GONE and VISIBLE and swaps
					// the arrow image to match.
					if (state.get(position - 1)) {
						LinearLayout yin = (LinearLayout) item
								.findViewById(R.id.enterprise_table_lv_item_ll_yincang);
						ImageView img = (ImageView) item
								.findViewById(R.id.enterprise_table_lv_item_img_shangxia);
						yin.setVisibility(View.GONE);
						img.setBackgroundResource(R.drawable.enterprise_table_img_xia);
						state.put(position - 1, false);
					} else {
						LinearLayout yin = (LinearLayout) item
								.findViewById(R.id.enterprise_table_lv_item_ll_yincang);
						ImageView img = (ImageView) item
								.findViewById(R.id.enterprise_table_lv_item_img_shangxia);
						yin.setVisibility(View.VISIBLE);
						img.setBackgroundResource(R.drawable.enterprise_table_img_shang);
						state.put(position - 1, true);
					}
				}
			}
		});

		// getExtras() must be non-null, so the launching intent has to carry extras. The optional
		// "e" Enterprise only pre-fills the contact name and phone.
		mEnterprise = getIntent().getExtras().getSerializable("e") == null ? null
				: (Enterprise) getIntent().getExtras().getSerializable("e");
		if (mEnterprise != null) {
			etuserMobile.setText(mEnterprise.getUserMobile());
			etuserName.setText(mEnterprise.getUserName());
		}
	}

	private View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent;
			// A fresh dialog view is inflated on every click, even for branches that show no
			// dialog. The local tv_zhu shadows the field and refers to the dialog's text view.
			View view = lif.inflate(
					R.layout.layout_contract_customized_prout_dialog, null);
			final ImageView dialog_img = (ImageView) view
					.findViewById(R.id.contract_customized_img);
			final TextView tv_zhu = (TextView) view.findViewById(R.id.tv_zhu);
			switch (v.getId()) {
			case R.id.common_title_back_img:
				finish();
				break;
			case R.id.counseling_ok_btn:
				// Submitting requires a logged-in user, who is otherwise sent to login, and an
				// available network.
				if (!LoginManagerNew.getInstance().isLogin()) {
					IntentUtil.startLoginActivity(PersonPerennialLegalServicesTableActivity.this);
				} else {
					if (isNetworkAvailable()) {
						AddPersonOrder();
					}
				}
				break;
			case R.id.person_table_lv_footer_et_lianxi_phone:
				intent = new Intent(PersonPerennialLegalServicesTableActivity.this,
						Phone_ContractCustermine.class);
				// The chosen number comes back through onActivityResult with resultCode 1; the
				// request code 0 is not checked there.
				startActivityForResult(intent, 0);
				break;
			case R.id.rl_address:
				showAddress();
				break;
			case R.id.person_table_lv_footer_tv_mi:
				// The same dialog layout serves two cases: image only for this control,
				// explanatory text for the tv_zhu control.
				tv_zhu.setVisibility(View.GONE);
				dialog_img.setImageResource(R.drawable.mimingzidianhua);
				Dialog tabledialog = new Dialog(PersonPerennialLegalServicesTableActivity.this,
								R.style.Activity_Dialog_Theme);
				tabledialog.setContentView(view);
				tabledialog.setCanceledOnTouchOutside(true);
				tabledialog.show();
				break;
			case R.id.tv_zhu:
				tv_zhu.setVisibility(View.VISIBLE);
				tv_zhu.setText("能够通过网络、电话等线上方式提供服务的，建议您不限定服务地点。服务地点信息将供服务方参考，该地区以外的服务方仍可以响应您的订单。");
				Dialog tabledialog_zhu = new Dialog(PersonPerennialLegalServicesTableActivity.this,
								R.style.Activity_Dialog_Theme);
				tabledialog_zhu.setContentView(view);
				tabledialog_zhu.setCanceledOnTouchOutside(true);
				tabledialog_zhu.show();
				break;
			}
		}
	};

	/**
	 * Checks that a price range is chosen (tv_price's tag holds its id) and that the phone is
	 * non-empty. It then builds the request parameters and submits them.
	 */
	private void AddPersonOrder() {
		String et_phonenumber = etuserMobile.getText().toString();
		if (tv_price.getTag() == null) {
			showToast("请选择价格区间");
		} else {
			if (et_phonenumber.equals("")) {
				showToast("请填写联系电话");
			} else if (TextUtils.isEmpty(et_phonenumber)) {
				showToast("请填写手机号");
			} else {

				Map<String, String> p = new HashMap<String, String>();
				// "k" carries the current user's uid.
				p.put("k", LoginManagerNew.getInstance().getCurrentUid());
				p.put("userMobile", et_phonenumber);
				p.put("priceRangeId", tv_price.getTag().toString());
				if (!TextUtils.isEmpty(lawyerId)) {
					p.put("lawyerId", lawyerId);
				}
				// An empty city, including the "-1" choice that onActivityResult clears to "",
				// means no area limit. Any other value, including "-2", sends areaLimit 1 with
				// province and city.
				if (TextUtils.isEmpty(city)) {
					p.put("areaLimit", "0");

				} else {
					p.put("areaLimit", "1");
					p.put("province", province);
					p.put("city", city);

				}
				if (!TextUtils.isEmpty(et_shuoming.getText().toString())) {
					p.put("instructions", et_shuoming.getText().toString());
				}

				// i advances once per key of any value, so entries are numbered by iteration
				// order. For example, keys {1, 4} produce entries 0 and 1, and keys 0 through 5
				// each add a name and count pair.
				int i = 0;
				for (Integer key : map.keySet()) {
					if (key == 0) {
						p.put("serverPageList[+" + i + "].serverName", "电话邮件咨询服务");
						p.put("serverPageList[+" + i + "].serverCount",
								map.get(key));
					} else if (key == 1) {
						p.put("serverPageList[+" + i + "].serverName", "合同文书起草及审核修改");
						p.put("serverPageList[+" + i + "].serverCount",
								map.get(key));
					} else if (key == 2) {
						p.put("serverPageList[+" + i + "].serverName",
								"出具催款、维权等各类法律函件");
						p.put("serverPageList[+" + i + "].serverCount",
								map.get(key));
					} else if (key == 3) {
						p.put("serverPageList[+" + i + "].serverName",
								"起草争议解决及诉讼文书服务");
						p.put("serverPageList[+" + i + "].serverCount",
								map.get(key));
					} else if (key == 4) {
						p.put("serverPageList[+" + i + "].serverName",
								"服务方所在地现场服务");
						p.put("serverPageList[+" + i + "].serverCount",
								map.get(key));
					} else if (key == 5) {
						p.put("serverPageList[+" + i + "].serverName",
								"用户指定地点现场服务");
						p.put("serverPageList[+" + i + "].serverCount",
								map.get(key));
					}
					i++;
				}

				showLoading();
				// Handles two raw replies first: "loginFail" opens login and "2" opens mobile
				// authentication. Anything else is parsed as JSON and its "result" field is read:
				// known codes show a message, a value of ten or more characters counts as success,
				// and any other value is shown as an unknown code.
				PerennialLegalServiceDao.AddIpsOrder(p,
						new UIHandler<String>() {

							@Override
							public void onSuccess(Result<String> result) {
								String resultStr = result.getData();
								if (resultStr.equals("loginFail")) {
									IntentUtil.startLoginActivity(PersonPerennialLegalServicesTableActivity.this);
								} else if (resultStr.equals("2")) {
									IntentUtil.startMobileAuthActivity(PersonPerennialLegalServicesTableActivity.this);
								} else {
									JSONObject obj = (JSONObject) JSONObject
											.parse(result.getData());
									String temp = obj.getString("result");
									if (temp.equals("3")) {
										showToast("服务项目为空");
									} else if (temp.equals("4")) {
										showToast("服务项目格式有误");
									} else if (temp.equals("5")) {
										showToast("联系人为空");
									} else if (temp.equals("6")) {
										showToast("联系电话为空");
									} else if (temp.equals("17")) {
										showToast("请选择价格区间");
									} else if (temp.equals("7")) {
										showToast("失败");
									} else if (temp.length() >= 10) {
										Log.i("aaaa", temp);
										// On success the order-success screen opens with type 5
										// and this activity finishes.
										Intent intent = new Intent(
												PersonPerennialLegalServicesTableActivity.this,
												OrderSubmitSuccessfulActivity.class);
										intent.putExtra("type", 5);
										startActivity(intent);
										finish();
									} else {
										showToast("未知错误-CODE=" + temp);
									}
								}
								// Runs after every branch of the success handler, including the
								// one that has just called finish().
								cancelLoading();
							}

							@Override
							public void onError(Result<String> result) {
								cancelLoading();
								showToast(result.getMsg());
							}
						});

			}
		}
	}

	/**
	 * Builds a new Enterprise holding only the current contact name and phone, and publishes it
	 * through PersonChangfaActivity.e.
	 */
	private void setEnterprise() {
		mEnterprise = new Enterprise();
		String username = etuserName.getText().toString();
		String usermobile = etuserMobile.getText().toString();
		mEnterprise.setUserName(username);
		mEnterprise.setUserMobile(usermobile);
		PersonChangfaActivity.e = mEnterprise;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on resultCode rather than requestCode: 40 comes back from the area picker and
		// 1 from the phone picker.
		if (resultCode == 40) {
			city = data.getExtras().getString("city");
			province = data.getExtras().getString("province");
			PcityName = data.getExtras().getString("PcityName");
			Pcity = data.getExtras().getInt("Pcity");
			// "-1" means no on-site service. city and province are cleared so AddPersonOrder sends
			// areaLimit 0.
			if (city.equals("-1")) {
				tv_address.setText("不需要律师现场服务");
				city = "";
				province = "";
			} else if (city.equals("-2")) {
				city = "-2";
				String provinceName = data.getExtras().getString("provinceName");
				tv_address.setText("需要律师当面服务，服务地点为：【" + provinceName
						+ "】");
			} else {
				String cityName = data.getExtras().getString("cityName");
				String provinceName = data.getExtras()
						.getString("provinceName");
				// A city named "不限" (unrestricted) shows only the province; otherwise both
				// province and city are shown.
				if (TextUtils.equals("不限", cityName)) {
					tv_address.setText("需要律师当面服务，服务地点为：【" + provinceName
							+ "】");
				} else {
					tv_address.setText("需要律师当面服务，服务地点为：【" + provinceName
							+ "】省【" + cityName + "】市");
				}
			}
		}
		if (1 == resultCode) {
			String phoneNo = data.getStringExtra("phoneno");
			etuserMobile.setText(phoneNo);
		}
		// The base class still receives every result after the fields are updated.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
