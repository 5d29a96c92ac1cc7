package cn.welnotor.android.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.adapter.view.SupporterItemView;
import cn.welnotor.android.dao.AlltheChipsDao;
import cn.welnotor.android.entity.Supporter;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SupporterFragment extends WelnotorBaseFragment {

    private LinearLayout rootView;

    private boolean isload = false;

    private String proId;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        if (rootView == null) {
            rootView = new LinearLayout(getActivity());
        }
        init();
        return rootView;
    }

    public void setId(String id) {
        proId = id;
    }

    private void init() {
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.height = ViewPager.LayoutParams.WRAP_CONTENT;
        params.width = ViewPager.LayoutParams.MATCH_PARENT;
        rootView.setLayoutParams(params);
        rootView.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isload) {
            loadData();
        }
    }

    public void loadData() {
        if (!isNetworkAvailable()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("proId", proId);
        map.put("pageSize", "10000");
        map.put("pageNo", "1");
        AlltheChipsDao.showCrfSupportersByProId(map, new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject obj = new JSONObject(result.getData());
                if (obj.optBoolean("s")) {
                    List<Supporter> list = JsonHelper.fromJsonByList(obj.optString("d"), Supporter.class);
                    isload = true;
                    Context context = getActivity();
                    if (context != null) {
                        rootView.removeAllViews();
                        for (int i = 0; i < list.size(); i++) {
                            SupporterItemView mView = new SupporterItemView(getActivity());
                            mView.setData(list.get(i));
                            rootView.addView(mView);
                        }
                    }
                }
            }

            @Override
            public void onError(Result<String> result) {
                isload = false;
            }
        });
    }
}
