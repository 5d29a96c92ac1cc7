/*
 * Builds a home-page block with two swipeable pages, a recommended-lawyer list and a news list,
 * switched either by a two-button RadioGroup or by swiping. init inflates the layout into this
 * view, sizes a thin indicator bar to half the screen width, builds both list views, starts their
 * network loads and hands the views to a ViewPager. The RadioGroup and the pager drive each other:
 * a checked button selects a page, and a selected page checks the matching button and recolours
 * both. Data arrives later through HomeDao callbacks, which fill the list views after they are
 * already in the pager.
 */
package cn.welnotor.android.view;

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
import android.widget.RadioGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.entity.CollectorMobi;
import cn.welnotor.android.entity.RecommendLawyer;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 头条内容整个控件
 *
 */
public class LawAndNewsView extends LinearLayout {

    private LayoutInflater inflater;
    private View rootView;
    private WrapContentHeightViewPager vp_law_news_show;
    // 头条旗下legal list
    private LawListVIew lawList;
    // 头条旗下news list
    private LawNewsListVIew newsList;
    // 滑动条
    private ImageView img;
    private Animation anim;
    // 子控件的集合
    private List<View> views;
    // 头条和新闻切换的RadioGroup
    private RadioGroup layout_home_lv_headview_rg;

    private Context mContext;

    public LawAndNewsView(Context context) {
        super(context);
        init(context);
    }

    public LawAndNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LawAndNewsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_law_new, this);
        vp_law_news_show = (WrapContentHeightViewPager) rootView.findViewById(R.id.vp_law_news_show);
        layout_home_lv_headview_rg = (RadioGroup) rootView.findViewById(R.id.layout_home_lv_headview_rg);
        img = (ImageView) rootView.findViewById(R.id.layout_home_lv_headview_tiao);
        // The indicator is half of CommonUtil.getWidth wide, so on a 1080-pixel screen it is 540
        // pixels and covers one of the two tabs.
        int width = CommonUtil.getWidth((BaseActivity) mContext);
        LayoutParams lp = new LayoutParams(width / 2, CommonUtil.dip2px((BaseActivity) mContext, 3));
        img.setLayoutParams(lp);
        // Page order, lawyer list first and news second, must match the RadioGroup cases and the
        // child indexes used in onPageSelected.
        views = new ArrayList<View>();
        lawList = new LawListVIew(mContext);
        newsList = new LawNewsListVIew(mContext);
        // The loads start before the views join the list, which works because the callbacks write
        // straight into lawList and newsList.
        showLawyer();
        showNews();
        views.add(lawList);
        views.add(newsList);
        vp_law_news_show.setAdapter(new PageAdapter());
        vp_law_news_show.setOnPageChangeListener(vpPageListener);
        layout_home_lv_headview_rg.setOnCheckedChangeListener(rglistener);
    }

    /**
     * 获取数据 设置数据
     */
    private void showNews() {
        Map<String, String> params = new HashMap<>();
        // Only 8 news items are asked for. Errors are ignored and the list keeps what it had.
        params.put("pageSize", "8");
        HomeDao.getNewsList(params, new UIHandler<List<CollectorMobi>>() {
            @Override
            public void onSuccess(Result<List<CollectorMobi>> result) {
                newsList.setData(result.getData(), 0);
            }

            @Override
            public void onError(Result<List<CollectorMobi>> result) {
            }
        });
    }

    /**
     * 获取数据 设置数据
     */
    private void showLawyer() {
        HomeDao.getLawyer(new UIHandler<List<RecommendLawyer>>() {
            @Override
            public void onSuccess(Result<List<RecommendLawyer>> result) {
                lawList.setData(result.getData());
            }

            @Override
            public void onError(Result<List<RecommendLawyer>> result) {
            }
        });
    }

    /**
     * 头条和新闻的RG 切换
     */
    private RadioGroup.OnCheckedChangeListener rglistener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps each tab button to its page, 0 for weituo and 1 for zixun. Any other id does
            // nothing.
            switch (checkedId) {
                case R.id.layout_home_lv_headview_weituo:
                    vp_law_news_show.setCurrentItem(0);
                    break;
                case R.id.layout_home_lv_headview_zixun:
                    vp_law_news_show.setCurrentItem(1);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 委托和咨询的VP 切换
     */
    private ViewPager.OnPageChangeListener vpPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // fromX and toX are equal, so the animation only places the bar at (position +
            // positionOffset) times its width. Halfway from page 0 to page 1 with a 540-pixel bar,
            // that is 270 pixels.
            anim = new TranslateAnimation(
                    (position + positionOffset)
                            * img.getLayoutParams().width,
                    (position + positionOffset)
                            * img.getLayoutParams().width, 0, 0);
            // Fill-after keeps the bar at that offset once the move ends; without it the bar would
            // snap back to the left.
            anim.setFillAfter(true);
            img.startAnimation(anim);
        }

        // The buttons sit at odd child indexes, so page p maps to child p * 2 + 1: page 0 to child
        // 1 and page 1 to child 3. Checking that button fires rglistener, which sets the same page
        // again. Both labels are then reset to black before the selected one turns blue.
        @Override
        public void onPageSelected(int position) {
            ((RadioButton) layout_home_lv_headview_rg.getChildAt(position * 2 + 1)).setChecked(true);
            ((RadioButton) layout_home_lv_headview_rg.getChildAt(1)).setTextColor(getResources().getColor(R.color.black));
            ((RadioButton) layout_home_lv_headview_rg.getChildAt(3)).setTextColor(getResources().getColor(R.color.black));
            ((RadioButton) layout_home_lv_headview_rg.getChildAt(position * 2 + 1)).setTextColor(getResources().getColor(R.color.common_font_blue));
        }
    };

    private class PageAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, because instantiateItem returns the view it
            // added.
            return view == object;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The views stay in the list after removal, so the same instances are added back when
            // a page returns.
            container.removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
    }
}
