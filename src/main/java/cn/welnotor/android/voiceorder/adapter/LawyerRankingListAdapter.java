/*
 * Pages through ranking views that the caller has already built; pages are only added to and
 * removed from the ViewPager, never created here.
 */
package cn.welnotor.android.voiceorder.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 律师排行榜的分页：每页是一个已建好的排行视图
 */
public class LawyerRankingListAdapter extends PagerAdapter {

    private List<View> views;

    public LawyerRankingListAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are removed by position, so the list must not change while they are shown.
        container.removeView(views.get(position));
    }
}
