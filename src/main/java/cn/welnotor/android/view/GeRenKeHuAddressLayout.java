/*
 * A three-column cascading picker. It shows a province list, a city list built from the chosen
 * province's children, and a county list built from the chosen city's children. Each column's
 * adapter reads the shared data lists and the selected item, so a click updates those fields,
 * notifies the adapters to redraw highlights and child columns, and then reports upward.
 * OnFilterSelectCallback receives names or ids, and AreaSelectCallback receives the chosen
 * objects. Attaching an AlipaySelectCallback hides the county column and makes a city pick the
 * last step. setData must supply the province list before any row is tapped.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.iInterface.AlipaySelectCallback;
import cn.welnotor.android.iInterface.AreaSelectCallback;
import cn.welnotor.android.iInterface.OnFilterSelectCallback;

import java.util.List;

public class GeRenKeHuAddressLayout extends LinearLayout {

	private ListView lv_province = null;
	private ListView lv_city = null;
	private ListView lv_county = null;

	private Context mContext = null;

	/**
	 * This is the list given to setData. The city and county lists are the children of whichever
	 * item is selected above them, and they are null when nothing is selected.
	 */
	private List<PPSType> mProceData = null;
	private List<PPSType> mCityData = null;
	private List<PPSType> mCountyData = null;

	/**
	 * Selections are compared by reference, so a row is highlighted only when it is the very
	 * object stored here.
	 */
	private PPSType mSelectProvince = null;
	private PPSType mSelectCity = null;
	private PPSType mSelectCounty = null;

	private ProvinceAdapter mProAdapter = null;
	private CityAdapter mCityAdapter = null;
	private CountyAdapter mCountyAdapter = null;

	private OnFilterSelectCallback mCallback = null;
	
	private AreaSelectCallback mAreaSelectCallback = null;
	
	private AlipaySelectCallback mAlipaySelectCallback = null;
	
	public GeRenKeHuAddressLayout(Context context) {
		super(context);
		init(context);
	}

	public GeRenKeHuAddressLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GeRenKeHuAddressLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		View v = LayoutInflater.from(context).inflate(R.layout.layout_geren_kehu_area_select, this);
		lv_province = (ListView) v.findViewById(R.id.lv_province);
		lv_city = (ListView) v.findViewById(R.id.lv_city);
		lv_county = (ListView) v.findViewById(R.id.lv_county);

		mProAdapter = new ProvinceAdapter();
		mCityAdapter = new CityAdapter();
		mCountyAdapter = new CountyAdapter();

		lv_province.setAdapter(mProAdapter);
		lv_city.setAdapter(mCityAdapter);
		lv_county.setAdapter(mCountyAdapter);

		lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
				
				// With an OnFilterSelectCallback attached, the first province row clears the
				// filter: all four arguments are null and no selection changes. Without one, row 0
				// is picked like any other province.
				if(mCallback!=null && position == 0)
				{
					if (mCallback != null) {
						mCallback.onAreaSelect(null,null,null,null);
					}
					
					return;
				}

				// Tapping the province already selected does nothing, so its city list and current
				// city choice are kept.
				if (mSelectProvince == mProceData.get(position)) {
					return;
				}
								
				mSelectProvince = mProceData.get(position);
				mCityData = mSelectProvince.getChildren();
				// Choosing a new province empties the county column and drops the city choice
				// until a city is tapped.
				mCountyData = null;
				mSelectCity = null;

				mProAdapter.notifyDataSetChanged();
				mCityAdapter.notifyDataSetChanged();
				mCountyAdapter.notifyDataSetChanged();
				
				// The area listener hears about a province pick at once, with the city and county
				// passed as null.
				if(mAreaSelectCallback!=null)
				{
					mAreaSelectCallback.onAreaSelecte(mSelectProvince, null, null);
				}
			}
		});

		lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {

				if (mSelectCity == mCityData.get(position)) {
					return;
				}

				mSelectCity = mCityData.get(position);
				mSelectCounty = null;
				mCountyData = mSelectCity.getChildren();

				mCityAdapter.notifyDataSetChanged();
				mCountyAdapter.notifyDataSetChanged();
				mCountyAdapter.notifyDataSetChanged();
				
				// With a payment-style listener attached, the pick ends here and that listener
				// receives the province and city. Otherwise the area listener receives both. For
				// the province whose id is "35", the filter listener also receives the province
				// and city names, with a null county id and county name.
				if (mAlipaySelectCallback != null) {
					mAlipaySelectCallback.onAlipaySelecte(mSelectProvince, mSelectCity);
				} else {
					if(mAreaSelectCallback!=null)
					{
						mAreaSelectCallback.onAreaSelecte(mSelectProvince, mSelectCity, null);
					}
					if (mSelectProvince.getId().equals("35")) {
						if (mCallback != null) {
							mCallback.onAreaSelect(mSelectProvince.getName(), mSelectCity.getName(), null, null);
						}
					}
				}
			}
		});

		lv_county.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
				// Re-tapping the county already selected sends no callbacks.
				if (mSelectCounty == mCountyData.get(position)) {
					return;
				}

				mSelectCounty = mCountyData.get(position);

				mCityAdapter.notifyDataSetChanged();
				mCountyAdapter.notifyDataSetChanged();
				
				// The filter listener receives the province, city and county ids plus the county
				// name, unlike the names sent in the city step above.
				if (mCallback != null) {
					mCallback.onAreaSelect(mSelectProvince.getId(), mSelectCity.getId(),
							mCountyData.get(position).getId(), mCountyData.get(position).getName());
				}
				
				if(mAreaSelectCallback!=null)
				{
					mAreaSelectCallback.onAreaSelecte(mSelectProvince, mSelectCity,
							mCountyData.get(position));
				}
			}
		});
	}

	public void setData(List<PPSType> data) {
		mProceData = data;

		// New data resets every selection and child list, so the picker starts with only provinces
		// showing.
		mSelectProvince = null;
		mCityData = null;
		mSelectCity = null;
		mCountyData = null;
		mSelectCounty = null;

		mProAdapter.notifyDataSetChanged();
		mCityAdapter.notifyDataSetChanged();
		mCountyAdapter.notifyDataSetChanged();
	}

	public void setCallback(OnFilterSelectCallback callback) {
		this.mCallback = callback;
	}
	
	public void setCallback(AreaSelectCallback callback) {
		this.mAreaSelectCallback = callback;
		// The new listener is called immediately with all nulls, before any pick is made.
		mAreaSelectCallback.onAreaSelecte(null, null, null);
	}
	
	public void setCallback(AlipaySelectCallback callback) {
		this.mAlipaySelectCallback = callback;
		// A city pick still fills mCountyData, but the column stays hidden, and city clicks report
		// through this listener instead of the area or filter listeners.
		lv_county.setVisibility(GONE);
	}

	private class ProvinceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mProceData == null ? 0 : mProceData.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = new TextItemLayout1(mContext);
			}

			// An exception while binding a row is printed, and the recycled view is returned
			// unchanged, so it may still show an earlier item's text.
			try {
				((TextItemLayout1) convertView).setData(mProceData.get(position).getName(),
						mProceData.get(position) == mSelectProvince);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}
	}

	private class CityAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mCityData == null ? 0 : mCityData.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = new TextItemLayout1(mContext);
			}

			try {
				((TextItemLayout1) convertView).setData(mCityData.get(position).getName(),
						mCityData.get(position) == mSelectCity);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}
	}

	private class CountyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mCountyData == null ? 0 : mCountyData.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = new TextItemLayout1(mContext);
			}

			try {
				((TextItemLayout1) convertView).setData(mCountyData.get(position).getName(),
						mCountyData.get(position) == mSelectCounty);
			} catch (Exception e) {
				e.printStackTrace();
			}

			return convertView;
		}
	}

}
