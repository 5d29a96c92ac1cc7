/*
 * Loads a news block in two steps: a header bean (SoftTopBean), then a page of items attached to
 * it with setList. On the cache path, the stored header is parsed and shown at once, then the
 * cached page is read and shown again. On the network path, the header is fetched, then the page,
 * and only then is it shown. After that, a comment-count request is sent for each item, and each
 * successful count refreshes the view again. Every refresh goes to HomeNewsViewNew and, when it is
 * set, to the static DiscoverViewNew listener.
 */
package cn.welnotor.android.voiceorder.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.dao.AlltheChipsDao;
import cn.welnotor.android.dao.HotNewDao;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.xin.CommentNum;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.oneservice.entity.SoftTopBean;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeNewsViewNew;
import cn.welnotor.android.voiceorder.view.DiscoverViewNew;

import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//法律资讯Fragment
public class LawZixunFragment extends WelnotorBaseFragment {
    private HomeNewsViewNew lawRferNewsView;

    private View view;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        // init reads view, so the assignment must come first.
        view=inflater.inflate(R.layout.discover_item2,null);

        init();

        return view;
    }

    private void init(){
        lawRferNewsView= (HomeNewsViewNew) view.findViewById(R.id.law_rfer_news_view);

        loadZiXun();
    }

    /**
     * 加载资讯内容
     */
    public void loadZiXun()
    {
        try {
            // The header request asks for topNum 3 and softNum 3. The params are final so the
            // nested callbacks can capture them.
            final RequestParams scrollparams = new RequestParams();
            scrollparams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            scrollparams.put("topNum", 3);
            scrollparams.put("softNum",3);

            // The item page is page 1 with five entries; the same object serves both the cache and
            // the network page request.
            final RequestParams finalpageParams = new RequestParams();
            finalpageParams.put("p", 1);
            finalpageParams.put("l", 5);
            finalpageParams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());

            HotNewDao.getCacheTopSolfPage(scrollparams, new CacheUtil.CacheListener() {
                @Override
                public void onSuccess(Result result) throws Exception {
                    // TextUtils.isEmpty is true for null too, so a missing or empty cached header
                    // skips both cache steps.
                    if(!TextUtils.isEmpty((CharSequence) result.getData())){
                        final SoftTopBean softTopBean=GsonUtil.fromJson((String) result.getData(),SoftTopBean.class);
                        if (softTopBean!=null){
                            // Cached header is shown before its item list is attached; the later
                            // setList is followed by another refresh call.
                            onData(softTopBean);
                            HotNewDao.getComPageCache(finalpageParams,new CacheUtil.CacheListener() {
                                @Override
                                public void onSuccess(Result result) throws Exception {
                                    // The cached page list replaces the bean's list as a whole.
                                    PageData pageData= (PageData) result.getData();
                                    List<SoftTopBean.DBean> list=pageData.getList();
                                   softTopBean.setList(list);
                                   onData(softTopBean);
                                }
                            });
                        }
                    }
                }
            });

            HotNewDao.getTopSolfPage(scrollparams, new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) throws Exception {
                    // The network header goes through the same empty-string and null checks as the
                    // cached one.
                    if(!TextUtils.isEmpty(result.getData())){
                        final SoftTopBean softTopBean=GsonUtil.fromJson(result.getData(),SoftTopBean.class);
                        if (softTopBean!=null){
                            // Unlike the cache path, the network header is not shown alone; the
                            // view refreshes only once the page is attached.
                            HotNewDao.getComPage(finalpageParams,new UIHandler<PageData>() {
                                @Override
                                public void onSuccess(Result<PageData> result) throws Exception {
                                    PageData pageData= (PageData) result.getData();
                                    List<SoftTopBean.DBean>  list=pageData.getList();
                                    softTopBean.setList(list);
                                    onData(softTopBean);
                                    // Each item gets its own count request, so a five-item page
                                    // can cause five more refreshes after this one.
                                    for (SoftTopBean.DBean dBean:softTopBean.getList()){
                                        getCommentNum(dBean.getUri(),dBean,softTopBean);
                                    }
                                }

                                @Override
                                public void onError(Result<PageData> result) {

                                }
                            });
                        }
                    }
                }

                // Errors are ignored; whatever the cache path displayed stays on screen.
                @Override
                public void onError(Result<String> result) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取评论数
     */
    private void getCommentNum(String uriPath,final SoftTopBean.DBean dBean,final  SoftTopBean softTopBean) {

        // Each request carries the token and the item's uri as path.
        Map<String, Object> alltheChipsMap = new HashMap<String, Object>();
        alltheChipsMap.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        alltheChipsMap.put("path", uriPath);
        AlltheChipsDao.FindCommentCount(alltheChipsMap, new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) {
                try {
                    JSONObject json = new JSONObject(result.getData());
                    boolean s = json.optBoolean("s");
                    String m = null;
                    if (json.has("m")){
                        m=json.optString("m");
                    }
                    // A false s leaves the item and the view unchanged.
                    if (s) {
                        // If d is absent, the view is still refreshed, but with the counts
                        // unchanged.
                        if (json.has("d")){
                            String d = json.optString("d");
                            List<CommentNum> numList = JsonHelper.fromJsonByList(d, CommentNum.class);
                            // Counts of zero are not written, leaving the item's existing count;
                            // an empty d list is skipped.
                            if (!numList.isEmpty() && numList.get(0).getCommentcount() > 0) {
                                dBean.setmCount(numList.get(0).getCommentcount());
                            }
                        }
                        onData(softTopBean);
                    }
                } catch (final JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Result<String> result) {

            }
        });
    }

    /**
     * The cast assumes every caller passes a SoftTopBean.
     */
    public void onData(Object obj) {
        lawRferNewsView.refreshData((SoftTopBean) obj);
        // listener is a static field on DiscoverViewNew, shared by every instance; it is only
        // notified when set.
        if(DiscoverViewNew.listener!=null){
            DiscoverViewNew.listener.settypeId((SoftTopBean) obj);
        }
    }
}
