/*
 * Builds a discovery screen whose sections start loading as soon as the view is constructed. A
 * news block, a topic block and a downloads block each request cached data and then network data.
 * Each successful response replaces its container's content with a freshly built item view, so
 * whichever successful callback arrives last decides what a section shows. A skin broadcast
 * receiver is created during construction and registered only while the view is attached; it
 * reapplies header images from the stored skin settings. The search text and the message button
 * open other screens.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.dao.AlltheChipsDao;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.dao.HotNewDao;
import cn.welnotor.android.dao.LawDissertationDao;
import cn.welnotor.android.discover.ItemView2;
import cn.welnotor.android.discover.ItemView3;
import cn.welnotor.android.discover.ItemView4;
import cn.welnotor.android.discover.ItemView5;
import cn.welnotor.android.entity.HomeCmsEntity;
import cn.welnotor.android.entity.HomeSkinEntity;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.entity.xin.CommentNum;
import cn.welnotor.android.entity.xin.ZtResult;
import cn.welnotor.android.oneservice.entity.SoftTopBean;
import cn.welnotor.android.oneservice.im.ui.widget.DragPointView;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.IntentUtil;
import cn.welnotor.android.util.MLocalBroadcastManager;
import cn.welnotor.android.util.SharedPreferenceManager;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.activity.LawSearchActivity;
import cn.welnotor.android.voiceorder.activity.MessageActivity;

import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverView extends LinearLayout {

    private Context mcontext;
    private BroadcastReceiver skinReceiver;
    private View view;
    private TextView layout_home_lv_headview_et;
    private ImageView bt_message;
    /**
     * Static, so it is shared across instances and reassigned by each new DiscoverView to its own
     * badge view. Code that reads it gets the badge of the most recently constructed instance.
     */
    public static DragPointView seal_num;
    private LinearLayout ll_flzx;
    private LinearLayout ll_flzt;
    private LinearLayout ll_fldsj;
    private LinearLayout ll_fldh;
    private View netErrView;
    private ImageView ivTopSearch;
    /**
     * init starts all section requests inside the constructor, before the view is attached to any
     * window.
     */
    public DiscoverView(Context context) {
        super(context);
        this.mcontext = context;
        init();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // skinReceiver is assigned at the end of init, which the constructor runs, so it is
        // non-null by the time the view is attached. This registration is paired with the
        // unregister in onDetachedFromWindow, so the receiver only acts while the view is
        // attached.
        MLocalBroadcastManager.getInstance(mcontext).registerReceiver(skinReceiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        MLocalBroadcastManager.getInstance(mcontext).unregisterReceiver(skinReceiver);
        super.onDetachedFromWindow();
    }

    private void init() {
        // Inflates discover_view with this view as the parent, so the lookups below search this
        // view's own children.
        view = LayoutInflater.from(mcontext).inflate(R.layout.discover_view, this);
        netErrView = view.findViewById(R.id.netErr);
        layout_home_lv_headview_et = (TextView) view.findViewById(R.id.layout_home_lv_headview_et);
        bt_message = view.findViewById(R.id.bt_message);
        seal_num = view.findViewById(R.id.seal_num);
        ivTopSearch = view.findViewById(R.id.ivTopSearch);
        ll_flzx = (LinearLayout) view.findViewById(R.id.ll_flzx);
        ll_flzt = (LinearLayout) view.findViewById(R.id.ll_flzt);
        ll_fldsj = (LinearLayout) view.findViewById(R.id.ll_fldsj);
        ll_fldh = (LinearLayout) view.findViewById(R.id.ll_fldh);

        // These three calls only issue requests and return. Their sections fill in later from
        // callbacks, in whatever order the responses arrive.
        loadZiXun();
        zhuanTiData();
        requestLawBigData();

        layout_home_lv_headview_et.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the search screen with an empty keyword extra.
                Intent intent = new Intent(mcontext, LawSearchActivity.class);
                intent.putExtra("keyword","");
                mcontext.startActivity(intent);
            }
        });
        bt_message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 检查是否登录
                boolean isLogin = LoginManagerNew.getInstance().isLogin();
                // Logged-in users go to the message list; others are sent to login. The login call
                // casts mcontext to BaseActivity, so this view must be created with a BaseActivity
                // context or the click throws ClassCastException.
                if (isLogin) {
                    Intent intent = new Intent(getContext(), MessageActivity.class);
                    getContext().startActivity(intent);
                } else {
                    IntentUtil.startLoginActivity((BaseActivity) mcontext);
                }
            }
        });


        // The receiver is registered while the view is attached to a window. Each broadcast
        // reapplies the skin images.
        skinReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                setBackground();
            }
        };



    }

    /**
     * 资讯想
     */
    private void loadZiXun() {
        // The try only covers building and sending the requests. Exceptions thrown later inside
        // the callbacks fall outside it.
        try {
            // params asks for 3 top and 3 soft entries, and map asks for page 1 with 4 entries.
            // Both use the user's token, and the cache and network calls share the same sets.
            RequestParams params = new RequestParams();
            params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
            params.put("topNum", 3);
            params.put("softNum", 3);
            final RequestParams map = new RequestParams();
            map.put("p", 1);
            map.put("l", 4);
            map.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());


            //缓存数据
            HotNewDao.getCacheTopSolfPage(params, new CacheUtil.CacheListener() {
                        @Override
                        public void onSuccess(Result result) throws Exception {
                            // The cached payload is a raw JSON string, hence the CharSequence cast
                            // for the emptiness check. This path renders ItemView2 at once from
                            // the bean, then fetches the cached page and attaches its list to that
                            // same bean object.
                            if(!TextUtils.isEmpty((CharSequence) result.getData())){
                                final SoftTopBean softTopBean = GsonUtil.fromJson((String) result.getData(), SoftTopBean.class);
                                if (softTopBean != null) {
                                    final ItemView2 view = new ItemView2(getContext());
                                    view.onData(softTopBean);
                                    ll_flzx.removeAllViews();
                                    ll_flzx.addView(view);

                                    //缓存数据
                                    HotNewDao.getComPageCache(map, new CacheUtil.CacheListener() {
                                        @Override
                                        public void onSuccess(Result result) throws Exception {
                                            PageData dBeanList = (PageData)result.getData();
                                            softTopBean.setList(dBeanList.getList());
                                        }
                                    });
                                }

                            }

                        }
                    }
            );


            // The network path renders nothing itself. It fetches the page list and hands each
            // entry to getCommentNum, which rebuilds the section. With l = 4, a full page causes
            // up to four rebuilds, one per successful count response. An empty list causes none,
            // leaving any cached rendering in place.
            HotNewDao.getTopSolfPage(params, new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) throws Exception {
                    if(!TextUtils.isEmpty(result.getData())){
                        final SoftTopBean softTopBean = GsonUtil.fromJson(result.getData(), SoftTopBean.class);
                        if (softTopBean != null) {

                            HotNewDao.getComPage(map, new UIHandler<PageData>() {
                                @Override
                                public void onSuccess(Result<PageData> result) throws Exception {
                                    PageData dBeanList = result.getData();
                                    softTopBean.setList(dBeanList.getList());
                                    for (SoftTopBean.DBean dBean : softTopBean.getList()) {
                                        getCommentNum( dBean.getUri(), dBean, softTopBean);
                                    }
                                    
                                }

                                @Override
                                public void onError(Result<PageData> result) {

                                }
                            });

                        }

                    }

                }

                @Override
                public void onError(Result<String> result) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the comment count for one entry's uri. When the response has s true, it rebuilds
     * the news section from the whole bean. All calls for one page share softbean, so each rebuild
     * includes every count stored so far. For example, the third response to arrive renders counts
     * from all three answered entries.
     */
    private void getCommentNum(String uriPath, final SoftTopBean.DBean dBean, final SoftTopBean softbean) {
        Map<String, Object> params1 = new HashMap<>();
        // 登录时需要
        params1.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
        params1.put("path", uriPath);

        AlltheChipsDao.FindCommentCount(params1, new UIHandler<String>() {

            @Override
            public void onSuccess(Result<String> result) {
                try {
                    // The response's s field decides success, and d holds a JSON list from which
                    // only the first element's count is read.
                    JSONObject json = new JSONObject(result.getData());
                    boolean success = json.optBoolean("s");
                    String msg = json.has("m") ? json.optString("m") : "";
                    if (success) {
                        if (json.has("d")) {
                            List<CommentNum> list = JsonHelper.fromJsonByList(json.optString("d"), CommentNum.class);
                            // A count of 0 or less is not stored, so the entry keeps whatever
                            // count it already had.
                            if (list.get(0).getCommentcount() > 0) {
                                dBean.setmCount(list.get(0).getCommentcount());
                            }
                        }
                        // The section is rebuilt whenever s is true, even when d is absent.
                        final ItemView2 view = new ItemView2(getContext());
                        view.onData(softbean);
                        ll_flzx.removeAllViews();
                        ll_flzx.addView(view);


                    }
                } catch (JSONException e) {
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
     * 专题数据
     */
    private void zhuanTiData() {
        // One Data object is shared by both callbacks below and by getnewslist. Each response
        // overwrites its list or ztResult in place, so later renders see the latest of both.
        final ItemView3.Data data = new ItemView3.Data();

        // Each CMS response with a homeztnav list triggers getnewslist, which itself sends a cache
        // request and a network request. If both CMS responses succeed, up to four ItemView3
        // renders can follow.
        HomeDao.gainDiscoverCmsDataCache(null, new CacheUtil.CacheListener() {
            @Override
            public void onSuccess(Result result) throws Exception {
                if (result.getData() != null && ((HomeCmsEntity) result.getData()).getHomeztnav() != null) {
                    data.list = ((HomeCmsEntity) result.getData()).getHomeztnav();
                    getnewslist(data);
                }
            }
        });

        HomeDao.gainDiscoverCmsData(new UIHandler<HomeCmsEntity>() {
            @Override
            public void onSuccess(Result<HomeCmsEntity> result) {
                if (result.getData() != null && result.getData().getHomeztnav() != null) {
                    data.list = result.getData().getHomeztnav();
                    getnewslist(data);
                }
            }
            @Override
            public void onError(Result<HomeCmsEntity> result) {

            }
        }, null);
    }

    /***
     * 专题数据
     */
    private void getnewslist(final ItemView3.Data data) {
        try {
            RequestParams params = new RequestParams();
            // Unlike the other loaders, this one takes the token from SharedPreferenceManager
            // rather than LoginManagerNew.
            params.put("k", SharedPreferenceManager.getInstance().getToken());
            params.put("p", 1);
            params.put("l", 4);
            params.put("top", 4);
            params.put("recommend", true);
            params.put("deleted", 0);
            params.put("c1",5);
            params.put("c2",4);
            LawDissertationDao.CacheLawKnowledge(params, new CacheUtil.CacheListener() {
                @Override
                public void onSuccess(Result result) throws Exception {
                    // parseZhuanTi throws when the payload is not a JSON object. The throw leaves
                    // onSuccess before ll_flzt is touched, so the section keeps its previous
                    // content.
                    data.ztResult = parseZhuanTi(result);
                    final ItemView3 view = new ItemView3(getContext());
                    view.onData(data);
                    ll_flzt.removeAllViews();
                    ll_flzt.addView(view);
                }
            });

            LawDissertationDao.getLawKnowledge(params, new UIHandler<String>() {
                @Override
                public void onSuccess(Result<String> result) throws Exception {

                    data.ztResult = parseZhuanTi(result);

                    final ItemView3 view = new ItemView3(getContext());
                    view.onData(data);
                    ll_flzt.removeAllViews();
                    ll_flzt.addView(view);
                }

                @Override
                public void onError(Result<String> result) {
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*** 解析专题数据
     */
    public ZtResult parseZhuanTi(Result<String> result) throws Exception {
        // Building the JSONObject is the check here: a payload that is not a JSON object throws
        // JSONException out of this method. The returned ZtResult is mapped by Gson from the whole
        // payload string, not from d.
        JSONObject json = new JSONObject(result.getData().toString());
        boolean success = json.optBoolean("s");
        String d = json.optString("d");
        int t = json.optInt("t");
        return GsonUtil.fromJson(result.getData().toString(), ZtResult.class);
    }

    /**
     * 法律大数据
     */
    private void requestLawBigData() {

        // Requests page 1 with 3 entries for id "1000" using the user's token. The cache call and
        // the network call both use these same params.
        RequestParams requestParams = new RequestParams();
        requestParams.put("id", "1000");
        requestParams.put("pageNo", 1);
        requestParams.put("pageSize", 3);
        requestParams.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());

        HomeDao.getContractDownloadListCache(new CacheUtil.CacheListener() {
            @Override
            public void onSuccess(Result result) throws Exception {
                PageData downloadListResult = (PageData) result.getData();
                List contentDownList = downloadListResult.getList();
                // Only a non-empty list replaces the section. For example, if the cache returns 3
                // entries and the network returns 0, the 3 cached entries stay on screen.
                if (contentDownList != null && !contentDownList.isEmpty()) {
                    final ItemView4 view = new ItemView4(getContext());
                    view.onData(contentDownList);
                    ll_fldsj.removeAllViews();
                    ll_fldsj.addView(view);
                }
            }
        }, requestParams);

        HomeDao.getContractDownloadList(new UIHandler<PageData>() {
            @Override
            public void onSuccess(Result<PageData> result) throws Exception {
                PageData downloadListResult = result.getData();
                List contentDownList = downloadListResult.getList();
                // Same rule as the cached path: an empty or null list leaves ll_fldsj unchanged.
                if (contentDownList != null && !contentDownList.isEmpty()) {
                    final ItemView4 view = new ItemView4(getContext());
                    view.onData(contentDownList);
                    ll_fldsj.removeAllViews();
                    ll_fldsj.addView(view);
                }
            }

            @Override
            public void onError(Result<PageData> result) {

            }
        }, requestParams);
    }


    /**
     * 法律导航
     */
    private void addLawNavigate() {
        // Clears ll_fldh and adds one new ItemView5.
        final ItemView5 view = new ItemView5(getContext());
        ll_fldh.removeAllViews();
        ll_fldh.addView(view);
    }

    /**
     * Private and called only from skinReceiver, so the skin images change only when the broadcast
     * arrives, not at construction. Nothing changes when no skin is stored or it has no page4.
     * Both image paths are merged with the skin's file root; the notification background goes to
     * ivTopSearch and the button image to bt_message. Any exception is printed and the remaining
     * load is skipped.
     */
    private void setBackground() {
        try {
            HomeSkinEntity homeSkinEntity = SharedPreferenceManager.getInstance().getHomeSkinEntity();
            if (homeSkinEntity != null && homeSkinEntity.getPage4() != null) {
                GlideApp.with(this)
                        .load(
                                UrlConstant.getMergedURL(homeSkinEntity.getFileRoot(),
                                        homeSkinEntity.getPage4().getNotificationBg()))
                        .into(ivTopSearch);

                GlideApp.with(this)
                        .load(
                                UrlConstant.getMergedURL(homeSkinEntity.getFileRoot(),
                                        homeSkinEntity.getPage4().getBtnMsg()))
                        .into(bt_message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
