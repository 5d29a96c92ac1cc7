/*
 * Shows a two-column grid of videos that are live now, followed by a marker row and a list of
 * recommended videos, inside a pull-to-refresh view. layoutInit sets the adapter, grid layout,
 * spacing decoration and refresh listener, and 100 ms later puts the view into its refreshing
 * state. Each pull calls refresh(true), which asks LiveRequest for the live videos and, once they
 * arrive, for six recommended ones. The marker item goes at the start of the recommended batch,
 * and pos keeps its adapter index; the spacing decoration reads pos to place the cells that follow
 * it in the correct column. Each item's kind comes from its bean's mark: type 0 takes one column
 * and every other type fills the whole row.
 */
package cn.welnotor.android.oneservice.live.fra;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.BaseAdapterHelper;
import cn.welnotor.android.adapter.MultiItemTypeSupport;
import cn.welnotor.android.adapter.QuickWithPositionAdapter;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.oneservice.live.act.LiveListActivity;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LiveNowFragment extends WelnotorBaseFragment {

    private String pageSize = "10";
    private int pageIndex;
    private PullRecyclerView pv_pull_to_refresh;
    private boolean isRefresh;
    private LiveNowAdapter adapter;
    private View view;
    /**
     * Adapter index of the marker row; it is written by refresh and also by the decoration
     * whenever it meets an item that is not type 0.
     */
    private int pos;

    public LiveNowFragment() {
    }

    @Override
    protected View getContentView(LayoutInflater inflate) {
        view = inflate.inflate(R.layout.fragment_live_now, null);
        initView();
        return view;
    }

    @Override
    protected void layoutInit(View view) {
        super.layoutInit(view);
        initRequest();
    }

    private void initRequest() {
        adapter = new LiveNowAdapter(getActivity());
        pv_pull_to_refresh.getRefreshableView().setAdapter(adapter);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Example: with types 0,0,0,1,2, positions 0 and 1 share a row, 2 sits alone because the
        // marker needs both columns, and 3 and 4 each fill a row.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //根据当前item position判断是header还是footer，是就占两格显示
                int viewType = adapter.getItemViewType(position);
                return viewType == 0 ? 1 : 2;
            }
        });
        pv_pull_to_refresh.getRefreshableView().setLayoutManager(mGridLayoutManager);
        pv_pull_to_refresh.getRefreshableView().addItemDecoration(new RecyclerViewDivider() {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration divider = new ColorDecoration();
                int viewType = adapter.getItemViewType(position);
                if (viewType==0){
                    if (position<pos){
                        if (position%2==0){
                            divider.right=10;
                        }else{
                            divider.left=10;
                        }
                    }else{
                        if (pos%2==0) {
                            if ((position+1)%2==0){
                                divider.right=10;
                            }else{
                                divider.left=10;
                            }
                        }else{
                            if (position%2==0){
                                divider.right=10;
                            }else{
                                divider.left=10;
                            }
                        }
                    }
                }else{
                    // Any full-width item moves pos to its own position, so cell parity after it
                    // is counted from the latest such row the decoration has met.
                    pos=position;
                }
                // Every item, whatever its type, gets 16 below it and a decorationColor of 0.
                divider.bottom=16;
                divider.decorationColor=0;

                return divider;
            }
        });
        // Deferred by 100 ms; it ends any refresh still running, forces pull-from-start and puts
        // the view into its refreshing state.
        pv_pull_to_refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                pv_pull_to_refresh.onRefreshComplete();
                pv_pull_to_refresh.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
                pv_pull_to_refresh.setRefreshing(true);
            }
        }, 100);
        pv_pull_to_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refView) {
                // Each pull updates the last-updated label, then reloads from page 1 and replaces
                // the list.
                addHeadAndFootView(refView);
                isRefresh = true;
                pageIndex = 1;
                refresh(true);
            }
        });

    }


    private void initView() {
        pv_pull_to_refresh = (PullRecyclerView) view.findViewById(R.id.pv_pull_to_refresh);
        pv_pull_to_refresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    /**
     * Same deferred start as in layoutInit, skipped when the view is not built yet; the reload
     * uses the host's current order type.
     */
    public void setOderReFresh() {
        pageIndex = 1;
        if (pv_pull_to_refresh!=null){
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
    /**
     * Chains two requests: recommendations are fetched only after the live videos succeed, so the
     * marker index can be counted from the live list. If the live request fails, the grid keeps
     * its old items and nothing else is loaded.
     */
    public void refresh(final boolean clearList) {
        RequestParams rp = new RequestParams();
        // The host must be a LiveListActivity, and its order type is the only parameter of the
        // live request.
        rp.put("type", ((LiveListActivity) getActivity()).getOrderType());
        LiveRequest.findLiveVideoByType(new UIHandler<PageData>() {
            @Override
            public void onError(Result<PageData> response) {
                pv_pull_to_refresh.onRefreshComplete();
            }

            @Override
            public void onSuccess(Result<PageData> response) throws Exception {
                final List list = response.getData().getList();
                pv_pull_to_refresh.onRefreshComplete();
                // Clearing happens only after a successful reply, so a failed refresh leaves the
                // old grid in place.
                if (clearList) {
                    adapter.clear();
                }
                if (list != null && !list.isEmpty()) {
                    adapter.addAll(list);
                }
                RequestParams rp2 = new RequestParams();
                rp2.put("pageSize","6");
                rp2.put("pageNo","1");
               LiveRequest.getRecommendVideo(new UIHandler<PageData>() {
                   @Override
                   public void onError(Result<PageData> response) {

                   }

                   @Override
                   public void onSuccess(Result<PageData> response) throws Exception {
                       List data = response.getData().getList();
                       if (data == null) {
                           data = new ArrayList();
                       }
                       // The marker is inserted at index 0 of the recommended list, so it lands
                       // right after the live items; pos records its adapter index (0 when nothing
                       // is live). A null recommendation list is treated as empty.
                       if (list==null||list.isEmpty()){
                           pos=0;
                           LiveVideoBean bean = new LiveVideoBean();
                           bean.setMark("noData");
                           data.add(0,bean);
                       }else{
                           // Example: four live items give pos 4, so the marker lands at index 4
                           // and the recommendations start at 5.
                           pos= list.size();
                           LiveVideoBean bean = new LiveVideoBean();
                           bean.setMark("hasData1");
                           data.add(0,bean);
                       }
                       if (data != null && !data.isEmpty()) {
                           adapter.addAll(data);
                       }

                   }
               },rp2);
            }
        }, rp);
    }


    /**
     * Builds the label from the current month, day and time to the second in the device's default
     * locale and time zone, then shows it in the pull header.
     */
    private void addHeadAndFootView(PullToRefreshBase<RecyclerView> refView) {
        //设置最近更新时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
        String formatTime = simpleDateFormat.format(new Date(System
                .currentTimeMillis()));
        String label = "最近更新:" + formatTime;
        refView.getLoadingLayoutProxy().setLastUpdatedLabel(label);


    }

    /**
     * The view type comes from each item's mark: "hasData" gives 0, "noData" gives 1 and anything
     * else gives 2, so the "hasData1" marker is type 2.
     */
    private class LiveNowAdapter extends QuickWithPositionAdapter<LiveVideoBean> {
        public LiveNowAdapter(Context context) {
            super(context, new MultiItemTypeSupport<LiveVideoBean>() {
                @Override
                public int getItemViewType(int position, LiveVideoBean item) {
                    if (item.getMark().equals("hasData")) {
                        return 0;
                    } else if (item.getMark().equals("noData")) {
                        return 1;
                    }
                    return 2;

                }

                @Override
                public int getLayoutId(int position) {
                    // Value 0 picks the video cell layout; any other value picks the footer layout
                    // holding lv_now_tv, which convert fills for the non-video types.
                    if (position == 0)
                        return R.layout.live_now_item;
                    else
                        return R.layout.live_now_foot_layout;
                }
            });
        }

        @Override
        protected void convert(BaseAdapterHelper helper, LiveVideoBean item, int position) {
            int itemViewType = helper.getItemViewType();

            // Type 0 binds the video cell with type 0, a type 1 marker shows the first text, and
            // every other type shows the second.
            switch (itemViewType) {
                case 0:
                    LiveListItemView view = helper.getView(R.id.ll_v);
                    view.setData(item, 0);

                    break;
                case 1:
                    TextView tv1 = helper.getView(R.id.lv_now_tv);
                    tv1.setText(R.string.more_live_now_tv1);
                    break;
                default:
                    TextView tv2 = helper.getView(R.id.lv_now_tv);
                    tv2.setText(R.string.more_live_now_tv2);
                    break;
            }
        }
    }
}
