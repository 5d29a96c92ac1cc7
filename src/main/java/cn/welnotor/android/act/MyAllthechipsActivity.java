/*
 * Shows two list fragments in a swipeable pager kept in step with a two-button radio group, plus a
 * thin indicator bar that slides under the selected tab. Tapping a radio button moves the pager,
 * and swiping the pager checks the matching button and shifts the bar by the scroll offset. The
 * two pages are built from two fragment classes and told apart by the boolean "zhichi" argument.
 */
package cn.welnotor.android.act;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.NewsFragmentAdapter;
import cn.welnotor.android.fragment.MyCenterAllthechipsFragment;
import cn.welnotor.android.fragment.MyCenterAllthechipsFragment2;
import cn.welnotor.android.util.httputil.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class MyAllthechipsActivity extends BaseTitleActivity {
	private RadioGroup rg_tab;
	private ViewPager vp;
	private List<Fragment> fragmentList;
	private ImageView img_tiao;
	private MyCenterAllthechipsFragment mAlltheChipsFragment;
	private MyCenterAllthechipsFragment2 mAlltheChipsFragment2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_my_allthechips);
		init();
	}

	private void init() {
		setTitleText("法律援助");
		rg_tab = (RadioGroup) findViewById(R.id.rg_tab);
		img_tiao = (ImageView) findViewById(R.id.img_tiao);
		vp = (ViewPager) findViewById(R.id.vp);
		fragmentList = new ArrayList<Fragment>();
		
		mAlltheChipsFragment = new MyCenterAllthechipsFragment();
		Bundle bundle = new Bundle();
		// The first page gets "zhichi" false and the second true; the order of fragmentList must
		// match the radio button order, because both listeners map by index.
		bundle.putBoolean("zhichi", false);
		mAlltheChipsFragment.setArguments(bundle);
		
		mAlltheChipsFragment2 = new MyCenterAllthechipsFragment2();
		Bundle bundle2 = new Bundle();
		bundle2.putBoolean("zhichi", true);
		mAlltheChipsFragment2.setArguments(bundle2);
		fragmentList.add(mAlltheChipsFragment);
		fragmentList.add(mAlltheChipsFragment2);
		vp.setOnPageChangeListener(checkList);
		rg_tab.setOnCheckedChangeListener(clis);
		NewsFragmentAdapter adapter = new NewsFragmentAdapter(
				getSupportFragmentManager(), fragmentList);
		vp.setAdapter(adapter);
		int width = CommonUtil.getWidth(this);
		int dip3 = CommonUtil.dip2px(this, 3);
		// The bar is half the screen wide to cover one of two tabs, and 3dp tall; on a 1080px
		// screen it is 540px wide.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				width/2, dip3);
		img_tiao.setLayoutParams(layoutParams);
	}
	private RadioGroup.OnCheckedChangeListener clis = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
				case R.id.rb_wofaqi:
					vp.setCurrentItem(0);
					break;
				case R.id.rb_wozhichi:
					vp.setCurrentItem(1);
					break;
				default:
					break;
			}
		}
	};

	private ViewPager.OnPageChangeListener checkList = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// Relies on the radio group's children being RadioButtons in page order, so page 1
			// checks the second child.
			RadioButton radioButton = (RadioButton) rg_tab.getChildAt(position);
			radioButton.setChecked(true);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			int width = img_tiao.getLayoutParams().width;
			// This is the fractional page position: halfway from page 0 to page 1 gives 0.5, so
			// with a 540px bar xText is 270.
			float item = position + positionOffset; // 选中的项
			int xText = (int) (item * width);
			float fromXDelta = xText, toXDelta = xText;
			// From and to are equal, so the animation just places the bar at xText; setFillAfter
			// keeps it there because the view's layout position itself never moves.
			Animation animation = new TranslateAnimation(fromXDelta, toXDelta,
					0, 0);
			animation.setFillAfter(true);
			img_tiao.startAnimation(animation);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};
}
