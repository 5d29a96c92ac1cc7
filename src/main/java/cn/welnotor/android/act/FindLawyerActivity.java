/*
 * Runs the find-lawyer screen: a content area plus a right-hand drawer whose filter menu lets the
 * user drill down from province to city to area. onCreate builds the views and starts the area
 * request through HttpHelper. When the response arrives, fillPlace parses it into a province list
 * and two name-keyed maps. Each list's item click fills the next list from those maps and swaps
 * which container is visible, while onClick handles opening the drawer, back steps and confirm.
 * The isChoosed flag, set when an area row is tapped, decides whether confirm returns to the main
 * menu.
 */
package cn.welnotor.android.act;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.drawerlayout.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.welnotor.android.R;
import cn.welnotor.android.net.HttpHelper;
import cn.welnotor.android.util.ConfigUtil;

import com.android.volley.Response;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 类名称：FindLawyerActivity.java
 * 功能：对找律师模块中的界面进行操作
 */
public class FindLawyerActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Log tag, used when printing the decoded area JSON.
	 */
	private static final String TAG = FindLawyerActivity.class.getSimpleName();
	
	private HttpHelper mHttpHelper = null;
	
	private Button mFiltrateBtn = null;
	
	private Button mSearchBtn = null;
	
	private DrawerLayout mDrawerLayout = null;//抽屉布局
	
	private RelativeLayout mRightMenu = null;//抽屉中的布局    1.  订制菜单   2. 地区菜单   3.专业菜单  4.分类菜单
	private LinearLayout mMainContent = null;
	private RelativeLayout mMenuContent = null;
	
	/**
	 * Four fifths of the screen width, e.g. 1080 px gives 864 px; applied as the drawer menu's
	 * width.
	 */
	private int mPopupWidth = 0;
			
	private LinearLayout mMainContainer = null;        //订制主菜单容器
	
	private RelativeLayout mLayoutDistrict = null;     //订制菜单中的地区布局
		
	private RelativeLayout mLayoutSpeciality = null;   //订制菜单中的专业布局
	
	private RelativeLayout mLayoutCategory = null;	   //订制菜单中的分类布局
	
	private boolean mIsJoin = false;
	
	private boolean mIsOnline = false;
	
	//地区  容器的定义
	private LinearLayout mProviceContainer = null;
	private LinearLayout mCityContainer = null;
	private LinearLayout mAreaContainer = null;
	
	//地区  布局的定义
	private ListView mProvinceLv = null;
	private ListView mCityLv = null;
	private ListView mAreaLv = null;
	
	//存放解析的json字符串
	private String mJsonStr = null;
	
	//省市县级别的数据
	private String mCurrentProviceName = null;
	/**
	 * Set by the city click and read again by the area click to find the same city's area list.
	 */
	private String mCurrentCityName = null;
	private String mCurrentAreaName = null;
	
	//区域级联数据项
	private ArrayList<String> mProvinceDatas = null;
	/**
	 * Province name to its city names, and city name to its "name,id" area entries; a city name
	 * repeated under another province replaces the earlier entry in mAreaDatasMap.
	 */
	private Map<String, List<String>> mCitisDatasMap = null;
	private Map<String, List<String>> mAreaDatasMap = null;
	
	//地区菜单中的控件
	private TextView mProviceBack = null;
	private TextView mCityBack = null;
	private TextView mAreaBack = null;
	private TextView mDisConfirm = null;
	
	//用户是否已经选择过地区
	private boolean isChoosed = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findlawyer);
		
		// Computed before initView because initView copies it into the drawer menu's layout
		// params.
		mPopupWidth = ConfigUtil.getScreenWidth(this) * 4 / 5;
		initView();
		
		initData();
		
		// Only starts the request; the data fields stay null until the response is handled.
		initJsonData();
		
		//省级listview的ItemClick事件
		mProvinceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The province is taken from the row's displayed text, which is the key fillPlace
				// used in mCitisDatasMap.
				TextView t = (TextView) view.findViewById(R.id.district_list_item_name);
				mCurrentProviceName = t.getText().toString().trim();
				List<String> cityNames = mCitisDatasMap.get(mCurrentProviceName);
				districtAdapter adapter = new districtAdapter(FindLawyerActivity.this, cityNames);
				mCityLv.setAdapter(adapter);
				
				// Only one level container is visible at a time; here the province list gives way
				// to the city list.
				mProviceContainer.setVisibility(View.GONE);
				mCityContainer.setVisibility(View.VISIBLE);
				
			}			
		});
		
		
		//市级listview的ItemClick事件
		mCityLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				TextView t = (TextView) view.findViewById(R.id.district_list_item_name);
				mCurrentCityName = t.getText().toString().trim();
				// Looks up areas by the tapped city's name, matching the keys stored in
				// mAreaDatasMap.
				List<String> AreaNames = mAreaDatasMap.get(mCurrentCityName);
				districtAdapter adapter = new districtAdapter(FindLawyerActivity.this, AreaNames);
				mAreaLv.setAdapter(adapter);
				
				mCityContainer.setVisibility(View.GONE);
				mAreaContainer.setVisibility(View.VISIBLE);
				
			}			
		});
		
		//县级Listview的ItemClick事件
		mAreaLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Marks an area as picked so the confirm button will accept it.
				isChoosed = true;
				TextView t = (TextView) view.findViewById(R.id.district_list_item_name);
				mCurrentAreaName = t.getText().toString().trim();
				// The tag holds the area id that getView split out of the "name,id" entry.
				Toast.makeText(FindLawyerActivity.this, t.getTag().toString(), 3000).show();
				
				// A fresh adapter over the same city's areas is installed and told the tapped
				// position, so that row is drawn highlighted.
				List<String> AreaNames = mAreaDatasMap.get(mCurrentCityName);
				districtAdapter adapter = new districtAdapter(FindLawyerActivity.this, AreaNames);
				mAreaLv.setAdapter(adapter);
				
				adapter.setDistrictNames(AreaNames,position);
					
			}			
		});
	}

	
	private void initView(){
		mDrawerLayout = (DrawerLayout) findViewById(R.id.findlawyer_drawer_layout);
		mRightMenu = (RelativeLayout) findViewById(R.id.findlawyer_menu_layout);
		// The cast holds because the menu is a direct child of the DrawerLayout.
		DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) mRightMenu.getLayoutParams();
		layoutParams.width = mPopupWidth;
		mRightMenu.setLayoutParams(layoutParams);
		mMainContainer = (LinearLayout) findViewById(R.id.findlawyer_menu_main_container);
		mSearchBtn = (Button) findViewById(R.id.findlawyer_content_search_btn);
		mSearchBtn.setOnClickListener(this);
		mFiltrateBtn = (Button) findViewById(R.id.findlawyer_content_filtrate_btn);
		mFiltrateBtn.setOnClickListener(this);
		mMainContent = (LinearLayout) findViewById(R.id.in_content);
		mMenuContent = (RelativeLayout) findViewById(R.id.in_menu);
		mLayoutDistrict = (RelativeLayout) findViewById(R.id.findlawyer_menu_rl_district);
		mLayoutDistrict.setOnClickListener(this);
		mLayoutSpeciality = (RelativeLayout) findViewById(R.id.findlawyer_menu_rl_speciality);
		mLayoutSpeciality.setOnClickListener(this);
		mLayoutCategory = (RelativeLayout) findViewById(R.id.findlawyer_menu_rl_category);
		mLayoutCategory.setOnClickListener(this);
		mProviceContainer = (LinearLayout) findViewById(R.id.findlawyer_menu_province_container);
		mCityContainer = (LinearLayout) findViewById(R.id.findlawyer_menu_city_container);
		mAreaContainer = (LinearLayout) findViewById(R.id.findlawyer_menu_area_container);
		mProviceBack   = (TextView) findViewById(R.id.findlawyer_menu_province_container_back);
		mCityBack      = (TextView) findViewById(R.id.findlawyer_menu_city_container_back);
		mAreaBack      = (TextView) findViewById(R.id.findlawyer_menu_area_container_back);
		mProvinceLv  = (ListView) findViewById(R.id.findlawyer_menu_province_list);
		mCityLv  = (ListView) findViewById(R.id.findlawyer_menu_city_list);
		mAreaLv  = (ListView) findViewById(R.id.findlawyer_menu_area_list);
		mDisConfirm = (TextView) findViewById(R.id.findlawyer_menu_disconfirm);
		// Locked closed, so the drawer cannot be swiped open; the filter button opens it through
		// openDrawer.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		
		mDisConfirm.setOnClickListener(this);
		mProviceBack.setOnClickListener(this);
		mCityBack.setOnClickListener(this);
		mAreaBack.setOnClickListener(this);
		// All three level containers start hidden, leaving the main menu container as the first
		// view of the drawer.
		mProviceContainer.setVisibility(View.GONE);
		mCityContainer.setVisibility(View.GONE);
		mAreaContainer.setVisibility(View.GONE);
		
		mHttpHelper = HttpHelper.newHttpHelper(this);
	}
	
	private void initData() {
	}
	
	
	@Override
	public void onClick(View v) {
		// Each case sets the visibility of all four containers it touches, so the drawer shows one
		// menu level at a time.
		switch (v.getId()) {
			case R.id.findlawyer_content_filtrate_btn:
				mDrawerLayout.openDrawer(mRightMenu);
				break;
			case R.id.findlawyer_menu_rl_district:
				// mProvinceDatas is null until the area response has arrived and parsed, so
				// the district menu does not open before then.
				if (mProvinceDatas == null) {
					// mProvinceDatas is assigned in fillPlace, which runs only after the area
					// response arrives.
					break;
				}
				districtAdapter adapter = new districtAdapter(FindLawyerActivity.this, mProvinceDatas);
				mProvinceLv.setAdapter(adapter);
				mProviceContainer.setVisibility(View.VISIBLE);
				mMainContainer.setVisibility(View.GONE);
				break;
			// Back from the province level returns straight to the main menu.
			case R.id.findlawyer_menu_province_container_back:
				mAreaContainer.setVisibility(View.GONE);
				mCityContainer.setVisibility(View.GONE);
				mProviceContainer.setVisibility(View.GONE);
				mMainContainer.setVisibility(View.VISIBLE);
				break;
			case R.id.findlawyer_menu_city_container_back:
				mAreaContainer.setVisibility(View.GONE);
				mCityContainer.setVisibility(View.GONE);
				mProviceContainer.setVisibility(View.VISIBLE);
				mMainContainer.setVisibility(View.GONE);
				break;
			// Leaving the area list drops any pick made there, so confirm will refuse until an
			// area is tapped again.
			case R.id.findlawyer_menu_area_container_back:
				isChoosed = false;
				mAreaContainer.setVisibility(View.GONE);
				mCityContainer.setVisibility(View.VISIBLE);
				mProviceContainer.setVisibility(View.GONE);
				mMainContainer.setVisibility(View.GONE);
				break;
			case R.id.findlawyer_menu_disconfirm:
				// Confirm succeeds only if an area was tapped since the last area-level back or
				// confirm, and it consumes that flag.
				if(isChoosed){
					mAreaContainer.setVisibility(View.GONE);
					mCityContainer.setVisibility(View.GONE);
					mProviceContainer.setVisibility(View.GONE);
					mMainContainer.setVisibility(View.VISIBLE);
					isChoosed = false;
				}else{
					Toast.makeText(this, "您还没有选择地区", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}
	
	
	
	/**
	 * Shared by all three lists; an entry containing a comma shows its first part and stores its
	 * second part as the text view's tag.
	 */
	class districtAdapter extends BaseAdapter{
		
		private List<String> districtNames = null;
		private LayoutInflater layoutInflater = null;
		private ViewHolder viewHolder = null;
		/**
		 * Position of the picked row; null means no row is highlighted.
		 */
		private Integer choosedPosition = null;
		public districtAdapter(Context context, List<String> districtNames){
			this.districtNames = districtNames;
			layoutInflater = LayoutInflater.from(context);
		}
		
		/**
		 * Used by the area click to store the picked position and refresh the list.
		 */
		public void setDistrictNames(List<String> districtNames,Integer choosedPosition){
			this.districtNames = districtNames;
			this.notifyDataSetChanged();
			this.choosedPosition = choosedPosition;
		}

		@Override
		public int getCount() {
			return districtNames.size();
		}

		@Override
		public Object getItem(int position) {
			return districtNames.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are inflated once and their views cached in a ViewHolder tag, so recycled rows
			// skip findViewById.
			if(convertView == null){
				viewHolder = new ViewHolder();
				convertView  = layoutInflater.inflate(R.layout.layout_district_list_item, null);
				viewHolder.disNameTxt = (TextView) convertView.findViewById(R.id.district_list_item_name);
				viewHolder.checkedImage = (ImageView) convertView.findViewById(R.id.district_list_item_img);
				convertView.setTag(viewHolder);
			}else{
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			String name = districtNames.get(position);
			if(name.indexOf(",") != -1){
				//县级数据项为"名称,id"，名称显示，id存入tag
				String[] array = name.split(",");
				viewHolder.disNameTxt.setText(array[0]);
				viewHolder.disNameTxt.setTag(array[1]);
			}else{
				viewHolder.disNameTxt.setText(name);
			}
			// choosedPosition is unboxed for the comparison, which the null check before it
			// guards.
			if(choosedPosition != null && choosedPosition == position){
				viewHolder.disNameTxt.setTextColor(getResources().getColor(R.color.red));
				viewHolder.checkedImage.setVisibility(View.VISIBLE);
			}
			return convertView;
		}
		class ViewHolder{
			private TextView disNameTxt;
			private ImageView checkedImage;
		}
		
		
	}
	
	//将json对象转换成三个级别的数据项并存储
	private void fillPlace(){
		// Both maps are rebuilt on each parse, so a second response replaces the earlier data
		// instead of adding to it.
		mCitisDatasMap = new HashMap<String, List<String>>();
		mAreaDatasMap = new HashMap<String, List<String>>();
		try {
			// If this throws, the catch below leaves both maps empty and mProvinceDatas unchanged;
			// a failure later in the loop leaves the lists partly filled.
			JSONArray provinceArray = new JSONArray(mJsonStr);
			
			mProvinceDatas = new ArrayList<String>();
			
			for(int i=0; i< provinceArray.length(); i++){
				//获取到每个provice下的所有级联数据
				JSONObject provinceObject = provinceArray.getJSONObject(i);
				// Each province object carries "name" and a "childen" array of cities, and each
				// city carries its own "childen" array of areas.
				String provinceName = provinceObject.get("name").toString();
				mProvinceDatas.add(provinceName);
				JSONArray cityArray = provinceObject.getJSONArray("childen");
				List<String> cityList = new ArrayList<String>();
				
				for(int j=0; j<cityArray.length(); j++){
					//将数据放进三个级联的数组中
					JSONObject cityObject = cityArray.getJSONObject(j);
					String cityName = cityObject.get("name").toString();
					cityList.add(cityName);
					List<String> AreaList = new ArrayList<String>();
					JSONArray areaArray = cityObject.getJSONArray("childen");
					for(int k=0; k<areaArray.length(); k++){
						JSONObject areaObject = areaArray.getJSONObject(k);
						String areaName = areaObject.get("name").toString();
						String areaId = areaObject.get("id").toString();
						// An area with name X and id 12 is stored as "X,12", which getView later
						// splits into display text and tag.
						AreaList.add(areaName+","+areaId);
					}
					mAreaDatasMap.put(cityName, AreaList);
				}
				mCitisDatasMap.put(provinceName, cityList);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	//设置监听，获取到返回的json字符串后再进行数据的三级分类
	private void initJsonData(){
		mHttpHelper.readArea(new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					// The response text is turned back into bytes with ISO-8859-1, which maps each
					// char to one byte, and decoded as UTF-8; a UTF-8 body read as Latin-1 becomes
					// correct text again, e.g. the three chars from bytes E4 B8 AD become 中.
					mJsonStr = new String(response.getBytes("ISO-8859-1"), "UTF-8");
					// After the decode, fillPlace below parses mJsonStr; if the decode throws,
					// mJsonStr keeps its previous value, which is null on the first response.
					Log.i(TAG, mJsonStr);
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				//开始填数据
				fillPlace();
			}
		});
		
		
	}
}
