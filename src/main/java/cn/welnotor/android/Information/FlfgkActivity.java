/*
 * Shows a paged list of legal and regulatory documents under seven category tabs and opens the
 * detail screen for a tapped row. The field `type` is shared between the tab listener and the
 * pull-to-refresh callback. Selecting a tab by click stores its position in `type` and refreshes
 * the list. The callback then reads `type` to pick the request and the row view class. The boolean
 * intent extra "isscroll" starts the screen on the second tab with `type` already 1.
 */
package cn.welnotor.android.Information;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.oneservice.entity.LawRulerBean;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.indicator.MTabLayout;

import com.loopj.android.http.RequestParams;

import java.util.List;

public class FlfgkActivity extends BaseActivity {


    private LinearLayout common_title_back_img;
    private MTabLayout tbLayout;
    /**
     * Position of the current tab: 0 loads the general list, and any other value is sent as the
     * category id of the request.
     */
    private int type = 0;
    private List<LawRulerBean.DBean> list;

    private WelnoTorPullToRefresh pulltorefresh;

    private ImageView btn_right_img_img;
    /**
     * Read once from the intent in init; false when the extra is absent.
     */
    private boolean isscroll = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flfgk_layout);
        init();
    }


    private void init() {
        tbLayout = (MTabLayout) findViewById(R.id.tbLayout);
        pulltorefresh = (WelnoTorPullToRefresh) findViewById(R.id.pulltorefresh);
        common_title_back_img = (LinearLayout) findViewById(R.id.common_title_back_img);
        btn_right_img_img = (ImageView) findViewById(R.id.btn_right_img_img);
        MTabLayout.OnTabSelectedListener mOnTabSelectedListener = new MTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(MTabLayout.Tab tab) {
                // Only a selection flagged by isClick changes `type` and reloads, so other
                // selections leave the current list and type in place.
                if (tab.isClick) {
                    type = tab.getPosition();
                    pulltorefresh.refresh();
                }
            }

            @Override
            public void onTabUnselected(MTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(MTabLayout.Tab tab) {

            }
        };

        tbLayout.addOnTabSelectedListener(mOnTabSelectedListener);

        isscroll = getIntent().getBooleanExtra("isscroll",false);
        if (isscroll) {
            // Set directly to 1 to match the second tab, which is added below with true, so the
            // first refresh already asks for that category.
            type = 1;
            tbLayout.addTab(tbLayout.newTab().setText("常用法律法规"));
            tbLayout.addTab(tbLayout.newTab().setText("国家法律法规"), true);
            tbLayout.addTab(tbLayout.newTab().setText("地方法规"));
            tbLayout.addTab(tbLayout.newTab().setText("司法解释"));
            tbLayout.addTab(tbLayout.newTab().setText("商务政策法规"));
            tbLayout.addTab(tbLayout.newTab().setText("中外条约"));
            tbLayout.addTab(tbLayout.newTab().setText("立法追踪"));
        } else {
            tbLayout.addTab(tbLayout.newTab().setText("常用法律法规"));
            tbLayout.addTab(tbLayout.newTab().setText("国家法律法规"));
            tbLayout.addTab(tbLayout.newTab().setText("地方法规"));
            tbLayout.addTab(tbLayout.newTab().setText("司法解释"));
            tbLayout.addTab(tbLayout.newTab().setText("商务政策法规"));
            tbLayout.addTab(tbLayout.newTab().setText("中外条约"));
            tbLayout.addTab(tbLayout.newTab().setText("立法追踪"));
        }
        common_title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_right_img_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FlfgkActivity.this, FlfgSearchActivity.class));
            }
        });

        // The list view drives loading: it calls onLoadData with page number and page size as
        // strings and builds rows through getView.
        pulltorefresh.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
            @Override
            public void onLoadData(String readCount, String page, UIHandler<PageData> handler) {
                showLoading();

                // Position 0 uses getLawRuler with paging only. Any other position uses
                // getLawRulerNew with categoryIds set to the position; for example the "地方法规" tab
                // at index 2 sends categoryIds 2.
                if(type==0) {
                    RequestParams params = new RequestParams();
                    params.put("pageNo", page);
                    params.put("pageSize", readCount);
                    OrderDao.getLawRuler(params, handler);
                }else{
                    RequestParams params = new RequestParams();
                    params.put("pageNo", page);
                    params.put("pageSize", readCount);
                    params.put("categoryIds", type);
                    OrderDao.getLawRulerNew(params, handler);
                }
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent, List dataList) {
                // The loading indicator shown in onLoadData is dismissed here, when a row is
                // built, not in the request handler.
                cancelLoading();
                // The row class follows the current `type`, so after a tab switch new rows use the
                // view class of the new tab.
                if(type==0) {
                    FlfgItemView flfgItemView = new FlfgItemView(FlfgkActivity.this);
                    try {
                        flfgItemView.setData((LawRulerBean.DBean) dataList.get(position));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return flfgItemView;
                }else{
                    FlfgItemView2 flfgItemView = new FlfgItemView2(FlfgkActivity.this);
                    try {
                        flfgItemView.setData((LawRulerBean.DBean) dataList.get(position));
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    return flfgItemView;
                }
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, List dataList) {
                Intent intent  = new Intent(FlfgkActivity.this,FlfgkDetailAct.class);
                // The click position is one ahead of dataList, so position 1 reads dataList index
                // 0. The string id is parsed to a long, because FlfgkDetailAct reads "id" with
                // getLongExtra.
                intent.putExtra("id",Long.parseLong(((LawRulerBean.DBean) dataList.get(position-1)).getId()));
                startActivity(intent);
            }
        });

        // First load, using the `type` chosen from the intent extra.
        pulltorefresh.refresh();
    }

}
