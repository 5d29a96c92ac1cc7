/*
 * Shows a page of four recommended lawyers in a RecyclerView, with a link that opens
 * FindLawyerActivity and a change button that moves to the next page. Each load sends the same
 * pageNo and pageSize parameters twice. The first request goes through OrderDao.homeLiveLawyerNew
 * with a CacheUtil listener; the second goes through OrderDao.homeLiveLawyer, but only if the
 * hosting BaseActivity reports a network. Both handlers render the same way: they create the
 * adapter on the first non-empty page and clear and refill it afterwards, so whichever reply
 * arrives last decides what is shown.
 */
package cn.welnotor.android.lawyerletter.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.FindLawyerActivity;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.lawyerletter.adapter.HomeLawyerAdapter;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

import java.util.List;

public class FindLawyerLayout extends LinearLayout {
    private Context mContext;
    private View rootView;
    private LayoutInflater inflater;
    private RecyclerView mLawyersRecycler;
    private List<SearchLawyerResult> mLawyerList;
    /**
     * Starts at the constructor's value and only grows. Constructed with 1, two taps on change_tv
     * request pages 2 and then 3, and there is no wrap back to the first page.
     */
    private int pageNo;
    private TextView title, more_text;
    private TextView change_tv;
    private ProgressBar progress_bar;

    public FindLawyerLayout(Context context, int pageNo) {
        super(context);
        this.pageNo = pageNo;
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.findlawyerlayout, this);
        title = rootView.findViewById(R.id.title);
        more_text = rootView.findViewById(R.id.more_text);
        change_tv = rootView.findViewById(R.id.change_tv);
        progress_bar = rootView.findViewById(R.id.progress_bar);
        more_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FindLawyerActivity.class);
                getContext().startActivity(intent);
            }
        });
        change_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner shown here is hidden only by the second request's success or error
                // handler; the first listener never touches it.
                progress_bar.setVisibility(View.VISIBLE);
                pageNo++;
                requestRecimmondLawyers();
            }
        });
        mLawyersRecycler = rootView.findViewById(R.id.data_list_recyclerview);
        // Turned off so the list does not run its own nested scrolling inside an enclosing
        // scrolling parent.
        mLawyersRecycler.setNestedScrollingEnabled(false);
        requestRecimmondLawyers();
    }

    /**
     * 请求推荐律师
     */
    private void requestRecimmondLawyers() {
        RequestParams params = new RequestParams();
        params.put("pageNo", pageNo);
        // params is built once and passed to both requests below, so both ask for the same page
        // and size.
        params.put("pageSize", 4);
        OrderDao.homeLiveLawyerNew(params, new CacheUtil.CacheListener() {

            @Override
            public void onSuccess(Result result) throws Exception {
                PageData plist = (PageData) result.getData();
                List<SearchLawyerResult> list = plist.getList();
                // A null or empty page is ignored. Paging past the last lawyer therefore keeps the
                // previous four on screen while pageNo still advances.
                if (list != null && list.size() > 0) {
                    mLawyerList = list;
                    // The adapter is created only on the first non-empty result. Later results
                    // reuse it by clearing and adding, which relies on the adapter set here being
                    // a HomeLawyerAdapter for the casts below.
                    if (mLawyersRecycler.getAdapter() == null
                            && mLawyerList != null && mLawyerList.size() > 0) {
                        mLawyersRecycler
                                .setLayoutManager(new LinearLayoutManager(
                                        getContext()));
                        HomeLawyerAdapter mAdapter = new HomeLawyerAdapter(
                                getContext());
                        mLawyersRecycler.setAdapter(mAdapter);
                        mAdapter.clear();
                        mAdapter.addAll(mLawyerList);
                    } else if (mLawyerList != null && mLawyerList.size() > 0) {
                        ((HomeLawyerAdapter) mLawyersRecycler.getAdapter())
                                .clear();
                        ((HomeLawyerAdapter) mLawyersRecycler.getAdapter())
                                .addAll(mLawyerList);
                    }

                }

            }

        });
        // Requires the context to be a BaseActivity, otherwise the cast throws ClassCastException.
        // When it reports no network, only the first request has been issued.
        if (!((BaseActivity) mContext).isNetworkAvailable()) {
            return;
        }
        OrderDao.homeLiveLawyer(params, new UIHandler<PageData>() {

            @Override
            public void onSuccess(Result<PageData> result) throws Exception {
                // Hidden before the data is read, so the spinner goes away even if the page turns
                // out empty.
                progress_bar.setVisibility(View.GONE);
                PageData plist = result.getData();
                List<SearchLawyerResult> list = plist.getList();
                if (list != null && list.size() > 0) {
                    mLawyerList = list;
                    if (mLawyersRecycler.getAdapter() == null
                            && mLawyerList != null && mLawyerList.size() > 0) {
                        mLawyersRecycler
                                .setLayoutManager(new LinearLayoutManager(
                                        getContext()));
                        HomeLawyerAdapter mAdapter = new HomeLawyerAdapter(
                                getContext());
                        mLawyersRecycler.setAdapter(mAdapter);
                        mAdapter.clear();
                        mAdapter.addAll(mLawyerList);
                    } else if (mLawyerList != null && mLawyerList.size() > 0) {
                        ((HomeLawyerAdapter) mLawyersRecycler.getAdapter())
                                .clear();
                        ((HomeLawyerAdapter) mLawyersRecycler.getAdapter())
                                .addAll(mLawyerList);
                    }

                }
            }

            @Override
            public void onError(Result<PageData> result) {
                progress_bar.setVisibility(View.GONE);
            }
        });
    }

}
