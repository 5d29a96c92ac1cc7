/*
 * Builds a three-tab promotion screen. onCreate styles the status bar, inflates the layout and
 * binds views through ButterKnife. initView then fills the ViewPager from a list of fragments and
 * links it to the SmartTabLayout strip. The back image ends the activity through onViewClicked,
 * and page changes are only logged.
 */
package cn.welnotor.android.xpromotion;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.util.ViewUtils;
import cn.welnotor.android.xcustomadapter.MyFragmentPagerItemAdapter;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class PromotionPlatformAct extends BaseActivity {

    @BindView(R.id.mpp_img_back)
    ImageView mppImgBack;
    @BindView(R.id.mpp_top_bar_layout)
    LinearLayout mppTopBarLayout;
    @BindView(R.id.mpp_viewpager)
    ViewPager mppViewpager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setupStatusBar(this);
        setContentView(R.layout.x_activity_promotion_platform);
        // Binding must come after setContentView, because the views are looked up in the window's
        // decor view; initView then depends on the bound fields being non-null.
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        // Tab titles and fragment classes are listed in page order; only the third page gets an
        // arguments Bundle, holding the single string pair given here.
        MyFragmentPagerItemAdapter myFragmentPagerItemAdapter = new MyFragmentPagerItemAdapter(
                getSupportFragmentManager(), 1,
                FragmentPagerItems.with(this)
                        .add("推广人信息", FragmentPromotersProfiles.class)
                        .add(FragmentPagerItem.of("新用户注册奖励", FragmentPromotionNewUserAward.class))
                        .add("用户消费返利", FragmentPromotionConsumeRebate.class
                                , new Bundler().putString("key", "value").get())
                        .create());
        mppViewpager.setAdapter(myFragmentPagerItemAdapter);
        // With three pages (0 to 2), a limit of 2 keeps every page alive from any position; for
        // example, on page 0 pages 1 and 2 are still retained.
        mppViewpager.setOffscreenPageLimit(2);
        // This runs after setAdapter so the strip can build its tabs from the adapter's titles.
        viewpagertab.setViewPager(mppViewpager);

        // The listener is registered on the tab layout rather than the pager, and its overrides
        // only write debug logs.
        viewpagertab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LDebug.o(PromotionPlatformAct.this, "ViewPager onPageSelected position =" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LDebug.o(PromotionPlatformAct.this, "ViewPager onPageScrollStateChanged state = " + state);
            }
        });

    }


    @OnClick({R.id.mpp_img_back, R.id.mpp_viewpager})
    public void onViewClicked(View view) {
        // Only the back image's id has a case; any other clicked id leaves the switch with no
        // effect.
        switch (view.getId()) {
            case R.id.mpp_img_back:
                finish();
                break;
        }
    }
}
