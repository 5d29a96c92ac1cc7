/*
 * A two-page home panel that switches between recent consultations and an automatically scrolling
 * list of order records. Page 0 holds consultView and page 1 holds orderiView. A radio group and
 * the pager keep each other in step: checking a button moves the pager, and swiping checks the
 * matching button. setData fills page 0 with up to four consult items and schedules a fetch of
 * order data three seconds later. When the fetch succeeds, an OrderState adapter is installed and
 * ScrollRunnable starts on mHandler; window attach and detach restart and stop that loop.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.app.CustomApplication;
import cn.welnotor.android.constants.UrlConstant;
import cn.welnotor.android.consult.ConsultDetailsNewActivity;
import cn.welnotor.android.consult.ConsultListActivity;
import cn.welnotor.android.entity.Consult;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.bean.OrderztBean;

import com.handmark.pulltorefresh.library.PullToRefreshMyScrollView;
import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.stategy.CacheStrategy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.contactcard.LDebug;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class VoiceConsultView extends LinearLayout{
   private Context mContext;
    private View consultView, orderiView, rootView;
    private AutoHeightViewpager viewPager;
    private LayoutInflater inflater;
    private PullToRefreshMyScrollView scrollView;
    private RadioGroup option_rg;
    private ArrayList<View> list_view;
    private PageAdapter adapter;
    private TextView tv_consult_more,tv_more;
    private LinearLayout ll_law, home_ll;
    private RadioButton rad_consult,rad_order;
    private ImageView img1,img2;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * view. It carries both the scroll loop and the delayed order fetch in setData.
     */
    final Handler mHandler = new Handler();
    /**
     * Stays null until order data has loaded; onAttachedToWindow uses a non-null value as the
     * signal that there is a list worth scrolling.
     */
    private OrderState madapter;
    private ListView listview;

    private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Radio ids map to page indexes: rad_consult to 0 and rad_order to 1. The indicator
            // images and tv_more are visible only for the selected tab.
            switch (checkedId) {
                case R.id.rad_consult:
                    img1.setVisibility(View.VISIBLE);
                    img2.setVisibility(View.INVISIBLE);
                    viewPager.setCurrentItem(0);
                    tv_more.setVisibility(View.VISIBLE);
                    break;
                case R.id.rad_order:
                        img1.setVisibility(View.INVISIBLE);
                        img2.setVisibility(View.VISIBLE);
                        viewPager.setCurrentItem(1);
                        tv_more.setVisibility(View.GONE);

                    break;
                default:
                    break;
            }
        }
    };

    private ViewPager.OnPageChangeListener vpPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            viewPager.resetHeight(position);
            //设置对应的单选按钮为选中状态
            RadioButton radioButton = (RadioButton) option_rg.getChildAt(position);
            radioButton.setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public VoiceConsultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 构造方法
     *
     * @param context
     */
    public VoiceConsultView(Context context, PullToRefreshMyScrollView scrollView) {
        super(context);
        this.scrollView = scrollView;
        init(context);
    }

    public VoiceConsultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Auto-scrolls the order list by 3 pixels every 15 ms, roughly 200 px per second. It
     * reschedules itself while the view is attached to a window.
     */
    private Runnable ScrollRunnable = new Runnable() {
        public void run() {

            listview.smoothScrollBy(3, 0);  //这个数字是控制每次“滚动”的距离，可以自己调整。
            mHandler.postDelayed(this, 15);  //这个数字是控制调用smoothScrollBy这个函数的间隔时间的。
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // removeCallbacks before post keeps a single pending ScrollRunnable. Without it, each
        // re-attach would add another loop and multiply the scroll speed.
        if (madapter != null) {
            mHandler.removeCallbacks(ScrollRunnable);
            mHandler.post(ScrollRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-reposting loop so the handler no longer posts to a detached view.
        mHandler.removeCallbacks(ScrollRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void init(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        // Inflating with this view as the root attaches the layout into it, so rootView is this
        // view. The two page layouts below get no parent because PageAdapter adds them to the
        // pager itself.
        rootView = inflater.inflate(R.layout.layout_home_consult, VoiceConsultView.this);

        consultView = inflater.inflate(R.layout.home_consult_view, null);
        orderiView = inflater.inflate(R.layout.home_order_view, null);

        //ViewPager切换view
        viewPager = (AutoHeightViewpager) rootView.findViewById(R.id.home_consult_vp);
        option_rg = (RadioGroup) rootView.findViewById(R.id.option_rg);
        tv_more = (TextView) rootView.findViewById(R.id.tv_more);
        rad_consult = (RadioButton) rootView.findViewById(R.id.rad_consult);
        rad_order = (RadioButton) rootView.findViewById(R.id.rad_order);
        img1 = (ImageView) rootView.findViewById(R.id.img1);
        img2 = (ImageView) rootView.findViewById(R.id.img2);
        // The list lives in the order page's layout, so it is looked up there and not in rootView.
        listview =  (ListView) orderiView.findViewById(R.id.listView);
        option_rg.setOnCheckedChangeListener(checkedListener);
        tv_consult_more = (TextView) consultView.findViewById(R.id.tv_consult_more);
        ll_law = (LinearLayout) consultView.findViewById(R.id.ll_law);
        home_ll = (LinearLayout) consultView.findViewById(R.id.home_ll);

        // Insertion order defines the page indexes, which must match the radio ids in
        // checkedListener and the child order used in onPageSelected.
        list_view = new ArrayList<>();
        list_view.add(consultView);
        list_view.add(orderiView);
        adapter = new PageAdapter();
        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener(vpPageListener);


        // Both "more" links open the same ConsultListActivity screen.
        tv_consult_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ConsultListActivity.class);
                mContext.startActivity(intent);
            }
        });
        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ConsultListActivity.class);
                mContext.startActivity(intent);
            }
        });

        // On every touch, asks the outer scroll view not to intercept, so vertical drags reach the
        // list instead of the pull-to-refresh container. Returning false leaves normal ListView
        // handling in place.
        listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // the XML constructors have no outer scroll view
                if (scrollView != null) {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    /**
     * Goes through rxCache under the key "getHomeOrderReceiving" with firstCacheTimeout(120000
     * ms). A cached response younger than two minutes is served first; otherwise the network is
     * used. Work runs on the io scheduler, and results are delivered on the main thread with
     * errors delayed.
     */
    private void getHomeOrderReceiving() {
        HttpRetrofitHelper.getInstance().getApiServes().getHomeOrderReceiving(UrlConstant.URL_ORDER_RECEIVING)
                .compose(CustomApplication.getInstance().rxCache.<String>transformFlowable(("getHomeOrderReceiving"),String.class, CacheStrategy.firstCacheTimeout(1000 * 60 * 2)))
                .map(new CacheResult.MapFunc<String>()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requests an unbounded number of items, so the cache and network
                        // emissions both arrive without further requests.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String s) {
                        LDebug.o(VoiceConsultView.this,"getHomeOrderReceiving.onNext = " +s);
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(s);
                            // The expected shape is a JSON object with a boolean "s" and a "d"
                            // array of OrderztBean.DBean. If "s" is false, "d" is null, or the
                            // array is empty, the current adapter and scroll loop are left as they
                            // are.
                            if (obj.optBoolean("s") && !obj.isNull("d")) {
                                List<OrderztBean.DBean> datas = new ArrayList<OrderztBean.DBean>();
                                datas = GsonUtil.parseArray(obj.optString("d"), OrderztBean.DBean.class);
                                if(datas.size() > 0){
                                    madapter = new OrderState(getContext(), datas);
                                    listview.setAdapter(madapter);
                                    // Each successful response restarts the single ScrollRunnable
                                    // loop.
                                    mHandler.removeCallbacks(ScrollRunnable);
                                    mHandler.post(ScrollRunnable);
                                }
                            }
                        }catch (Exception e){
                            // A malformed body is only logged, so the previously shown list stays
                            // on screen.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network and cache failures are only logged; there is no retry and the
                        // list is not cleared.
                        t.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void getList() {
        new CacheUtil().pageDataRequest(UrlConstant.URL_ORDER_RECEIVING, new CacheUtil.CacheListener() {
            @Override
            public void onSuccess(Result result) throws Exception {
                if (result != null && result.getData() != null && ((PageData) result.getData()).getList() != null && ((PageData) result.getData()).getList().size() > 0) {
                    madapter = new OrderState(getContext(), ((PageData) result.getData()).getList());
                    listview.setAdapter(madapter);
                    mHandler.post(ScrollRunnable);
                }
            }
        },null,OrderztBean.DBean.class);

        OrderDao.homeOrderReceiving(null, new UIHandler<PageData>() {

            @Override
            public void onSuccess(Result<PageData> result) {
                madapter = new OrderState(getContext(),result.getData().getList());
                listview.setAdapter(madapter);
                mHandler.post(ScrollRunnable);
            }

            @Override
            public void onError(Result<PageData> result) {

            }
        });
    }

    /**
     * 刷新数据
     * @param result
     */
    public void setData(List<Consult> result){
        // Each call schedules its own fetch 3000 ms later. Two setData calls within three seconds
        // therefore trigger two requests, and each response replaces the adapter.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getHomeOrderReceiving();
            }
        },3000);
        // A null or empty list leaves the consult items from the previous call in place.
        if (result != null && result.size() > 0) {
            if (result.size() > 4) {
                // Keeps the first four entries; for example, six consults show items 0–3.
                result = result.subList(0, 4);
            }
            // Clearing first makes getChildCount equal to the index of the item about to be added.
            // That lets the check below detect the last item.
            ll_law.removeAllViews();
            for (final Consult consult : result) {
                VoiceConsultItemViewNew vcivn = new VoiceConsultItemViewNew(mContext);
                // Only the last item gets 0 and every earlier item gets 1. With four consults,
                // items 0–2 receive 1 and item 3 receives 0.
                if(ll_law.getChildCount() == result.size() - 1){
                    vcivn.setData(consult, 0);
                }else {
                    vcivn.setData(consult, 1);
                }
                vcivn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured consult supplies the id, type and lawyer reply count that
                        // ConsultDetailsNewActivity receives.
                        ConsultDetailsNewActivity.invoke(mContext, consult.getId(), consult.getConsultType(), consult.getLawyerReplyCount());
                    }
                });
                // Sets only the bottom padding of the item's inner ll to zero and keeps the other
                // three sides.
                vcivn.ll.setPadding(vcivn.ll.getPaddingLeft(),vcivn.ll.getPaddingTop(),vcivn.ll.getPaddingRight(),0);
                ll_law.addView(vcivn);
            }
        }
        // Passes home_ll to the pager as the view tied to page 0. This runs even when result is
        // null or empty.
        viewPager.setObjectForPosition(home_ll, 0);
    }


    /**
     * 列表切换适配器
     */
    private class PageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list_view.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list_view.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list_view.get(position));
            return list_view.get(position);
        }

    }
}
