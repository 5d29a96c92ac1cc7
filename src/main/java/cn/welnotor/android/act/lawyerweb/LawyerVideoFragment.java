/*
 * Shows the lawyer's published videos two per row below a profile card and a 30 dp spacer, with
 * paging driven by pull-to-refresh. onViewCreated wires the headers, two footers (the empty-state
 * layout and a blank view), GirlsAdapter and the refresh listener, then loads page 1. getData
 * sends page size 10, pageNo, the host's lawyerId and the login token to
 * LiveRequest.getMyPublishedAllVideo. onSuccess replaces the list for page 1 or appends to it for
 * later pages, then showNoData shows an empty-state message when the first page has no items. The
 * adapter reads the fragment's list field directly, and the host must be LawyerDetailActivity3.
 */
package cn.welnotor.android.act.lawyerweb;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.welnotor.android.R;
import cn.welnotor.android.act.LawyerDetailItem0;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.entity.LawyerDetail;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;
import cn.welnotor.android.oneservice.live.server.LiveRequest;
import cn.welnotor.android.util.DensityUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.ListAsGridBaseAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class LawyerVideoFragment extends Fragment{
    public PullToRefreshListView pullToRefresh;
    GirlsAdapter adapter;
    LawyerDetailItem0 lawyerDetailItem0;
    public LayoutNoContent lnc = null;
    View footer = null;
    View middle = null;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lawyer_video,container,false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lnc = new LayoutNoContent(getActivity());
        footer = new View(getActivity());
        pullToRefresh = (PullToRefreshListView) view.findViewById(R.id.gridView);

        lawyerDetailItem0 = new LawyerDetailItem0(getActivity());
        pullToRefresh.getListView().setFocusable(false);

        pullToRefresh.getListView().addHeaderView(lawyerDetailItem0);


        middle = new View(getActivity());
        // Both the top padding and the layout height are 30 dp converted to pixels, so the
        // spacer's height comes from its layout params.
        middle.setPadding(0, DensityUtil.dp2px(getActivity(),30),0,0);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,DensityUtil.dp2px(getActivity(),30));
        middle.setLayoutParams(params);

        pullToRefresh.getListView().addHeaderView(middle);
        // Empty-state view kept as the first footer; showNoData sets its icon and message.
        pullToRefresh.getListView().addFooterView(lnc);
        pullToRefresh.getListView().addFooterView(footer);
        pullToRefresh.getListView().setDividerHeight(0);
        pullToRefresh.setBackgroundColor(getActivity().getResources().getColor(R.color.white));


        adapter = new GirlsAdapter(getActivity());
        // Asks the grid-style base adapter for two items per row; getItemView passes 0 or 1 to
        // setData by position parity.
        adapter.setNumColumns(2);
        pullToRefresh.getListView().setAdapter(adapter);
        // Pull down reloads from page 1 and pull up requests the next page; showNoData may switch
        // this to DISABLED.
        pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // pageNo advances before the request and is rolled back on error or on an empty
                // page. For example, an empty page 3 returns pageNo to 2, so the next pull-up
                // asks for page 3 again.
                pageNo++;
                getData();
            }
        });
        // The first load starts as soon as the views exist, so the cast to LawyerDetailActivity3
        // in getData needs the host attached by then.
        getData();

    }


    public void setDate(LawyerDetail data) {
        lawyerDetailItem0.lawyerCard.setData(data,((LawyerDetailActivity3)getActivity()).servicelawyer,((LawyerDetailActivity3)getActivity()).type);

    }

    /**
     * The page number of the most recent request, copied from pageNo in getData and read by
     * showNoData.
     */
    public int pageIndex = 1;
    /**
     * Next page to request; it is rolled back whenever a later page fails or comes back empty.
     */
    private int pageNo = 1;

    /**
     * Shared by getData, which replaces or extends it, and GirlsAdapter, which reads it for its
     * count and items.
     */
    ArrayList<LiveVideoBean> list = new ArrayList<>();
    private void getData() {
        pageIndex = pageNo;
        RequestParams params = new RequestParams();
        params.put("pageSize", "10");
        params.put("pageNo", "" + pageNo);
        params.put("userid", ((LawyerDetailActivity3)getActivity()).lawyerId);
        params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        LiveRequest.getMyPublishedAllVideo(new UIHandler<PageData>() {
            @Override
            public void onSuccess(Result<PageData> result) throws Exception {
                // The refresh indicator is stopped before the result is examined, whatever the
                // outcome.
                pullToRefresh.onRefreshComplete();
                if (result.getData() != null) {
                    if (result.getData().getList() != null
                            && result.getData().getList().size() > 0) {
                        if (pageNo == 1) {
                            // The old list object is emptied, then the field points at the
                            // response's list; the adapter reads the field on each call and so
                            // sees the new list.
                            list.clear();
                            list = (ArrayList<LiveVideoBean>) result.getData().getList();
                            adapter.notifyDataSetChanged();
                        } else {
                            // Later pages are appended to whatever earlier pages loaded.
                            list.addAll( (ArrayList<LiveVideoBean>) result.getData().getList());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // An empty page above 1 rolls pageNo back and shows a toast. An empty page
                        // 1 keeps pageNo at 1 and leaves the message to showNoData.
                        if (pageNo > 1) {
                            pageNo--;
                            ((LawyerDetailActivity3)getActivity()).showToast("没有更多数据了...");
                        }
                    }

                    showNoData(result.getData());
                } else {
                    // A response without data also rolls back a later page; showNoData(null) only
                    // acts when the request was for page 1.
                    if (pageNo > 1) pageNo--;
                    showNoData(null);
                }
            }

            @Override
            public void onError(Result<PageData> result) {
                // Errors roll back a later page and stop the refresh indicator without changing
                // the list or the empty state.
                if (pageNo > 1) pageNo--;
                pullToRefresh.onRefreshComplete();
            }
        }, params);

    }
    private void showNoData(PageData object) {
        // Acts only when the request was for page 1 and returned no items. For example, an empty
        // page 2 leaves the empty-state message unset.
        if (pageIndex == 1 && (object == null || object.getList() == null
                || object.getList().size() <= 0)) {
            // isSelf picks the message: the lawyer viewing their own page is invited to record a
            // video, and other visitors are told none has been published yet.
            if(((LawyerDetailActivity3)getActivity()).isSelf())
            {
                lnc.setMsg(R.drawable.icon_yellow_page_kong,"让海量用户了解您、记住您、认可您，\n现在就来录制一段法律知识小视频吧！");
            }
            else{
                lnc.setMsg(R.drawable.icon_yellow_page_kong,"律师好忙碌，还没来得及发布视频，\n敬请期待哦！");
            }

            // With the mode set to DISABLED, pulling no longer triggers refresh or paging.
            pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }
    /**
     * Inner class, so getItemCount, getItem and getItemView all read the enclosing fragment's
     * current list field.
     */
    public class GirlsAdapter extends ListAsGridBaseAdapter {
        private Context context;


        public GirlsAdapter(Context context) {
            super(context);

            this.context = context;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getItemView(final int position, View convertView, ViewGroup parent) {
            LiveVideoBean bean = list.get(position);
            VideoListItem2 item = null;
            // A new item gets a ViewHolder stored as its tag, which the code below reads back. A
            // recycled view that is not a VideoListItem2 is returned as is, without this
            // position's data.
            if (convertView == null ) {
                item = new VideoListItem2(getActivity());
                ViewHolder holder = new ViewHolder();
                holder.itemView = item;
                item.setTag(holder);
            } else if(!(convertView instanceof VideoListItem2)){
                return convertView;
            }
            else {
                item = (VideoListItem2) convertView;
            }
            ViewHolder holder = (ViewHolder) item.getTag();
            try {
                // Even positions pass 0 and odd positions pass 1 to setData. For example,
                // positions 4 and 5 pass 0 and 1.
                if (position % 2 == 0) {
                    holder.itemView.setData(bean,0);

                } else {
                    holder.itemView.setData(bean,1);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return item;
        }

        private class ViewHolder {
            VideoListItem2 itemView;
        }
    }



}
