/*
 * A two-level area picker: the left list shows province entries, and choosing one fills the right
 * list with that entry's children. The chosen city is reported through whichever of three
 * callbacks is registered. setData replaces the province list and clears every selection. The
 * item-click listeners update the selected entries and refresh the adapters, which draw each row
 * as a TextItemLayout, highlighted when its entry is the selected one by reference. A county level
 * with its own data, selection and adapter is tracked as well.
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

public class AddressLayout extends LinearLayout {
    private ListView lv_province = null;
    private ListView  lv_city = null;
    private Context mContext = null;

    /**
     * The city and county lists are the children of the selected province and city, and they stay
     * null until such a choice exists.
     */
    private List<PPSType> mProceData = null;
    private List<PPSType> mCityData = null;
    private List<PPSType> mCountyData = null;

    /**
     * Selections are compared by reference with list entries, so a separate PPSType holding the
     * same values does not count as selected.
     */
    private PPSType mSelectProvince = null;
    private PPSType mSelectCity = null;
    private PPSType mSelectCounty = null;

    private  ProvinceAdapter mProAdapter  = null;
    private  CityAdapter mCityAdapter = null;
    private CountyAdapter mCountyAdapter = null;

    /**
     * Three independent callbacks, each set through its own setCallback overload; the city click
     * listener gives the Alipay one priority over the other two.
     */
    private OnFilterSelectCallback mCallback = null;
    private AreaSelectCallback mAreaSelectCallback = null;
    private AlipaySelectCallback mAlipaySelectCallback = null;

    public AddressLayout(Context context) {
        super(context);
        init(context);
    }

    public AddressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddressLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_area_select,this);
        lv_province = (ListView)view.findViewById(R.id.lv_province);
        lv_city = (ListView)view.findViewById(R.id.lv_city);



        mProAdapter = new ProvinceAdapter();
        mCityAdapter = new CityAdapter();
        mCountyAdapter = new CountyAdapter();

        lv_province.setAdapter(mProAdapter);
        lv_city.setAdapter(mCityAdapter);


        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With an OnFilterSelectCallback registered, position 0 reports four nulls and
                // returns without changing any selection; without that callback, position 0 is
                // handled like any other entry.
                if(null != mCallback && position == 0){
                    if(null != mCallback){
                        mCallback.onAreaSelect(null,null,null,null);
                    }
                    return;
                }
                // Tapping the province that is already selected does nothing, so the city list and
                // city choice survive a repeat tap.
                if(mSelectProvince == mProceData.get(position))return;
                mSelectProvince = mProceData.get(position);
                // The right list becomes this province's children, and the city choice and county
                // list are cleared because they belonged to the previous province.
                mCityData = mSelectProvince.getChildren();

                mCountyData = null;
                mSelectCity = null;




                // The province adapter is refreshed as well, so the highlight moves to the newly
                // chosen row.
                mProAdapter.notifyDataSetChanged();
                mCityAdapter.notifyDataSetChanged();
                mCountyAdapter.notifyDataSetChanged();
            }
        });

        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same repeat-tap guard as the province list. mCityData is non-null here because
                // the city list only has rows once a province has been chosen.
                if(mSelectCity == mCityData.get(position))return;
                mSelectCity = mCityData.get(position);

                mSelectCounty = null;
                mCountyData = mSelectCity.getChildren();
                mCityAdapter.notifyDataSetChanged();
                mCountyAdapter.notifyDataSetChanged();
                mCountyAdapter.notifyDataSetChanged();

                // When an AlipaySelectCallback is registered, it receives the province and city
                // and the other two callbacks are skipped.
                if(null != mAlipaySelectCallback){
                    mAlipaySelectCallback.onAlipaySelecte(mSelectProvince,mSelectCity);
                    return;
                }

                // Otherwise the area and filter callbacks hear about a city only when the selected
                // province's id equals "35"; for any other province a city tap only moves the
                // highlight.
                if(mSelectProvince.getId().equals("35")){
                    if(null != mAreaSelectCallback)
                        mAreaSelectCallback.onAreaSelecte(mSelectProvince,mSelectCity,null);
                }

                if(mSelectProvince.getId().equals("35")){
                    if(null != mCallback)
                        mCallback.onAreaSelect(mSelectProvince.getName(),mSelectCity.getName(),null,null);
                }
            }
        });

    }

    /**
     * Resets every selection and child list, so the right list stays empty until a province is
     * chosen again. Passing null leaves the left list empty, because getCount treats null as zero
     * rows.
     */
    public void setData(List<PPSType> data) {
        mProceData = data;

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
        mCallback = callback;
    }

    public void setCallback(AreaSelectCallback callback){
        mAreaSelectCallback = callback;
    }



    public void setCallback(AlipaySelectCallback callback) {
        mAlipaySelectCallback = callback;
    }


    private class ProvinceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Null data counts as zero rows, which keeps a list empty before setData or before a
            // parent is chosen.
            return null == mProceData ? 0 : mProceData.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are never looked up through getItem or getItemId; the click listeners read the
            // data lists directly by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when offered, and a new TextItemLayout is created only when
            // none is.
            if(null == convertView){
                convertView = new TextItemLayout(mContext);
            }
            // Binds the entry's name and whether it is the selected province. Any exception while
            // binding is printed, and the row is returned as it was.
            try{
                ((TextItemLayout)convertView).setData(mProceData.get(position).getName(),mProceData.get(position) == mSelectProvince);
            }catch (Exception e){
                e.printStackTrace();
            }
            return convertView;
        }
    }

    private  class CityAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return null == mCityData ? 0 : mCityData.size();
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
            if(null == convertView){
                convertView = new TextItemLayout(mContext);
            }
            // Same binding as the province rows, but highlighting the entry identical to
            // mSelectCity.
            try{
                ((TextItemLayout)convertView).setData(mCityData.get(position).getName(),mCityData.get(position) == mSelectCity);
            }catch (Exception e){
                e.printStackTrace();
            }
            return convertView;
        }
    }

    private class CountyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return null == mCountyData ? 0 : mCountyData.size();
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
            if(null == convertView){
                convertView = new TextItemLayout(mContext);
            }
            // Same binding again, highlighting the entry identical to mSelectCounty.
            try{
                ((TextItemLayout)convertView).setData(mCountyData.get(position).getName(),mCountyData.get(position) == mSelectCounty);
            }catch (Exception e){
                e.printStackTrace();
            }
            return convertView;
        }
    }
}
