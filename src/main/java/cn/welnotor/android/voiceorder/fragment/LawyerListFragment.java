/*
 * Lists lawyers that match a keyword in a pull-to-refresh list. getContentView inflates the layout
 * and sets the divider. layoutInit then registers the callbacks: onLoadData builds the search
 * request for each page, getView binds the rows, onItemClick opens a detail screen, and the load
 * callback reports the total and toggles the empty-result view. No search request is made while
 * keyWord is empty, so the list stays idle until setReFresh supplies a keyword.
 */
package cn.welnotor.android.voiceorder.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.welnotor.android.R;
import cn.welnotor.android.act.lawyerweb.LawyerDetailActivity3;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.LawyerDao;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.SearchLawyerResult;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.FindLawerListItemLayout;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.voiceorder.iInterface.LegalCountData;
import cn.welnotor.android.voiceorder.view.SearchResultView;

import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 律师列表
 */
public class LawyerListFragment extends WelnotorBaseFragment {
    private WelnoTorPullToRefresh mRefreshView = null;


    /**
     * Starts as an empty string rather than null, so keyWord.equals in onLoadData cannot throw.
     */
    private String keyWord="";

    private  View inflate;

    //数量回调
    private LegalCountData legalCountData;


    @Override
    protected View getContentView(LayoutInflater inflater) {
        inflate = inflater.inflate(R.layout.fragment_lawyer_list, null);
        mRefreshView = (WelnoTorPullToRefresh) inflate.findViewById(R.id.ll_f_plv);
        mRefreshView.setDivider(1, R.color.com_gray_lin);
        return inflate;
    }

    @Override
    protected void layoutInit(View view) {
        super.layoutInit(view);
        requestData();

    }

    //加载数据
    private void requestData() {

        mRefreshView.setOnLoadData(new WelnoTorPullToRefresh.WelnotorRefreshLoadDataCallback() {
            @Override
            public void onLoad(PageData data) {

                // The total arrives as an Integer; null ends the callback before the count is
                // reported.
                Integer t=data.getT();
                if(t==null){
                    return;
                }
                // setEmptyView only runs when an owner is registered, so without one the empty
                // view is never toggled.
                if(legalCountData!=null){
                    // This list reports 2 through the shared interface; the contract list reports
                    // 3.
                    legalCountData.setCallBackCount(2,t);
                    setEmptyView(t);
                }


            }
        });

        mRefreshView.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
            @Override
            public void onLoadData(String pageSize, String pageNo, UIHandler<PageData> uiHandler) {
                // With an empty keyword no request is sent and the uiHandler is never called.
                if (!keyWord.equals("")) {
                    RequestParams params = new RequestParams();
                    params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                    // pageNo and pageSize arrive as strings from the refresh view and are passed
                    // on as they are.
                    params.put("pageNo", pageNo);
                    params.put("pageSize", pageSize);
                    params.put("praiseSort", "DESC");
                    params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
                    if (!TextUtils.isEmpty(keyWord)) {
                        params.put("name", keyWord);
                    }
                    LawyerDao.searchLawyer(params, uiHandler);
                }
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent, List listObj) {
                // Rows are reused; a new item layout is created only when none is recycled.
                if (convertView == null) {
                    convertView = new FindLawerListItemLayout(getActivity());
                }
                try {
                    ((FindLawerListItemLayout) convertView).setData((SearchLawyerResult) listObj.get(position), new String[]{keyWord});
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return convertView;
            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l, List listObj) {
                // The list index is one less than the clicked position, so a click at position 1
                // opens the first result.
                SearchLawyerResult r = (SearchLawyerResult) listObj.get(position - 1);
                Intent intent = new Intent(getActivity(), LawyerDetailActivity3.class);
                // Opens the detail screen for the lawyer's id with request code 10.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", r.getLawyerId());
                startActivityForResult(intent, 10);
            }
        });
    }


    /**
     * 刷新
     */


    public void setReFresh(String key) {
        // The keyword must be stored before refresh, because onLoadData reads it when the reload
        // starts.
        keyWord = key;
        mRefreshView.refresh();

    }

    public void setLegalCountData(LegalCountData legalCountData){
        this.legalCountData=legalCountData;
    }

    private void setEmptyView(int t){
        // Shown only for a zero total with a non-empty keyword. For example, t 0 with key "x"
        // shows the view with type 2, and t 3 hides it.
        if(t==0&&!TextUtils.isEmpty(keyWord)){
            inflate.findViewById(R.id.lscf_ll).setVisibility(View.VISIBLE);
            ((SearchResultView)inflate.findViewById(R.id.lscf_ll)).setData(2,keyWord);
        }else {
            inflate.findViewById(R.id.lscf_ll).setVisibility(View.GONE);
        }
    }
}
