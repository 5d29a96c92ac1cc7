/*
 * Builds the same four-page pager, with tabs kept in step and a sliding indicator, but sets no
 * title. It tells a registered ShowOrhideLawType callback to show on the fourth page and hide on
 * the others. The static tag records whether the fourth tab was the last one checked.
 */
package cn.welnotor.android.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.NewsFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment1 extends WelnotorBaseFragment {
	public static ViewPager vp;
	private RadioGroup rg;
	private ImageView imgtiao;
	private NewsFragmentAdapter adapter;//适配器
	private List<Fragment> fragmentList;
	/**
	 * Static filter id that starts at "all-all"; nothing in this class changes it.
	 */
	public static String YejieTypeId = "all-all";//所有业界分类id
	/**
	 * Set to 1 after the fourth tab is checked and to 0 after any other. A swipe updates it too,
	 * because onPageSelected checks the matching radio button.
	 */
	public static int tag = 0;
	private View rootView;
	private ShowOrhideLawType callBack;

	@Override
	protected View getContentView(LayoutInflater inflater) {
		if (rootView == null){
			rootView = inflater.inflate(R.layout.fragment_hotnews, null);
		}
		
		init();
		return rootView;
	}

	private void init() {
		rg = (RadioGroup) rootView.findViewById(R.id.fragment_news_rg);
		vp = (ViewPager) rootView.findViewById(R.id.fragment_news_vp);
		imgtiao = (ImageView) rootView.findViewById(R.id.fragment_news_tiao);
		fragmentList = new ArrayList<Fragment>();// 加载4个fragment
		fragmentList.add(new HotNewsFragment());
		fragmentList.add(new LawAndLifeFragment());
		fragmentList.add(new EnterpriseLawInstituteFragment());
		fragmentList.add(new IndustryPointFragment());
		adapter = new NewsFragmentAdapter(getChildFragmentManager(),// 使用新的适配器
				fragmentList);

		vp.setAdapter(adapter);
		vp.setOnPageChangeListener(checkList);
		rg.setOnCheckedChangeListener(clis);
	}

	public interface ShowOrhideLawType{
		void show();
		void hide();
	}

	/**
	 * Must be called before any page is selected, because changeView calls the callback without a
	 * null check.
	 */
	public void setCallBack(ShowOrhideLawType callBack){
		this.callBack = callBack;
	}

	private void changeView(int position) {//第四页的时候显示按钮
		// Index 3 calls show, and every other index calls hide.
		if (position == 3){
			callBack.show();
		}else{
			callBack.hide();
		}
	}

	// viewpager切换监听事件
	private ViewPager.OnPageChangeListener checkList = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			changeView(arg0);
			((RadioButton) rg.getChildAt(arg0)).setChecked(true);// 切换的时候选中相应的RadioButton

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// This class does not set the indicator width in code. The step per page is whatever
			// width the layout gives imgtiao.
			int t = (int) ((arg0 + arg1) * imgtiao.getLayoutParams().width);
			// 设置动画
			Animation anim = new TranslateAnimation(t, t, 0, 0);
			anim.setFillAfter(true);
			imgtiao.startAnimation(anim);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	// 监听RadioGroup
	private RadioGroup.OnCheckedChangeListener clis = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.fragment_news_rb:
				vp.setCurrentItem(0);
				tag = 0;
				break;
			case R.id.fragment_news_rb_falv_life:
				vp.setCurrentItem(1);
				tag = 0;
				break;
			case R.id.fragment_news_rb_qiye_fawu:
				vp.setCurrentItem(2);
				tag = 0;
				break;
			case R.id.fragment_news_rb_qiye_yejie:
				vp.setCurrentItem(3);
				tag = 1;
				break;
			}
		}

	};

}
