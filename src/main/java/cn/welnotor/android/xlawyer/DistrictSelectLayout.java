/*
 * Shows a three-column cascading picker of province, city and county. The province list arrives
 * through setData, and picking a province fetches that province's cities from the server. Picking
 * a city shows that city's children in a multi-choice county list, and each county tap toggles it
 * in data_selected. The three adapters read the layout's shared list and selection fields
 * directly, so each change to those fields is followed by notifyDataSetChanged on the matching
 * adapter. setData and the city reply both click row 0 in code, so the first province and the
 * first city are picked without user input.
 */
package cn.welnotor.android.xlawyer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.iInterface.AreaSelectCallback;
import cn.welnotor.android.iInterface.OnFilterSelectCallback;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.view.TextItemLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class DistrictSelectLayout extends LinearLayout {

    /**
     * Checked county entries under the current city, in tap order; it is emptied whenever a
     * different city is picked.
     */
    public List<PPSType> data_selected = new ArrayList<>();
    private ListView lv_province = null, lv_city = null,lv_county = null;
    private Context mContext = null;
    /**
     * mProceData is the list passed to setData, mCityData is the server reply for the picked
     * province, and mCountyData is the picked city's children. Each one is null until filled, and
     * the adapters count null as zero rows.
     */
    private List<PPSType> mProceData = null, mCityData = null, mCountyData = null;
    /**
     * Selections are matched by reference (==) in the click handlers and adapters, so a row is
     * highlighted only if it is the same object held in the current list.
     */
    public PPSType mSelectProvince = null, mSelectCity = null;
    private PPSType mSelectCounty = null;
    private ProvinceAdapter mProAdapter = null;
    private CityAdapter mCityAdapter = null;
    private CountyAdapter mCountyAdapter = null;
    private OnFilterSelectCallback mCallback = null;
    private AreaSelectCallback mAreaSelectCallback = null;

    public DistrictSelectLayout(Context context) {
        super(context);
        init(context);
    }

    public DistrictSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DistrictSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Assigned from the context on each city request, and passed to the log calls in the city and
     * county handlers. It stays null until the first province is picked.
     */
    private FindLawyerSelectAreaAct activity;

    /**
     * Inflates the three lists into this view, gives each list its own adapter and wires the click
     * chain from province to city to county. Only the county list is in multiple-choice mode, so
     * its rows keep independent checked states.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.x_layout_area_select, this);
        this.lv_province = v.findViewById(R.id.lv_province);
        this.lv_city = v.findViewById(R.id.lv_city);
        this.lv_county = v.findViewById(R.id.lv_county);

        lv_county.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        mProAdapter = new ProvinceAdapter();
        mCityAdapter = new CityAdapter();
        mCountyAdapter = new CountyAdapter();

        lv_province.setAdapter(mProAdapter);
        lv_city.setAdapter(mCityAdapter);
        lv_county.setAdapter(mCountyAdapter);

        lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the province that is already selected does nothing, so no second request
                // is sent.
                if (mSelectProvince == mProceData.get(position)) {
                    return;
                }
                mSelectProvince = mProceData.get(position);
                // The request is asynchronous. The lines after it run before the reply arrives, so
                // the county list empties at once, while the old city rows stay on screen until
                // the reply replaces mCityData.
                getCommunityByCode(mSelectProvince.getCode() + "");

                mCountyAdapter.setData(null);
                mSelectCity = null;

                mProAdapter.notifyDataSetChanged();
            }
        });

        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the city that is already selected is ignored, so checked counties
                // survive a second tap on it.
                if (mSelectCity == mCityData.get(position)) {
                    return;
                }
                mSelectCity = mCityData.get(position);

                mCityAdapter.notifyDataSetChanged();

                // A new city discards earlier checks: data_selected is emptied and every child's
                // select flag is reset before the county adapter shows them.
                data_selected.clear();

                LDebug.o(activity, "---------------选中的街道= "+mSelectCity.getName());
                // forEach is called on this result directly, so the city must have a non-null
                // children list.
                mCountyData = mSelectCity.getChildren();
                mCountyData.forEach(PPSType -> PPSType.setSelect(false));
                mCountyAdapter.setData(mCountyData);
            }
        });

        lv_county.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // If a callback is set, it fires on every county tap, whether the tap checks or
                // unchecks, and before the toggle. It reads both the province and the city ids,
                // which the row-0 clicks have already set.
                if (mCallback != null) {
                    mCallback.onAreaSelect(mSelectProvince.getId(), mSelectCity.getId(),mCountyData.get(position).getId(), mCountyData.get(position).getName());
                    LDebug.o(activity, "---------------点击的社区= "+mCountyData.get(position).getName());
                }

                ((CheckedTextView) view.findViewById(R.id.tv_title)).toggle();
                // The row's CheckedTextView is toggled first and its new state is copied to the
                // entity's select flag, so getView draws the same state when the row is rebuilt.
                mCountyData.get(position).setSelect(((CheckedTextView) view.findViewById(R.id.tv_title)).isChecked());
                // A checked row adds its entity and an unchecked row removes it; tapping county A
                // twice leaves data_selected as it was before.
                if(((CheckedTextView) view.findViewById(R.id.tv_title)).isChecked()){
                    LDebug.o(activity, "---------------选中的社区= "+mCountyData.get(position).getName());
                    data_selected.add(mCountyData.get(position));
                }else{
                    LDebug.o(activity, "---------------取消的社区= "+mCountyData.get(position).getName());
                    data_selected.remove(mCountyData.get(position));
                }

                LDebug.o(activity, "---------------社区size= "+data_selected.size());
                for(int i=0;i<data_selected.size();i++){
                    LDebug.o(activity, "---------------社区 list item = "+data_selected.get(i));
                }
            }
        });

    }

    /**
     * Replaces the province list and clears every selection along with the city and county lists.
     * The list must be non-null, because its size is read below.
     */
    public void setData(List<PPSType> list) {
        mProceData = list;
        mSelectProvince = null;
        mCityData = null;
        mSelectCity = null;
        mCountyData = null;
        mSelectCounty = null;
        mProAdapter.notifyDataSetChanged();

        // Clicking row 0 in code runs the province handler, which requests that province's cities.
        // An empty list leaves all three columns blank.
        if (mProceData.size() > 0) {
            lv_province.performItemClick(lv_province, 0, lv_province.getItemIdAtPosition(0));
        }
    }

    /**
     * getItem and getItemId return placeholders, so the click handlers index mProceData by
     * position instead.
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
                convertView = new TextItemLayout(mContext);
            }
            // A binding failure is only printed, and the reused row keeps whatever text it showed
            // before.
            try {
                ((TextItemLayout) convertView).setData(mProceData.get(position).getName(), mProceData.get(position) == mSelectProvince);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }
    }

    /**
     * 请求行政村/社区列表
     */
    private void getCommunityByCode(String code) {
        // The cast makes FindLawyerSelectAreaAct the only host that works; any other context
        // throws ClassCastException here.
        activity = (FindLawyerSelectAreaAct) mContext;
        activity.showLoading();
        // The request runs on the IO scheduler and its results arrive on the main thread. The true
        // flag delays an error until queued items have been delivered. The subscriber requests
        // Long.MAX_VALUE, so no backpressure limit applies.
        HttpRetrofitHelper.getInstance().getApiServes().getCommunityByCode(UrlConstant.URL_GET_AREA_DISTRICT_BY_CODE, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String result) {
                        activity.cancelLoading();
                        LDebug.o(activity, "-----------------------------------getCommunityByCode.onNext = " + result);
                        try {
                            JSONObject obj = new JSONObject(result);

                            // A reply counts only if "s" is true and "d" is present; "d" is then
                            // parsed as a PPSType array and becomes the city list. Otherwise the
                            // server's "m" text, or a default text, is shown as a toast.
                            if (obj.optBoolean("s") && !obj.isNull("d")) {
                                mCityData = GsonUtil.parseArray(obj.optString("d"), PPSType.class);
                                mCityAdapter.notifyDataSetChanged();

                                // An empty city array leaves the city list blank.
                                if (mCityData.size() > 0) {
                                    // Clicking the first city in code runs the city handler, which
                                    // fills the county list.
                                    lv_city.performItemClick(lv_city, 0, lv_city.getItemIdAtPosition(0));
                                }

                            } else {
                                String m = "数据为空";
                                if (!obj.isNull("m"))
                                    m = obj.optString("m");

                                activity.showToast(m);
                            }
                        } catch (Exception e) {
                            // Malformed JSON or any other exception ends here with a generic toast
                            // and no change to the city rows.
                            activity.showToast("数据异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A network failure clears the loading state and shows the throwable's
                        // message as a toast.
                        activity.cancelLoading();
                        t.printStackTrace();
                        activity.showToast(t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Works like the province adapter, but over mCityData, with mSelectCity highlighted.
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

    public void setCallback(OnFilterSelectCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Keeps no list of its own. setData writes the outer mCountyData and refreshes, so the county
     * click handler and this adapter always read the same list.
     */
    private class CountyAdapter extends BaseAdapter {
        public void setData(List<PPSType> countyData) {
            mCountyData = countyData;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mCountyData == null ? 0 : mCountyData.size();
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

            // A new row is built on every call and convertView is ignored. Its checked state comes
            // from the entity's select flag.
            convertView = new TextItemLayout(mContext);
            CheckedTextView checkedTextView = convertView.findViewById(R.id.tv_title);
            checkedTextView.setText(mCountyData.get(position).getName());
            checkedTextView.setChecked(mCountyData.get(position).isSelect());
            checkedTextView.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.check_state), null, null, null);

            return convertView;
        }
    }
}
