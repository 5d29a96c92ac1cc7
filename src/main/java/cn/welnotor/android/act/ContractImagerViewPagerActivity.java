/*
 * Shows the list of image strings passed in the intent extra "images" as swipeable pages, one
 * fragment per entry, with a title reading "current/total". onCreate reads the list and caches its
 * size, then initView wires the title, the back button, the pager adapter and a page listener. The
 * activity and its adapter share the same list object, and the listener rewrites the title each
 * time a page is selected.
 */
package cn.welnotor.android.act;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.fragment.ImageFragement;
import cn.welnotor.android.view.banner.CustomViewPager;

import java.util.ArrayList;

/**
 * 合同 图片查看页面
 */
public class ContractImagerViewPagerActivity extends BaseActivity {


    /**
     * Starts empty, but onCreate replaces it with the list from the intent.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private ViewpagerAdapter mImageAdapter;
    private TextView titleText;
    /**
     * Never assigned here, so it stays 0 and the first title reads "1/total".
     */
    private int postion;
    private CustomViewPager customViewPager;
    private int size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_imager_view_pager);
        imageList = getIntent().getStringArrayListExtra("images");
        // Read once, so the total in the title does not follow later changes to the list.
        size = imageList.size();
        initView();

    }

    private void initView() {
        titleText = (TextView) findViewById(R.id.title);
        // Pager indices start at 0, so one is added; with 5 images the first title is "1/5".
        titleText.setText(String.format("%s/%s", postion + 1, size));
        findViewById(R.id.toolbar_import_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        customViewPager = (CustomViewPager) findViewById(R.id.image_viewpager);
        mImageAdapter = new ViewpagerAdapter(getSupportFragmentManager(), imageList);
        customViewPager.setAdapter(mImageAdapter);
        customViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to index 2 of 5 shows "3/5".
                titleText.setText(String.format("%s/%s", position + 1, size));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * As a static nested class it holds no reference to the activity; FragmentStatePagerAdapter
     * builds page fragments on demand through getItem.
     */
    public static class ViewpagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<String> imagesList;

        public ViewpagerAdapter(FragmentManager fragmentManager, ArrayList<String> imagesList) {
            super(fragmentManager);
            this.imagesList = imagesList;
        }

        @Override
        public Fragment getItem(int i) {
            // Each page gets a new fragment made from the string at that index.
            return ImageFragement.newInstance(imagesList.get(i));
        }

        @Override
        public int getCount() {
            // A null list gives zero pages instead of failing.
            return imagesList == null ? 0 : imagesList.size();
        }

    }
}
