/*
 * Hosts four news pages in a ViewPager, with a row of four tappable headers and a sliding
 * underline. Tapping header i or swiping selects page i, and on every scroll step a
 * TranslateAnimation moves the underline, which is a quarter of the screen wide. Two static fields
 * link it to other screens: isLawNews asks the next resume to show the first page, and YejieTypeId
 * holds the category chosen in SelectTypeActivity, after which IndustryPointFragment.hll is
 * refreshed. The title's filter action loads industry categories first and only then opens that
 * activity for a result.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/**
 * 新闻
 * 
 */
public class HomeNewsFragment extends BaseTitleFragment implements View.OnClickListener {
	private View rootView;
	private NewsFragmentAdapter adapter;
	private RelativeLayout rl_news_rb;
	private RelativeLayout rl_news_rb_falv_life;
	private RelativeLayout rl_news_rb_qiye_fawu;
	private RelativeLayout rl_news_rb_qiye_yejie;
	private TextView tv_news_rb;
	private TextView tv_news_rb_falv_life;
	private TextView tv_news_rb_qiye_fawu;
	private TextView tv_news_rb_qiye_yejie;
	private ImageView iv_news_rb;
	private ImageView iv_news_rb_falv_life;
	private ImageView iv_news_rb_qiye_fawu;
	private ImageView iv_news_rb_qiye_yejie;
	private RelativeLayout[] rl_group;
	private TextView[] tv_group;
	private ImageView[] iv_group;
	private ViewPager vp;
	private ImageView imgtiao;
	private List<Fragment> fragmentList;
	/**
	 * Read and cleared in onResume.
	 */
	public static boolean isLawNews;
	/**
	 * Starts as "all-all" and falls back to it when the picker returns no id.
	 */
	public static String YejieTypeId = "all-all";

	@Override
	protected View getContentView(LayoutInflater inflater) {
		// The root view is inflated only once, but init still runs on every call, rebuilding the
		// four page fragments and the adapter each time.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_home_news, null);
		}
		init();
		return rootView;
	}

	@Override
	public void onResume() {
		// The flag is cleared after use, so each request jumps to the first page once; this runs
		// before super.onResume.
		if (isLawNews) {
			vp.setCurrentItem(0);
			isLawNews = false;
		}
		super.onResume();
	}

	private void init() {
		setNoTitle();
		rl_news_rb = (RelativeLayout) rootView.findViewById(R.id.rl_news_rb);
		rl_news_rb_falv_life = (RelativeLayout) rootView.findViewById(R.id.rl_news_rb_falv_life);
		rl_news_rb_qiye_fawu = (RelativeLayout) rootView.findViewById(R.id.rl_news_rb_qiye_fawu);
		rl_news_rb_qiye_yejie = (RelativeLayout) rootView.findViewById(R.id.rl_news_rb_qiye_yejie);
		// The header, label and icon arrays are in page order, with index 0 to 3 matching
		// fragmentList.
		rl_group = new RelativeLayout[] { rl_news_rb, rl_news_rb_falv_life, rl_news_rb_qiye_fawu, rl_news_rb_qiye_yejie };
		tv_news_rb = (TextView) rootView.findViewById(R.id.tv_news_rb);
		tv_news_rb_falv_life = (TextView) rootView.findViewById(R.id.tv_news_rb_falv_life);
		tv_news_rb_qiye_fawu = (TextView) rootView.findViewById(R.id.tv_news_rb_qiye_fawu);
		tv_news_rb_qiye_yejie = (TextView) rootView.findViewById(R.id.tv_news_rb_qiye_yejie);
		tv_group = new TextView[] { tv_news_rb, tv_news_rb_falv_life, tv_news_rb_qiye_fawu, tv_news_rb_qiye_yejie };
		iv_news_rb = (ImageView) rootView.findViewById(R.id.iv_news_rb);
		iv_news_rb_falv_life = (ImageView) rootView.findViewById(R.id.iv_news_rb_falv_life);
		iv_news_rb_qiye_fawu = (ImageView) rootView.findViewById(R.id.iv_news_rb_qiye_fawu);
		iv_news_rb_qiye_yejie = (ImageView) rootView.findViewById(R.id.iv_news_rb_qiye_yejie);
		iv_group = new ImageView[] { iv_news_rb, iv_news_rb_falv_life, iv_news_rb_qiye_fawu, iv_news_rb_qiye_yejie };
		rl_news_rb.setOnClickListener(this);
		rl_news_rb_falv_life.setOnClickListener(this);
		rl_news_rb_qiye_fawu.setOnClickListener(this);
		rl_news_rb_qiye_yejie.setOnClickListener(this);
		vp = (ViewPager) rootView.findViewById(R.id.fragment_news_vp);
		imgtiao = (ImageView) rootView.findViewById(R.id.fragment_news_tiao);
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(new HotNewsFragment());
		fragmentList.add(new LawAndLifeFragment());
		fragmentList.add(new EnterpriseLawInstituteFragment());
		fragmentList.add(new IndustryPointFragment());
		// Pages are added in the order onClick maps the headers, 0 to 3.
		adapter = new NewsFragmentAdapter(getActivity().getSupportFragmentManager(), fragmentList);
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// The underline is width / 4 pixels wide and 3 dp tall, for example 270 pixels on a
		// 1080-pixel screen; onPageScrolled uses this width as the distance per page.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 4, CommonUtil.dip2px(getActivity(), 3));
		imgtiao.setLayoutParams(layoutParams);
		vp.setAdapter(adapter);
		vp.setOnPageChangeListener(checkList);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_news_rb:
			vp.setCurrentItem(0);
			break;
		case R.id.rl_news_rb_falv_life:
			vp.setCurrentItem(1);
			break;
		case R.id.rl_news_rb_qiye_fawu:
			vp.setCurrentItem(2);
			break;
		case R.id.rl_news_rb_qiye_yejie:
			vp.setCurrentItem(3);
			break;
		}
	}

	@Override
	protected void onTitleFilterClick() {
		showFalvMenlei();
		super.onTitleFilterClick();
	}

	/**
	 * The loading indicator is cancelled on both success and error; on success SelectTypeActivity
	 * starts with request code 0, receiving the categories as extra "data" and "type" 0.
	 */
	private void showFalvMenlei() {
		showLoading();
		LegalCategoriesDao.getIndustryOpinionCatagory(new UIHandler<List<PPSType>>() {
			@Override
			public void onSuccess(Result<List<PPSType>> result) {
				Intent intent = new Intent(getActivity(), SelectTypeActivity.class);
				// The cast lets the list go through putExtra's Serializable overload, since
				// putExtra has no List overload.
				intent.putExtra("data", (ArrayList) result.getData());
				intent.putExtra("type", 0);
				startActivityForResult(intent, 0);
				cancelLoading();
			}

			@Override
			public void onError(Result<List<PPSType>> result) {
				cancelLoading();
			}
		});
	}

	/** 点击选择要搜索是类型返回之后的信息获取 **/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 0 with a non-null intent changes the category; any other result leaves
		// YejieTypeId unchanged.
		if (resultCode == 0) {
			if(data!=null){
				// A missing id falls back to "all-all", and the industry page is then reloaded
				// through the static IndustryPointFragment.hll so it uses the new id.
				YejieTypeId = data.getExtras().getString("id") == null ? "all-all" : data.getExtras().getString("id");
				IndustryPointFragment.hll.refresh();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private ViewPager.OnPageChangeListener checkList = new ViewPager.OnPageChangeListener() {
		// 页面滑动后
		@Override
		public void onPageSelected(int position) {
			changeView(position);
		}

		// 滚动的回调
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// The offset is the fractional page position times the underline width, so position 1
			// with offset 0.5 and a 270-pixel underline gives 405 pixels.
			int currentPosition = (int) ((position + positionOffset) * imgtiao.getLayoutParams().width);
			// The start and end X are equal, so the animation simply places the underline at that
			// offset, and setFillAfter keeps it there after the animation ends.
			Animation anim = new TranslateAnimation(currentPosition, currentPosition, 0, 0);
			anim.setFillAfter(true);
			imgtiao.startAnimation(anim);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	private void changeView(int index) {
		for (int i = 0; i < 4; i++) {
		}
	}
}
