/*
 * Shows a contract download screen with a left list of contract categories and a pull-to-refresh
 * list of contracts on the right, whose content depends on one mode value. mSelectIndex picks the
 * source: -1 loads the hot list, -2 runs a keyword search, and any value from zero up loads the
 * category at that position using mId. Searching and tapping a category both change that mode and
 * then call refresh, which makes the pull-to-refresh view call onLoadData again. Categories come
 * from one request in init and reach the left adapter through the shared contractTools list.
 */
package cn.welnotor.android.fragment.xin;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.welnotor.android.act.ContractDetailNewsActivity;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleFragment;
import cn.welnotor.android.adapter.view.ContractItemView;
import cn.welnotor.android.adapter.view.ContractToolsView;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.entity.ContractDetail;
import cn.welnotor.android.entity.ContractDownload;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.view.SearchEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：合同下载首页
 */
public class NewContractDownloadFragment extends BaseTitleFragment {

    /**
     * Root view inflated in getContentView; init looks up every child through it, so it must be
     * set before init runs.
     */
    private View v = null;
    private SearchEditText etSearch;
    private ListView downloadTools;
    private WelnoTorPullToRefresh downloadDetail;
    private SearchEditText searchContract;
    /**
     * Categories from the last successful request; stays null until then, which the adapter treats
     * as an empty list.
     */
    private List<ContractDownload> contractTools;
    private ContractToolsAdapter toolsAdapter;

    private TextView txtHot;
    /**
     * Category id sent with list requests; only read while mSelectIndex is zero or more, and set
     * together with it on a category tap.
     */
    private String mId = null;
    /**
     * 默认选择热门(-1)
     * 选中项的index
     */
    private int mSelectIndex = -1;

    /**
     * Inflated with no parent, then wired up by init before the view is handed back.
     */
    protected View getContentView(LayoutInflater inflater) {
        v = inflater.inflate(R.layout.fragment_contract_download, null);
        init();
        return v;
    }

    private void init() {
        setTitleText("合同下载");
        etSearch = (SearchEditText) v.findViewById(R.id.contract_download_search_s);
        downloadTools = (ListView) v.findViewById(R.id.contract_download_tools_left);
        downloadDetail = (WelnoTorPullToRefresh) v.findViewById(R.id.contract_download_detail_hl);
        downloadDetail.setDivider(10, R.color.transparent);
        txtHot = (TextView) v.findViewById(R.id.contract_download_hot_txt);
        searchContract = (SearchEditText) v.findViewById(R.id.contract_download_search_s);
        searchContract.setSearchListener(new SearchEditText.CallBack() {
            @Override
            public void search() {
                // Only text longer than two characters switches to search mode; otherwise the mode
                // is left as it was and the current list stays.
                if (searchContract.getText().toString().length() > 2) {
                    // -2 is the search mode read by onLoadData; refresh then reloads the list
                    // using the current search text.
                    mSelectIndex = -2;
                    downloadDetail.refresh();
                } else {
                    showToast("只支持两个汉字以上的搜索。");
                }
            }
        });

        downloadDetail.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {

            @Override
            public void onLoadData(String pageSize, String pageNo, final UIHandler<PageData> uiHandler) {
                // The hot-list request has no paging, so its result is wrapped in a single
                // PageData that reports one page of size 10.
                if (mSelectIndex == -1) {
                    txtHot.setVisibility(View.VISIBLE);
                    HomeDao.getHotContract(new UIHandler<List<ContractDetail>>() {

                        @Override
                        public void onSuccess(Result<List<ContractDetail>> rs) {
                            try {
                                Result<PageData> pageRs = new Result<PageData>();

                                PageData pageData = new PageData();
                                // Only page 1 gets the hot items; any later page is answered with
                                // an empty list, so loading more adds nothing.
                                if (pageNo.equals("1")) {
                                    pageData.setList(rs.getData());
                                } else {
                                    pageData.setList(new ArrayList<ContractDetail>());
                                }

                                pageData.setPageCount(1);
                                pageData.setPageNo(1);
                                pageData.setPageSize(10);

                                pageRs.setCode(rs.getCode());
                                pageRs.setData(pageData);

                                uiHandler.onSuccess(pageRs);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Result<List<ContractDetail>> rs) {
                            showToast(rs.getMsg());
                            cancelLoading();
                            // The error is passed on with just its code, so the list view still
                            // gets an error callback for this load.
                            Result<PageData> pageRs = new Result<PageData>();
                            pageRs.setCode(rs.getCode());
                            uiHandler.onError(pageRs);
                        }
                    }, new HashMap<String, String>());
                } else if (mSelectIndex == -2) {
                    txtHot.setVisibility(View.GONE);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("searchType", "1");
                    params.put("search", searchContract.getText().toString());//关键词
                    // The search request names the page parameter "num", whereas the category list
                    // request uses "pageNo".
                    params.put("num", pageNo);
                    params.put("pageSize", "10");
                    // Search and category results are handed to the list's own handler directly,
                    // with no wrapping as in hot mode.
                    HomeDao.getSearchContract(uiHandler, params);
                } else {
                    txtHot.setVisibility(View.GONE);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("id", mId);//合同/文件类型编号
                    params.put("pageNo", pageNo);
                    params.put("pageSize", "10");

                    HomeDao.getContractDownloadList(uiHandler, params);
                }
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index,
                                    long id, List obj) {
                Intent intent = new Intent(getActivity(), ContractDetailNewsActivity.class);
                // The click position is shifted down by one before indexing the data, so position
                // 1 opens the first contract.
                String ids = ((ContractDetail) obj.get(index - 1)).getId();
                intent.putExtra("id", ids);
                startActivity(intent);
            }

            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent, List data) {
                // A recycled row is reused as a ContractItemView; a new one is created only when
                // none is given.
                if (convertView == null) {
                    convertView = new ContractItemView(getActivity());
                }

                try {
                    ((ContractItemView) convertView).setData((ContractDetail) data
                            .get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return convertView;
            }

        });
        // The first load runs while mSelectIndex is still -1, so the hot list is shown first.
        downloadDetail.refresh();
        // Starts the category request; its success callback stores the list in contractTools and
        // asks the adapter to redraw.
        getTools();
        downloadTools.setOnItemClickListener(toolsClick);
        toolsAdapter = new ContractToolsAdapter();
        downloadTools.setAdapter(toolsAdapter);
    }

    private void getTools() {
        showLoading();
        HomeDao.newgetDownloadTools(new UIHandler<List<ContractDownload>>() {

            @Override
            public void onSuccess(Result<List<ContractDownload>> rs) {
                cancelLoading();
                contractTools = rs.getData();
                toolsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Result<List<ContractDownload>> rs) {
                cancelLoading();
                showToast(rs.getMsg());
            }
        });
    }

    private class ContractToolsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Before categories arrive, or if the request fails, the left list shows no rows.
            return contractTools == null ? 0 : contractTools.size();
        }

        @Override
        public ContractDownload getItem(int arg0) {
            // Returns no item; rows and clicks read contractTools by position instead.
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int arg0, View v, ViewGroup arg2) {
            if (v == null) {
                v = new ContractToolsView(getActivity());
            }

            try {
                ((ContractToolsView) v).setDate(contractTools.get(arg0), (arg0 == mSelectIndex));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return v;
        }

    }

    private AdapterView.OnItemClickListener toolsClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                long arg3) {
            // Tapping the category already selected does nothing, so it is not reloaded; a
            // different one records its id and position, redraws the highlight and reloads the
            // right list.
            if (mSelectIndex != arg2) {
                mId = contractTools.get(arg2).getId();
                mSelectIndex = arg2;
                toolsAdapter.notifyDataSetChanged();
                downloadDetail.refresh();
            }
        }
    };

}
