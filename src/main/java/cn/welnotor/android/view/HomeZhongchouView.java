/*
 * A home-page card that pages through AlltheChips items in a ViewPager that appears endless: the
 * adapter reports Integer.MAX_VALUE pages and maps page i to item i mod size. initList first loads
 * a cached list, then, if the network is up, fetches fresh data. Each load replaces data, builds a
 * new adapter on the child FragmentManager of the first fragment in MainActivity's sparseArr, and
 * jumps to a starting page. A shared 5000 ms TimerUtil tick advances the page from position, which
 * the page listener keeps in sync with swipes; the tick is registered in init and on attach, and
 * removed on detach. The context must be a MainActivity.
 */
package cn.welnotor.android.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.act.AlltheChipsIndexActivity;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.dao.AlltheChipsDao;
import cn.welnotor.android.entity.AlltheChips;
import cn.welnotor.android.fragment.AlltheChipsFragment;
import cn.welnotor.android.util.CacheUtil;
import cn.welnotor.android.util.TimerUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.io.Serializable;
import java.util.List;

public class HomeZhongchouView extends LinearLayout {

    private View rootView;
    private LayoutInflater inflater;
    private Context mContext;
    private ViewPager vp;
    /**
     * Read by the adapter, the page listener and the timer; replaced on every load.
     */
    private List<AlltheChips> data;
    private TextView tv_consult_more;

    private TextView tv_page;

    IFragmentAdapter adapter;


    public HomeZhongchouView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HomeZhongchouView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeZhongchouView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context mcontext) {
        mContext = mcontext;
        inflater = LayoutInflater.from(mContext);
        rootView = inflater.inflate(R.layout.layout_home_zhongchou, this);
        tv_page= (TextView) rootView.findViewById(R.id.tv_page);
        vp = (ViewPager) rootView.findViewById(R.id.vp);

        tv_consult_more = (TextView) rootView.findViewById(R.id.tv_consult_more);
        tv_consult_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AlltheChipsIndexActivity.class);
                mContext.startActivity(intent);
            }
        });

        initList();
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The counter shows the real item, e.g. with 3 items, page 2670 gives 2670 % 3 + 1
                // = 1, so "1/3". Storing the page lets the timer continue from where the user
                // swiped.
                tv_page.setText(position % data.size() + 1 + "/" + data.size());
                HomeZhongchouView.this.position = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void initList(){
        // The timer is started before any data exists; its tick does nothing until an adapter and
        // more than one item are present.
        startTimer();

        AlltheChipsDao.getAlltheChipsListCache(null, new CacheUtil.CacheListener() {
            @Override
            public void onSuccess(Result result) {
                try {
                    data = (List) result.getData();
                    // The adapter is rebuilt on every load so that the page count and items follow
                    // the new list.
                    adapter = new IFragmentAdapter(((MainActivity) mContext).sparseArr.get(0).getChildFragmentManager());
                    vp.setAdapter(adapter);

                    if (data != null&&data.size()>0) {
                        // Modulo binds first, so the start page is size + (888 % size) + 888: with
                        // 5 items, 5 + 3 + 888 = 896, which shows item 896 % 5 = 1. Starting far
                        // from zero leaves room to swipe backwards.
                        vp.setCurrentItem(data.size() + 888 % data.size()+888 );
                    }
                }catch (Exception e){

                }
            }
        });

        // When offline, only the cached list is shown.
        if (!((BaseActivity) mContext).isNetworkAvailableNoToast()) {
            return;
        }

        AlltheChipsDao.getAlltheChipsList(null, new UIHandler<List<AlltheChips>>() {
            @Override
            public void onSuccess(Result<List<AlltheChips>> result) {
                data = result.getData();
                adapter = new IFragmentAdapter(((MainActivity) mContext).sparseArr.get(0).getChildFragmentManager());
                vp.setAdapter(adapter);

                if (data != null&&data.size()>0) {
                    vp.setCurrentItem(data.size() + 888 % data.size()+888 );
                }


            }

            @Override
            public void onError(Result<List<AlltheChips>> result) {

            }
        });
    }

    /**
     * Last selected virtual page; advanced by the timer and reset by the page listener.
     */
    private int position=0;

    private TimerUtil.OnCountDownTimer timer;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        // It is removed under the same 5000 ms key used by addTime, so ticks stop while the view
        // is off screen.
        TimerUtil.getInstance().removeTime(5000, timer);
        super.onDetachedFromWindow();
    }

    /**
     * Every 5000 ms advances one page, only when more than one item is loaded and an adapter
     * exists. The callback of an earlier call is dropped first, and the one added here runs until
     * the view is detached from its window.
     */
    public void startTimer() {
        TimerUtil.getInstance().removeTime(5000, timer);
        timer = new TimerUtil.OnCountDownTimer() {
            @Override
            public void onTick() {
            if (adapter!=null&&data!=null&&data.size()>1&&position<Integer.MAX_VALUE) {
                    position++;
                vp.setCurrentItem(position%Integer.MAX_VALUE, true);
                }
            }
        };
        TimerUtil.getInstance().addTime(5000, timer);
    }


    public class IFragmentAdapter extends FragmentStatePagerAdapter {
        public IFragmentAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int i) {
            AlltheChipsFragment fragment1 = new AlltheChipsFragment();
            Bundle bundle = new Bundle();
            // Virtual page i maps to item i % size, e.g. with 3 items, page 896 shows item 2.
            bundle.putSerializable("AlltheChips", (Serializable) data.get(i% data.size()));
            fragment1.setArguments(bundle);
            return fragment1;
        }

        @Override
        public int getCount() {
            // Null or empty data reports zero pages, so getItem is never reached with an empty
            // list, where the modulo would divide by zero.
            if (data!=null&&data.size()>0) {
                return Integer.MAX_VALUE;
            } else {
                return 0;

            }
        }
    }
}
