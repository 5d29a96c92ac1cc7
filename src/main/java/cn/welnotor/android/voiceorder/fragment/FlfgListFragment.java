/*
 * Shows paged law and regulation search results in a pull-to-refresh view; the keyword is
 * optional. Each page load reports the total to an optional LegalCountData listener under category
 * 2 and toggles a no-results panel. Tapping a row opens a web page for that entry, with the user's
 * token in the URL.
 */
package cn.welnotor.android.voiceorder.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.welnotor.android.Information.FlfgSearchItemView;
import cn.welnotor.android.R;
import cn.welnotor.android.act.WebViewActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.oneservice.entity.LawRulerBean;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.voiceorder.iInterface.LegalCountData;
import cn.welnotor.android.voiceorder.view.SearchResultView;

import com.loopj.android.http.RequestParams;

import java.util.List;

public class FlfgListFragment extends WelnotorBaseFragment {
    private View view;
    private WelnoTorPullToRefresh pullToRefresh;
    private SearchResultView lscf_ll;
    /**
     * null means no filter; TextUtils.isEmpty treats null and "" alike, so neither sends keyWord.
     */
    private String keyword = null;
    private LegalCountData legalCountData;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.flfg_list_layout,null);

        init();
        return view;
    }

    private void init() {
        pullToRefresh = (WelnoTorPullToRefresh)view.findViewById(R.id.pulltorefresh);
        lscf_ll = (SearchResultView)view.findViewById(R.id.lscf_ll);
        pullToRefresh.setOnLoadData(new WelnoTorPullToRefresh.WelnotorRefreshLoadDataCallback() {
            @Override
            public void onLoad(PageData data) {
                Integer t = data.getT();
                // A null total skips both the count callback and the empty-panel update.
                if (null == t) {
                    return;
                } else {
                    // The empty panel is updated only when a listener is set.
                    if (legalCountData != null){
                        legalCountData.setCallBackCount(2,t);
                        setEmptyView(t);
                    }

                }
            }
        });



        pullToRefresh.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
            @Override
            public void onLoadData(String pageSize, String pageNo, UIHandler<PageData> responseHandler) {
                RequestParams requestParams = new RequestParams();
                // pageNo and pageSize are sent as the strings the pull view supplies.
                requestParams.put("pageNo", pageNo);
                requestParams.put("pageSize", pageSize);
                if (!TextUtils.isEmpty(keyword))
                requestParams.put("keyWord",keyword);

                OrderDao.getLawRulerSearch(requestParams, responseHandler);
            }

            @Override
            public View getView(int position, View view, ViewGroup parent, List datas) {
                // Builds a new item view on every call, ignoring any view passed in for reuse; a
                // binding failure is only logged.
                view = new FlfgSearchItemView(getBaseActivity());
                try {
                    ((FlfgSearchItemView)view).setData((LawRulerBean.DBean) datas.get(position),keyword,1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l, List datas) {
                Intent intent = new Intent(getBaseActivity(), WebViewActivity.class);
                // The tapped position is shifted down by one before indexing datas, so position 1
                // opens datas.get(0). An entry with id 42 gives BASE_DOMAIN_SHAREURL_M +
                // "/flfgk/42.html?comeFrom=APP&k=" followed by the token.
                intent.putExtra("url", UrlConstant.BASE_DOMAIN_SHAREURL_M + "/flfgk" + "/" + ((LawRulerBean.DBean) datas.get(i - 1)).getId() + ".html?comeFrom=APP&k=" + LoginManagerNew.getInstance().getUserEntity().getToken());
                intent.putExtra("title", "");
                startActivity(intent);
            }
        });
    }

    /**
     * The new total arrives through the onLoad callback once the refreshed page loads.
     */
    public void setReFresh(String keyword) {
        this.keyword = keyword;
        pullToRefresh.refresh();
    }

    public void setLegalCountData(LegalCountData legalCountData) {
        this.legalCountData = legalCountData;
    }

    private void setEmptyView(int t) {
        // Same rule as the article list: the panel shows only for a zero total with a non-empty
        // keyword, here reported as category 6.
        if (t == 0 && !TextUtils.isEmpty(keyword)) {
            view.findViewById(R.id.lscf_ll).setVisibility(View.VISIBLE);
            ((SearchResultView)view.findViewById(R.id.lscf_ll)).setData(6, keyword);
        } else {
            view.findViewById(R.id.lscf_ll).setVisibility(View.GONE);
        }

    }

}
