/*
 * Shows a paged, pull-to-refresh list of the logged-in user's contract entries and lets the host
 * switch on a multi-select mode to delete some of them. The list widget drives loading through the
 * callbacks set in getListData. For each page, onLoadData sends the user token, page number, page
 * size and an optional month filter to ConsultDao, and onLoad then uses the page total to choose
 * between the list and an empty view. Selections are stored on the item beans themselves.
 * onItemClick and checkAll point the list field at the widget's data, which is where
 * getDelecteNumber and deleteHeTong read the selected ids from. After a delete request succeeds,
 * the list reloads and the optional CancelType callback runs.
 */
package cn.welnotor.android.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.ContractDetailNewsActivity;
import cn.welnotor.android.adapter.ContractOrderListAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.ConsultDao;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.xin.BookDownloadItemBean;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.BookDownloadItemView;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.voiceorder.view.NoSearchView;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BDFragment extends WelnotorBaseFragment {
    /**
     * When true, tapping a row toggles its selection instead of opening the contract detail.
     * checkDelete sets it and deleteHeTong clears it.
     */
    private boolean isMulChoice = false;
    private WelnoTorPullToRefresh bd_three_list;
    /**
     * Source that selected ids are gathered from. It starts empty and is replaced by the widget's
     * data in onItemClick and checkAll, so until one of those runs, deleteHeTong and
     * getDelecteNumber find nothing selected.
     */
    private List<BookDownloadItemBean> list;
    private ContractOrderListAdapter adapter;
    private NoSearchView noSearchView;
    private RelativeLayout ll_no_data_wenshu;
    private String deleteIds;
    private int pageNo;
    /**
     * Zero means no month filter, because onLoadData adds the months parameter only when this is
     * non-zero. The no-argument constructor leaves it at zero.
     */
    private int month;
    /**
     * Null when the no-argument constructor is used; a successful delete then skips the
     * callback.
     */
    private CancelType type;

    public BDFragment() {
        list = new ArrayList<>();
        deleteIds = "";
        pageNo = 1;
    }

    /**
     * Calls this() first so that list and deleteIds are set before the month filter and the delete
     * callback are stored.
     */
    public BDFragment(int month, CancelType type) {
        this();
        this.month = month;
        this.type = type;
    }

    /**
     * initView must run before getListData, because getListData uses bd_three_list and
     * noSearchView.
     */
    @Override
    protected View getContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_bd_three2, null);
        initView(view);
        getListData();
        return view;
    }

    /**
     * Reloads the list every time the fragment comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        bd_three_list.refresh();
    }

    private void initView(View view) {
        bd_three_list = (WelnoTorPullToRefresh) view.findViewById(R.id.bd_three_list);
        noSearchView = (NoSearchView) view.findViewById(R.id.no_search);

    }


    /**
     * Joins the ids of the selected beans, each followed by a comma, then drops the last comma.
     * For example, selected ids 7 and 9 give "7,9," and the request sends "7,9". With nothing
     * selected it only shows a toast and sends no request.
     */
    public void deleteHeTong() {
        deleteIds = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                deleteIds = deleteIds + list.get(i).getId() + ",";
            }
        }
        if (deleteIds.length() == 0) {
            showToast("请选择删除项");
        } else {
            String ids = deleteIds.substring(0, deleteIds.length() - 1);
            RequestParams params = new RequestParams();
            params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            params.put("id", ids);
            // Success means the reply parses as JSON with a true "s" field. The list refreshes
            // whether or not the server reports success, but not when the reply is not JSON or
            // when onError is called.
            ConsultDao.deleteConsult(params, new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                    try {
                        JSONObject jb = new JSONObject(result.getData());
                        if (jb.optBoolean("s")) {
                            showToast("删除成功");
                            if (type != null) {
                                type.cancel();
                            }
                        } else {
                            showToast("删除失败");
                        }
                        bd_three_list.refresh();
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }

                @Override
                public void onError(Result<String> result) {
                }
            });
            // These run right after the request is queued, before any reply. list gets a new
            // empty list, so the adapter's own data stays as it is until the refresh.
            list = new ArrayList<>();
            isMulChoice = false;
        }


    }


    /**
     * The divider and both callbacks must be registered before the final refresh, so that the
     * widget can request pages and draw rows.
     */
    private void getListData() {

        bd_three_list.getListView().setDivider(getResources().getDrawable(R.color.gainsboro));
        bd_three_list.getListView().setDividerHeight(1);
        bd_three_list.setOnLoadData(new WelnoTorPullToRefresh.WelnotorRefreshLoadDataCallback() {
            @Override
            public void onLoad(PageData data) {
                // The page total decides what is shown. Null, zero or a negative value shows the
                // empty view and hides the list; a value above zero shows the list.
                Integer t = (Integer) data.getT();
                if (t == null) {
                    noSearchView.setVisibility(View.VISIBLE);
                    bd_three_list.setVisibility(View.GONE);
                    noSearchView.setData(3);
                } else {
                    if (t > 0) {
                        noSearchView.setVisibility(View.GONE);
                        bd_three_list.setVisibility(View.VISIBLE);
                    } else {
                        noSearchView.setVisibility(View.VISIBLE);
                        noSearchView.setData(3);
                        bd_three_list.setVisibility(View.GONE);
                    }

                }
            }
        });
        bd_three_list.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

            @Override
            public void onLoadData(String pageSize, String pageNo, UIHandler<PageData> handler) {

                RequestParams params = new RequestParams();
                params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                params.put("pageNo", pageNo);
                params.put("pageSize", pageSize);
                if(month != 0){
                    params.put("months", month);
                }
                ConsultDao.getConsultList(handler, params);
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, List data) {
                if (isMulChoice) {
                    CheckBox edit_choise = (CheckBox) view.findViewById(R.id.edit_choise);
                    // Rows are read at position - 1, one below the position getView uses, so
                    // tapped position 1 maps to data index 0.
                    if (((BookDownloadItemBean) data.get(position - 1)).isSelected() == true) {
                        edit_choise.setVisibility(View.GONE);
                        ((BookDownloadItemBean) data.get(position - 1)).setSelected(false);
                    } else {
                        edit_choise.setVisibility(View.VISIBLE);
                        ((BookDownloadItemBean) data.get(position - 1)).setSelected(true);
                        // Only selecting a row points list at the widget data. Deselecting changes
                        // the bean in place, and list already shares that bean if it was set
                        // earlier.
                        list = data;
                    }
                } else {
                    // Outside multi-select, a tap opens the detail screen with the row's contract
                    // id and paid flag, or sends a logged-out user to the login screen.
                    if (LoginManagerNew.getInstance().isLogin()) {
                        Intent intent = new Intent(getActivity(), ContractDetailNewsActivity.class);
                        intent.putExtra("id", ((BookDownloadItemBean) data.get(position - 1)).getContractId() + "");
                        intent.putExtra("isPay", ((BookDownloadItemBean) data.get(position - 1)).isPaid());
                        startActivity(intent);
                    } else {
                        IntentUtil.startLoginActivity((BaseActivity) getActivity());
                    }
                }
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent, List data) {
                // Reuses a recycled row view when one is given. If binding fails, the error is
                // logged and the row is returned unfilled.
                if (convertView == null) {
                    convertView = new BookDownloadItemView(getActivity());
                }
                try {
                    ((BookDownloadItemView) convertView).setData((BookDownloadItemBean) data.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                return convertView;
            }
        });

        bd_three_list.refresh();

    }

    /**
     * Sets or clears the selected flag on every loaded bean, points list at the same data, then
     * redraws. With no loaded rows, list keeps its old value.
     */
    public void checkAll(boolean ischeck) {
        for (int i = 0; i < bd_three_list.getData().size(); i++) {
            if (ischeck) {
                ((BookDownloadItemBean) bd_three_list.getData().get(i)).setSelected(true);
            } else {
                ((BookDownloadItemBean) bd_three_list.getData().get(i)).setSelected(false);

            }
            list = bd_three_list.getData();
        }
        bd_three_list.notifydatachanged();
    }

    /**
     * Only switches the tap mode; existing selections are kept.
     */
    public void checkDelete(boolean ischeck) {

        this.isMulChoice = ischeck;
    }


    public interface CancelType {
        public void cancel();
    }

    /**
     * Returns the selected ids, each followed by a comma, or an empty string when none are
     * selected.
     */
    public String getDelecteNumber() {
        deleteIds = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                deleteIds = deleteIds + list.get(i).getId() + ",";
            }
        }
        return deleteIds;
    }
}
