/*
 * Hosts four news pages in a ViewPager driven by a RadioGroup tab bar, with a thin indicator image
 * that slides under the tabs as pages scroll. Selecting a page checks the matching radio button,
 * and checking a radio button moves the pager, so each control keeps the other in step. On the
 * fourth page a right title button is set. The title filter fetches industry categories and opens
 * SelectTypeActivity. The chosen id comes back through onActivityResult into the static
 * YejieTypeId, and then the fourth page's list is refreshed.
 */
package cn.welnotor.android.fragment;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleFragment;
import cn.welnotor.android.act.SelectTypeActivity;
import cn.welnotor.android.adapter.NewsFragmentAdapter;
import cn.welnotor.android.dao.LegalCategoriesDao;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseTitleFragment {
	/**
	 * Static, so it holds the pager of whichever instance last ran init, and it is reachable
	 * without an instance.
	 */
	public static ViewPager vp;
	private RadioGroup rg;
	private ImageView imgtiao;
	private NewsFragmentAdapter adapter;//适配器
	private List<Fragment> fragmentList;
	/**
	 * Shared category filter; it falls back to "all-all" whenever the selection returns no id.
	 */
	public static String YejieTypeId = "all-all";//所有业界分类id
	private View rootView;

	@Override
	protected View getContentView(LayoutInflater inflater) {
		// rootView is inflated once and reused, while init runs on every call and binds the views,
		// adapter and listeners to it again.
		if (rootView == null){
			rootView = inflater.inflate(R.layout.fragment_hotnews, null);
		}
		
		init();
		return rootView;
	}

	private void init() {
		setTitleText("精选阅读");
		setTitleBtnLeft(-1);
		rg = (RadioGroup) rootView.findViewById(R.id.fragment_news_rg);
		vp = (ViewPager) rootView.findViewById(R.id.fragment_news_vp);
		imgtiao = (ImageView) rootView.findViewById(R.id.fragment_news_tiao);
		// The order of adds fixes the page indexes: 0 is HotNewsFragment and 3 is
		// IndustryPointFragment. changeView and both listeners rely on these indexes.
		fragmentList = new ArrayList<Fragment>();// 加载4个fragment
		fragmentList.add(new HotNewsFragment());
		fragmentList.add(new LawAndLifeFragment());
		fragmentList.add(new EnterpriseLawInstituteFragment());
		fragmentList.add(new IndustryPointFragment());
		adapter = new NewsFragmentAdapter(getChildFragmentManager(),// 使用新的适配器
				fragmentList);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;

		// The indicator is a quarter of the screen wide and 3 dp tall. For example, a 1080 px wide
		// screen gives 270 px, which onPageScrolled uses as the step per page.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				screenW / 4, CommonUtil.dip2px(getActivity(), 3));
		imgtiao.setLayoutParams(params);// 修改图片所占大小
		vp.setAdapter(adapter);
		vp.setOnPageChangeListener(checkList);
		rg.setOnCheckedChangeListener(clis);
	}
	 /**
	  * Only index 3 passes 3 to setTitleBtnRight, and indexes 0 to 2 pass -1. Any other index
	  * leaves the button unchanged.
	  */
	 private void changeView(int position) {
       switch (position) {
			case 0:setTitleBtnRight(-1);
				break;
			case 1:setTitleBtnRight(-1);
				break;
			case 2:setTitleBtnRight(-1);
				break;
			case 3:setTitleBtnRight(3);
				break;
			default:
				break;
		}
      }
	@Override
	protected void onTitleFilterClick() {
		// The category request starts before the parent's click handling runs.
		showFalvMenlei();
		super.onTitleFilterClick();
	}
	private void showFalvMenlei() {
        showLoading();
	   LegalCategoriesDao.getIndustryOpinionCatagory(new UIHandler<List<PPSType>>() {

		@Override
		public void onSuccess(Result<List<PPSType>> result) {
			Intent intent = new Intent(getActivity(), SelectTypeActivity.class);
			intent.putExtra("data", (ArrayList<PPSType>)result.getData());
			// TypeNo 9 and request code 0 go to SelectTypeActivity, and its reply is read in
			// onActivityResult.
			intent.putExtra("TypeNo", 9);
			startActivityForResult(intent, 0);
			cancelLoading();
		}

		@Override
		public void onError(Result<List<PPSType>> result) {
			cancelLoading();
			
		}
	});
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result code of 0 with non-null data changes the filter. The null check on the id
		// keeps YejieTypeId from ever being null.
		if (resultCode == 0) {
			if (data != null) {
				YejieTypeId = (data.getExtras().getString("id")==null)?"all-all":data.getExtras().getString("id");
				// The refresh comes after YejieTypeId is set, so the reload sees the new filter.
				IndustryPointFragment.hll.refresh();
			}
		
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	// viewpager切换监听事件
	private ViewPager.OnPageChangeListener checkList = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int arg0) {
			// getChildAt assumes the radio buttons are the group's first four children, in page
			// order. Checking one fires clis, which then asks the pager for the page that is
			// already showing.
			changeView(arg0);
			((RadioButton) rg.getChildAt(arg0)).setChecked(true);// 切换的时候选中相应的RadioButton

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// Example: on page 1 scrolled halfway with a 270 px indicator, t = (1 + 0.5) * 270 =
			// 405. Equal start and end values plus setFillAfter hold the indicator at that offset.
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
			// Each radio id maps to its page index, and an unknown id leaves the pager where it
			// is.
			switch (checkedId) {
			case R.id.fragment_news_rb:
				vp.setCurrentItem(0);
				break;
			case R.id.fragment_news_rb_falv_life:
				vp.setCurrentItem(1);
				break;
			case R.id.fragment_news_rb_qiye_fawu:
				vp.setCurrentItem(2);
				break;
			case R.id.fragment_news_rb_qiye_yejie:
				vp.setCurrentItem(3);
				break;
			}
		}

	};

}
