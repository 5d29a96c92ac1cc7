/*
 * Serves SmartTabLayout's FragmentPagerItems to a FragmentPagerAdapter while letting the caller
 * choose the behavior flag: count, titles and page widths are read from the items, and each
 * fragment is instantiated from its item with the items' context.
 */
package cn.welnotor.android.xcustomadapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * Pager over SmartTabLayout's FragmentPagerItems that takes the FragmentPagerAdapter behavior
 * (1: only the current page is resumed).
 */
public class MyFragmentPagerItemAdapter extends FragmentPagerAdapter {

    private final FragmentPagerItems pages;

    public MyFragmentPagerItemAdapter(FragmentManager fm, int behavior, FragmentPagerItems pages) {
        super(fm, behavior);
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager has no fragment for the
        // position, so restored fragments are reused instead.
        return pages.get(position).instantiate(pages.getContext(), position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    @Override
    public float getPageWidth(int position) {
        return pages.get(position).getWidth();
    }
}
