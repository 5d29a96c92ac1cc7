/*
 * Lets the user pick an area in three steps (a province grid, then a city grid, then a
 * multi-select district list) and hands the chosen codes and a joined name to
 * FindLawyerByDistrictAct. The province list is read asynchronously from "area_district.json"
 * through AsyncTaskUtis and replaces data_p when it arrives. A click on each grid moves the
 * clicked item's child list into the next view. The level field records which step is shown, and
 * both the back key and the back layout unwind it through clickBackBtn, finishing only from the
 * first step. Saving writes the result into the shared-preference cache and starts the district
 * screen.
 */
package cn.welnotor.android.xlawyer;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.iInterface.OnFilterSelectCallback;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.view.DialogUtil;
import cn.welnotor.android.oneservice.optimize.utils.AsyncTaskUtis;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.contactcard.LDebug;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class FindLawyerSelectAreaAct extends BaseTitleActivity {

    private GridView grid_view_province, grid_view_city;
    private LinearLayout listView;
    private LinearLayout ll_back;
    private TextView tv_title, tv_selected, tv_save;
    /**
     * gridAdapter backs the province grid and gridAdapter2 the city grid; both are built around
     * lists that are later replaced, so new data must be pushed to them with setData.
     */
    private FindLawyerSelectGridAdapter gridAdapter, gridAdapter2;
    /**
     * Provinces in grid order; the province click handler indexes this by position, so it must
     * stay the same list that gridAdapter shows.
     */
    private List<PPSType> data_p = new ArrayList<>();
    /**
     * Reassigned to the clicked province's children; the city click handler indexes it by
     * position.
     */
    private List<PPSType> data_c = new ArrayList<>();
    private List<PPSType> data_d = new ArrayList<>();
    /**
     * Set by the province and city clicks; the save handler reads mSelectProvince's name, and also
     * mSelectCity's name outside the four names checked, so both must be set before a district
     * list is shown.
     */
    private PPSType mSelectProvince = null, mSelectCity = null;
    /**
     * Rebuilt each time a district list is shown and set to null when backing out, so a non-null
     * value means a district list is on screen; the save handler relies on this.
     */
    DistrictSelectLayout districtLayout;
    /**
     * Full-size params for the district layout, assigned in init before any click can use them.
     */
    LinearLayout.LayoutParams params;

    /**
     * 0 is the province grid. 1 is the city grid or, for the four names in the first province
     * branch, the district list reached directly. 2 is the district list reached from the city
     * grid; clickBackBtn maps each value to the previous step.
     */
    private int level = 0;//筛选的步骤
    private BroadcastReceiver netBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_findlawyer_area);
        init();
    }

    /**
     * Consumes the back key so the system does not close the activity; clickBackBtn decides
     * whether to step back or finish.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clickBackBtn();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void init() {
        grid_view_province = findViewById(R.id.grid_view);
        grid_view_city = findViewById(R.id.grid_view_city);
        listView = findViewById(R.id.list_view);
        ll_back = findViewById(R.id.find_lawyer_area_back_layout);
        tv_selected = findViewById(R.id.find_lawyer_area_back_tv);
        tv_title = findViewById(R.id.find_lawyer_area_title);
        tv_save = findViewById(R.id.find_lawyer_area_save);

        ll_back.setOnClickListener(view -> {
            clickBackBtn();
        });

        grid_view_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> AdapterView, View view, int i, long l) {
                mSelectProvince = data_p.get(i);
                LDebug.o("onItemClick  pos  = " + i + " ; province name = " + data_p.get(i).getName()
                        + " ; child size = " + data_p.get(i).getChildren().size());
                // Reassigns data_c rather than filling it, which is why the city grid needs
                // setData in the last branch.
                data_c = data_p.get(i).getChildren();

                // For these four names the first child is taken as the city and the city step is
                // skipped, going straight to its districts with level 1, so one back press returns
                // to the provinces.
                if ("北京".equals(data_p.get(i).getName()) || "上海".equals(data_p.get(i).getName())
                        || "天津".equals(data_p.get(i).getName()) || "重庆".equals(data_p.get(i).getName())) {
                    mSelectCity = data_c.get(0);
                    tv_selected.setText(data_c.get(0).getName());
                    tv_title.setText("选择社区/行政村");
                    level = 1;

                    // A fresh DistrictSelectLayout replaces the old one each time, so selections
                    // from an earlier visit are dropped.
                    listView.removeAllViews();
                    districtLayout = null;
                    districtLayout = new DistrictSelectLayout(FindLawyerSelectAreaAct.this);
                    districtLayout.setData(data_c.get(0).getChildren());
                    districtLayout.setLayoutParams(params);
                    districtLayout.setCallback(mCallback);
                    listView.addView(districtLayout);

                    listView.setVisibility(View.VISIBLE);
                    grid_view_city.setVisibility(View.GONE);
                    grid_view_province.setVisibility(View.GONE);
                } else if ("台湾".equals(data_p.get(i).getName()) || "香港".equals(data_p.get(i).getName())
                        || "澳门".equals(data_p.get(i).getName())) {
                    // These names are saved directly as the area, with the province id as code and
                    // no city or district step. Level is still set to 1 while the province grid
                    // stays visible, so after returning, the next back press resets the title and
                    // level instead of finishing.
                    level = 1;
                    area_code = data_p.get(i).getId();
                    area_name = data_p.get(i).getName();
                    // Same cache keys as the save handler, so later reads find one value whichever
                    // path stored it.
                    SharedPreferenceManager.getInstance().saveCache("FindLawyerByDistrict", area_name);
                    SharedPreferenceManager.getInstance().saveCache("FindLawyerByDistrictCode", area_code);

                    LDebug.o(FindLawyerSelectAreaAct.this, "save area code = " + area_code + " ; area_name = " + area_name);
                    Intent intent = new Intent(FindLawyerSelectAreaAct.this, FindLawyerByDistrictAct.class);
                    intent.putExtra("code", area_code);
                    intent.putExtra("area_name", area_name);
                    startActivity(intent);
                } else {
                    tv_selected.setText(data_p.get(i).getName());
                    gridAdapter2.setData(data_c);
                    grid_view_city.setVisibility(View.VISIBLE);
                    grid_view_province.setVisibility(View.GONE);
                    tv_title.setText("选择市级");
                    level = 1;
                }
            }
        });

        grid_view_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> AdapterView, View view, int i, long l) {
                mSelectCity = data_c.get(i);
                tv_selected.setText(data_c.get(i).getName());
                LDebug.o("onItemClick  pos  = " + i + " ; city name = " + data_c.get(i).getName()
                        + " ; child size = " + data_c.get(i).getChildren().size());
                tv_title.setText("选择社区/行政村");
                // Level 2 makes back return to the city grid with the province name restored.
                level = 2;
                //下面直接显示第三级的界面
                listView.removeAllViews();
                districtLayout = null;
                districtLayout = new DistrictSelectLayout(FindLawyerSelectAreaAct.this);
                districtLayout.setData(data_c.get(i).getChildren());
                districtLayout.setLayoutParams(params);
                districtLayout.setCallback(mCallback);
                listView.addView(districtLayout);

                listView.setVisibility(View.VISIBLE);
                grid_view_city.setVisibility(View.GONE);
                grid_view_province.setVisibility(View.GONE);
            }
        });

        // Assigned after the click listeners are registered; they only read params when a click
        // happens, which is after init returns.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv_save.setOnClickListener(view -> {
            // Saving needs a shown district list with at least one selection; otherwise a
            // one-button dialog asks for one.
            if (districtLayout != null && districtLayout.data_selected.size() > 0) {
                StringBuilder stringName = new StringBuilder();
                StringBuilder stringId = new StringBuilder();
                // Joins ids with commas and names with "、", with no trailing separator: selections
                // with ids 11 and 12 named A and B give "11,12" and "A、B".
                for (int i = 0; i < districtLayout.data_selected.size(); i++) {
                    if (i < districtLayout.data_selected.size() - 1) {
                        stringId.append(districtLayout.data_selected.get(i).getId() + ",");
                        stringName.append(districtLayout.data_selected.get(i).getName() + "、");
                    } else {
                        stringId.append(districtLayout.data_selected.get(i).getId());
                        stringName.append(districtLayout.data_selected.get(i).getName());
                    }
                }
                area_code = stringId.toString();
                // For the four names, the province name is followed by the district layout's own
                // mSelectProvince and mSelectCity names, skipping this activity's mSelectCity.
                // Otherwise it is included, giving a name like P-C-X-Y-A、B.
                if ("北京".equals(mSelectProvince.getName()) || "上海".equals(mSelectProvince.getName())
                        || "天津".equals(mSelectProvince.getName()) || "重庆".equals(mSelectProvince.getName())) {
                    area_name = mSelectProvince.getName() + "-" + districtLayout.mSelectProvince.getName()
                            + "-" + districtLayout.mSelectCity.getName() + "-" + stringName.toString();
                } else {
                    area_name = mSelectProvince.getName() + "-" + mSelectCity.getName()
                            + "-" + districtLayout.mSelectProvince.getName()
                            + "-" + districtLayout.mSelectCity.getName() + "-" + stringName.toString();
                }

                SharedPreferenceManager.getInstance().saveCache("FindLawyerByDistrict", area_name);
                SharedPreferenceManager.getInstance().saveCache("FindLawyerByDistrictCode", area_code);

                // Inside this lambda "this" is the activity, so it serves as the Context for
                // logging, the Intent and the dialog.
                LDebug.o(this, "save area code = " + area_code + " ; area_name = " + area_name);
                Intent intent = new Intent(this, FindLawyerByDistrictAct.class);
                intent.putExtra("code", area_code);
                intent.putExtra("area_name", area_name);
                startActivity(intent);
            } else {
                DialogUtil.showOneBtnConfirm(this, "请您至少选择一个社区/行政村.");
            }

        });
        // Passed to each new DistrictSelectLayout; assigned here, before any click can reach the
        // handlers that use it.
        mCallback = new OnFilterSelectCallback() {
            @Override
            public void onSortSelect(int typeIndex) {

            }

            @Override
            public void onAreaSelect(String provinceCode, String provinceName, String cityCode, String cityName) {
                if (TextUtils.isEmpty(cityCode)) {
                }
            }

            @Override
            public void onSpecialSelect(String key, String values) {

            }

            @Override
            public void onSpecialSelect(String key, String values, String allValues) {

            }
        };

        initAreaData();
    }


    private OnFilterSelectCallback mCallback = null;
    String area_name, area_code;

    /**
     * Steps back one level by restoring the previous view and title, and finishes only from level
     * 0.
     */
    private void clickBackBtn() {
        switch (level) {
            case 0:
                finish();
                break;
            case 1:
                grid_view_province.setVisibility(View.VISIBLE);
                grid_view_city.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                tv_title.setText("选择省级");
                tv_selected.setText("");
                // Dropping districtLayout makes the save handler treat this step as having no
                // selection.
                districtLayout = null;
                level = 0;
                break;
            case 2:
                grid_view_province.setVisibility(View.GONE);
                grid_view_city.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                tv_title.setText("选择市级");
                // Level 2 is reached only after a province click, so mSelectProvince is set here.
                tv_selected.setText(mSelectProvince.getName());
                districtLayout = null;
                level = 1;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws for a receiver that is not registered; the catch keeps
        // super.onDestroy running.
        if (netBroadcastReceiver != null) {
            try {
                this.unregisterReceiver(netBroadcastReceiver);
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
        super.onDestroy();
    }

    /**
     * 初始化区域列表
     *
     */
    private void initAreaData() {

        // Both adapters start on the empty lists; the province list is swapped in when the task
        // posts its result.
        gridAdapter = new FindLawyerSelectGridAdapter(this, data_p);
        gridAdapter2 = new FindLawyerSelectGridAdapter(this, data_c);
        grid_view_province.setAdapter(gridAdapter);
        grid_view_city.setAdapter(gridAdapter2);
        AsyncTaskUtis<PPSType> asyncTaskUtis = new AsyncTaskUtis<PPSType>(this, PPSType.class);
        asyncTaskUtis.execute("area_district.json");
        asyncTaskUtis.setPostData(new AsyncTaskUtis.PostData<PPSType>() {

            @Override
            public void postData(List<PPSType> list) {
                LDebug.o("initAreaData data size = " + list.size());
                // Replaces data_p and passes the same list to the adapter, keeping grid positions
                // aligned with data_p indexes.
                data_p = list;
                gridAdapter.setData(data_p);
            }
        });

    }

    /**
     * Fetches lawyers for an area code, sending the code with 1 and 10 to the API. The request
     * runs on the io scheduler and results come back on the main thread; the true flag delays
     * errors until items already received are delivered.
     */
    private void getLawyersByCode(String code) {
        showLoading();
        HttpRetrofitHelper.getInstance()
                .getApiServes()
                .getLawyersByCode(UrlConstant.URL_GET_AREA_DISTRICT_LAWYER_BY_CODE, code, 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onSubscribe(Subscription s) {
                        // A Reactive Streams Subscriber receives nothing until it requests; asking
                        // for Long.MAX_VALUE lifts the demand limit.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String json) {
                        // The loading indicator is dismissed on the first response or on error.
                        cancelLoading();
                        // Uses the fully qualified imkit LDebug, not the imported one; "this" here
                        // is the subscriber, not the activity.
                        cn.welnotor.android.imkit.utils.LDebug.o(this, "-----------------------------------getCommunityByCode.onNext = " + json);

                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // "s" is the success flag; when it is false, or "d" is null, the "m"
                            // message is shown, with a fixed text as fallback.
                            if (jsonObject.optBoolean("s")) {
                                if (!jsonObject.isNull("d")) {

                                } else {
                                    showToast(!jsonObject.isNull("m") ? jsonObject.optString("m") : "数据为空");
                                }

                            } else {
                                showToast(!jsonObject.isNull("m") ? jsonObject.optString("m") : "数据为空");
                            }

                        } catch (Exception e) {
                            // Malformed JSON lands here and shows a generic message.
                            showToast("数据异常");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport or server errors dismiss loading and show the throwable's
                        // message.
                        cancelLoading();
                        t.printStackTrace();
                        showToast(t.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
