/*
 * Lists the signed-in user's feedback entries in a pull-to-refresh list, ten per page. Pulling
 * down reloads page 1 and replaces the list, while pulling up moves pageNo forward and appends the
 * next page. Each row is a swipeable DragView: tapping its front opens IdeaDetailsActivity for
 * that entry unless some row is open, and tapping its back deletes the entry on the server and
 * then locally. The adapter reads the activity's list field directly, so any change to list shows
 * on screen only after notifyDataSetChanged. Login state is checked on every resume and decides
 * whether the list or a login prompt is shown.
 */
package cn.welnotor.android.voiceorder.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.act.xin.LoginNewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.oneservice.View.DragView;
import cn.welnotor.android.util.DateUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.dao.FeedBean;
import cn.welnotor.android.voiceorder.dao.FeedDao;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class MyIdeaActivity extends BaseTitleActivity {
    private PullToRefreshListView HLPullToRefresh = null;
    /**
     * Shared with MyAdapter, which reads it for the count and for each row; it starts empty, so
     * the list shows no rows before the first response.
     */
    private List<FeedBean.DBean> list = new ArrayList<FeedBean.DBean>();
    private MyAdapter adapter = new MyAdapter();
    /**
     * One-based page index of the last page requested; requestData resets it to 1 and addData
     * advances it.
     */
    private int pageNo = 1;
    private LinearLayout ll_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_feed);
        init();
        setTitleText("我的意见");
    }
    /**
     * divider is in dp and is converted to pixels with dip2px; dividerColorId is a color resource
     * id, for example 0.5f with register_line as called from init.
     */
    public void setDivider(float divider, int dividerColorId) {
        HLPullToRefresh.getRefreshableView().setDivider(new ColorDrawable(
                getResources().getColor(dividerColorId)));
        HLPullToRefresh.getRefreshableView().setDividerHeight(CommonUtil.dip2px(this, divider));
    }

    @Override
    public void onResume() {
        // While logged in, the list is shown and page 1 reloads, so returning from the login
        // screen or from a detail screen refreshes the entries.
        if (LoginManagerNew.getInstance().isLogin()) {
            HLPullToRefresh.setVisibility(View.VISIBLE);
            ll_login.setVisibility(View.GONE);
            requestData();
        } else {
            HLPullToRefresh.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    private void init() {
        ll_login = (LinearLayout) this.findViewById(R.id.ll_login);
        HLPullToRefresh = (PullToRefreshListView) findViewById(R.id.refreshlistview);
        // BOTH enables pulling from either end; the refresh listener below sends pull-down to
        // requestData and pull-up to addData.
        HLPullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);

        HLPullToRefresh.setAdapter(adapter);
        Button btn_login = (Button) this.findViewById(R.id.bt_login);
        requestData();
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(MyIdeaActivity.this, LoginNewActivity.class);
                startActivity(it);
            }
        });
        HLPullToRefresh.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Any scroll closes rows that are swiped open, so an open row never moves off
                // screen still open.
                adapter.close();
            }
        });
        HLPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> arg0) {
                addHeadAndFootView(arg0);
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> arg0) {
                addHeadAndFootView(arg0);
                addData();
            }
        });
        setDivider(0.5f, R.color.register_line);
    }
    private void addData() {
        // The page number moves forward before the request is sent, so the request asks for the
        // next page.
        pageNo++;
        RequestParams params = new RequestParams();
        params.put("page", pageNo);
        params.put("limit", 10);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());

        FeedDao.feedBackList( new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                if (HLPullToRefresh.isRefreshing()) {
                    HLPullToRefresh.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                FeedBean data = GsonUtil.fromJson(result.getData(),FeedBean.class);
                // A null "d" means nothing was appended, and the user is told there is no more
                // data.
                if(data.getD()!=null){
                    List<FeedBean.DBean> data1 = data.getD();
                    if(data1.size()>=0){
                        // New entries are added after the existing ones, keeping the earlier pages
                        // in place.
                        list.addAll(data1);
                    }else{
                        showToast("没有更多数据了...");
                    }
                }else{
                    showToast("没有更多数据了...");
                }
                // The refresh animation is stopped on every outcome so the pull gesture can be
                // used again.
                if (HLPullToRefresh.isRefreshing()) {
                    HLPullToRefresh.onRefreshComplete();
                }
                adapter.notifyDataSetChanged();
            }
        }, params);
    }
    private void requestData() {
        // Always starts again from the first page, whatever was loaded before.
        pageNo = 1;
        RequestParams params = new RequestParams();
        params.put("page", pageNo);
        params.put("limit", 10);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params.put("userid", LoginManagerNew.getInstance().getUserEntity().getId());
        FeedDao.feedBackList(new UIHandler<String>() {
            @Override
            public void onError(Result<String> result) {
                if (HLPullToRefresh.isRefreshing()) {
                    HLPullToRefresh.onRefreshComplete();
                }
            }

            @Override
            public void onSuccess(Result<String> result) throws Exception {
                FeedBean data = GsonUtil.fromJson(result.getData(),FeedBean.class);
                if(data.getD()!=null){
                    // Replaces the whole list reference; because the adapter reads the field, the
                    // new entries are what it shows. A null "d" keeps the previous entries.
                    list = data.getD();
                }
                if (HLPullToRefresh.isRefreshing()) {
                    HLPullToRefresh.onRefreshComplete();
                }
                adapter.notifyDataSetChanged();
            }
        }, params);
    }
    private void addHeadAndFootView(PullToRefreshBase<ListView> refreshView) {
        // Builds a month-day and time stamp such as 03-14 09:05:07 and shows it as the
        // last-updated label of the pull indicator.
        String label = "最近更新:" + new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }
    /**
     * Backs the list rows and keeps track of every DragView it creates, so opening one row can
     * close the others and a scroll or tap can close all of them.
     */
    class MyAdapter extends BaseAdapter {
        /**
         * Gains one entry per inflated row view; recycled rows reuse their existing DragView, so
         * it grows only as many times as rows are created.
         */
        List<DragView> views = new ArrayList<DragView>();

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
            // Every row reports id 0; rows are identified by position through the DragView tag
            // instead.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh holder is made on each call but kept only for a newly inflated row; a
            // recycled row replaces it with the holder stored in its tag.
            ViewHolder holder = new ViewHolder();
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_item_my_feed, null);
                // The holder is stored before its fields are filled; it is the same object, so the
                // later assignments are visible through the tag.
                convertView.setTag(holder);
                DragView dragView = (DragView) convertView.findViewById(R.id.drag_view);
                views.add(dragView);
                // The listener is attached once per inflated view, so its callbacks read the
                // position from the tag rather than from the position parameter.
                dragView.setOnDragStateListener(new DragView.DragStateListener() {
                    @Override
                    public void onOpened(DragView dragView) {
                        for (int i = 0; i < views.size(); i++) {
                            // Every tracked row other than the one just opened is closed.
                            if (views.get(i) != dragView) {
                                if (views.get(i).isOpen()) {
                                    views.get(i).closeAnim();
                                }
                            }
                        }
                    }

                    @Override
                    public void onClosed(DragView dragView) {

                    }

                    @Override
                    public void onForegroundViewClick(DragView dragView, View foregroundview) {
                        // When any row is open, a tap only closes rows and does not open the
                        // details screen.
                        if (isAnyOpen()) {
                            adapter.close();
                        } else {
                            // Reads the position written into the tag when the row was last bound,
                            // which matches the entry currently shown even for a recycled row.
                            int pos = (int) dragView.getTag();
                            Intent it2 = new Intent(MyIdeaActivity.this, IdeaDetailsActivity.class);
                            it2.putExtra("feedbackId", list.get(pos).getId());
                            startActivity(it2);
                        }
                    }

                    @Override
                    public void onBackgroundViewClick(DragView dragView, View backView) {
                        //删除本条数据

                        int pos = (int) dragView.getTag();
                        deleteTalk(pos);


                    }
                });
                holder.dv = (DragView) convertView.findViewById(R.id.drag_view);
                // A newly inflated row starts closed.
                holder.dv.close();
                //个人信箱消息标题
                holder.message_tv = (TextView) convertView.findViewById(R.id.own_welnotor_mail_inbox_detail_title);
                //个人信箱信件标题
                holder.message_tv_1 = (TextView) convertView.findViewById(R.id.own_welnotor_mail_inbox_detail_name);
                //个人信箱消息时间
                holder.message_time = (TextView) convertView.findViewById(R.id.own_welnotor_mail_inbox_detail_date);
                //个人信箱消息状态
                holder.own_welnotor_mail_state = (TextView) convertView.findViewById(R.id.own_welnotor_mail_state);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Refreshed on every bind, since a recycled row now shows a different entry.
            holder.dv.setTag(position);
            //赋值：
            holder.message_tv.setText(list.get(position).getContent());
            holder.message_tv_1.setText(list.get(position).getTitle());
            String date = "";
            // A createTime of 0 is treated as absent, and the date text is left blank.
            if (list.get(position).getCreateTime() != 0) {
                date = DateUtil.getConsultTime(list.get(position).getCreateTime());
            }
            holder.message_time.setText(date);
            // The status flag picks the label and color, and also turns smooth dragging on for one
            // state and off for the other.
            if (list.get(position).isStatus()) {
                holder.own_welnotor_mail_state.setText("已回复");
                holder.own_welnotor_mail_state.setTextColor(getResources().getColor(R.color.green1));
                holder.dv.setIsSmooth(true);
            } else {
                holder.own_welnotor_mail_state.setText("处理中");
                holder.own_welnotor_mail_state.setTextColor(getResources().getColor(R.color.yellow1));
                holder.dv.setIsSmooth(false);
            }
            return convertView;
        }

        class ViewHolder {
            DragView dv;
            TextView message_tv;
            TextView message_tv_1;
            TextView message_time;
            TextView own_welnotor_mail_state;

        }

        //判断是否有划开的item，有则关闭
        public void close() {
            // Animates closed every tracked row that is open; rows already closed are left alone.
            for (int i = 0; i < views.size(); i++) {
                if (views.get(i).isOpen()) {
                    views.get(i).closeAnim();
                }
            }
        }

        //是否有划开的item
        public boolean isAnyOpen() {
            // Returns true as soon as one tracked row is open, and false when none are, including
            // when no rows exist yet.
            for (int i = 0; i < views.size(); i++) {
                if (views.get(i).isOpen()) {
                    return true;
                }
            }
            return false;
        }
    }

    private void deleteTalk(final int pos) {
        // The loading indicator stays up until the server answers; both callbacks cancel it.
        showLoading();
        RequestParams params = new RequestParams();
        // The entry id is read at pos when the request is built, so the local removal later uses
        // the same index.
        params.put("feedbackId", list.get(pos).getId());
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        FeedDao.removeFeed( new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject jb = new JSONObject(result.getData());
                boolean s = jb.getBoolean("s");
                if (s) {
                    // Open rows are closed before the entry goes, so no row stays swiped after the
                    // list shifts.
                    adapter.close();
                    // Inflated row views stay in use after the entry is removed, so views keeps them.
                    list.remove(pos);
                    adapter.notifyDataSetChanged();
                } else {
                    showToast("删除失败");
                    // On a failed delete the entry is kept and open rows close, so the row shows
                    // normally again.
                    adapter.close();
                }
                cancelLoading();
            }

            @Override
            public void onError(Result<String> result) {
                // A transport failure gets the same message and cleanup as a rejected delete.
                showToast("删除失败");
                adapter.close();
                cancelLoading();
            }
        }, params);
    }
}
