/*
 * Hosts a two-page ViewPager paired with a RadioGroup of tabs and a thin sliding indicator. Page 0
 * is an EntrustListView and page 1 an OrderConfirmListView. Checking a tab moves the pager, and
 * settling on a page checks the matching tab, so the two listeners drive each other. The indicator
 * is half the screen wide and is shifted during scrolling to follow the pager.
 */
package cn.welnotor.android.view;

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
import android.widget.RadioGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.view.EntrustListView;
import cn.welnotor.android.adapter.view.OrderConfirmListView;
import cn.welnotor.android.util.httputil.CommonUtil;

public class OrderAndConfirmView extends LinearLayout {

	private View view = null;
	private Context context = null;
	private WrapContentHeightViewPager vp_order;
	private RadioGroup rg_order;
	private ImageView img_tiao;
	
	private EntrustListView entrustList;
	private OrderConfirmListView confirmList;
	public OrderAndConfirmView(Activity context) {
		super(context);
		init(context);
	}
	
	public OrderAndConfirmView(Activity context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public OrderAndConfirmView(Activity context, AttributeSet attrs, int style) {
		super(context, attrs,style);
		init(context);
	}
	
	private ViewPager.OnPageChangeListener pageChangeLis = new ViewPager.OnPageChangeListener() {
		
		// Checks the RadioGroup child at the page's index, so the tabs must appear in page order
		// for the right one to light up.
		@Override
		public void onPageSelected(int arg0) {
			
			((RadioButton)rg_order.getChildAt(arg0)).setChecked(true);
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// Offset = (page + fraction) × indicator width. On a 1080-pixel-wide screen the
			// indicator is 540 wide, so half-way from page 0 to page 1 gives (0 + 0.5) × 540 =
			// 270. Using the same start and end X plus setFillAfter pins the bar at that offset.
			int curtr = (int) ((arg0 + arg1) *img_tiao.getLayoutParams().width);
			Animation anim = new TranslateAnimation(curtr,curtr,0, 0);
			anim.setFillAfter(true);
			img_tiao.startAnimation(anim);
			
			
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
			
		}
	};
	
	private RadioGroup.OnCheckedChangeListener clis = new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.rb_cj:
				
				// rb_cj selects page 1 and rb_dd page 0. Any other id is ignored.
				vp_order.setCurrentItem(1);
				break;
			case R.id.rb_dd:
				
				vp_order.setCurrentItem(0);
				break;

			default:
				break;
			}
		}
	};
	
	@SuppressWarnings("deprecation")
	private void init(Activity context){
		this.context = context;
		view = LayoutInflater.from(context).inflate(R.layout.layout_order_and_cj, this);
		
		vp_order = (WrapContentHeightViewPager) view.findViewById(R.id.vp_order);
		rg_order = (RadioGroup) view.findViewById(R.id.rg_order);
		img_tiao = (ImageView) view.findViewById(R.id.img_tiao);
		int width = CommonUtil.getWidth((Activity) context);
		// The indicator is half the screen width, one tab's share of two, and 2 dp tall.
		// onPageScrolled uses this width as the step per page.
		LinearLayout.LayoutParams params = new LayoutParams(width/2, CommonUtil.dip2px(context,2));
		img_tiao.setLayoutParams(params);
		vp_order.setOnPageChangeListener(pageChangeLis);
		rg_order.setOnCheckedChangeListener(clis);
		
		PagerAdapter adapter = new PagerAdapter(){

			@Override
			public int getCount() {
				
				return 2;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				
				return view == object;
			}
			
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				if(position == 0){
					// Each instantiation builds a fresh list and overwrites the field. refresh
					// therefore reaches only the most recently created view for each page.
					entrustList = new EntrustListView(context);
					container.addView(entrustList);
					return entrustList;
				}else{
					confirmList = new OrderConfirmListView(context);
					container.addView(confirmList);
					return confirmList;
				}
				
			}
			
			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				
				super.destroyItem(container, position, object);
				// The page view is detached here, so a later instantiateItem can add a new one
				// without a duplicate child.
				container.removeView((View)object);
			}
		};
		vp_order.setAdapter(adapter);
		
	}
	
	/**
	 * 刷新列表
	 */
	public void refresh(){
		// Either list may still be null if the pager has not created that page yet, so each one is
		// refreshed only when present.
		if(null != entrustList){
			entrustList.refresh();
		}
		
		if(null != confirmList){
			confirmList.refresh();
		}
	}
	
}
