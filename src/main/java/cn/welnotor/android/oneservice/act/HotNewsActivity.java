/*
 * Shows the legal-news list titled "法律资讯" by hosting a HomeHotNewsFragment in left_fragment. The
 * SoftTopBean from the "typeid" extra is forwarded to the fragment under the "softtop" argument.
 */
package cn.welnotor.android.oneservice.act;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.fragment.HomeHotNewsFragment;
import cn.welnotor.android.oneservice.entity.SoftTopBean;

/**
 * 热点新闻界面
 */

public class HotNewsActivity extends BaseTitleActivity{
    private SoftTopBean typeid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_hot_news);
        // This may be null if the extra is missing; it is passed on to the fragment either way.
        typeid = (SoftTopBean)getIntent().getSerializableExtra("typeid");
        setTitleText("法律资讯");
        //添加Fragment
        HomeHotNewsFragment homeHotNewsFragment = new HomeHotNewsFragment(false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("softtop",typeid);
        homeHotNewsFragment.setArguments(bundle);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Only add on first creation; a recreated activity keeps its restored fragment in
            // left_fragment.
            transaction.add(R.id.left_fragment,homeHotNewsFragment);
            transaction.commit();
        }

    }

}
