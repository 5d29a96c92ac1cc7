/*
 * Lists legal agencies of one of three kinds, grouped by province, and lets the user switch kind,
 * pick a province and open an agency on a map. The starting kind comes from the intent's "num"
 * extra. initData sends one request through gainLawOffice, whose success handler parses the reply
 * into a province list. That list feeds the pop-up province picker and, through its first entry,
 * the agency list. The radio tabs repeat the request for another kind, the province pop-up swaps
 * the agency list, and an agency tap starts LawOfficeMapActivity. A banner gallery of three local
 * images and three logo buttons open government websites in the browser.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.LawOfficeAdapter;
import cn.welnotor.android.adapter.ProvinceAdapter;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.dao.LawAddress2;
import cn.welnotor.android.dao.LawOfferAddress;
import cn.welnotor.android.entity.LawOffiect;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeAdGallery;

import com.loopj.android.http.RequestParams;

import java.util.List;

public class LawOfficeActivity extends BaseActivity {
	// 相关界面初始化
	private ImageView back, peopleCourt, peopleProcuratorate, ministryJustice;
	private RelativeLayout title;
	private TextView province;
	private TextView provincel;
	/**
	 * Set from the intent in initView with 1 as default; initView checks the matching tab, and any
	 * value other than 1 or 2 selects the notary tab.
	 */
	private int num = 1;// 判断部分tab按法律查询（1），按仲裁查询（2），按公证查询（3）
	private ImageView img_tiao1, img_tiao2, img_tiao3;

	private LayoutInflater inflater;
	private ProvinceAdapter provinceAdapter;
	private LawOfficeAdapter lawOfficeAdapter;
	private PopupWindow pop;
	private ListView lawListView;
	private View popView;
	private ListView areaListview;
	private RadioGroup radioGroup;
	private HomeAdGallery viewPager;
	private LinearLayout ovalLayout;
	/**
	 * Order matters: position 0, 1 and 2 in the gallery click handler open the site matching each
	 * of these three images.
	 */
	private int[] imageId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_law_office);
		initView();
		initData();
	}

	private void initView() {
		num = getIntent().getIntExtra("num", 1);
		inflater = LayoutInflater.from(this);
		back = (ImageView) findViewById(R.id.navigation_back);
		province = (TextView) findViewById(R.id.navigation_province);
		peopleCourt = (ImageView) findViewById(R.id.supreme_people_court);
		title = (RelativeLayout) findViewById(R.id.law_office_title);
		peopleProcuratorate = (ImageView) findViewById(R.id.supreme_people_procuratorate);
		ministryJustice = (ImageView) findViewById(R.id.ministry_of_justice);
		radioGroup = (RadioGroup) findViewById(R.id.option_rg);
		provincel = (TextView) findViewById(R.id.navigation_province_ll);
		lawListView = (ListView) findViewById(R.id.law_firm_listview);

		// Inflated without a parent because the view lives inside the PopupWindow, not the
		// activity layout.
		popView = inflater.inflate(R.layout.layout_pop_lawoffice_area, null);
		pop = new PopupWindow(popView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, false);
		areaListview = (ListView) popView
				.findViewById(R.id.lv_lawoffice_pop_area);
		
		viewPager = (HomeAdGallery) findViewById(R.id.home_ad_viewpager);
		ovalLayout = (LinearLayout) findViewById(R.id.home_tips_viewgroup);

		img_tiao1 = (ImageView) findViewById(R.id.img_tiao1);
		img_tiao2 = (ImageView) findViewById(R.id.img_tiao2);
		img_tiao3 = (ImageView) findViewById(R.id.img_tiao3);

		img_tiao1.setVisibility(View.VISIBLE);
		img_tiao2.setVisibility(View.INVISIBLE);
		img_tiao3.setVisibility(View.INVISIBLE);

		// Province rows in the pop-up go to gridViewItemClick, which replaces the agency list with
		// that province's entries.
		areaListview.setOnItemClickListener(gridViewItemClick);
		WindowManager wm = this.getWindowManager();
		wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		pop.setWidth(LayoutParams.MATCH_PARENT);
		// Divides before multiplying in integer arithmetic, so a 1920 px display gives 640 * 2 =
		// 1280 and a 1000 px display gives 333 * 2 = 666.
		pop.setHeight(height / 3 * 2);
		// With a background set and outside touch and focus enabled, touches outside the pop-up
		// and the back key dismiss it.
		pop.setBackgroundDrawable(new BitmapDrawable());
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		
		 //本地图片
	    imageId=new int[]{R.drawable.news_fayuan,R.drawable.news_jiancha,R.drawable.news_sifa}; 
	    queryADImage();
	    viewPager.setMyOnItemClickListener(new HomeAdGallery.MyOnItemClickListener() {
						
			@Override
			public void onItemClick(int position) {
				// A position outside 0 to 2 leaves uri null, so nothing is launched.
				Uri uri = null;
		    	switch(position){
		    	case 0:
		    		uri = Uri.parse("http://www.court.gov.cn/");
		    		break;
		    	case 1:
		    		uri = Uri.parse("http://www.spp.gov.cn/");
		    		break;
		    	case 2:
		    		uri = Uri.parse("http://www.moj.gov.cn/");
		    		break;
		    	}
		    	if(uri != null){
		    		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		    		startActivity(intent);
		    	}
			}
		});

		// The tab is checked here, before initData attaches checkedListener, so this does not fire
		// a request; the first request comes from initData alone. Registering the listener earlier
		// would send two requests on start.
		if (num == 1) {
			radioGroup.check(R.id.law_firm);
			img_tiao1.setVisibility(View.VISIBLE);
			img_tiao2.setVisibility(View.INVISIBLE);
			img_tiao3.setVisibility(View.INVISIBLE);

		} else if (num == 2) {
			radioGroup.check(R.id.arbitration_institution);
			img_tiao1.setVisibility(View.INVISIBLE);
			img_tiao2.setVisibility(View.VISIBLE);
			img_tiao3.setVisibility(View.INVISIBLE);
		} else {
			radioGroup.check(R.id.notary_office);
			img_tiao1.setVisibility(View.INVISIBLE);
			img_tiao2.setVisibility(View.INVISIBLE);
			img_tiao3.setVisibility(View.VISIBLE);
		}

	}
	
	/**
	 * 广告条的图片轮播
	 */
	private void queryADImage() {
		viewPager.loadId( this,imageId, 3000, ovalLayout, R.drawable.shape_cricle_bule, R.drawable.shape_cricle_wite,true);
	}

	private void initData() {
		// 填充数据
		// 请求服务器
		RequestParams params = new RequestParams();
		// The type id sent is num as a long, the same ids checkedListener sends for each tab.
		if (num == 1) {
			params.put("agencyTypeId", 1L);
		} else if (num == 2) {
			params.put("agencyTypeId", 2L);
		} else if (num == 3) {
			params.put("agencyTypeId", 3L);
		}
		gainLawOffice(params);

		province.setOnClickListener(ClickListener);
		back.setOnClickListener(ClickListener);
		lawListView.setOnItemClickListener(listViewItemClick);

		radioGroup.setOnCheckedChangeListener(checkedListener);

		peopleCourt.setOnClickListener(ClickListener);
		peopleProcuratorate.setOnClickListener(ClickListener);
		ministryJustice.setOnClickListener(ClickListener);
	}

	/**
	 * 请求服务器，获取名录
	 * 
	 * @param params
	 */
	private void gainLawOffice(RequestParams params) {
		// Every showLoading is matched by a cancelLoading in either callback below.
		showLoading();
		HomeDao.getCollector(params, new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				// The reply's data string is parsed with Gson into LawOfferAddress; its list holds
				// one LawOffiect per province, each carrying a province name and a list of
				// LawAddress2 entries.
				LawOfferAddress lawOfficeAddress = GsonUtil.fromJson(
						result.getData(), LawOfferAddress.class);
				List<LawOffiect> d = lawOfficeAddress.getD();

				provinceAdapter = new ProvinceAdapter(LawOfficeActivity.this,
						d);
				areaListview.setAdapter(provinceAdapter);

				// The first province is preselected. Its addresses fill the agency list, and the
				// header shows its name with the count, so a province with 12 entries reads
				// "name(12)".
				LawOffiect first = (LawOffiect) provinceAdapter.getItem(0);
				lawOfficeAdapter = new LawOfficeAdapter(LawOfficeActivity.this,
						first.getAddress());
				lawListView.setAdapter(lawOfficeAdapter);
				province.setText(first.getProvince());
				provincel.setText(first.getProvince() + "("
						+ first.getAddress().size() + ")");
				cancelLoading();
			}

			@Override
			public void onError(Result<String> result) {
				// On error only the loading indicator is closed, so the lists from the previous
				// successful request stay on screen.
				cancelLoading();
			}
		});
	}

	/** 按钮点击事件 */
	private View.OnClickListener ClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Uri uri = null;
			switch (v.getId()) {
			case R.id.navigation_back:
				finish();
				break;
			case R.id.navigation_province:
				// Both labels are first reset to the prompt text with an up arrow. The branch
				// below then toggles the pop-up: closing it puts a down arrow back, and opening it
				// anchors it under the title bar.
				Drawable nav_up = getResources().getDrawable(
						R.drawable.app_up);
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
						nav_up.getMinimumHeight());
				province.setCompoundDrawables(null, null, nav_up, null);
				province.setText("选择省份");
				provincel.setText("选择省份");
				if (pop.isShowing()) {
					pop.dismiss();
					Drawable nav_down = getResources().getDrawable(
							R.drawable.app_down);
					nav_down.setBounds(0, 0, nav_down.getMinimumWidth(),
							nav_down.getMinimumHeight());
					province.setCompoundDrawables(null, null, nav_down, null);
				} else {
					Drawable nav_up2 = getResources().getDrawable(
							R.drawable.app_up);
					nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(),
							nav_up2.getMinimumHeight());
					province.setCompoundDrawables(null, null, nav_up2, null);
					// Anchored to the title bar with a 10 px vertical offset.
					pop.showAsDropDown(title, 0, 10);
				}
				break;
			case R.id.supreme_people_court:
				uri = Uri.parse("http://www.court.gov.cn/");
				break;
			case R.id.supreme_people_procuratorate:
				uri = Uri.parse("http://www.spp.gov.cn/");
				break;
			case R.id.ministry_of_justice:
				uri = Uri.parse("http://www.moj.gov.cn/");
				break;
			}
			// Back and province taps leave uri null, so only the logo buttons start a browser
			// intent.
			if(null != uri){
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		}

	};

	/**
	 * 单选按钮的点击事件
	 */
	private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			RequestParams params = new RequestParams();
			switch (checkedId) {
			case R.id.law_firm:
				params.put("agencyTypeId", 1L);
				gainLawOffice(params);
				img_tiao1.setVisibility(View.VISIBLE);
				img_tiao2.setVisibility(View.INVISIBLE);
				img_tiao3.setVisibility(View.INVISIBLE);
				break;
			case R.id.arbitration_institution:
				params.put("agencyTypeId", 2L);
				gainLawOffice(params);
				img_tiao1.setVisibility(View.INVISIBLE);
				img_tiao2.setVisibility(View.VISIBLE);
				img_tiao3.setVisibility(View.INVISIBLE);
				break;
			case R.id.notary_office:
				params.put("agencyTypeId", 3L);
				gainLawOffice(params);
				img_tiao1.setVisibility(View.INVISIBLE);
				img_tiao2.setVisibility(View.INVISIBLE);
				img_tiao3.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			Drawable nav_up2 = getResources().getDrawable(R.drawable.app_up);
			nav_up2.setBounds(0, 0, nav_up2.getMinimumWidth(),
					nav_up2.getMinimumHeight());
			province.setCompoundDrawables(null, null, nav_up2, null);
		}
	};

	/**
	 * listview的点击事件
	 */
	private AdapterView.OnItemClickListener listViewItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Opens LawOfficeMapActivity for the tapped entry with latitude and longitude
			// converted from strings to doubles, plus name and phone. A coordinate string that is
			// not a number makes parseDouble throw. The adapter read here is the one most recently
			// set by gainLawOffice or gridViewItemClick.
			Intent intent = new Intent(LawOfficeActivity.this,
					LawOfficeMapActivity.class);
			intent.putExtra("latitude", Double
					.parseDouble(((LawAddress2) lawOfficeAdapter
							.getItem(position)).getLatitude()));
			intent.putExtra("longitude", Double
					.parseDouble(((LawAddress2) lawOfficeAdapter
							.getItem(position)).getLongitude()));
			intent.putExtra("name", ((LawAddress2) lawOfficeAdapter
					.getItem(position)).getName());
			intent.putExtra("phone", ((LawAddress2) lawOfficeAdapter
					.getItem(position)).getPhone());
			startActivity(intent);
		}
	};

	/**
	 * 省份的gridview的点击事件
	 */
	private AdapterView.OnItemClickListener gridViewItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The pop-up is closed first, then the label, arrow, header and list are updated to
			// the chosen province.
			pop.dismiss();

			province.setText(((LawOffiect) provinceAdapter.getItem(position))
					.getProvince());
			Drawable nav_down = getResources().getDrawable(R.drawable.app_down);
			nav_down.setBounds(0, 0, nav_down.getMinimumWidth(),
					nav_down.getMinimumHeight());
			province.setCompoundDrawables(null, null, nav_down, null);
			List<LawAddress2> lawOffiect = ((LawOffiect) provinceAdapter
					.getItem(position)).getAddress();
			// The header shows the province name with its entry count, e.g. a province with 5
			// agencies reads "name(5)".
			provincel.setText(((LawOffiect) provinceAdapter.getItem(position))
					.getProvince() + "(" + lawOffiect.size() + ")");

			// A new adapter replaces the old one, and listViewItemClick reads from this field, so
			// map taps always use the currently shown province.
			lawOfficeAdapter = new LawOfficeAdapter(LawOfficeActivity.this,
					lawOffiect);
			lawListView.setAdapter(lawOfficeAdapter);
		}
	};
}
