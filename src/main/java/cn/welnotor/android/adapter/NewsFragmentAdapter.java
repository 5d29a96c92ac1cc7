/*
 * Pager adapter built on LawDataPagerAdapter that records which fragment the pager last made
 * primary, so callers can act on the visible page.
 */
package cn.welnotor.android.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Pager over the news and list tabs' fragments; it knows which one the pager shows.
 */
public class NewsFragmentAdapter extends LawDataPagerAdapter {

    private Fragment currentFragment;

    public NewsFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager calls this with the object of the page being shown. It is stored before super
        // runs, and getCurrentFragment is null until the first call.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
