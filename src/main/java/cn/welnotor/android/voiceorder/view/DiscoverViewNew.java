/*
 * Hosts a three-tab discover panel in which a RadioGroup of tabs and a ViewPager of three law
 * fragments are kept in step, with small indicator images showing the active tab. Tapping a tab
 * moves the pager, and swiping the pager checks the matching tab, which in turn moves the
 * indicator. A "more" link opens a different activity depending on which fragment is current,
 * using title, id and bean values that a LawDataListener callback writes into this view. Callers
 * must construct it with a BaseActivity context, and they call setData afterwards to make each
 * fragment load its content.
 */
package cn.welnotor.android.voiceorder.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.act.ActivitylawDataItem;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.xin.ZhuantiListActivity;
import cn.welnotor.android.adapter.NewsFragmentAdapter;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.oneservice.act.HotNewsActivity;
import cn.welnotor.android.oneservice.entity.SoftTopBean;
import cn.welnotor.android.voiceorder.fragment.LawDashujuFragment;
import cn.welnotor.android.voiceorder.fragment.LawZhuantiFragment;
import cn.welnotor.android.voiceorder.fragment.LawZixunFragment;
import cn.welnotor.android.voiceorder.utils.LawDataListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现view
 */
public class DiscoverViewNew extends LinearLayout {
    /**
     * Must be a BaseActivity, because init casts it to get the support FragmentManager; it is also
     * the context used to start every activity launched from tv_more.
     */
    private Context mcontext;
    private NewsFragmentAdapter adapter;
    /**
     * 存放Fragment的ArrayList
     */
    private List<Fragment> fragmentList;
    private CustomViewPager viewpager;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private RadioGroup option_rg;
    private View view;
    private LawZhuantiFragment lawZhuantiFragment;
    private LawZixunFragment lawZixunFragment;
    private LawDashujuFragment lawDashujuFragment;
    private TextView tv_more;
    /**
     * Static, so it holds the callback registered by the most recently constructed instance, and
     * that callback writes into that instance's title, id and bean fields.
     */
    public static LawDataListener listener;
    private String title;
    private int id;
    private SoftTopBean bean;

    public DiscoverViewNew(Context context) {
        super(context);
        mcontext = context;
        init();
    }

    //监听RadioGroup的选择事件
    private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            //根据不同按钮设置ViewPager的选中项
            switch (checkedId) {
                // Each case shows exactly one indicator image and moves the pager to the index
                // whose fragment was added in the same position in init. Any other id leaves both
                // the indicators and the page unchanged.
                case R.id.rad_zhuanti:
                    img1.setVisibility(VISIBLE);
                    img2.setVisibility(INVISIBLE);
                    img3.setVisibility(INVISIBLE);
                    viewpager.setCurrentItem(0);
                    break;
                case R.id.rad_zixun:
                    img1.setVisibility(INVISIBLE);
                    img2.setVisibility(VISIBLE);
                    img3.setVisibility(INVISIBLE);
                    viewpager.setCurrentItem(1);
                    break;
                case R.id.rad_dashuju:
                    img1.setVisibility(INVISIBLE);
                    img2.setVisibility(INVISIBLE);
                    img3.setVisibility(VISIBLE);
                    viewpager.setCurrentItem(2);
                    break;
                default:
                    break;
            }
        }
    };

    //监听ViewPager的切换事件
    private ViewPager.OnPageChangeListener vpPageListener = new ViewPager.OnPageChangeListener() {

        // The position is used directly as a child index of option_rg, so the group's first three
        // children must be RadioButtons in page order. For example, swiping to page 1 checks the
        // second button, and checkedListener then shows img2.
        @Override
        public void onPageSelected(int position) {
            //根据利用position设置相应位置的按钮为选中状态
            ((RadioButton) option_rg.getChildAt(position)).setChecked(true);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };


    private void init() {
        view = LayoutInflater.from(mcontext).inflate(R.layout.discover_view_new, this);
        viewpager = view.findViewById(R.id.vp_law);
        option_rg = view.findViewById(R.id.option_rg);
        img1 = view.findViewById(R.id.img1);
        img2 = view.findViewById(R.id.img2);
        img3 = view.findViewById(R.id.img3);
        tv_more = view.findViewById(R.id.tv_more);

        // The insertion order fixes the page indices (0 zhuanti, 1 zixun, 2 dashuju) that both
        // listeners rely on.
        fragmentList = new ArrayList();
        lawZhuantiFragment = new LawZhuantiFragment();
        lawZixunFragment = new LawZixunFragment();
        lawDashujuFragment = new LawDashujuFragment();
        fragmentList.add(lawZhuantiFragment);
        fragmentList.add(lawZixunFragment);
        fragmentList.add(lawDashujuFragment);

        adapter = new NewsFragmentAdapter(((BaseActivity) mcontext).getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);

        option_rg.setOnCheckedChangeListener(checkedListener);
        viewpager.addOnPageChangeListener(vpPageListener);

        // Until the callback fires, title stays null, id stays 0 and bean stays null, so tv_more
        // would pass those values on.
        setLawData(new LawDataListener() {
            @Override
            public void settypeId(SoftTopBean typeId) {
                bean = typeId;
            }

            @Override
            public void settitle(String _title, int _id) {
                title = _title;
                id = _id;
            }
        });
        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is chosen by the runtime type of the adapter's current fragment. The
                // zhuanti page passes the login token as "k" together with title and id. The zixun
                // page passes bean as "typeid". Any other fragment opens the law-data list without
                // extras.
                if (adapter.getCurrentFragment() instanceof LawZhuantiFragment) {
                    Intent intent = new Intent(mcontext, ZhuantiListActivity.class);
                    intent.putExtra("k", LoginManagerNew.getInstance().getUserEntity().getToken());
                    intent.putExtra("title", title);
                    intent.putExtra("id", id);
                    mcontext.startActivity(intent);
                } else if (adapter.getCurrentFragment() instanceof LawZixunFragment) {
                    Intent intent = new Intent(mcontext, HotNewsActivity.class);
                    intent.putExtra("typeid", bean);
                    mcontext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mcontext, ActivitylawDataItem.class);
                    mcontext.startActivity(intent);
                }
            }
        });
    }

    public void setLawData(LawDataListener lawData) {
        listener = lawData;
    }

    /**
     * Relies on init having created the three fragments, which the constructor guarantees. Each
     * fragment is asked to start its own data request.
     */
    public void setData() {
        lawZhuantiFragment.zhuanTiData();
        lawZixunFragment.loadZiXun();
        lawDashujuFragment.requestLawBigData();
    }
}
