/*
 * Shows consult search results for a keyword in a pull-to-refresh list and reports the total match
 * count to a listener. Nothing is fetched until setReFresh supplies a keyword. It then sends a
 * separate first-page request that reads the total, and it also asks the list to reload its pages
 * through the callback. The keyword field is shared by paging, row binding and the no-result
 * panel, so it has to be set before refresh runs.
 */
package cn.welnotor.android.voiceorder.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import cn.welnotor.android.R;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.consult.ConsultDetailsNewActivity;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.entity.Consult;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.util.httputil.HttpRequestUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;
import cn.welnotor.android.voiceorder.iInterface.LegalCountData;
import cn.welnotor.android.voiceorder.view.SearchResultView;
import cn.welnotor.android.voiceorder.view.VoiceConsultItemView;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 咨询内容
 *
 */
public class ConsultFragment extends WelnotorBaseFragment {

    private WelnoTorPullToRefresh welnoTorPullToRefresh;
    private View view;
    /**
     * Starts empty, which keeps onLoadData from requesting anything until a search keyword
     * arrives.
     */
    private String key = "";
    /**
     * Receives the total count; while it is unset, neither the count nor the no-result panel is
     * updated.
     */
    private LegalCountData legalCountData;
    @Override
    protected View getContentView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.fragment_consult_list_new, null);
        initView();
        return view;
    }

    private void initView() {
        welnoTorPullToRefresh = (WelnoTorPullToRefresh) view.findViewById(R.id.hl_consult);
        welnoTorPullToRefresh.getListView().setDivider(getResources().getDrawable(R.color.white));
        welnoTorPullToRefresh.getListView().setDividerHeight(1);
        // The list handles paging and calls back here for every page load, item click and row
        // view.
        welnoTorPullToRefresh.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
            @Override
            public void onLoadData(String pageSize, String pageNo, UIHandler<PageData> uiHandler) {
                // With an empty keyword no request is sent and the handler gets no reply, so the
                // list stays empty on first display.
                if (!key.equals("")) {
                    Map<String, String> map = new HashMap<>();
                    map.put("pageSize", "" + pageSize);
                    map.put("pageNo", "" + pageNo);
                    if (!TextUtils.isEmpty(key)) {
                        map.put("keyWord", key);
                    }
                    map.put("isGetUnread", "N");
                    HomeDao.getConsultList(map, uiHandler);
                }

            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id,
                    List data) {
                FragmentActivity activity = getActivity();
                // Click positions run one ahead of the data list, so position 1 opens the first
                // consult.
                ConsultDetailsNewActivity.invoke(activity, ((Consult) data.get(position - 1)).getId(),
                        ((Consult) data.get(position - 1)).getConsultType());
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent, List data) {
                if (convertView == null) {
                    // Rows are recycled; a reused VoiceConsultItemView is bound again below
                    // instead of being rebuilt.
                    convertView = new VoiceConsultItemView(getBaseActivity());
                }
                // Binding also gets the keyword; a failure on one row is logged and the row is
                // still returned.
                try {
                    ((VoiceConsultItemView) convertView)
                            .setData((Consult) data.get(position), key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return convertView;
            }
        });
        reFreshList();
    }

    private void reFreshList() {
        welnoTorPullToRefresh.setNodataText("暂无数据");
    }

    /**
     * The keyword must not be null, since onLoadData calls equals on it; it is stored first so
     * both the count request and the reloaded pages use the new term.
     */
    public void setReFresh(String key)
    {
        this.key = key;
        setT();
        welnoTorPullToRefresh.refresh();
    }

    public void setLegalCountData(LegalCountData legalCountData)
    {
        this.legalCountData = legalCountData;
    }
    private void setT()
    {

        // Asks for only the first page of ten, because only the "t" total in the reply is used
        // here.
        RequestParams requestParams = new RequestParams();
        requestParams.put("pageSize","10");
        requestParams.put("pageNo","1");
        requestParams.put("keyWord",key);
        requestParams.put("isGetUnread", "N");
        HttpRequestUtil.stringRequestPost(UrlConstant.URL_HOME_ONLINE_CONSULT_LIST, new UIHandler<String>() {
            @Override
            public void onSuccess(Result<String> result) throws Exception {
                JSONObject jsonObject = new JSONObject(result.getData());
                // The count is read only when "s" is present and true; any other reply is ignored,
                // as are errors.
                if(!jsonObject.isNull("s"))
                {
                    if(jsonObject.optBoolean("s"))
                    {
                        if(legalCountData != null)
                        {
                            // 4 is passed as the first argument, followed by the total.
                            legalCountData.setCallBackCount(4,jsonObject.optInt("t"));
                            setEmptyView(jsonObject.optInt("t"));
                        }
                    }
                }
            }

            @Override
            public void onError(Result<String> result) {

            }
        }, requestParams);
    }

    private void setEmptyView(int v)
    {
        // The no-result panel shows only for a real search with zero hits; a zero total with an
        // empty keyword, or any positive total, hides it. Example: key "contract" and t=0 make it
        // visible with setData(1, "contract").
        if(v==0&&!TextUtils.isEmpty(key))
        {
            view.findViewById(R.id.search_ll).setVisibility(View.VISIBLE);
            ((SearchResultView)view.findViewById(R.id.search_ll)).setData(1,key);
        }
        else
        {
            view.findViewById(R.id.search_ll).setVisibility(View.GONE);
        }
    }
}
