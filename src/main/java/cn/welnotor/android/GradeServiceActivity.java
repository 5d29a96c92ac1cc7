/*
 * Shows a seven-page swipeable service-scope screen whose title, images and texts are chosen by
 * the "flag" intent extra ("1" or "2"), with seven buttons and seven dot indicators kept in step
 * with the pager. onCreate builds the dots, wires the buttons, inflates the seven page views and
 * only then attaches the adapter and this activity as page listener. A button tap moves the pager
 * to the index stored in its tag, and onPageSelected repaints dots and buttons through
 * setImageBackground, so the highlight follows both taps and swipes.
 */
package cn.welnotor.android;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import cn.welnotor.android.act.BaseTitleActivity;

public class GradeServiceActivity extends BaseTitleActivity implements OnPageChangeListener {
	private LayoutInflater lif;
	/**
	 * Starts at length 7 because the dot count is read from it before the pages exist; it is later
	 * replaced by a fresh seven-element array. Index i in every per-page array (images, titles,
	 * contents, buttons, dots, views) belongs to page i.
	 */
	private View[] mViews = new View[7];
	private Button[] mButtons;
	private ViewPager viewPager;
	
	private int[] titleArray,contentArray,imgArray,butArray;
	private ImageView[] tips;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this call comes ahead of
		// super.onCreate and setContentLayout.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_grade_service);
		ViewGroup group = (ViewGroup)findViewById(R.id.service_group_tips);
		viewPager = (ViewPager) findViewById(R.id.service_group_top_viewpager);
		String type = getIntent().getStringExtra("flag");
		lif = LayoutInflater.from(this);
		//企业
		if(TextUtils.equals("1", type)){
			setTitleText("企业全年服务范围");
			imgArray = new int[] { R.drawable.app_service_enterprise_top_img1, R.drawable.app_service_enterprise_top_img2,
					R.drawable.app_service_enterprise_top_img3, R.drawable.app_service_enterprise_top_img4, R.drawable.app_service_enterprise_top_img5, 
					R.drawable.app_service_enterprise_top_img6,R.drawable.app_service_enterprise_top_img7 };
			contentArray = new int[] { R.string.service_grade_enterprise_item_content_txt1,R.string.service_grade_enterprise_item_content_txt2,R.string.service_grade_enterprise_item_content_txt3,
					R.string.service_grade_enterprise_item_content_txt4,R.string.service_grade_enterprise_item_content_txt5,R.string.service_grade_enterprise_item_content_txt6,R.string.service_grade_enterprise_item_content_txt7};
			titleArray = new int[]{R.string.service_grade_enterprise_item_title_txt1,R.string.service_grade_enterprise_item_title_txt2,R.string.service_grade_enterprise_item_title_txt3,
					R.string.service_grade_enterprise_item_title_txt4,R.string.service_grade_enterprise_item_title_txt5,R.string.service_grade_enterprise_item_title_txt6,R.string.service_grade_enterprise_item_title_txt7};
			
		//个人
		}else if(TextUtils.equals("2", type)){
			setTitleText("个人常年法律管家服务范围");
			imgArray = new int[] { R.drawable.app_service_individual_top_img1, R.drawable.app_service_individual_top_img2,
					R.drawable.app_service_individual_top_img3, R.drawable.app_service_individual_top_img4, 
					R.drawable.app_service_individual_top_img5, R.drawable.app_service_individual_top_img6,R.drawable.app_service_individual_top_img7 };
			contentArray = new int[] { R.string.service_grade_individual_item_content_txt1,R.string.service_grade_individual_item_content_txt2,R.string.service_grade_individual_item_content_txt3,
					R.string.service_grade_individual_item_content_txt4,R.string.service_grade_individual_item_content_txt5,R.string.service_grade_individual_item_content_txt6
					,R.string.service_grade_individual_item_content_txt7};
			titleArray = new int[]{R.string.service_grade_individual_item_title_txt1,R.string.service_grade_individual_item_title_txt2,R.string.service_grade_individual_item_title_txt3,
					R.string.service_grade_individual_item_title_txt4,R.string.service_grade_individual_item_title_txt5,R.string.service_grade_individual_item_title_txt6,R.string.service_grade_individual_item_title_txt7};
		}
		
		butArray =  new int[] {R.id.service_group_but1,R.id.service_group_but2,R.id.service_group_but3,
				R.id.service_group_but4,R.id.service_group_but5,R.id.service_group_but6,R.id.service_group_but7};
		
		// One dot per page: mViews.length is 7 here, giving seven indicators.
		tips = new ImageView[mViews.length];
		for (int i = 0; i < tips.length; i++) {
			ImageView imageView = new ImageView(this);
			LayoutParams params = new LayoutParams(10, 10);
			imageView.setLayoutParams(params);
			tips[i] = imageView;
			// Only the first dot starts highlighted, matching the pager's initial page 0.
			if (i == 0) {
				tips[i].setBackgroundResource(R.drawable.app_grade_service_selected);
			} else {
				tips[i].setBackgroundResource(R.drawable.app_grade_service_select);
			}

			// Five pixels of margin on each side puts ten pixels between neighbouring dots.
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			params2.leftMargin = 5;
			params2.rightMargin = 5;
			group.addView(imageView, params2);
		}
		mButtons = new Button[7];
		for (int i = 0; i < butArray.length; i++) {
			Button but = (Button)findViewById(butArray[i]);
			// The button's index is stored as its tag so the shared butClick listener can tell
			// which page to open.
			but.setTag(i);
			but.setText(titleArray[i]);
			mButtons[i] = but;
			but.setOnClickListener(butClick);
		}
		
		mViews = new View[7];
		for(int i=0;i<mViews.length;i++){
			// Each page is inflated once up front and kept in mViews; the adapter reuses these
			// same instances rather than creating views on demand.
			View view =lif.inflate( R.layout.layout_service_viewpage_item, null);
			ImageView imgTopItem = (ImageView)view.findViewById(R.id.service_viewpage_top_img);
			TextView bottomLayoutTxtTitle = (TextView)view.findViewById(R.id.service_viewpage_item_title_txt);
			TextView bottomLayoutTxtContent = (TextView)view.findViewById(R.id.service_viewpage_item_content_txt);
			imgTopItem.setImageResource(imgArray[i]);
			mViews[i] = view;
			bottomLayoutTxtTitle.setText(titleArray[i]);
			bottomLayoutTxtContent.setText(contentArray[i]);
		}
	
		// The adapter is attached only after mViews is filled, since getCount and instantiateItem
		// read from it.
		viewPager.setAdapter(new MyAdapter());// 设置填充器
		viewPager.setOnPageChangeListener(this);// 设置事件监听
		viewPager.setCurrentItem(0);// 设置当前项
	}

	/**
	 * Serves the prebuilt page views: instantiateItem adds the stored view to the pager and
	 * returns that view as the page key, isViewFromObject matches by identity, and destroyItem
	 * removes it again. With a count of 7 the modulo leaves positions 0 to 6 unchanged, for
	 * example position 3 maps to mViews[3].
	 */
	public class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			 return mViews.length;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mViews[position % mViews.length]);

		}

		/**
		 * 载入当前界面，创建界面
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mViews[position % mViews.length], 0);
			return mViews[position % mViews.length];
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	private OnClickListener butClick = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tag was stored as an int and comes back boxed as Integer; changing the current
			// item lets the pager report the new page through onPageSelected, which updates the
			// highlights.
			int position =  (Integer)v.getTag();
			viewPager.setCurrentItem(position);
		}
	};
	/**
	 * Required by OnPageChangeListener; scroll state and offsets are not used by this screen.
	 */
	@Override
	public void onPageScrollStateChanged(int position) {
		
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	

	@Override
	public void onPageSelected(int position) {

		// The modulo keeps the index within 0 to 6 before it is used against tips and mButtons.
		setImageBackground(position % mViews.length);

	}
	/**
	 * Walks all seven indexes and gives the selected background only to the one equal to
	 * selectItems; for selectItems 2, dot 2 and button 2 get the selected drawables and the other
	 * six are reset. Relies on tips and mButtons having the same length.
	 */
	private void setImageBackground(int selectItems) {
		for (int i = 0; i < tips.length; i++) {
			if (i == selectItems) {
				tips[i].setBackgroundResource(R.drawable.app_grade_service_selected);
				mButtons[i].setBackgroundResource(R.drawable.app_service_group_but_bg_selected);
			} else {
				tips[i].setBackgroundResource(R.drawable.app_grade_service_select);
				mButtons[i].setBackgroundResource(R.drawable.app_service_group_but_bg_select);
			}
		}
	}
	
	
	
}
