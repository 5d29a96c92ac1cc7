/*
 * Shows a province list and a city list for picking an area. Both adapters draw their rows from
 * the shared fields mProceData, mCityData, mSelectProvince and mSelectCity. Clicking a province
 * loads that province's children into the city list. Clicking a city passes the province and the
 * chosen area to the OnFilterSelectCallback. Until setData runs, both lists are null and show zero
 * rows.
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
import cn.welnotor.android.iInterface.OnFilterSelectCallback;
import cn.welnotor.android.oneservice.optimize.bean.AreaBean;
import cn.welnotor.android.oneservice.optimize.iInterface.AreaInterface;

import java.util.List;

public class AreaLayout extends LinearLayout {
	private ListView lv_province = null;
	private ListView lv_city = null;
	private Context mContext = null;
	/**
	 * The selection fields hold list elements themselves, and the adapters compare them by
	 * reference (==), not by equals.
	 */
	private List<PPSType> mProceData = null;
	private List<PPSType> mCityData = null;
	private PPSType mSelectProvince = null;
	private PPSType mSelectCity = null;
	private ProvinceAdapter mProAdapter = null;
	private CityAdapter mCityAdapter = null;
    private OnFilterSelectCallback mCallback=null;
    private AreaInterface mAreaSelectCallback=null;
    private AreaInterface mAlipaySelectCallback=null;
	public AreaLayout(Context context) {
		super(context);
		init(context);
	}

	public AreaLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AreaLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		View root = LayoutInflater.from(mContext).inflate(R.layout.layout_area_select, this);
		lv_province = (ListView) root.findViewById(R.id.lv_province);
		lv_city = (ListView) root.findViewById(R.id.lv_city);
		mProAdapter = new ProvinceAdapter();
		mCityAdapter = new CityAdapter();
		lv_province.setAdapter(mProAdapter);
		lv_city.setAdapter(mCityAdapter);
		lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping the province that is already selected returns early, so its current city
				// selection is kept.
				if (mSelectProvince == mProceData.get(position)) {
					return;
				}
				// posPro and posCity remember the last tapped indices so reset() can clear the
				// select flags on those entries.
				posPro = position;
				mSelectProvince = mProceData.get(position);
				mCityData = mSelectProvince.getChildren();
				// No city is highlighted until the user taps one in the new province's list.
				mSelectCity = null;
				// Highlighting is worked out in getView from the selection fields, so both lists
				// must be redrawn after they change.
				mProAdapter.notifyDataSetChanged();
				mCityAdapter.notifyDataSetChanged();
			}
		});
		lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mSelectCity = mCityData.get(position);
				posCity = position;
				mCityAdapter.notifyDataSetChanged();
                String area=mSelectCity.getName();
                // "不限" means no specific city, so the province name is reported instead
                if(area.equals("不限")){
                    area=mSelectProvince.getName();
                }
				if (mCallback!=null) {
					// The third argument is the city name, or the province name when the city is
					// the "不限" row. The fourth is always the tapped city's id.
					mCallback.onAreaSelect(mSelectProvince.getName(),mSelectProvince.getId(),area,mSelectCity.getId());
				}
			}
		});
	}

	private int posPro;
	private int posCity;


	/**
	 * Selects the first province and its first city by default. If the first province has no
	 * children, mSelectCity keeps its previous value. An empty list changes no selection, and both
	 * adapters then show zero rows.
	 */
	public void setData(List<PPSType> data) {
		mProceData = data;
		if (data.size() > 0) {
			mSelectProvince = data.get(0);
			mCityData = data.get(0).getChildren();
			if (data.get(0).getChildren().size() > 0) {
				mSelectCity = data.get(0).getChildren().get(0);
			}
		}
		mProAdapter.notifyDataSetChanged();
		mCityAdapter.notifyDataSetChanged();
	}

	/**
	 * Returns without redrawing when no data has been set. Otherwise it restores the
	 * first-province and first-city selection, then clears the select flags at the remembered
	 * indices.
	 */
	public void reset(){
		if(mProceData==null){
			return;
		}
		if (mProceData.size() > 0) {
			mSelectProvince = mProceData.get(0);
			mCityData = mProceData.get(0).getChildren();
			if (mProceData.get(0).getChildren().size() > 0) {
				mSelectCity = mProceData.get(0).getChildren().get(0);
			}
			mProceData.get(posPro).setSelect(false);
			// This check keeps a city index from another province in range. For example, with
			// posCity 5 and a province of 3 cities, no city flag is touched.
			if (mProceData.get(posPro).getChildren().size() > posCity) {
				mProceData.get(posPro).getChildren().get(posCity).setSelect(false);
			}
		}
		mProAdapter.notifyDataSetChanged();
		mCityAdapter.notifyDataSetChanged();
	}
	/**
	 * 设置监听回调
	 *
	 */
	public void setCallback(OnFilterSelectCallback callback) {
		this.mCallback = callback;
	}
	public void setCallback(AreaInterface<AreaBean> areaSelectCallback) {
		this.mAreaSelectCallback = areaSelectCallback;
	}
	public void setCallback2(AreaInterface<AreaBean> alipaySelectCallback) {
		this.mAlipaySelectCallback = alipaySelectCallback;
	}
	/**
	 * getItem and getItemId return placeholders because the click listeners index mProceData
	 * directly.
	 */
	private class ProvinceAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mProceData == null ? 0 : mProceData.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are TextItemLayout views, reused through convertView.
				convertView = new TextItemLayout(mContext);
			}
			// If the cast or data access throws, the exception is printed and the recycled row is
			// returned unchanged.
			try {
				((TextItemLayout) convertView).setData(mProceData.get(position).getName(), mProceData.get(position) == mSelectProvince);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}
	}

	/**
	 * Mirrors ProvinceAdapter over mCityData, highlighting the row that is identical to
	 * mSelectCity.
	 */
	private class CityAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mCityData == null ? 0 : mCityData.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = new TextItemLayout(mContext);
			}
			try {
				((TextItemLayout) convertView).setData(mCityData.get(position).getName(), mCityData.get(position) == mSelectCity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}
	}
}
