package cn.welnotor.android.view.indicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import cn.welnotor.android.util.DensityUtil;

/**
 * The app's tab bar: Material's TabLayout, whose Tab and OnTabSelectedListener callers use as
 * MTabLayout.Tab and MTabLayout.OnTabSelectedListener; mTabStrip sets the indicator's side margins.
 */
public class MTabLayout extends TabLayout {
    public final TabStrip mTabStrip = new TabStrip();

    public MTabLayout(Context context) {
        super(context);
    }

    public MTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public class TabStrip {
        /**
         * Margins in dp between the indicator and the sides of its tab.
         */
        public void setIndecatorMargin(int left, int right) {
            Drawable indicator = getTabSelectedIndicator();
            if (indicator == null) {
                indicator = new GradientDrawable();
            }
            setSelectedTabIndicator(new InsetDrawable(indicator, DensityUtil.dp2px(getContext(), left), 0, DensityUtil.dp2px(getContext(), right), 0));
        }
    }
}
