/*
 * Feeds a ViewPager with a list of fragments, one page per element in list order; the list is held
 * by reference, so getCount reads its current size each time.
 */
package cn.welnotor.android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class LawDataPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> lawdatafragmentlist;

    public LawDataPagerAdapter(FragmentManager fm, List<Fragment> lawdatafragmentlist) {
        super(fm);
        this.lawdatafragmentlist = lawdatafragmentlist;

    }


    @Override
    public Fragment getItem(int position) {
        return lawdatafragmentlist.get(position);
    }


    @Override
    public int getCount() {
        return lawdatafragmentlist.size();
    }

}
