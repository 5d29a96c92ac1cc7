/*
 * Shows a paged list of industry opinion articles, with a prompt view in place of the list when
 * the first page is empty. init wires the pull-to-refresh view: its callback stores the page
 * number and refresh handler, then asks HotNewDao for that page filtered by
 * LawNewsFragment.YejieTypeId. mUihandler switches between prompt and list, forwards the wrapped
 * PageData to the stored handler, and records in isload whether a load succeeded, so onResume
 * keeps reloading until one has.
 */
package cn.welnotor.android.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.view.HotNewsView;
import cn.welnotor.android.dao.HotNewDao;
import cn.welnotor.android.entity.CollectorMobi;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.PromptView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndustryPointFragment extends WelnotorBaseFragment {
    private View rootView;
    private PromptView mPromptView;
    /**
     * Static, so it is shared by all instances and reachable through the class; each init call
     * replaces it.
     */
    public static WelnoTorPullToRefresh hll;
    private UIHandler<PageData> mRefreshUiHandler = null;
    private boolean isload=false;
    private Integer page;
    @Override
    protected View getContentView(LayoutInflater inflater) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_news, null);
        }
        // init runs on every call, even when rootView is reused, so the views are looked up and
        // the prompt text and callback are set again each time.
        init();
        return rootView;
    }

    @Override
    public void onResume() {
        // Until a load has succeeded, every resume starts another refresh.
        if (!isload)
            hll.refresh();
        super.onResume();
    }

    private void init() {
        hll = (WelnoTorPullToRefresh) rootView.findViewById(R.id.fragment_news_ll);
        mPromptView = (PromptView) rootView.findViewById(R.id.collect_prompt);
        mPromptView.setData("暂无相关文章");

        hll.getListView().setHeaderDividersEnabled(false);
        // A divider height of 0 removes the gaps between rows.
        hll.getListView().setDividerHeight(0);
        hll.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

            @Override
            public void onLoadData(String type, final String pageNo,
                                   final UIHandler<PageData> mUiHandler) {
                page= Integer.parseInt(pageNo);
                mRefreshUiHandler = mUiHandler;
                Map<String, String> params = new HashMap<String, String>();
                // The page number is sent as received; the id comes from a static field of
                // LawNewsFragment, so that field must hold the wanted value before the first load.
                params.put("pageNo",""+ pageNo);
                params.put("id",LawNewsFragment.YejieTypeId);
                HotNewDao.getIndustryOpinionListByPage(params,mUihandler);
            }

            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent, List list) {
                // Same recycling and binding as the hot news list, but with 3 as the second
                // setData argument.
                if (convertView == null) {
                    convertView = new HotNewsView(getActivity());
                }
                try {
                    ((HotNewsView) convertView).setData((CollectorMobi) list.get(position),3);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return convertView;
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id,
                                    List list) {
            }
        });
    }
    private UIHandler<List<CollectorMobi>> mUihandler = new UIHandler<List<CollectorMobi>>() {

        @Override
        public void onSuccess(Result<List<CollectorMobi>> data) {
            // The prompt is shown only when page 1 returns no items; an empty later page keeps the
            // list visible.
            if (data.getData().size() == 0 && page == 1) {
                mPromptView.setVisibility(View.VISIBLE);
                hll.setVisibility(View.GONE);
            } else {
                mPromptView.setVisibility(View.GONE);
                hll.setVisibility(View.VISIBLE);
            }
            try {
                mRefreshUiHandler
                        .onSuccess(getSucceedPageResult(data));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set after forwarding, so onResume stops refreshing once any page has loaded; an
            // error sets it back to false.
            isload = true;
        }

        @Override
        public void onError(Result<List<CollectorMobi>> data) {
            mRefreshUiHandler
                    .onError(getFailedPageResult(data));
            isload = false;
        }
    };

    private Result<PageData> getSucceedPageResult(Result<List<CollectorMobi>> data) {
        Result<PageData> result = new Result<PageData>();
        result.setCode(data.getCode());
        result.setMsg(data.getMsg());
        PageData pagedarta = new PageData();
        // Fixed page size of 7 with the page stored by onLoadData: page 3 returning 5 items gives
        // pageNo 3, pageSize 7 and those 5 items.
        pagedarta.setPageSize(7);
        pagedarta.setPageNo(page);
        pagedarta.setList(data.getData());
        result.setData(pagedarta);
        return result;
    }

    private Result<PageData> getFailedPageResult(Result<List<CollectorMobi>> data) {
        Result<PageData> result = new Result<PageData>();
        result.setCode(data.getCode());
        result.setMsg(data.getMsg());
        return result;
    }
}
