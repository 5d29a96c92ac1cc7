/*
 * Lists lawyers for a community code, paging through LawyerDao.getLawyersByCode in a
 * pull-to-refresh list that loads from both ends. The label text and the code come from the cached
 * keys FindLawyerByDistrict and FindLawyerByDistrictCode. The select button opens
 * FindLawyerSelectAreaAct, and a new intent makes the activity read the cache again and refresh.
 * Tapping a lawyer opens the detail screen with request code 10, and its return also triggers a
 * refresh.
 */
package cn.welnotor.android.xlawyer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.voiceorder.view.NewFindLawyerListLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestParams;

import io.rong.contactcard.LDebug;

import java.util.List;

public class FindLawyerByDistrictAct extends BaseTitleActivity {

    private String code;
    private String area_name;

    private WelnoTorPullToRefresh pullToRefresh = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.x_activity_find_lawyer_by_district);
        setTitleText("社区律师");
        setBaseLineHidden(false);
        // init replaces these extras with the cached values, so the list follows the cache, not
        // the intent.
        code = getIntent().getStringExtra("code");
        area_name = getIntent().getStringExtra("area_name");
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both keys are read again from the cache, the label is updated and the list is refreshed,
        // so the rows follow whichever code is now stored.
        if (intent != null) {
            code = getIntent().getStringExtra("code");
            area_name = getIntent().getStringExtra("area_name");
            area_name = SharedPreferenceManager.getInstance().getCache("FindLawyerByDistrict");
            code = SharedPreferenceManager.getInstance().getCache("FindLawyerByDistrictCode");

            LDebug.o(this, "onNewIntent area_name = "+area_name);
            // An empty or missing name shows the prompt to choose a community or village instead.
            if (TextUtils.isEmpty(area_name)) {
                tv_district.setText("请您选择社区或行政村。");
            }else {
                tv_district.setText(area_name);
            }
            pullToRefresh.refresh();
        }
    }

    TextView tv_district,hl_pull_to_refresh_tips;
    Button btn_go;

    private void init() {
        hl_pull_to_refresh_tips = findViewById(R.id.hl_pull_to_refresh_tips);
        tv_district = findViewById(R.id.tv_district);
        btn_go = findViewById(R.id.btn_go_select);
        btn_go.setOnClickListener(v -> {
            Intent intent = new Intent(this,FindLawyerSelectAreaAct.class);
            startActivity(intent);
        });

        // The same code field is read by every page request below at the time it is sent.
        area_name = SharedPreferenceManager.getInstance().getCache("FindLawyerByDistrict");
        code = SharedPreferenceManager.getInstance().getCache("FindLawyerByDistrictCode");

        if (TextUtils.isEmpty(area_name)) {
            tv_district.setText("请您选择社区或行政村。");
        }else {
            tv_district.setText(area_name);
        }

        //初始化上拉刷新控件
        pullToRefresh = findViewById(R.id.hl_pull_to_refresh);
        pullToRefresh.getListView().setDividerHeight(0);
        pullToRefresh.setBackgroundColor(getResources().getColor(R.color.white));
        // BOTH turns on pull-down to refresh and pull-up to load the next page.
        pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);

        pullToRefresh.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

            @Override
            public void onLoadData(String pagesize, String pageindex, UIHandler<PageData> handler) {
                RequestParams params = new RequestParams();
                params.put("pageNo", pageindex);
                params.put("pageSize", pagesize);
                params.put("code", code);
                LawyerDao.getLawyersByCode(params, handler);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent,
                                List datas) {
                View view;
                // A row view is reused when one is offered. A binding failure is only printed, and
                // the row keeps its old content.
                if (convertView == null) {
                    view = new NewFindLawyerListLayout(FindLawyerByDistrictAct.this);
                }else {
                    view = convertView;
                }
                try {
                    ((NewFindLawyerListLayout) view).setData((SearchLawyerResult)datas.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id, List datas) {
                // Each item in datas is cast to SearchLawyerResult, and its lawyer id goes to the
                // detail screen. Request code 10 makes onActivityResult refresh the list whatever
                // the result code is.
                SearchLawyerResult info = (SearchLawyerResult) datas.get(position);
                Intent intent = new Intent(FindLawyerByDistrictAct.this, LawyerDetailActivity3.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", info.getLawyerId());
                startActivityForResult(intent, 10);
            }

        });

        //设置获取数据结果回调
        pullToRefresh.setResultCallback(new WelnoTorPullToRefresh.GetResultCallback() {
            @Override
            public void getResultData(Result<PageData> result) {
                LDebug.o(FindLawyerByDistrictAct.this, "getResultData = " + result.toString());
                // Success is detected by an exact match on the message text. That message hides
                // the tips line, and any other message is shown in it.
                if ("查询成功".equals(result.getMsg())) {
                    hl_pull_to_refresh_tips.setText(result.getMsg());
                    hl_pull_to_refresh_tips.setVisibility(View.GONE);
                } else {
                    hl_pull_to_refresh_tips.setText(result.getMsg());
                    hl_pull_to_refresh_tips.setVisibility(View.VISIBLE);
                }
            }
        });
        pullToRefresh.IsShowErrorView(false, false);
        pullToRefresh.refresh();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10) {
            pullToRefresh.refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (pullToRefresh != null) {
            pullToRefresh.notifydatachanged();
        }
    }


}
