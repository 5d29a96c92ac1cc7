/*
 * Extends Material's TabLayout so that every tab is this file's Tab type, which can be selected
 * with or without the tap flag. createTabFromPool is what makes each new tab a Tab, and the casts
 * in newTab, getTabAt and the wrapping listener rely on it. mTabStrip adjusts the selected-tab
 * indicator.
 */
package cn.welnotor.android.view.indicator;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

import cn.welnotor.android.util.DensityUtil;

/**
 * The app's tab bar: Material's TabLayout whose tabs tell a tap (isClick) from a selection made by
 * code (selectNoClick, addTab); mTabStrip sets the indicator's side margins.
 */
public class MTabLayout extends TabLayout {
    /**
     * Public so callers reach setIndecatorMargin through it; as an inner class it works on this
     * layout's indicator.
     */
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

    /**
     * isClick is true only while the listeners hear of a selection made by tapping the tab.
     */
    public static class Tab extends TabLayout.Tab {
        public boolean isClick;

        @Override
        public void select() {
            // Any call of select raises the flag, including one from code, so selectNoClick is the
            // way to select without it. The finally lowers the flag even if a listener throws.
            isClick = true;
            try {
                super.select();
            } finally {
                isClick = false;
            }
        }

        public void selectNoClick() {
            isClick = false;
            // Goes straight to the parent's selectTab instead of select, so the flag stays false.
            // A tab that has not been added yet (parent null) is left unselected.
            if (parent != null) {
                parent.selectTab(this);
            }
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    @Override
    protected TabLayout.Tab createTabFromPool() {
        return new Tab();
    }

    @Override
    public Tab newTab() {
        // The cast holds because every tab comes from createTabFromPool above.
        return (Tab) super.newTab();
    }

    @Override
    public Tab getTabAt(int index) {
        return (Tab) super.getTabAt(index);
    }

    public void addOnTabSelectedListener(final OnTabSelectedListener listener) {
        // The base class keeps only the wrapper made here, not the listener passed in, and each
        // call adds another wrapper.
        super.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                listener.onTabSelected((Tab) tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                listener.onTabUnselected((Tab) tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                listener.onTabReselected((Tab) tab);
            }
        });
    }

    public class TabStrip {
        /**
         * Margins in dp between the indicator and the sides of its tab.
         */
        public void setIndecatorMargin(int left, int right) {
            // The current indicator, or an empty GradientDrawable when there is none, is wrapped
            // in an InsetDrawable. The dp margins are turned into px by DensityUtil.dp2px.
            Drawable indicator = getTabSelectedIndicator();
            if (indicator == null) {
                indicator = new GradientDrawable();
            }
            setSelectedTabIndicator(new InsetDrawable(indicator, DensityUtil.dp2px(getContext(), left), 0, DensityUtil.dp2px(getContext(), right), 0));
        }
    }
}
