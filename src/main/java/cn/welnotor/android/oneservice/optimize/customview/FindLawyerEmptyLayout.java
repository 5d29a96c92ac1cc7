/*
 * Shows a pull-to-refresh list of recommended lawyers under a search header. Construction only
 * builds the views: it inflates the layout, adds the header and restricts refreshing to pulling
 * from the top. setData then installs the callback that loads pages, binds rows and opens a
 * lawyer's detail screen, and it starts the first load. No data appears until setData is called.
 */
package cn.welnotor.android.oneservice.optimize.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.voiceorder.view.NewFindLawyerListLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.loopj.android.http.RequestParams;

import java.util.List;

public class FindLawyerEmptyLayout extends LinearLayout {

    private WelnoTorPullToRefresh mRefreshView;
    private Context context;


    private View rootView;

    public FindLawyerEmptyLayout(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Both constructors go through here, so the header and refresh mode are set exactly once per
     * instance.
     */
    private void initView(Context context) {
        this.context = context;
        rootView = View.inflate(context, R.layout.find_lawyer_empty, this);

        /**
         * 上拉下拉刷新部分
         */
        mRefreshView = (WelnoTorPullToRefresh) rootView.findViewById(R.id.hl_pull_to_refresh);

        mRefreshView.setDivider(0, R.color.com_gray_lin);

        // The header is inflated without a parent and added as the list's first row, which shifts
        // every data row's adapter position up by one.
        View searchView = View.inflate(context, R.layout.find_lawyer_empty_search, null);
        mRefreshView.getListView().addHeaderView(searchView);
        // In this mode of the pull-to-refresh library only pulling down from the top triggers a
        // load; pulling up at the end does not.
        mRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

    }

    public FindLawyerEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public void setData() {
        mRefreshView.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

            @Override
            public void onLoadData(String keyword, String pageNo, final UIHandler<PageData> uiHandler) {
                // The page number comes from the refresh view as a string and the page size is
                // fixed at 20. OrderDao delivers the result to uiHandler, which fills the list.
                RequestParams requestParams = new RequestParams();
                requestParams.put("pageNo", pageNo);
                requestParams.put("pageSize", 20);
                OrderDao.homeRecommendLawyers(requestParams, uiHandler);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent, List list) {
                // A new row view is created only when there is no recycled one to reuse.
                if (convertView == null) {
                    convertView = new NewFindLawyerListLayout(context);
                }
                // If binding fails, for example because an element is not a SearchLawyerResult,
                // the error is printed and the row is returned without the new data.
                try {
                    ((NewFindLawyerListLayout) convertView).setData((SearchLawyerResult) list.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return convertView;
            }

            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, int position, final long id, List list) {
                // 列表带有一个头部搜索视图，位置需减一
                if (position < 1) {
                    return;
                }
                // Tapping the first lawyer row (position 1) opens list.get(0); position 0 is the
                // header and was rejected above.
                SearchLawyerResult entity = (SearchLawyerResult) list.get(position - 1);
                // The cast below requires this view's context to be a BaseActivity. The detail
                // screen's result returns to that activity with request code 10.
                Intent intent = new Intent(context, LawyerDetailActivity3.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", entity.getLawyerId());
                ((BaseActivity) context).startActivityForResult(intent, 10);
            }

        });
        // Triggers onLoadData for the first page right after the callback is in place.
        mRefreshView.refresh();
    }

}
