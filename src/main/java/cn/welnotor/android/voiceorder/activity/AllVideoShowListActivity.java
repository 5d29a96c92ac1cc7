/*
 * Hosts two swipeable pages, a DouYinLikeFragment built with the "videoId" intent extra and a
 * LiveNowFragment2. A radio group switches between them, and its child order matches the page
 * order. Each tab change toggles a flag that is passed to the first fragment's stop method, and
 * that fragment's finish is called when the activity is destroyed. The newest instance is
 * published in a static field.
 */
package cn.welnotor.android.voiceorder.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.adapter.NewsFragmentAdapter;
import cn.welnotor.android.oneservice.live.LiveNowFragment2;
import cn.welnotor.android.oneservice.live.act.LiveSearchActivity;
import cn.welnotor.android.view.MyViewPager;
import cn.welnotor.android.voiceorder.fragment.DouYinLikeFragment;

import java.util.ArrayList;
import java.util.List;

public class AllVideoShowListActivity extends BaseActivity {
    private RadioGroup live_l_rg;
    private MyViewPager live_l_vp;
    private List<Fragment> fragmentList;
    /**
     * Flips on every tab change regardless of which tab was chosen. Starting from false, the first
     * switch passes true to stop, the next passes false, and so on.
     */
    private boolean ishua =  false;
    private NewsFragmentAdapter adapter;
    private long videoId = 0;
    private int orderType = 2;
    /**
     * Assigned in onCreate to the newest instance.
     */
    public static AllVideoShowListActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        instance =  this;
        initView();
    }

    public void iv_ll_click(View v){
        startActivity(new Intent(this, LiveSearchActivity.class));

    }

    private void initView() {
        live_l_rg = (RadioGroup) findViewById(R.id.live_l_rg);
        live_l_vp = (MyViewPager) findViewById(R.id.live_l_vp);

        // 0 when the extra is missing.
        videoId = getIntent().getLongExtra("videoId", 0);

        fragmentList = new ArrayList<>();
        fragmentList.add(new DouYinLikeFragment(videoId));
        fragmentList.add(new LiveNowFragment2());
        adapter = new NewsFragmentAdapter(getSupportFragmentManager(), fragmentList);
        live_l_vp.setAdapter(adapter);

        live_l_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if ( ishua ) {
                    ishua = false;
                    ((DouYinLikeFragment) fragmentList.get(0)).stop(ishua);
                } else {
                    ishua =  true;
                    ((DouYinLikeFragment) fragmentList.get(0)).stop(ishua);
                }
                changeRb(checkedId);
            }
        });


    }

    /**
     * Always returns 2, since the field is never reassigned in this class.
     */
    public int getOrderType() {
        return orderType;
    }

    @Override
    public void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists, so a call with no focused view does nothing.
        if  ( imm.isActive()  &&  getCurrentFocus() != null )  {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void changeRb(int checkedId) {
        // A child's index in the radio group is used as the pager position, so the children must
        // be RadioButtons in page order. The checked one becomes bold black and the rest normal
        // gray.
        for (int pos = 0; pos < live_l_rg.getChildCount(); pos++) {
            if ( live_l_rg.getChildAt(pos).getId() == checkedId ) {
                ((RadioButton) live_l_rg.getChildAt(pos)).setTextColor(getResources().getColor(R.color.bg_black));
                ((RadioButton) live_l_rg.getChildAt(pos)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                live_l_vp.setCurrentItem(pos);
            } else {
                ((RadioButton) live_l_rg.getChildAt(pos)).setTextColor(getResources().getColor(R.color.gray_cf));
                ((RadioButton) live_l_rg.getChildAt(pos)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }


    public void ll_finish_click(View view){
        finish();
    }


    @Override
    protected void onDestroy() {
        // Index 0 is cast to DouYinLikeFragment, matching the order in which initView added the
        // pages.
        super.onDestroy();
        ((DouYinLikeFragment) fragmentList.get(0)).finish();
    }
}
