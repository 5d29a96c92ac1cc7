/*
 * Shows live videos in a two-column grid with pull-to-refresh. A refresh first fetches videos for
 * orderType and then six recommended videos, placing a full-width marker row before the
 * recommendations. pos records the marker's adapter index, and the span lookup and divider use it.
 * Choosing a radio button changes orderType and starts a refresh 100 ms later. refreshSeq makes
 * callbacks from a superseded refresh do nothing.
 */
package cn.welnotor.android.oneservice.live;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.BaseAdapterHelper;
import cn.welnotor.android.adapter.MultiItemTypeSupport;
import cn.welnotor.android.adapter.QuickWithPositionAdapter;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.oneservice.live.adapter.RecyclerViewDivider;
import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;
import cn.welnotor.android.oneservice.live.item.LiveListItemView;
import cn.welnotor.android.oneservice.live.server.LiveRequest;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.handmark.pulltorefresh.library.PullRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LiveNowFragment2 extends WelnotorBaseFragment {

    private PullRecyclerView pv_pull_to_refresh;
    private LiveNowAdapter adapter;
    private int pageIndex;
    private View view;
    private boolean isRefresh;
    private String pageSize = "10";
    /**
     * Sent as "type" to findLiveVideoByType; changeOrder sets it to 2 minus the index of the
     * checked button, so the first child gives 2, the second 1 and the third 0.
     */
    private int orderType = 2;
    private RadioGroup live_l_order_rg;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_live_now_new, null);
        initView();
        return view;
    }

    @Override
    protected void layoutInit(View contentView) {
        super.layoutInit(contentView);
        initRequest();
    }


    private void initRequest() {
        adapter = new LiveNowAdapter(getActivity());
        pv_pull_to_refresh.getRefreshableView().setAdapter(adapter);
        // Two columns: items of view type 0 take one span, so they sit two per row, and every
        // other type spans the whole row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(),2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(adapter.getItemViewType(position) == 0){
                    return 1;
                }else{
                    return 2;
                }
            }
        });

        pv_pull_to_refresh.getRefreshableView().setLayoutManager(manager);
        pv_pull_to_refresh.getRefreshableView().addItemDecoration(new RecyclerViewDivider() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                if(adapter.getItemViewType(position) == 0){
                    if(position < pos){
                        if(position % 2 == 0){
                            decoration.right = 10;
                        }else{
                            decoration.left = 10;
                        }
                    }else{
                        if(pos % 2 == 0){
                            if((position + 1) % 2 == 0){
                                decoration.right = 10;
                            }else{
                                decoration.left = 10;
                            }
                        }else{
                            if(position % 2 == 0){
                                decoration.right = 10;
                            }else{
                                decoration.left = 10;
                            }
                        }
                    }
                }else{
                    // pos is also updated here from the layout pass whenever a full-width item is
                    // measured.
                    pos = position;
                }
                decoration.bottom = 16;
                decoration.decorationColor = Color.TRANSPARENT;
                return decoration;
            }
        });
        // The first load goes through the same path as a manual pull: 100 ms later,
        // setRefreshing(true) is relied on to call the refresh listener registered just below.
        pv_pull_to_refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                // Any refresh still shown is ended before the mode is reset and a new refresh
                // begins.
                pv_pull_to_refresh.onRefreshComplete();
                pv_pull_to_refresh.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                pv_pull_to_refresh.setRefreshing(true);
            }

        }, 100);
        pv_pull_to_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {

            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Stamps the pull header with the current time before loading.
                addHeadAndFootView(refreshView);
                isRefresh = true;
                pageIndex = 1;
                refresh(true);
            }

        });
    }

    private void initView() {
        pv_pull_to_refresh = view.findViewById(R.id.pv_pull_to_refresh);
        live_l_order_rg = view.findViewById(R.id.live_l_order_rg);
        pv_pull_to_refresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        live_l_order_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                changeOrder(i);
            }
        });
    }

    private void changeOrder(int resId) {
        // Finds the index of the checked button among the group's children; a resId that matches
        // no child leaves orderType unchanged.
        for(int i = 0 ; i < live_l_order_rg.getChildCount() ; i ++){
            View view = live_l_order_rg.getChildAt(i);
            if(view.getId() == resId){
                orderType = 2 - i;
                break;
            }
        }
        setOderReFresh();
    }

    public void setOderReFresh() {
        pageIndex = 1;
        // The view is null until getContentView has built the layout; in that case only pageIndex
        // is reset.
        if (pv_pull_to_refresh != null) {
            pv_pull_to_refresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageIndex = 1;
                    pv_pull_to_refresh.onRefreshComplete();
                    pv_pull_to_refresh.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    pv_pull_to_refresh.setRefreshing(true);
                }

            }, 100);
        }
    }

    private int pos;
    /**
     * Incremented by every refresh; each callback compares its captured seq with it, so a slow
     * older response cannot add items after a newer refresh has cleared the adapter.
     */
    private int refreshSeq;
    public void refresh(final boolean onRefresh) {
        final int seq = ++refreshSeq;
        final RequestParams params = new RequestParams();
        params.put("type", orderType);
        LiveRequest.findLiveVideoByType(new UIHandler<PageData>() {
            @Override
            public void onError(Result<PageData> result) {
                pv_pull_to_refresh.onRefreshComplete();
            }

            @Override
            public void onSuccess(Result<PageData> result) throws Exception {
                if (seq != refreshSeq) {
                    return;
                }
                final List<LiveVideoBean> list = result.getData().getList();
                pv_pull_to_refresh.onRefreshComplete();
                // Only a refresh clears the adapter; with onRefresh false the results would be
                // appended.
                if (onRefresh) {
                    adapter.clear();
                }
                if (list != null && !list.isEmpty()) {
                    adapter.addAll(list);
                }
                // The recommendation request starts only after the main list has arrived, so pos
                // can be taken from the main list's size.
                final RequestParams params = new RequestParams();
                params.put("pageSize", "6");
                params.put("pageNo", "1");
                LiveRequest.getRecommendVideo(new UIHandler<PageData>() {
                    @Override
                    public void onError(Result<PageData> result) {
                    }

                    @Override
                    public void onSuccess(Result<PageData> result) throws Exception {
                            if (seq != refreshSeq) {
                                return;
                            }
                            List<LiveVideoBean> listr = result.getData().getList();
                            // A null recommendation list adds no marker and no items, and pos
                            // keeps its previous value.
                            if (listr == null) {
                                return;
                            }
                        // The marker bean goes ahead of the recommendations, and pos becomes its
                        // index. For example, four main videos give pos=4 with the marker at
                        // position 4 and recommendations from position 5. With no main videos, the
                        // "noData" marker sits at position 0.
                        if(list != null && !list.isEmpty()){
                            pos = list.size();
                            LiveVideoBean bean = new LiveVideoBean();
                            bean.setMark("hasData1");
                            listr.add(0,bean);
                        }else{
                            pos = 0;
                            LiveVideoBean bean = new LiveVideoBean();
                            bean.setMark("noData");
                            listr.add(0,bean);
                        }
                        if (listr != null && !listr.isEmpty()) {
                            adapter.addAll(listr);
                        }
                    }
                },params);
            }
        }, params);
    }

    private void addHeadAndFootView(PullToRefreshBase<RecyclerView> refreshView) {
        String label = "最近更新:" + new SimpleDateFormat("MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    }

    /**
     * Chooses each row's view type from the bean's mark: "hasData" gives 0, a one-span grid cell;
     * "noData" gives 1; any other mark gives 2. Types 1 and 2 span the full row.
     */
    private class LiveNowAdapter extends QuickWithPositionAdapter<LiveVideoBean> {

        public LiveNowAdapter(Context context) {
            super(context, new MultiItemTypeSupport<LiveVideoBean>() {
                @Override
                public int getItemViewType(int position, LiveVideoBean bean) {
                    if(bean.getMark().equals("hasData")){
                        return 0;
                    }else if(bean.getMark().equals("noData")) {
                        return 1;
                    }else{
                        return 2;
                    }
                }

                @Override
                public int getLayoutId(int position) {
                    // An argument of 0 picks the grid item layout; any other value picks the
                    // footer layout holding lv_now_tv, which convert fills for types 1 and 2.
                    if (position == 0) {
                        return R.layout.live_now_item;
                    }else{
                        return R.layout.live_now_foot_layout;
                    }
                }
            });
        }

        @Override
        protected void convert(BaseAdapterHelper helper,LiveVideoBean bean, int position) {
            int viewType = helper.getItemViewType();
            // Type 0 binds the video into its item view. The two full-width types differ only in
            // which string the footer text shows.
            if (viewType == 0) {
                LiveListItemView item = (LiveListItemView)helper.getView(R.id.ll_v);
                item.setData(bean,0);
            } else if(viewType == 1){
                TextView tv = (TextView) helper.getView(R.id.lv_now_tv);
                tv.setText(R.string.more_live_now_tv1);
            }else{
                TextView tv = (TextView) helper.getView(R.id.lv_now_tv);
                tv.setText(R.string.more_live_now_tv2);
            }
        }
    }
}
