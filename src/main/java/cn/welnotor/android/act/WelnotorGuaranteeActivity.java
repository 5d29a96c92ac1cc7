/*
 * Keeps a RadioGroup and a ViewPager in step in both directions. Checking a radio button selects
 * the matching page; selecting a page checks the RadioGroup child at the same index. While the
 * pager scrolls, the indicator bar, one third of the screen wide, follows the scroll. The adapter
 * receives the fragment list built in init.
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
import cn.welnotor.android.fragment.WelnotorGuaranteeFragment;
import cn.welnotor.android.util.httputil.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Three tabs, each a WelnotorGuaranteeFragment of type 0, 1 or 2, kept in step with a ViewPager and
 * a sliding indicator bar.
 */
public class WelnotorGuaranteeActivity extends BaseTitleActivity {

	private RadioGroup rg;
	private ViewPager vp;
	/**
	 * Indicator bar under the tabs; its width also sets the slide distance in onPageScrolled.
	 */
	private ImageView imgtiao;

	private NewsFragmentAdapter adapter;
	private List<Fragment> fragmentList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_welnotor_guarantee);
		init();
	}

	private void init() {
		setTitleText("好律师网保障体系");
		rg = (RadioGroup) findViewById(R.id.activity_welnotor_guarantee_rg);
		vp = (ViewPager) findViewById(R.id.activity_welnotor_guarantee_vp);
		// 取到ViewPager下的tabView
		imgtiao = (ImageView) findViewById(R.id.activity_welnotor_guarantee_img_tiao);
		int width = CommonUtil.getWidth(this);
		// 调整imageView的宽为整个屏幕界面的三分之一
		imgtiao.setLayoutParams(new LinearLayout.LayoutParams(width / 3, CommonUtil.dip2px(this, 3)));

		fragmentList = new ArrayList<Fragment>();
		// The first fragment is not given a type, so it keeps the fragment's default, unlike the
		// second (1) and the third (2).
		Fragment one = new WelnotorGuaranteeFragment();
		Fragment two = new WelnotorGuaranteeFragment();
		((WelnotorGuaranteeFragment) two).setType(1);
		Fragment three = new WelnotorGuaranteeFragment();
		((WelnotorGuaranteeFragment) three).setType(2);

		fragmentList.add(one);
		fragmentList.add(two);
		fragmentList.add(three);
		// List order decides page order: index 0, 1 and 2 match the three radio ids handled below.
		adapter = new NewsFragmentAdapter(getSupportFragmentManager(), fragmentList);
		vp.setAdapter(adapter);
		// 监听页面切换
		vp.setOnPageChangeListener(pageChangeListener);
		// 切换时改变RadioButton状态
		rg.setOnCheckedChangeListener(checkedChangeListener);

	}

	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
		// 监听RadioButton状态，改变ViewPager所在的页面（①）
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Ids not listed here leave the pager where it is.
			switch (checkedId) {
			case R.id.activity_welnotor_guarantee_rb_service_specifications:
				vp.setCurrentItem(0);
				break;
			case R.id.activity_welnotor_guarantee_rb_user_guarantee:
				vp.setCurrentItem(1);
				break;
			case R.id.activity_welnotor_guarantee_rb_dispute_resolution:
				vp.setCurrentItem(2);
				break;

			}

		}
	};

	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		// 页面切换时改变ViewPager下的tabView,改变RadioButton状态（②）
		// 滑动时随着滑动的进行改变Tab的偏移量
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Offset is (position + fraction) times the bar width. With a 1080-pixel screen the
			// bar is 360 wide, so halfway from page 0 to page 1 gives 0.5 * 360 = 180 pixels.
			float tagertX = position + positionOffset;
			int width = imgtiao.getLayoutParams().width;
			int firstW = (int) (tagertX * width);
			// Start and end X are equal, so the bar jumps straight to the offset, and setFillAfter
			// keeps it there after the animation ends.
			Animation animation = new TranslateAnimation(firstW, firstW, 0F, 0F);
			animation.setFillAfter(true);
			imgtiao.startAnimation(animation);

		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageSelected(int position) {
			// Assumes the RadioGroup's children are exactly the three RadioButtons in page order.
			// Checking one calls back into checkedChangeListener, which asks for the page already
			// shown.
			RadioButton rb = (RadioButton) rg.getChildAt(position);
			rb.setChecked(true);

		}
	};

}
