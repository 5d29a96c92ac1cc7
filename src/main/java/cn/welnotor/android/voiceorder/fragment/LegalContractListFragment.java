/*
 * Searches contracts by keyword in a refreshable RecyclerView that has a shopping bar at the
 * bottom. getContentView builds the adapter and links it to the root view and the bar. layoutInit
 * registers two callbacks: one sends the page request, and the other parses the JSON answer, fills
 * the adapter, moves to the next page, reports the total and toggles the empty-result view.
 * setReFresh stores the keyword in the fragment and the adapter, then starts the refresh; no
 * request is made while the keyword is empty.
 */
package cn.welnotor.android.voiceorder.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.ContractListAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.BottomShoppingBarLayout;
import cn.welnotor.android.view.HuntRecyclerPullToRefreshDefault;
import cn.welnotor.android.voiceorder.dao.videoDao;
import cn.welnotor.android.voiceorder.iInterface.LegalCountData;
import cn.welnotor.android.voiceorder.view.SearchResultView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合同列表
 */
public class LegalContractListFragment extends WelnotorBaseFragment {
    private BottomShoppingBarLayout bottomShoppingBarLayout;
    private HuntRecyclerPullToRefreshDefault downloadDetail;
    private ContractListAdapter contractListAdapter;
    private String keyWord="";
    private View inflate;
    //数量回调
    private LegalCountData legalCountData;
    @Override
    protected View getContentView(LayoutInflater inflater) {
        inflate = inflater.inflate(R.layout.fragment_legal_contract_list, null);
        // initView reads inflate, so the assignment must come first.
        initView();
        return inflate;
    }



    private void initView(){
        bottomShoppingBarLayout=inflate.findViewById(R.id.bottom_shopping_bar);
        downloadDetail = (HuntRecyclerPullToRefreshDefault) inflate.findViewById(R.id.lcl_phl);
        // A zero-size, transparent divider, so rows get no visible spacing.
        downloadDetail.setDivider(R.dimen.zero,R.color.transparent);
        contractListAdapter = new ContractListAdapter(getContext());
        // The adapter is given the root view and the bottom bar before it is attached to the list.
        contractListAdapter.setRootView((ViewGroup)inflate);
        contractListAdapter.setBottomShoppingBarLayout(bottomShoppingBarLayout);
        downloadDetail.setAdapter(contractListAdapter);
    }

    @Override
    protected void layoutInit(View view) {
        super.layoutInit(view);
        requestData();

    }

    //加载数据
    private void requestData() {

        downloadDetail.setCallback(new HuntRecyclerPullToRefreshDefault.HuntPullToRefreshCallback() {
            @Override
            public void onLoadData(String pageSize, String pageNo, UIHandler<String> uiHandler) {
                // An empty keyword sends no request, leaving the handler uncalled.
                if (!keyWord.equals("")) {
                    Map<String, Object> paramsmap = new HashMap<>();
                    paramsmap.put("p", pageNo);
                    paramsmap.put("l", pageSize);
                    paramsmap.put("cName", keyWord);
                    paramsmap.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                    // Page number and size are sent as p and l, and bigDataFlag is always false
                    // here.
                    paramsmap.put("bigDataFlag", false);
                    videoDao.listAllNew(paramsmap, uiHandler);
                }
            }
        });

        downloadDetail.setResultCallback(new HuntRecyclerPullToRefreshDefault.RefreshResultCallback() {
            @Override
            public void onSuccess(Result<String> result, boolean isOnLoad) {
                // The success state is set before parsing, so the list leaves its loading state
                // even when parsing fails.
                downloadDetail.setSuccessState();
                try {
                    JSONObject json = new JSONObject(result.getData());
                    String d = json.optString("d");
                    // optString gives an empty string, not null, when d is absent. Only the exact
                    // text "[ ]" takes the else branch; "[]" goes on to parse as an empty list.
                    if (d != null && !TextUtils.equals("[ ]", d)) {

                        List<ContractDetail> list = GsonUtil.parseArray(d, ContractDetail.class);

                        if (list != null) {
                            // When isOnLoad is true the old rows are dropped before the new page
                            // is added; when it is false the page is appended.
                            if (isOnLoad)
                                contractListAdapter.clear();

                            contractListAdapter.addListContractLegal(list);
                            // Page counter advances with the rows just added, so the next load
                            // asks for the following page.
                            downloadDetail.addPage();

                            // getInt throws when t is absent, after the rows and the page are
                            // already counted, so the total and the toast below are skipped.
                            int t = json.getInt("t");
                            if (legalCountData!=null) {
                                legalCountData.setCallBackCount(3, t);
                                setEmptyView(t);
                            }
                        }

                        // The toast is only for the appending case (isOnLoad false) when the page
                        // had no rows.
                        if (!isOnLoad && (list == null || list.isEmpty())) {
                            showToast("没有更多数据了...");
                        }
                    } else {
                        // For an empty "[ ]" result the page does not advance and no total is
                        // reported, so the empty view keeps its previous state.
                        downloadDetail.setSuccessState();

                        if (isOnLoad)
                            contractListAdapter.clear();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    private void setEmptyView(int t){
        // Same rule as the lawyer list, but with type 3: a zero total with a non-empty keyword
        // shows the view.
        if(t==0&&!TextUtils.isEmpty(keyWord)){
            inflate.findViewById(R.id.lscf_ll).setVisibility(View.VISIBLE);
            ((SearchResultView)inflate.findViewById(R.id.lscf_ll)).setData(3,keyWord);
        }else {
            inflate.findViewById(R.id.lscf_ll).setVisibility(View.GONE);
        }
    }

    /**
     * 刷新
     */
    public void setReFresh(String key) {
        keyWord = key;
        // The adapter gets the keyword too, separately from the field that onLoadData reads.
        contractListAdapter.setSearchKey(key);
        downloadDetail.refresh();
    }


    public void setLegalCountData(LegalCountData legalCountData){
        this.legalCountData=legalCountData;
    }
}
