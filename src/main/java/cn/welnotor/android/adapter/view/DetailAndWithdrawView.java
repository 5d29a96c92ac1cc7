/*
 * A two-tab view that shows a detail list and a withdrawal list, with radio buttons and a
 * ViewPager kept in step both ways. Tapping a button moves the pager to its page. Swiping fires
 * the page-change listener, which checks the matching button and slides an underline image sized
 * to half the screen width. Pager pages are built fresh in instantiateItem and taken out again in
 * destroyItem. The context must be an Activity, because init casts it to read the screen width.
 */
package cn.welnotor.android.adapter.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.util.httputil.CommonUtil;

/**
 * Description:  我的寻宝界面 收益管理页面
 */
public class DetailAndWithdrawView extends LinearLayout {

    private RadioButton rb_detail;
    private RadioButton rb_tx;
    private ViewPager vp;
    private ImageView img_tiao;
    private View view = null;

    public DetailAndWithdrawView(Context context) {
        super(context);
        init(context);
    }

    public DetailAndWithdrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DetailAndWithdrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context) {
        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // so the lookups below search this view's own tree.
        view = LayoutInflater.from(context).inflate(R.layout.layout_detail_and_withdraw, this);
        rb_detail = (RadioButton) view.findViewById(R.id.rb_detail);
        rb_tx = (RadioButton) view.findViewById(R.id.rb_tx);
        vp = (ViewPager) view.findViewById(R.id.vp);
        img_tiao = (ImageView) view.findViewById(R.id.img_tiao);

        //指定下划线的宽度
        int width = CommonUtil.getWidth((Activity) context);
        // The underline spans one of the two tabs, so it is half the screen wide and 3dp tall in
        // pixels; for example, a 1080 px screen gives a 540 px underline.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 2, CommonUtil.dip2px(context, 3));
        img_tiao.setLayoutParams(params);

        /**
         * 为ViewPager设置滑动监听事件
         */
        vp.setOnPageChangeListener(pageChangeLis);

        // The adapter serves exactly two pages, and each page is a view object that the pager
        // holds directly.
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View itemView, Object object) {
                // instantiateItem returns the page view itself as the key, so identity comparison
                // is enough to match a view to its key.
                return itemView == object;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Position 0 is the detail list, and any other position gives the withdrawal list;
                // getCount limits the positions to 0 and 1.
                if (position == 0) {
                    MytreasureDetailListView view1 = new MytreasureDetailListView(context);
                    container.addView(view1);
                    return view1;
                } else {
                    MytreasureWithdrawlListView view2 = new MytreasureWithdrawlListView(context);
                    container.addView(view2);
                    return view2;
                }

            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
                // This removes the same view that instantiateItem added, so a page rebuilt later
                // is a new instance.
                container.removeView((View) object);
            }

        };
        vp.setAdapter(adapter);

        // Both listeners are field initializers, which Java runs after super() and before the
        // constructor body, so they are already set when init uses them.
        rb_detail.setOnClickListener(click);
        rb_tx.setOnClickListener(click);
    }

    /**
     * Description: ViewPager设置滑动监听事件，RadioButton也随着滑动
     */
    private ViewPager.OnPageChangeListener pageChangeLis = new ViewPager.OnPageChangeListener() {

        // Only the button for the selected page stays checked, so the tabs follow swipes as well
        // as taps.
        @Override
        public void onPageSelected(int position) {
            //滑动选中的页面对应的RadioButton置为选中,另一个取消选中
            if (position == 0) {
                rb_detail.setChecked(true);
                rb_tx.setChecked(false);
            } else {
                rb_detail.setChecked(false);
                rb_tx.setChecked(true);
            }
        }

        // The underline offset is page position plus fraction times underline width; halfway from
        // page 0 to page 1 with a 540 px underline gives 0.5 × 540 = 270 px.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //滑动过程中下划线位置变换
            int pos = (int) ((position + positionOffset) * img_tiao.getLayoutParams().width);
            // Equal start and end X makes a jump with no visible motion, and fill-after keeps the
            // underline at that offset after the animation ends.
            Animation anim = new TranslateAnimation(pos, pos, 0, 0);
            anim.setFillAfter(true);
            img_tiao.startAnimation(anim);
        }

        // Scroll state changes are not used; the underline follows onPageScrolled alone.
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    private OnClickListener click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked button is matched by its view id, and the page change then calls
            // onPageSelected, which syncs the checked state.
            switch (v.getId()) {
                case R.id.rb_detail:
                    vp.setCurrentItem(0);
                    break;
                case R.id.rb_tx:
                    vp.setCurrentItem(1);
                    break;
            }
        }
    };
}
