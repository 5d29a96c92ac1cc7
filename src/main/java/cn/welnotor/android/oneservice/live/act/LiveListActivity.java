/*
 * Hosts three list pages in a ViewPager (all streams, streams live now, lawyer streams) and keeps
 * a row of tab radio buttons in step with it both ways. Checking a tab moves the pager, and
 * swiping the pager checks the tab. Both paths restyle the tabs and scroll the tab strip toward
 * the chosen one. A second radio group picks the sort order, stored in orderType and readable
 * through getOrderType, and then tells the fragment on the current page to refresh. The search
 * icon opens LiveSearchActivity.
 */
package cn.welnotor.android.oneservice.live.act;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.adapter.NewsFragmentAdapter;
import cn.welnotor.android.oneservice.live.fra.LiveListFragment;
import cn.welnotor.android.oneservice.live.fra.LiveNowFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveListActivity extends BaseActivity{
    /**
     * Page order here must match the child order of live_l_rg, because both changeRb and
     * changeRbPos treat tab index i as page index i.
     */
    private List<Fragment> fragmentList;
    private NewsFragmentAdapter adapter;
    private RadioGroup live_l_rg;
    private HorizontalScrollView live_hsv;
    private RadioGroup live_l_order_rg;
    private ViewPager live_l_vp;
    private LinearLayout live_l_rl1;
    private String keyWord;
    /**
     * Starts at 2, the value changeOrder gives the first order button, so the default matches that
     * button.
     */
    private int orderType=2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);
        initView();
    }

    /**
     * Has the public View-taking signature used by android:onClick layout attributes; nothing in
     * this class calls it.
     */
    public void iv_ll_click(View v) {
        startActivity(new Intent(this, LiveSearchActivity.class));
    }

    private void initView() {
        live_l_rg = (RadioGroup) findViewById(R.id.live_l_rg);
        live_hsv = (HorizontalScrollView) findViewById(R.id.live_hsv);
        live_l_order_rg = (RadioGroup) findViewById(R.id.live_l_order_rg);
        live_l_vp = (ViewPager) findViewById(R.id.live_l_vp);
        live_l_rl1 = (LinearLayout) findViewById(R.id.live_l_rl1);
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(new LiveListFragment("all"));
        fragmentList.add(new LiveNowFragment());
        fragmentList.add(new LiveListFragment("lawyer"));
        adapter = new NewsFragmentAdapter(getSupportFragmentManager(), fragmentList);
        live_l_vp.setAdapter(adapter);
        live_l_vp.setOnPageChangeListener(checkList);
        live_l_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changeRb(checkedId);
            }
        });
        live_l_order_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                changeOrder(checkedId);
            }
        });
    }
    public int getOrderType() {
        return orderType;
    }

    private void changeOrder(int checkedId) {
        for (int i = 0; i < live_l_order_rg.getChildCount(); i++) {
            if (live_l_order_rg.getChildAt(i).getId() == checkedId) {
                // Maps the button position to a reversed code: the first button gives 2, the
                // second 1 and the third 0.
                orderType=2-i;
                break;
            }
        }
        // Only the page now on screen is told to refresh; the other pages are not notified here.
        Fragment fragment = fragmentList.get(live_l_vp.getCurrentItem());
        if(fragment instanceof LiveListFragment){
            ((LiveListFragment)fragment).setOderReFresh();
        }else if(fragment instanceof LiveNowFragment){
            ((LiveNowFragment)fragment).setOderReFresh();
        }

    }

    @Override
    public void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when some view has focus and is attached to a window; otherwise
        // it does nothing.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(
                        getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Scrolls the tab strip so the tab at position sits near the middle of the screen. Example:
     * with a screen 1080 px wide and a tab 200 px wide whose left edge is at 900, letf is 440 and
     * newLeft is 460. The strip scrolls to 560, which places the tab 100 px left of true center.
     */
    private void moveView(int position) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int allWidth = live_l_rg.getChildAt(position).getWidth() + 0;
        int letf = (screenWidth - allWidth) / 2;
        int newLeft = live_l_rg.getChildAt(position).getLeft() - letf;
        live_hsv.smoothScrollTo(newLeft + 100, 0);
    }

    //RadioGroup切换
    private void changeRb(int checkedId) {
        for (int i = 0; i < live_l_rg.getChildCount(); i++) {
            if (live_l_rg.getChildAt(i).getId() == checkedId) {
                ((RadioButton) live_l_rg.getChildAt(i)).setTextColor(getResources().getColor(R.color.home_news_normal));
                ((RadioButton) live_l_rg.getChildAt(i)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 选中时为粗体
                // Switching pages here fires onPageSelected in checkList, which restyles the tabs
                // again by position.
                live_l_vp.setCurrentItem(i);
                moveView(i);
            } else {
                ((RadioButton) live_l_rg.getChildAt(i)).setTextColor(getResources().getColor(R.color.gray_cf));
                ((RadioButton) live_l_rg.getChildAt(i)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    //RadioGroup切换
    private void changeRbPos(int checkedId) {
        for (int i = 0; i < live_l_rg.getChildCount(); i++) {
            // checkedId here is a page position, not a view id, so this compares it with the loop
            // index.
            if (i == checkedId) {
                ((RadioButton) live_l_rg.getChildAt(i)).setTextColor(getResources().getColor(R.color.home_news_normal));
                ((RadioButton) live_l_rg.getChildAt(i)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 选中时为粗体
                ((RadioButton) live_l_rg.getChildAt(i)).setChecked(true);
            } else {
                ((RadioButton) live_l_rg.getChildAt(i)).setTextColor(getResources().getColor(R.color.gray_cf));
                ((RadioButton) live_l_rg.getChildAt(i)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ((RadioButton) live_l_rg.getChildAt(i)).setChecked(false);
            }
        }
    }

    public void ll_finish_click(View v) {
        finish();
    }

    /**
     * Set on the pager in initView; only page selection matters, so the scroll callbacks are left
     * empty.
     */
    private ViewPager.OnPageChangeListener checkList = new ViewPager.OnPageChangeListener() {

        //滑动选择RadioGroup切换
        @Override
        public void onPageSelected(int position) {
            changeRbPos(position);
            moveView(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
