/*
 * Hosts a ViewPager of news pages under a RadioGroup tab bar, with a sliding indicator image that
 * follows the pager's scroll position. The type-search button fetches industry-opinion categories,
 * opens SelectTypeActivity with them, and on return stores the chosen id in the static YejieTypeId
 * before asking IndustryPointFragment to refresh. NewsFragment1 receives this fragment as its
 * callback and shows or hides the search button through hide and show. Tab checks move the pager,
 * and page changes check the matching tab.
 */
package cn.welnotor.android.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.act.SelectTypeActivity;
import cn.welnotor.android.adapter.NewsFragmentAdapter;
import cn.welnotor.android.dao.LegalCategoriesDao;
import cn.welnotor.android.entity.PPSType;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.ArrayList;
import java.util.List;

public class LawNewsFragment extends WelnotorBaseFragment implements NewsFragment1.ShowOrhideLawType{
	private View rootView;
	private RadioGroup rg;
	private ImageView imgtiao;
	/**
	 * Static so that other classes can reach the pager; it always refers to the last pager bound
	 * by init.
	 */
	public static ViewPager vp;
	private NewsFragmentAdapter adapter;
	private List<Fragment> fragmentList;
	private LinearLayout downlinelinear;
	private TextView tv_type_search;
	/**
	 * Category filter read elsewhere; "all-all" is the default and is restored when the picker
	 * returns no id.
	 */
	public static String YejieTypeId  =  "all-all";
	
	@Override
	protected View getContentView(LayoutInflater inflater) {
		// The root view is inflated once, but init rebuilds the page list and adapter on every
		// call.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_law_news, null);
		}
		init();
		return rootView;
	}
	

	private void init() {
		rg = (RadioGroup) rootView.findViewById(R.id.fragment_law_news_rg);
		imgtiao = (ImageView) rootView.findViewById(R.id.fragment_news_tiao);
		vp = (ViewPager) rootView.findViewById(R.id.fragment_news_vp);
		downlinelinear = (LinearLayout) rootView.findViewById(R.id.downlinelinear);
		fragmentList = new ArrayList<Fragment>();

		NewsFragment1 fragment = new NewsFragment1();
		// Lets NewsFragment1 call hide and show on this fragment.
		fragment.setCallBack(this);
		fragmentList.add(fragment);

		adapter = new NewsFragmentAdapter(getChildFragmentManager(), fragmentList);
		vp.setAdapter(adapter);
		vp.setOnPageChangeListener(checkList);
		rg.setOnCheckedChangeListener(clis);
		
		tv_type_search = (TextView) rootView.findViewById(R.id.tv_type_search);
		tv_type_search.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showFalvMenlei();
			}
		});
	}

	/**
	 * 行业观点分类选择
	 */
	private void showFalvMenlei(){
		// The loading indicator is cancelled in both callbacks, so it cannot stay on screen after
		// the request ends.
		showLoading();
		LegalCategoriesDao.getIndustryOpinionCatagory(new UIHandler<List<PPSType>>() {
			
			@Override
			public void onSuccess(Result<List<PPSType>> result) {
				Intent intent = new Intent(getActivity(), SelectTypeActivity.class);
				// The cast selects the Serializable overload of putExtra and expects the result
				// list to be an ArrayList.
				intent.putExtra("data",(ArrayList<PPSType>)result.getData());
				intent.putExtra("TypeNo",9);
				startActivityForResult(intent, 0);
				cancelLoading();
			}
			
			@Override
			public void onError(Result<List<PPSType>> result) {
				cancelLoading();				
			}
		}) ;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 0, the value of Activity.RESULT_CANCELED, with non-null data updates
		// the filter; the request code is not checked.
		if (resultCode == 0) {
			if(data != null){
				
				// Assumes the returned intent carries extras; a missing "id" resets the filter to
				// "all-all".
				YejieTypeId = data.getExtras().getString("id") == null ? "all-all" : data.getExtras().getString("id");
				IndustryPointFragment.hll.refresh();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void hide() {
		tv_type_search.setVisibility(View.GONE);
	}

	@Override
	public void show() {
		tv_type_search.setVisibility(View.VISIBLE);
	}

	private RadioGroup.OnCheckedChangeListener clis = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.fragment_law_news_rb_zixun://点击资讯
				// The search button is shown only while NewsFragment1.tag is 1.
				if(NewsFragment1.tag==1){
					tv_type_search.setVisibility(View.VISIBLE);
				}else{
					tv_type_search.setVisibility(View.GONE);
				}
				vp.setCurrentItem(1);
				break;

			default:
				break;
			}
		}
	};

	private ViewPager.OnPageChangeListener checkList = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int arg0) {
			((RadioButton) rg.getChildAt(arg0)).setChecked(true);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			// 获取图片的尺寸
			ViewGroup.LayoutParams params = imgtiao.getLayoutParams();

			// 获取横向的大小
			int width = params.width;
			// The indicator moves front pixels per page: with width 60, front is 90, and page 0
			// scrolled halfway puts it at 45. Start and end X are equal, so it jumps there, and
			// fillAfter keeps it in place once the animation ends.
			int front = width * 2 - 30;
			int num = (int) ((arg0 + arg1) * (front));
			Animation animation = new TranslateAnimation(num, num, 0, 0);
			animation.setFillAfter(true);
			imgtiao.startAnimation(animation);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
		
	};
}
