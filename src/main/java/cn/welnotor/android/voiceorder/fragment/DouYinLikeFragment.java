/*
 * Shows short videos one page at a time in a vertical RecyclerView. When a video id is given, it
 * loads an uncached list requested with that id and, if logged in, the user id; otherwise it loads
 * a general list cached for an hour. The constructor puts the id into the arguments, onCreate
 * reads it back, and getContentView inflates the layout and calls initView. initView installs the
 * layout manager, starts the right request and attaches the paging listener. Each successful load
 * replaces the adapter with a new one. The paging callbacks, the scroll guard, and the public stop
 * and finish methods all pick their child view through the shared index field.
 */
package cn.welnotor.android.voiceorder.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.oneservice.live.bean.LiveVideoBean;
import cn.welnotor.android.oneservice.live.server.LiveRequest;
import cn.welnotor.android.util.httputil.JsonHelper;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.adapter.MyAdapter;
import cn.welnotor.android.voiceorder.utils.MyLyoutManager;
import cn.welnotor.android.voiceorder.utils.OnViewPagerListener;
import cn.welnotor.android.voiceorder.view.DouYinVideoItem;

import com.loopj.android.http.RequestParams;
import com.rennevan.applib.view.RoundProgressDialog;
import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.stategy.CacheStrategy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * todo:抖音，喜欢
 */
public class DouYinLikeFragment extends WelnotorBaseFragment {
    /**
     * Root view inflated in getContentView; initView finds its children from it, so it must be
     * assigned before initView runs.
     */
    private View view;
    /**
     * This instance's own list; stop() and finish() read the child through this field.
     */
    public RecyclerView recycler;
    /**
     * Replaced with a new adapter on every successful load rather than updated in place.
     */
    private MyAdapter mAdapter;
    /**
     * Created in initView before initListener, which registers the paging callbacks on it and
     * would fail on a null manager.
     */
    private MyLyoutManager manager;

    /**
     * 0 means no id was supplied; initView uses that to choose the cached general list instead of
     * the id-based request.
     */
    private long videoId = 0;


    /**
     * The system recreates fragments through this constructor, so here videoId is whatever
     * onCreate reads from the restored arguments.
     */
    public DouYinLikeFragment(){

    }

    public DouYinLikeFragment(long videoId){
        this.videoId = videoId;
        // Kept in the arguments too: the system recreates the fragment through the no-arg
        // constructor and hands them back, and onCreate reads the id from them.
        Bundle args = new Bundle();
        args.putLong("videoId", videoId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getLong returns 0 for a missing key, which again selects the general list.
        if (getArguments() != null) {
            videoId = getArguments().getLong("videoId");
        }
    }


    @Override
    protected View getContentView(LayoutInflater inflater) {
        // Inflated with no parent, so the root is not attached to any container here.
        view = inflater.inflate(R.layout.fragment_douyin_layout, null);

        // initView reads the view field, so it must come after the inflate.
        initView();

        return view;
    }

    private void initView() {
        recycler = view.findViewById(R.id.recycler);

        recycler.setScrollY(1);

        //初始化自定义的布局管理器
        manager = new MyLyoutManager(getActivity(), OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                // 输入面板显示时禁止上下滑动
                itemView = (DouYinVideoItem) recycler.getChildAt(index);

                // A missing child or input panel leaves scrolling allowed.
                if (itemView != null && itemView.videoinputpanel != null) {
                    if (itemView.videoinputpanel.getVisibility() == View.VISIBLE) {
                        return false;
                    } else if (itemView.videoinputpanel.getVisibility() == View.GONE) {

                    }

                }

                return true;
            }
        };
        //设置布局管理器
        recycler.setLayoutManager(manager);

        // Example: the constructor got 123, so the id-based request runs; with the no-arg
        // constructor and no arguments, videoId is 0 and the hourly cached list loads.
        if (videoId != 0)
            getDouYinShortVideosByVId(videoId);
        else
            getDouYinShortVideos();

        // Runs right after the request starts; results arrive asynchronously on the main thread,
        // so the listener is in place before any adapter is set.
        initListener();
    }

    private void dismissLoading() {
        RoundProgressDialog dialog = RoundProgressDialog
                .getInstance(getContext(), "", true,
                        new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                            }
                        });
        dialog.dismiss();
    }

    private void showLoading2() {
        RoundProgressDialog
                .getInstance(getContext(), "", true, new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                    }
                }).show();
    }

    /**
     * Loads the recommended list through LiveRequest with empty params; an empty or null list
     * leaves the current adapter, and an error only hides the loading indicator.
     */
    private void request() {
        showLoading();
        RequestParams params = new RequestParams();
        LiveRequest.getRecommendVideonew(new UIHandler<PageData>() {
            @Override
            public void onError(Result<PageData> result) {
                cancelLoading();
            }

            @Override
            public void onSuccess(Result<PageData> result) throws Exception {
                cancelLoading();
                // Reaching the list needs result.getData() to be non-null.
                List<LiveVideoBean.AllVideoInfoBean> list = result.getData().getList();
                if (list != null && !list.isEmpty()) {
                    liveList = list;
                    mAdapter = new MyAdapter(getActivity(), liveList);
                    recycler.setAdapter(mAdapter);
                }
            }
        }, params);
    }


    /**
     * Same as request, but it sends vid and, only when logged in, userId.
     */
    private void request2() {
        showLoading();
        RequestParams params = new RequestParams();
        if (LoginManagerNew.getInstance().isLogin())
            params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());

        params.put("vid", videoId);
        LiveRequest.getRecommendVideVid(new UIHandler<PageData>() {
            @Override
            public void onError(Result<PageData> result) {
                cancelLoading();
            }

            @Override
            public void onSuccess(Result<PageData> result) throws Exception {
                cancelLoading();
                List<LiveVideoBean.AllVideoInfoBean> list = result.getData().getList();
                if (list != null && !list.isEmpty()) {
                    liveList = list;
                    mAdapter = new MyAdapter(getActivity(), liveList);
                    recycler.setAdapter(mAdapter);
                }

            }
        }, params);
    }


    private void initListener() {
        manager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Moving forward releases child 0 and moving back releases child 1. The value is
                // also stored in the index field, which stop, finish and the scroll guard read
                // afterwards.
                if (isNext)
                    index = 0;
                else
                    index = 1;

                releaseVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Plays whatever view is child 0 at that moment; position and isBottom are not
                // used.
                playVideo(0);
            }
        });
    }


    /**
     * The child slot shared by the scroll guard, stop and finish; it starts at 0 and changes only
     * in onPageRelease.
     */
    int index = 0;
    /**
     * Written only by the scroll guard; the other methods declare their own local of the same
     * name.
     */
    DouYinVideoItem itemView;


    /**
     * The parameter shadows the index field. A child whose input panel is VISIBLE or INVISIBLE is
     * not destroyed, so only items with the panel GONE lose their player.
     */
    private void releaseVideo(int index) {
        DouYinVideoItem itemView = (DouYinVideoItem) recycler.getChildAt(index);
        if (itemView != null) {
            if (itemView.videoinputpanel.getVisibility() == View.GONE){
                itemView.destory();
            }

        }
    }


    /**
     * The child is looked up inside the Runnable, after the 500 ms delay, so it reflects the
     * layout at that moment; a null child means nothing is played.
     */
    private void playVideo(final int index) {
        recycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                DouYinVideoItem itemView = (DouYinVideoItem) recycler.getChildAt(index);
                if (itemView != null) {
                    itemView.refresh();
                }
            }
        }, 500);
    }

    /**
     * Pauses the child at the current index, passing isbg through to pause unchanged; nothing
     * happens if no child is attached there.
     */
    public void stop(boolean isbg) {
        DouYinVideoItem itemView = (DouYinVideoItem) recycler.getChildAt(index);

        if (itemView != null) {
            itemView.pause(isbg);
        }
    }

    /**
     * Destroys the child at the current index whatever its input panel shows, unlike releaseVideo.
     */
    public void finish() {
        DouYinVideoItem itemView = (DouYinVideoItem) recycler.getChildAt(index);
        if (itemView != null) {
            itemView.destory();
        }
    }

    /**
     * The last non-empty list received; each successful load replaces it.
     */
    private List<LiveVideoBean.AllVideoInfoBean> liveList;

    /**
     * 获取抖音小视频，1小时缓存
     */
    private void getDouYinShortVideos() {
        showLoading();
        // The request runs on the io scheduler and goes through rxCache under the key
        // "getDouYinShortVideos". 1000 * 60 * 60 is 3,600,000 ms, the one-hour age the doc comment
        // names. MapFunc unwraps each CacheResult to its String. observeOn with delayError true
        // delivers any error only after pending items.
        HttpRetrofitHelper.getInstance().getApiServes()
                .getDouYinShortVideos(UrlConstant.URL_GET_LIVE_VIDEO)
                .compose(CustomApplication.getInstance().rxCache.transformFlowable("getDouYinShortVideos", String.class,
                        CacheStrategy.firstCacheTimeout( 1000 * 60 * 60)))
                .map(new CacheResult.MapFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Subscriber<String>() {

                    // Long.MAX_VALUE signals unbounded demand, so every emitted result is
                    // delivered.
                    @Override
                    public void onSubscribe(Subscription s) {
                        // 必须要写，设置接收数据大小，不设置收不到数据的
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String result) {
                        // onComplete hides the loading indicator again, so cancelLoading can run
                        // twice for one load.
                        cancelLoading();
                        LDebug.o(DouYinLikeFragment.this, "getDouYinShortVideos.onNext = " + result);

                        try {
                            JSONObject finalJson = new JSONObject(result);
                            // The reply is an envelope: "s" is the success flag, "d" holds the
                            // item array and "m" holds an optional message. Both a true flag and a
                            // non-null "d" are needed to build the list.
                            if (finalJson.optBoolean("s") && !finalJson.isNull("d")) {
                                List<LiveVideoBean.AllVideoInfoBean> list = new ArrayList<>();
                                // A null or empty parse result leaves the adapter unchanged and
                                // shows no toast.
                                list = JsonHelper.fromJsonByList(finalJson.optString("d"), LiveVideoBean.AllVideoInfoBean.class);
                                if (list != null && list.size() > 0) {
                                    liveList = list;
                                    mAdapter = new MyAdapter(getActivity(), liveList);
                                    recycler.setAdapter(mAdapter);
                                }
                            } else {
                                // Falls back to the generic busy text when "m" is missing or null.
                                showToast(finalJson.isNull("m") ? "网络繁忙，请稍后再试" : finalJson.optString("m"));
                            }

                        } catch (Exception e) {
                            // Malformed JSON or a parse failure only logs and shows a toast; the
                            // previous adapter stays.
                            e.printStackTrace();
                            showToast("网络繁忙，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Because errors are delayed, this arrives after any onNext already
                        // queued.
                        e.printStackTrace();
                        cancelLoading();
                        showToast("网络繁忙，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * 根据视频id获取抖音小视频，不缓存
     */
    private void getDouYinShortVideosByVId(long videoId) {
        showLoading();
        // Stays the empty string when no one is logged in and is sent that way.
        String userId = "";
        if (LoginManagerNew.getInstance().isLogin())
            userId = LoginManagerNew.getInstance().getUserEntity().getId() + "";

        // Same pipeline as the general list, but CacheStrategy.none is used, matching the doc
        // comment's no-cache note, so every call goes to the network.
        HttpRetrofitHelper.getInstance().getApiServes()
                .getDouYinShortVideosByVId(UrlConstant.URL_GET_LIVE_VIDEO_VID, videoId, userId)
                .compose(CustomApplication.getInstance().rxCache.transformFlowable("getDouYinShortVideosByVId", String.class,
                        CacheStrategy.none()))
                .map(new CacheResult.MapFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onSubscribe(Subscription s) {
                        // 必须要写，设置接收数据大小，不设置收不到数据的
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String result) {
                        cancelLoading();
                        LDebug.o(DouYinLikeFragment.this, "getDouYinShortVideosByVId.onNext = " + result);

                        try {
                            JSONObject finalJson = new JSONObject(result);
                            // Same envelope handling as the general list: "s" and "d" must both
                            // pass, otherwise "m" or the generic text is toasted.
                            if (finalJson.optBoolean("s") && !finalJson.isNull("d")) {
                                List<LiveVideoBean.AllVideoInfoBean> list = new ArrayList<>();
                                list = JsonHelper.fromJsonByList(finalJson.optString("d"), LiveVideoBean.AllVideoInfoBean.class);
                                if (list != null && list.size() > 0) {
                                    liveList = list;
                                    mAdapter = new MyAdapter(getActivity(), liveList);
                                    recycler.setAdapter(mAdapter);
                                }
                            } else {
                                showToast(finalJson.isNull("m") ? "网络繁忙，请稍后再试" : finalJson.optString("m"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            showToast("网络繁忙，请稍后再试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        cancelLoading();
                        showToast("网络繁忙，请稍后再试");
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

}
