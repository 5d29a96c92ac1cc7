/*
 * Shows the signed-in user's own feedback entries in a pull-to-refresh list, ten at a time.
 * requestData resets to page 1 and replaces the shared list field. addData increments page and
 * appends to it. Both then stop any running refresh gesture and notify MyAdapter, which renders
 * straight from that field. onResume switches between the list and a login prompt, and reloads
 * once the user comes back logged in. Tapping a row opens the detail screen with the entry's id
 * parsed to a long.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.bitmap.util.PublicWay;
import cn.welnotor.android.bitmap.util.Res;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.activity.IdeaDetailsActivity;
import cn.welnotor.android.voiceorder.dao.FeedBean;
import cn.welnotor.android.voiceorder.dao.FeedBean.DBean;
import cn.welnotor.android.voiceorder.dao.FeedDao;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedbackListOfMyAct extends BaseActivity {
    private PullToRefreshListView HLPullToRefresh = null;
    /**
     * Shared by the adapter and both loaders; requestData may swap in the list object produced by
     * JSON parsing, so the adapter always reads this field instead of holding its own reference.
     */
    private List<DBean> list = new ArrayList<DBean>();
    private MyAdapter adapter = new MyAdapter();
    /**
     * One-based index of the most recently requested page; reset to 1 by requestData and advanced
     * before each addData request.
     */
    private int page = 1;
    private ImageView backImg;
    private LinearLayout ll_no_data;
    private LinearLayout ll_login;
    /**
     * Set when onResume finds no login, so that the next onResume with a logged-in user hides the
     * no-data view and reloads; without it, returning from the login screen would leave the old
     * contents in place.
     */
    private boolean loginShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the window flags are in place before the base activity
        // sets up its content.
        setupStatusBar();
        super.onCreate(savedInstanceState);
        Res.init(this);
        PublicWay.activityList.add(this);
        setContentView(R.layout.activity_my_feed2);
        init();
    }


    /**
     * bound is in dp and is converted with CommonUtil.dip2px; color is a color resource id that is
     * resolved through getResources, not a color value.
     */
    public void setDivider(float bound, int color) {
        HLPullToRefresh.getRefreshableView().setDivider(
                new ColorDrawable(getResources().getColor(color)));
        HLPullToRefresh.getRefreshableView().setDividerHeight(
                CommonUtil.dip2px(this, bound));
        HLPullToRefresh.getRefreshableView().setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onResume() {
        // Visibility is decided on every resume because the login state can change while this
        // screen is hidden, for example after bt_login opens LoginNewActivity.
        if (LoginManagerNew.getInstance().isLogin()){
            HLPullToRefresh.setVisibility(View.VISIBLE);
            ll_login.setVisibility(View.GONE);
            if (loginShown) {
                loginShown = false;
                ll_no_data.setVisibility(View.GONE);
                // Reloads only on the change from logged-out to logged-in; an ordinary resume
                // keeps the pages already loaded.
                requestData();
            }
        }else {
            HLPullToRefresh.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
            loginShown = true;
        }
        super.onResume();
    }
    private void init() {
        ll_no_data = (LinearLayout)findViewById(R.id.ll_no_data);
		ll_login = (LinearLayout)findViewById(R.id.ll_login);
        backImg = (ImageView) findViewById(R.id.feed_back_img_back);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        HLPullToRefresh = (PullToRefreshListView) findViewById(R.id.refreshlistview);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page.
        HLPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        HLPullToRefresh.setAdapter(adapter);

        Button bt_login = (Button) findViewById(R.id.bt_login);

		// The first load runs here in onCreate whatever the login state; onResume triggers later
		// reloads only after a logged-out resume.
		requestData();

        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeedbackListOfMyAct.this,
                        LoginNewActivity.class);
                startActivity(intent);
            }
        });
        HLPullToRefresh.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
            }

            @Override
            public void onScroll(AbsListView arg0, int arg1, int arg2,
                                 int arg3) {
            }
        });

        HLPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stamps the loading layout with the current time before starting the reload.
                addHeadAndFootView(refreshView);
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                addHeadAndFootView(refreshView);
                addData();
            }
        });


        setDivider(0.5f, R.color.register_line);

        HLPullToRefresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clicks are ignored while the list is empty.
                if (list.size() > 0) {
                    Intent intent = new Intent(FeedbackListOfMyAct.this,
                            IdeaDetailsActivity.class);
                    // Click positions include the ListView's header views, so with one header the
                    // first data row arrives as position 1 and maps to list index 0. The entry's
                    // string id is parsed with Long.parseLong.
                    if (HLPullToRefresh.getRefreshableView()
                            .getHeaderViewsCount() > 0) {
                        intent.putExtra("feedbackId", Long.parseLong(list.get(position - 1)
                                .getId()));
                    } else {
                        intent.putExtra("feedbackId", Long.parseLong(list.get(position)
                                .getId()));
                    }
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 加载更多数据
     */
    private void addData() {
        // The increment comes before the request, so it asks for the page after the last one
        // loaded; after the initial load page is 1, and this sends p=2.
        page++;

        RequestParams params = new RequestParams();
        params.put("p", page);
        // Same fixed 10 as requestData, so appended pages line up with the first page a reload
        // fetched.
        params.put("l", 10);
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());

        FeedDao.feedBackList(new UIHandler<String>() {
            @Override
            public void onError(Result<String> Result) {
                // Stops the indicator only if a gesture started it; on failure the list is left as
                // it was.
                if (HLPullToRefresh.isRefreshing()) {
                    HLPullToRefresh.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(Result<String> Result) throws Exception {
                FeedBean feedBean = GsonUtil.fromJson(Result.getData(), FeedBean.class);
                // A null d and an empty d are handled alike: nothing is appended and the toast
                // says there is no more data.
                if (feedBean.getD() != null) {
                    List<DBean> temps = feedBean.getD();
                    if (temps.size() > 0) {
                        // Appends to whichever list object the field currently holds, including
                        // one assigned from a parsed response in requestData.
                        list.addAll(temps);
                    } else {
                        showToast("没有更多数据了...");
                    }

                } else {
                    showToast("没有更多数据了...");
                }
                if (HLPullToRefresh.isRefreshing()) {
                    HLPullToRefresh.onRefreshComplete();
                }
                adapter.notifyDataSetChanged();
            }
        }, params);
    }

    /**
     * 获取意见反馈的数据
     */
    private void requestData() {
        // Clearing and notifying before the request empties the visible list at once, so old rows
        // are not shown while the response is pending.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        RequestParams params = new RequestParams();
        params.put("p", page);
        params.put("l", 10);
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());

        FeedDao.feedBackList(new UIHandler<String>() {
            @Override
            public void onError(Result<String> Result) {
                if (HLPullToRefresh.isRefreshing()) {
                    HLPullToRefresh.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(Result<String> Result) throws Exception {
                FeedBean feedBean = GsonUtil.fromJson(Result.getData(),
                        FeedBean.class);
                if (feedBean.getD() != null) {
                    // Replaces the reference rather than copying; because the adapter reads the
                    // field on every call, notifyDataSetChanged below picks up the new rows. Only
                    // a null d switches to the no-data view; a non-null empty d keeps the list
                    // visible with no rows.
                    list = feedBean.getD();
					HLPullToRefresh.setVisibility(View.VISIBLE);
					ll_no_data.setVisibility(View.GONE);
                } else {
					HLPullToRefresh.setVisibility(View.GONE);
					ll_no_data.setVisibility(View.VISIBLE);
                }
                // The isRefreshing check matters because this method also runs from onCreate and
                // onResume, where no pull gesture is in progress.
                if (HLPullToRefresh.isRefreshing()) {
                    HLPullToRefresh.onRefreshComplete();
                }
                adapter.notifyDataSetChanged();
            }
        }, params);
    }

    /**
     * 动态设置下拉刷新时的更新时间
     */
    private void addHeadAndFootView(
            PullToRefreshBase<ListView> pullToRefreshBase) {
        // The label reads "last updated:" followed by the current time as month-day
        // hour:minute:second.
        String label = "最近更新:" + new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date(
                System.currentTimeMillis()));
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }

    /**
     * Count and items come straight from the outer list field, so they reflect the latest replace
     * or append.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the click handler works from position instead of this id.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // On a recycled view this holder is replaced by the one stored in the view's tag, so
            // the findViewById lookups run only once per inflated row.
            ViewHolder tag = new ViewHolder();

            if (convertView == null) {
                convertView = getLayoutInflater().inflate(
                        R.layout.list_item_my_feed2, null);
                // Tagging before the fields are filled still works, because the tag holds the same
                // holder object that is populated next.
                convertView.setTag(tag);

                tag.message_tv = (TextView) convertView.findViewById(R.id.item_my_feed_back_tv_content);
                tag.message_time = (TextView) convertView.findViewById(R.id.item_my_feed_back_submit_time);
                tag.own_welnotor_mail_state = (TextView) convertView
                        .findViewById(R.id.item_my_feed_back_reply_time);
            } else {
                tag = (ViewHolder) convertView.getTag();
            }

            tag.message_tv.setText(list.get(position).getContent());

            // A createTime of 0 is treated as missing and shows an empty string rather than a
            // formatted date.
            String date = list.get(position).getCreateTime() != 0 ? DateUtil.parserTimeLongToYmd(list.get(position).getCreateTime()) : "";
            tag.message_time.setText(date);
            // Replied entries show "replied on" with the reply date in the blue_3078ED color; the
            // rest show "processing" in yellow_FF9600.
            if (list.get(position).isStatus()) {
                tag.own_welnotor_mail_state.setText("已于" + DateUtil.parserTimeLongToYmd(list.get(position).getReplyTime()) + "回复");
                tag.own_welnotor_mail_state.setTextColor(getColor(R.color.blue_3078ED));
            } else {
                tag.own_welnotor_mail_state.setText("处理中");
                tag.own_welnotor_mail_state.setTextColor(getColor(R.color.yellow_FF9600));
            }

            return convertView;
        }

        class ViewHolder {
            TextView message_tv, message_time, own_welnotor_mail_state;
        }

    }
    /**
     * On Lollipop and later it clears the translucent bar flags and lets the layout draw under a
     * transparent status bar with the light-status-bar flag set. Any exception is only printed, so
     * a failure here does not stop onCreate.
     */
    private void setupStatusBar() {
        try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
}
