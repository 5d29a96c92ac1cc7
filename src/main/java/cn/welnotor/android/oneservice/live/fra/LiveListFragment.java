/*
 * Shows a pull-to-refresh grid of videos and picks which server request fills it from values given
 * at construction, which the host can change later. The constructors store a list kind, a video
 * category or a search flag, keepArguments copies them into the arguments, and onCreate reads them
 * back. Once the view exists, layoutInit installs the load callback and the row builder on the
 * grid. Each refresh then calls onLoadData with a page size and number, and that method chooses
 * one LiveRequest or videoDao call by checking type, then videoType, then flag. Each page's count
 * comes back through onLoad and goes to an optional LegalCountData listener; in search mode the
 * count also shows or hides the empty-result panel.
 */
package cn.welnotor.android.oneservice.live.fra;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.oneservice.live.act.LiveListActivity;
import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;
import cn.welnotor.android.oneservice.live.customview.WelnoTorPullToGridRefresh;
import cn.welnotor.android.oneservice.live.item.LiveListItemView;
import cn.welnotor.android.oneservice.live.server.LiveRequest;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.dao.videoDao;
import cn.welnotor.android.voiceorder.iInterface.LegalCountData;
import cn.welnotor.android.voiceorder.view.SearchResultView;

import com.loopj.android.http.RequestParams;

import java.util.List;

public class LiveListFragment extends WelnotorBaseFragment {
    /**
     * Set in initView and null until getContentView has run, which is why setOderReFresh checks it
     * before refreshing.
     */
    private WelnoTorPullToGridRefresh live_l_prv;
    /**
     * Value 1 selects the user's own published videos and takes priority over any videoType in
     * onLoadData.
     */
    private int type;
    //我的直播
    private long lawyerId;

    public LiveListFragment() {
    }

    /**
     * Builds the list of the user's own videos; lawyerId is sent as userid when type is 1.
     */
    public LiveListFragment(int type, long lawyerId) {
        this.type = type;
        this.lawyerId = lawyerId;
        keepArguments();
    }

    /**
     * Search text: when it is non-empty it turns the category list into a keyword search in
     * onLoadData, and in search mode it is passed to each row and to the empty panel.
     */
    private String  keyWord;
    //1全部3律师4法律专家5洪凡专栏6搜索
    private int videoType;

    /**
     * Maps a category name to videoType, for example "lawyer" gives 3; a name matching none of the
     * five leaves videoType at 0, so no branch in onLoadData sends a request until setKeyBack or
     * setReFresh changes it.
     */
    public LiveListFragment(String type) {
        if (type.equals("all")) {
            videoType = 1;
        } else if (type.equals("lawyer")) {
            videoType = 3;
        } else if (type.equals("legal")) {
            videoType = 4;
        } else if (type.equals("hongfan")) {
            videoType = 5;
        } else if (type.equals("search")) {
            videoType = 6;
        }
        keepArguments();
    }

    /**
     * Optional listener that is given each page's count; it is set through setLegalCountData.
     */
    private LegalCountData legalCountData;
    private View inflate;
    private int flag;//1是搜索进来的
    /**
     * In search mode there is no automatic first load, rows receive the keyword, and an empty
     * result shows the search panel.
     */
    public LiveListFragment(int flag) {
        this.flag=flag;
        keepArguments();
    }

    /**
     * Keeps the constructor's values in the arguments, which the system hands back to a copy that
     * it recreates through the no-arg constructor; onCreate reads them.
     */
    private void keepArguments() {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("lawyerId", lawyerId);
        args.putInt("videoType", videoType);
        args.putInt("flag", flag);
        setArguments(args);
    }

    /**
     * Restores the values from the arguments, so a copy recreated through the no-arg constructor
     * behaves like the one built with parameters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            lawyerId = args.getLong("lawyerId");
            videoType = args.getInt("videoType");
            flag = args.getInt("flag");
        }
    }

    @Override
    protected View getContentView(LayoutInflater inflater) {
        inflate = inflater.inflate(R.layout.fragment_live_list, null);
        initView();
        return inflate;
    }


    @Override
    protected void layoutInit(View view) {
        super.layoutInit(view);
        initRequest();
    }

    private void initRequest() {
        live_l_prv.setOnLoadData(new WelnoTorPullToGridRefresh.WelnotorRefreshLoadDataCallback() {
            @Override
            public void onLoad(PageData pd) {
                // getT holds the count for the loaded page; when it is null, nothing is reported
                // and the empty panel is left unchanged.
                Integer listSize = pd.getT();
                if (listSize==null){
                    return;
                }
                if (legalCountData != null) {
                    // Reports the count with a first argument fixed at 5, and the empty panel is
                    // updated only when a listener has been set.
                    legalCountData.setCallBackCount(5, listSize);
                    if (flag==1){
                        setEmptyView(listSize);
                    }
                }
            }
        });
        live_l_prv.setCallback(new WelnoTorPullToGridRefresh.WelnoTorPullToGridRefreshCallback() {
            @Override
            public void onLoadData(String pageSize, String pageNum, UIHandler<PageData> handler) {
                RequestParams rp = new RequestParams();
                if (type == 1) {
                    rp.put("pageSize", "" + pageSize);
                    rp.put("pageNo", "" + pageNum);
                    rp.put("userid", lawyerId);
                    rp.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                    LiveRequest.getMyPublishedAllVideo(handler, rp);
                } else if (videoType == 1) {
                    rp.put("pageSize", "" + pageSize);
                    rp.put("pageNo", "" + pageNum);
                    if (!TextUtils.isEmpty(keyWord)) {
                        rp.put("keyword", keyWord);
                        live_l_prv.setNodataText("未搜索到结果，您可以试试其他关键词。");
                    } else {
                        // The order comes from the host, which must be a LiveListActivity or this
                        // cast throws.
                        rp.put("type", ((LiveListActivity) getActivity()).getOrderType());
                        live_l_prv.setNodataText("暂无视频");
                    }
                    LiveRequest.findIndexVideoByType(handler, rp);
                } else if (videoType == 6) {
                    rp.put("pageSize", "" + pageSize);
                    rp.put("pageNo", "" + pageNum);
                    live_l_prv.setNodataText("未搜索到结果，您可以试试其他关键词。");
                    if (!TextUtils.isEmpty(keyWord)) {
                        rp.put("keyword", keyWord);
                    } else {
                        rp.put("type", 1);
                    }
                    LiveRequest.findIndexVideoByType(handler, rp);
                } else if (videoType == 3) {
                    rp.put("pageSize", "" + pageSize);
                    rp.put("pageNo", "" + pageNum);
                    rp.put("type", ((LiveListActivity) getActivity()).getOrderType());
                    LiveRequest.lawyerVideo(handler, rp);
                } else if (videoType == 4) {
                    rp.put("pageSize", "" + pageSize);
                    rp.put("pageNo", "" + pageNum);
                    rp.put("type", ((LiveListActivity) getActivity()).getOrderType());
                    LiveRequest.selectLegalExpertByType(handler, rp);
                } else if (videoType == 5) {
                    rp.put("pageSize", "" + pageSize);
                    rp.put("pageNo", "" + pageNum);
                    rp.put("type", ((LiveListActivity) getActivity()).getOrderType());
                    LiveRequest.selectHongFanExpertByType(handler, rp);
                } else if (flag==1&&!TextUtils.isEmpty(keyWord)){
                    //搜索
                    // Only when no branch above has sent a request, so one request at a time
                    // reports into the handler.
                    rp.put("pageSize", "" + pageSize);
                    rp.put("pageNo", "" + pageNum);
                    rp.put("keyword", keyWord);
                    videoDao.searchVideoByKeyword(handler, rp);
                }
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent, List list) {
                // Rows are recycled, so a new item view is built only when there is none to reuse.
                if (convertView == null) {
                    convertView = new LiveListItemView(getActivity());
                }
                try {
                    // Search mode passes the keyword to the row and other modes pass type; any
                    // failure in the cast or in binding is printed, and the row is returned with
                    // whatever it showed before.
                    if (flag==1) {
                        ((LiveListItemView) convertView).setData((LiveVideoBean) list.get(position), keyWord);
                    }else{
                        ((LiveListItemView) convertView).setData((LiveVideoBean) list.get(position),type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return convertView;
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id, List list) {
            }
        });
        // Other modes load their first page after half a second, while search mode waits for
        // setReFresh to supply a keyword.
        if (flag!=1){
            live_l_prv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    live_l_prv.refresh();
                }
            }, 500);
        }
    }

    private void initView() {
        // These are defaults only: onLoadData may replace the empty text on each request.
        live_l_prv = (WelnoTorPullToGridRefresh) inflate.findViewById(R.id.live_l_prv);
        live_l_prv.setNodataText("暂无视频");
        live_l_prv.setDivider(5, 2);
    }

    public void setReFresh(String keyword) {
        // Example: setReFresh("contract") stores the keyword and sets videoType to 6, so the
        // reload takes the search branch with keyword=contract unless type is 1.
        this.keyWord = keyword;
        videoType = 6;
        live_l_prv.refresh();
    }

    public void setReFresh(int type,String keyword) {
        // Keeps the current videoType, so when videoType is 1 a keyword turns the category list
        // into a keyword search on reload.
        this.keyWord = keyword;
        live_l_prv.refresh();
    }

    public void setOderReFresh() {
        // Does nothing before the view is built; in that case the first load comes from
        // initRequest when flag is not 1.
        if (live_l_prv == null) {
            return;
        }
        live_l_prv.refresh();
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * Maps a tab index to videoType (for example 2 gives 3) and clears the keyword so later loads
     * list by category; other indexes keep the current videoType, and no reload happens here.
     */
    public void setKeyBack(int type) {
        if (type == 0) {
            videoType = 1;
        } else if (type == 2) {
            videoType = 3;
        } else if (type == 3) {
            videoType = 4;
        } else if (type == 4) {
            videoType = 5;
        }
        keyWord = "";
    }

    public void setLegalCountData(LegalCountData legalCountData) {
        this.legalCountData = legalCountData;
    }
    private void setEmptyView(int size){
        // The panel appears only for an empty page while a keyword is set, and any other result
        // hides it.
        if (size==0&&!TextUtils.isEmpty(keyWord)) {
            inflate.findViewById(R.id.lscf_ll).setVisibility(View.VISIBLE);
            ((SearchResultView) inflate.findViewById(R.id.lscf_ll)).setData(5,keyWord);
        }else{
            inflate.findViewById(R.id.lscf_ll).setVisibility(View.GONE);

        }
    }

}
