/*
 * Shows a fixed grid of 19 city tiles and a drop-down area picker, and turns either choice into a
 * city id and name. A tile's index selects the matching entries of the parallel img, name and ids
 * arrays. The area picker is an AreaLayout built asynchronously from area_lawyer_new.json and
 * shown in a PopupWindow below the title bar; only its area-selection callback acts. When the
 * activity is started with fromHome true, a choice is returned as the activity result and the
 * screen closes. Otherwise the choice opens AllFindLawyerActivity with type 2.
 */
package cn.welnotor.android.voiceorder.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.iInterface.OnFilterSelectCallback;
import cn.welnotor.android.view.AreaLayout;
import cn.welnotor.android.oneservice.optimize.utils.AsyncTaskUtis;
import cn.welnotor.android.voiceorder.view.MessageLineLayout;

import java.util.List;

public class CityFindLawyerActivity extends BaseActivity {

	private GridView grid_view;
	private LinearLayout ll_message;
	private LinearLayout ll_back;
	private TextView city_name;
	/**
	 * img, name and ids are parallel arrays: index i of each describes the same tile, so all three
	 * must keep the same order and length.
	 */
	private int[] img = { R.drawable.acs_beijingls, R.drawable.acs_shanghails,
			R.drawable.acs_shenzhenls, R.drawable.acs_guangzhouls,
			R.drawable.acs_chengduls, R.drawable.acs_hangzhouls,
			R.drawable.acs_chongqingls, R.drawable.acs_wuhanls,
			R.drawable.acs_suzhouls, R.drawable.acs_xianls,
			R.drawable.acs_tianjinls, R.drawable.acs_nanjingls,
			R.drawable.acs_zhengzhouls, R.drawable.acs_changshals,
			R.drawable.acs_shenyangls, R.drawable.acs_qingdaols,
			R.drawable.acs_ningbols, R.drawable.acs_dongguanls,
			R.drawable.acs_wuxils };
	private String[] name = { "北京", "上海", "深圳", "广州", "成都", "杭州", "重庆",
			"武汉", "苏州", "西安", "天津", "南京", "郑州", "长沙", "沈阳", "青岛", "宁波",
			"东莞", "无锡" };
	/**
	 * City ids passed as the id extra, as strings, by tile index.
	 */
	private String[] ids = { "36", "39", "291", "289", "385", "175", "62",
			"258", "166", "438", "40", "162", "240", "275", "107", "224",
			"176", "305", "163" };
	private RelativeLayout rl_bar;
	private AreaLayout mAreaLayout = null;
	private OnFilterSelectCallback mCallback = null;
	private PopupWindow mPop = null;

	/**
	 * Read from the fromHome extra, default false; it decides between returning a result and
	 * opening a new screen.
	 */
	private boolean fromHome ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_findlawyer_layout);
		
		fromHome = getIntent().getBooleanExtra("fromHome", false);
		initView();
	}

	private void initView() {
		grid_view = (GridView) findViewById(R.id.grid_view);
		ll_message = (LinearLayout) findViewById(R.id.ll_message);
		ll_back = (LinearLayout) findViewById(R.id.ownmail_back);
		city_name = (TextView) findViewById(R.id.city_name);
		rl_bar = (RelativeLayout) findViewById(R.id.rl_bar);

		// Clears the container before adding the single MessageLineLayout, so the container holds
		// exactly one.
		ll_message.removeAllViews();
		MessageLineLayout view = new MessageLineLayout(this);
		ll_message.addView(view);

		ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		city_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes a popup that is already showing before building a new one, so two are
				// never open at once.
				if (null != mPop && mPop.isShowing()) {
					mPop.dismiss();
				}
				// mAreaLayout stays null until the asynchronous area load finishes, so taps before
				// then do nothing.
				if (null != mAreaLayout) {
					mPop = createPopWindow(mAreaLayout);
					mPop.showAsDropDown(rl_bar);
				}
			}
		});
		 // Only onAreaSelect acts; the special and sort callbacks have empty bodies.
		 mCallback = new OnFilterSelectCallback() {
			
			@Override
			public void onSpecialSelect(String chosenSpecialId, String chosenSpecialName,
					String chosenMandarinId) {
			}
			
			@Override
			public void onSpecialSelect(String chosenSpecialId, String chosenSpecialName) {
				
			}
			
			@Override
			public void onSortSelect(int which) {
			
			}
			
			@Override
			public void onAreaSelect(String chosenArea, String chosenAreaName,
					String chosenCity, String chosenCityName) {
				// An empty city shows a fixed all-cities label; otherwise the chosen city value
				// becomes the header text.
				if(TextUtils.isEmpty(chosenCity)){
					city_name.setText("全国城市");
				}else{
					city_name.setText(chosenCity);
				}
					// Both branches put chosenCityName under the id key and chosenCity under the
					// name key, the same keys the grid tiles use.
					if(fromHome){
						Intent in = new Intent();
						in.putExtra("id", chosenCityName);
						in.putExtra("name", chosenCity);
						setResult(RESULT_OK, in);
						finish();
					}else{
						Intent in = new Intent(CityFindLawyerActivity.this,
								AllFindLawyerActivity.class);
						in.putExtra("type", 2);
						in.putExtra("id", chosenCityName);
						in.putExtra("name", chosenCity);
						startActivity(in);
						// The popup is dismissed only in this branch; the fromHome branch finishes
						// the activity instead.
						mPop.dismiss();
					}
			}
		};
		// Starts the area load; the full-size layout params are captured for the AreaLayout that
		// the load callback builds.
		initArea(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		grid_view.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				// Fixed count that must stay equal to the length of img, name and ids, which hold
				// 19 entries each.
				return 19;
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(final int position, View convertView,
					ViewGroup parent) {
				viewHolder holder = null;
				// Inflates a tile only when no recycled view is supplied and caches its children
				// in a holder tag; a recycled view reuses its holder.
				if (null == convertView) {
					convertView = View.inflate(CityFindLawyerActivity.this,
							R.layout.cit_findlawyer_item, null);
					holder = new viewHolder();
					holder.bg_city_img = (ImageView) convertView
							.findViewById(R.id.bg_city_img);
					holder.city_lawyer = (TextView) convertView
							.findViewById(R.id.city_lawyer);
					convertView.setTag(holder);
				} else {
					holder = (viewHolder) convertView.getTag();
				}
				holder.bg_city_img.setBackgroundResource(img[position]);
				holder.city_lawyer.setText(name[position] + " 律师");
				// A new click listener is set on every bind, because a recycled view may now show
				// a different position.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(fromHome){
							Intent in = new Intent();
							// For example, tapping the third tile sends ids[2] and name[2].
							in.putExtra("id", ids[position]);
							in.putExtra("name", name[position]);
							setResult(RESULT_OK, in);
							finish();
						}else{
							Intent in = new Intent(CityFindLawyerActivity.this,
									AllFindLawyerActivity.class);
							in.putExtra("type", 2);
							in.putExtra("id", ids[position]);
							in.putExtra("name", name[position]);
							startActivity(in);
						}
					}
				});
				return convertView;
			}
		});
	}
	
	/**
	 * 初始化地区下拉框
	 */
	private void initArea(final LinearLayout.LayoutParams params) {
		AsyncTaskUtis<PPSType> put = new AsyncTaskUtis<PPSType>(CityFindLawyerActivity.this, PPSType.class);
		put.execute("area_lawyer_new.json");
		// The callback is attached after execute. It builds the AreaLayout, gives it the parsed
		// list and wires mCallback, which initView assigns before calling initArea.
		put.setPostData( new AsyncTaskUtis.PostData<PPSType>() {
			
			@Override
			public void postData(List<PPSType> t) {
				mAreaLayout = new AreaLayout(CityFindLawyerActivity.this);
				mAreaLayout.setData(t);
				mAreaLayout.setLayoutParams(params);
				mAreaLayout.setCallback(mCallback);
			}
		});
		
	}
	
	/**
	 * The same AreaLayout is reused for every new popup, so it is first detached from its previous
	 * parent; a view can have only one parent.
	 */
	private PopupWindow createPopWindow(View contentView) {
		PopupWindow mPop = new PopupWindow(CityFindLawyerActivity.this);
		mPop.setContentView(contentView);
		if (contentView.getParent() != null) {
			((ViewGroup) contentView.getParent()).removeView(contentView);
		}
		mPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// The height is read at click time, so the popup matches the grid's laid-out height.
		mPop.setHeight(grid_view.getHeight());
		mPop.setBackgroundDrawable(new BitmapDrawable());
		mPop.setOutsideTouchable(false);
		mPop.setFocusable(true);
		return mPop;
	}

	/**
	 * Holds a tile's image and label so that getView avoids repeated findViewById calls on
	 * recycled views.
	 */
	class viewHolder {
		private ImageView bg_city_img;
		private TextView city_lawyer;
	}
}
