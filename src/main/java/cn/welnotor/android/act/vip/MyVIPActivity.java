/*
 * Shows three VIP pages in a swipeable pager under three tab labels. Tapping a label moves the
 * pager. A page change then calls setSelectTab, which highlights the matching label. The starting
 * page comes from the "page" extra, both on creation and when a new intent reaches an existing
 * instance. setSelectPage can also reload the list in the first two pages.
 */
package cn.welnotor.android.act.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;

import java.util.ArrayList;

public class MyVIPActivity extends BaseTitleActivity {
    private TextView tvS;
    private TextView tvH;
    private TextView tvE;
    private ViewPager viewPager;
    /**
     * Indexes 0, 1 and 2 are the service, purchase-history and card-activation fragments;
     * setSelectPage relies on this order for its casts.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * page is 0, 1 or 2 and selects the tab that is shown first.
     */
    public static void invoke(Activity activity1, int page) {
        Intent intent = new Intent(activity1, MyVIPActivity.class);
        intent.putExtra("page", page);
        activity1.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_vip);
        setTitleText("我的VIP");

        fragments.add(new VIPServiceFragment());
        fragments.add(new VIPBuyHistoryFragment());
        fragments.add(new VIPCardEnableFragment());

        tvS = (TextView) findViewById(R.id.tvS);
        tvH = (TextView) findViewById(R.id.tvH);
        tvE = (TextView) findViewById(R.id.tvE);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Three exceeds the two pages beside the current one, so every fragment stays alive while
        // the user swipes.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                // Fixed at 3, which must match the number of fragments added above, or getItem
                // would go out of range.
                return 3;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with both swipes and label taps, since a tap
                // only calls setCurrentItem.
                setSelectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        tvS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });

        tvH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        tvE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });

        // Defaults to 0. ViewPager does not report a selection for the page that is already
        // current, so the tab is highlighted directly as well.
        int index = getIntent().getIntExtra("page", 0);
        setSelectPage(index, false);
        setSelectTab(index);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Same as in onCreate, for an existing instance that is sent a new "page" extra.
            int index = intent.getIntExtra("page", 0);
            setSelectPage(index, false);
            setSelectTab(index);
        }
    }

    /**
     * With refresh true, pages 0 and 1 reload their list through the fragment's listView. That
     * field is set in the fragment's onViewCreated, so the fragment's view must already exist.
     * Page 2 has no reload.
     */
    public void setSelectPage(int page, boolean refresh) {
        viewPager.setCurrentItem(page);

        switch (page) {
            case 0:
                if (refresh) {
                    ((VIPServiceFragment) this.fragments.get(0)).listView.refresh();
                }
                break;
            case 1:
                if (refresh) {
                    ((VIPBuyHistoryFragment) this.fragments.get(1)).listView.refresh();
                }
                break;
            case 2:
                break;
        }
    }

    /**
     * The chosen label is marked selected and gets white text, and the other two get blue_apply. A
     * value outside 0 to 2 changes nothing.
     */
    public void setSelectTab(int page) {
        switch (page) {
            case 0:
                tvS.setSelected(true);
                tvH.setSelected(false);
                tvE.setSelected(false);


                tvS.setTextColor(getResources().getColor(R.color.white));
                tvH.setTextColor(getResources().getColor(R.color.blue_apply));
                tvE.setTextColor(getResources().getColor(R.color.blue_apply));
                break;
            case 1:
                tvS.setSelected(false);
                tvH.setSelected(true);
                tvE.setSelected(false);


                tvS.setTextColor(getResources().getColor(R.color.blue_apply));
                tvH.setTextColor(getResources().getColor(R.color.white));
                tvE.setTextColor(getResources().getColor(R.color.blue_apply));
                break;
            case 2:
                tvS.setSelected(false);
                tvH.setSelected(false);
                tvE.setSelected(true);

                tvS.setTextColor(getResources().getColor(R.color.blue_apply));
                tvH.setTextColor(getResources().getColor(R.color.blue_apply));
                tvE.setTextColor(getResources().getColor(R.color.white));

                break;
        }
    }
}
