/*
 * Shows a paged, keyword-filtered article list in a pull-to-refresh view and reports the total
 * match count to an optional LegalCountData listener. The keyword starts empty, so the refresh in
 * initView sends no request. setReFresh stores a keyword, starts the count request setT, and then
 * refreshes the list. Both requests send the logged-in user's token. The count also decides
 * whether the no-results panel is shown.
 */
package cn.welnotor.android.voiceorder.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.view.HotNewsView;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.oneservice.entity.SoftTopBean;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.voiceorder.dao.videoDao;
import cn.welnotor.android.voiceorder.iInterface.LegalCountData;
import cn.welnotor.android.voiceorder.view.SearchResultView;

import com.loopj.android.http.RequestParams;
import com.rennevan.applib.util.StringUtil;

import java.util.List;

import org.json.JSONObject;

//热点文章
public class EssayFragment extends WelnotorBaseFragment {

    private View view;
    private WelnoTorPullToRefresh hl_consult;
    /**
     * An empty keyword suppresses list loading in onLoadData.
     */
    private String keyword = "";
    /**
     * Told the total under category 4 when the count request succeeds.
     */
    private LegalCountData legalCountData;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_essay_list, null);

        initView();

        return view;
    }

    private void initView() {
        hl_consult = (WelnoTorPullToRefresh) view.findViewById(R.id.hl_consult);

        hl_consult.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
            @Override
            public void onLoadData(String pageSize, String pageNo, UIHandler<PageData> responseHandler) {
                // With no keyword, no request is sent and responseHandler is never called.
                if (!keyword.equals("")) {
                    RequestParams params = new RequestParams();
                    params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                    // pageNo arrives as a string and is converted with StringUtil.getInt; the page
                    // size is fixed at 10 and the pageSize argument is not sent.
                    params.put("p", StringUtil.getInt(pageNo));
                    if (keyword != null)
                        params.put("cName", keyword);
                    params.put("l", 10);
                    videoDao.homeZhuanti(responseHandler, params, SoftTopBean.DBean.class);
                }
            }

            @Override
            public View getView(int position, View view, final ViewGroup parent, List datas) {
                // A passed-in view is reused and only bound again. A binding failure is logged and
                // the unbound view is still returned; 12 and the keyword are handed to setData.
                if (view == null) {
                    view = new HotNewsView(getActivity());
                }
                try {
                    ((HotNewsView) view).setData((SoftTopBean.DBean) datas.get(position),12,keyword);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l, List datas) {


            }
        });

        hl_consult.refresh();
    }

    /**
     * The count request and the list refresh both run asynchronously, so either may finish first.
     */
    public void setReFresh(String keyword) {
        this.keyword = keyword;
        setT();
        hl_consult.refresh();
    }

    public void setLegalCountData(LegalCountData legalCountData) {
        this.legalCountData = legalCountData;
    }

    /**
     * Requests page 1 with size 10 only to read the total "t" from the reply.
     */
    private void setT() {
        RequestParams requestParams1 = new RequestParams();
        requestParams1.put("cName", keyword);
        requestParams1.put("p", 1);
        requestParams1.put("l", 10);
        requestParams1.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_HOME_ZHUANT_ZI_NEW, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                try {
                    JSONObject jsonObject = new JSONObject(result.getData());
                    // "s" must be present and true. The count and the empty panel are updated only
                    // when a listener is set, so without one the panel never changes.
                    if (!jsonObject.isNull("s") && jsonObject.optBoolean("s")) {
                        if (legalCountData != null) {
                            legalCountData.setCallBackCount(4, jsonObject.optInt("t"));
                            setEmptyView(jsonObject.optInt("t"));
                        }

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {

            }
        }, requestParams1);
    }

    private void setEmptyView(int t) {
        // Example: t=0 with keyword "contract" shows the no-results panel for category 4, while
        // t=0 with an empty keyword hides it.
        if (t == 0 && !TextUtils.isEmpty(keyword)) {
            view.findViewById(R.id.search_ll).setVisibility(View.VISIBLE);
            ((SearchResultView) view.findViewById(R.id.search_ll)).setData(4, keyword);
        } else {
            view.findViewById(R.id.search_ll).setVisibility(View.GONE);
        }

    }

}
