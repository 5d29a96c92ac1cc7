/*
 * Shows lawyer rankings as pages in a ViewPager, with a RadioGroup of four options and four
 * indicator images above it. getDefaultLawyerRank fetches the ranking on an IO thread and checks
 * the s/d/m envelope on the main thread. It turns one parsed DBean into three
 * lawyerRankingListItem pages of types 5, 6 and 7. getLawyerRanklist builds types 1 to 4 the same
 * way from OrderDao's paged result. Both methods append to the shared list field and then install
 * a new adapter. Checking an option shows its indicator and page, and settling on a page checks
 * the option at the same child index, which in turn runs checkedListener.
 */
package cn.welnotor.android.voiceorder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.imkit.utils.LDebug;
import cn.welnotor.android.lawyerletter.dao.OrderDao;
import cn.welnotor.android.net.HttpRetrofitHelper;
import cn.welnotor.android.util.GsonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.voiceorder.adapter.LawyerRankingListAdapter;
import cn.welnotor.android.voiceorder.bean.LawyerRankBean;
import cn.welnotor.android.voiceorder.view.MessageLineLayout;
import cn.welnotor.android.voiceorder.view.lawyerRankingListItem;

import com.loopj.android.http.RequestParams;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONObject;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class LawyerRankinglist extends BaseActivity {
	private LinearLayout ll_message, ll_back;
	private ImageView img1, img2, img3, img4;
	private RadioGroup option_rg;
	private ViewPager viewPager;
	/**
	 * Page views handed to LawyerRankingListAdapter. Both loaders append to this list, so views
	 * from an earlier load stay ahead of later ones.
	 */
	private ArrayList<View> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lawyer_rankinglist_layout);
		initView();
	}

	private void initView() {
		ll_message = (LinearLayout) findViewById(R.id.ll_message);
		ll_back = (LinearLayout) findViewById(R.id.ownmail_back);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		option_rg = (RadioGroup) findViewById(R.id.option_rg);
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);
		img4 = (ImageView) findViewById(R.id.img4);

		// ll_message is emptied first, so after this it holds only the one MessageLineLayout.
		ll_message.removeAllViews();
		MessageLineLayout linearLayout = new MessageLineLayout(LawyerRankinglist.this);
		ll_message.addView(linearLayout);
		list = new ArrayList<View>();

		// The response arrives asynchronously, so the pager has no adapter until onNext succeeds.
		getDefaultLawyerRank();
		viewPager.setOnPageChangeListener(vpPageListener);
		option_rg.setOnCheckedChangeListener(checkedListener);
		ll_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 调用默认排行接口
	 */
	private void getDefaultLawyerRank() {
		Flowable<String> defaultLawyerRank = HttpRetrofitHelper.getInstance().getApiServes().getDefaultLawyerRank();
		// The request runs on the IO scheduler and results are handled on the main thread. The
		// true flag delays errors until items already queued are delivered.
		defaultLawyerRank.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread(), true)
				.subscribe(new Subscriber<String>() {

					@Override
					public void onSubscribe(Subscription s) {
						// Requests unbounded demand, so responses are delivered without further
						// request calls.
						s.request(Long.MAX_VALUE);
					}
					@Override
					public void onNext(String response) {
						LDebug.o(LawyerRankinglist.this, "getDefaultLawyerRank = " + response);
						// A malformed response throws inside this try and is only printed, which
						// leaves the pager empty.
						try {
							JSONObject jsonObject = new JSONObject(response);
							// The call fails when s is missing or false, or when d is null. The
							// toast shows m, or 网络错误 when m is missing. For example,
							// {"s":false,"m":"x"} shows x and builds no pages.
							if (jsonObject.isNull("s") || !jsonObject.optBoolean("s") || jsonObject.isNull("d")) {
								String msg = jsonObject.isNull("m")
										? "网络错误"
										: jsonObject.optString("m");
								showToast(msg);
								return;
							}
							String d1 = jsonObject.optString("d");
							LDebug.o(LawyerRankinglist.this, "getDefaultLawyerRank d = " + d1);
							LawyerRankBean.DBean dBean = GsonUtil.fromJson(d1, LawyerRankBean.DBean.class);
							// If Gson yields null, no adapter is set. Otherwise one DBean is
							// shared by all three pages, which differ only by the type argument.
							if (dBean != null) {
								list.add(new lawyerRankingListItem(LawyerRankinglist.this, dBean, 5));
								list.add(new lawyerRankingListItem(LawyerRankinglist.this, dBean, 6));
								list.add(new lawyerRankingListItem(LawyerRankinglist.this, dBean, 7));
								LawyerRankingListAdapter adapter = new LawyerRankingListAdapter(list);
								viewPager.setAdapter(adapter);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
					
					@Override
					public void onError(Throwable t) {
					 	// Network errors are only printed; nothing is shown to the user.
					 	t.printStackTrace();
					}
					
					@Override
					public void onComplete() {
						
					}
				});
	}

	private void getLawyerRanklist() {
		RequestParams params = new RequestParams();
		// Requests the first page with 10 entries.
		params.put("pageNo", 1);
		params.put("pageSize", 10);
		OrderDao.getRankList(new UIHandler<String>() {

			@Override
			public void onSuccess(Result<String> result) throws Exception {
				JSONObject jsonObject = new JSONObject(result.getData());
				// optBoolean gives false when s is missing, so such a response takes the toast
				// branch.
				boolean s = jsonObject.optBoolean("s");
				String d = jsonObject.optString("d");
				if (s) {
					LawyerRankBean.DBean dBean = GsonUtil.fromJson(d, LawyerRankBean.DBean.class);
					list.add(new lawyerRankingListItem(LawyerRankinglist.this, dBean, 1));
					list.add(new lawyerRankingListItem(LawyerRankinglist.this, dBean, 2));
					list.add(new lawyerRankingListItem(LawyerRankinglist.this, dBean, 3));
					list.add(new lawyerRankingListItem(LawyerRankinglist.this, dBean, 4));
					LawyerRankingListAdapter adapter = new LawyerRankingListAdapter(list);
					viewPager.setAdapter(adapter);
				} else {
					String m = jsonObject.optString("m");
					showToast(m);
				}

			}

			@Override
			public void onError(Result<String> result) {
				// Shows the message carried by the failed Result.
				showToast(result.getMsg());

			}
		}, params);

	}

	/**
	 * 选中项切换时响应
	 */
	private RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			// Each option shows its own indicator, hides the others and selects page 0 to 3. img4
			// is hidden with GONE, which frees its layout space, while img1 to img3 use INVISIBLE
			// and keep theirs. For example, rad_dongtai shows img3 and page 2. Any other id
			// changes nothing.
			switch (checkedId) {
			case R.id.rad_jieda:
				img1.setVisibility(View.VISIBLE);
				img2.setVisibility(View.INVISIBLE);
				img3.setVisibility(View.INVISIBLE);
				img4.setVisibility(View.GONE);
				viewPager.setCurrentItem(0);
				break;
			case R.id.rad_zaixian:
				img1.setVisibility(View.INVISIBLE);
				img2.setVisibility(View.VISIBLE);
				img3.setVisibility(View.INVISIBLE);
				img4.setVisibility(View.GONE);
				viewPager.setCurrentItem(1);
				break;
			case R.id.rad_dongtai:
				img1.setVisibility(View.INVISIBLE);
				img2.setVisibility(View.INVISIBLE);
				img3.setVisibility(View.VISIBLE);
				img4.setVisibility(View.GONE);
				viewPager.setCurrentItem(2);
				break;
			case R.id.rad_shipin:
				img1.setVisibility(View.INVISIBLE);
				img2.setVisibility(View.INVISIBLE);
				img3.setVisibility(View.INVISIBLE);
				img4.setVisibility(View.VISIBLE);
				viewPager.setCurrentItem(3);
				break;

			}
		}
	};

	/**
	 * viewPager的监听器
	 */
	private ViewPager.OnPageChangeListener vpPageListener = new ViewPager.OnPageChangeListener() {
		/**
		 * viewPager的滑动状态的改变，一般用于界面变化的弹性滑动效果
		 */
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		/**
		 * 滑动时参数的变化
		 * 
		 * arg0:当前ViewPager中最左边的或最上面的View所对应的position值。
		 * arg1:当前的View滑动的百分比，相对于下一个View
		 * arg2:当前的View滑动的的像素值，相对于下一个View
		 */
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * ViewPager界面完全展示出来的响应事件
		 */
		@Override
		public void onPageSelected(int arg0) {
			((RadioButton) option_rg.getChildAt(arg0)).setChecked(true);
		}

	};

}
