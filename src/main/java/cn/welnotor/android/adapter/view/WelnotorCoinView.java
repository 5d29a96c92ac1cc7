/*
 * Links the two radio buttons and the pager in both directions. Clicking a button sets the pager's
 * current item, and selecting a page checks the matching button. While the pages scroll, an
 * indicator bar half the screen wide slides along with them. The adapter creates a new
 * WelnotorCoinListView each time it instantiates a page, so each page starts its own network load
 * when the pager creates it.
 */
package cn.welnotor.android.adapter.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.view.WrapContentHeightViewPager;

/**
 * Two tabs, for details and withdrawals, over a pager of WelnotorCoinListView pages, with an
 * indicator bar that tracks the swipe.
 */
public class WelnotorCoinView extends LinearLayout{

	private View view=null;
	private RadioButton rb_detail,rb_tx;
	private WrapContentHeightViewPager vp;
	private ImageView img_tiao;
	
	public WelnotorCoinView(Context context) {
		super(context);
		init(context);
	}

	public WelnotorCoinView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public WelnotorCoinView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context){
		view=LayoutInflater.from(context).inflate(R.layout.layout_huntlawcoin_list, this);
		rb_detail=(RadioButton) view.findViewById(R.id.rb_detail);
		rb_tx=(RadioButton) view.findViewById(R.id.rb_tx);
		vp=(WrapContentHeightViewPager) view.findViewById(R.id.vp);
		img_tiao = (ImageView) view.findViewById(R.id.img_tiao);
		// context is cast to Activity to read the screen width, so this view must be created from
		// an Activity.
		int width = CommonUtil.getWidth((Activity)context);
		// The bar is half the screen wide and 3dp high, converted to pixels. A 1080 px screen
		// gives a bar 540 px wide.
		LayoutParams lParams2 = new LayoutParams(width/2,
				CommonUtil.dip2px(context, 3f));
		img_tiao.setLayoutParams(lParams2);
		// pageChangeLis and click are assigned by field initializers that run before the
		// constructor body, so both are set here.
		vp.setOnPageChangeListener(pageChangeLis);
		PagerAdapter vpAdapter = new PagerAdapter() {

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public int getCount() {
				// Fixed at two pages: 0 is commission details and 1 is withdrawals, matching
				// WelnotorCoinListView's type.
				return 2;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Position 0 becomes type 0 (details) and every other position becomes type 1.
				// Each list view starts its fetch inside its own constructor.
				if (position == 0) {
					WelnotorCoinListView v = new WelnotorCoinListView(context,0);
					container.addView(v);
					return v;
				} else {
					WelnotorCoinListView v = new WelnotorCoinListView(context,1);
					container.addView(v);
					return v;
				}
			}

			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				super.destroyItem(container, position, object);
				View v = (View) object;
				container.removeView(v);
			}

		};
		vp.setAdapter(vpAdapter);
		rb_detail.setOnClickListener(click);
		rb_tx.setOnClickListener(click);
	}
	private OnClickListener click = new OnClickListener() {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.rb_detail:
				vp.setCurrentItem(0);
				break;
			case R.id.rb_tx:
				vp.setCurrentItem(1);
				break;
			}
		}
	};
	private ViewPager.OnPageChangeListener pageChangeLis = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// 指示条随页面滑动平移
			int i = (int) ((position + positionOffset) * img_tiao.getLayoutParams().width);
			// Since the start and end X are the same, the bar jumps straight to i. setFillAfter
			// keeps it there after the animation ends.
			Animation ta = new TranslateAnimation(i, i, 0, 0);
			ta.setFillAfter(true);
			img_tiao.startAnimation(ta);
		}

		@Override
		public void onPageSelected(int position) {
			// Checks the matching button when the page changes by a swipe, so the buttons stay in
			// step with the pager.
			if (position == 0) {
				rb_detail.setChecked(true);
				rb_tx.setChecked(false);
			} else {
				rb_detail.setChecked(false);
				rb_tx.setChecked(true);
			}
		}
	};

}
