/*
 * Shows a list screen whose header is a banner gallery. onCreate sets the layout and calls init,
 * which inflates the header, sizes the banner from the screen width and wires the bt_faqi button
 * to open StartAllthechipsActivity. init also requests the banner data once. onResume reloads the
 * list every time the screen becomes visible, so the list is refreshed on first open and after
 * returning from another screen. Both requests do nothing when the network is unavailable, and the
 * title's right button opens AboutAlltheChipsAtivity.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.AllTheChipsAdapter;
import cn.welnotor.android.dao.AlltheChipsDao;
import cn.welnotor.android.entity.AlltheChips;
import cn.welnotor.android.entity.Banner;
import cn.welnotor.android.util.httputil.CommonUtil;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.HomeAdGallery;

import java.util.List;

public class AlltheChipsIndexActivity extends BaseTitleActivity {

	private LinearLayout ovalLayout;
	private int width;
	private HomeAdGallery adView;
	private Button bt_faqi;
	private ListView lv_zhongchou;
	private View headView;
	private AllTheChipsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_allthechips_index);

		init();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading here rather than in onCreate means the list is fetched again after the user
		// comes back from any screen opened from this one.
		loadData();
	}

	@Override
	protected void onTitleIntentClick() {
		super.onTitleIntentClick();
		startActivity(new Intent(this, AboutAlltheChipsAtivity.class));
	}

	private void init() {
		width = CommonUtil.getWidth(this);
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		headView = layoutInflater.inflate(R.layout.layout_ad, null);

		adView = (HomeAdGallery) headView.findViewById(R.id.hg_banner);
		// banner height keeps a 640:200 ratio to the screen width
		android.widget.RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, width * 200 / 640);

		// On a 1080-pixel-wide screen the height is 1080 * 200 / 640 = 337, because integer
		// division drops the .5.
		adView.setLayoutParams(rp);

		ovalLayout = (LinearLayout) headView
				.findViewById(R.id.home_tips_viewgroup);

		setTitleText("法律援助");
		setTitleRightBtn(30);

		bt_faqi = (Button) findViewById(R.id.bt_faqi);
		lv_zhongchou = (ListView) findViewById(R.id.lv_zhongchou);

		bt_faqi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AlltheChipsIndexActivity.this,
						StartAllthechipsActivity.class);
				startActivity(intent);
			}
		});

		// The banner is fetched only once per activity instance, unlike the list, which is fetched
		// on every resume.
		loadBanner();
	}

	private void loadBanner() {
		if (!isNetworkAvailable())
			return;

		AlltheChipsDao.getAlltheChipsBanner(null,
				new UIHandler<List<Banner>>() {
					@Override
					public void onSuccess(Result<List<Banner>> result) {
						// A null or empty banner list leaves the gallery unstarted, so the header
						// shows no slides.
						if (result.getData() != null
								&& result.getData().size() > 0) {
							Log.i("test", result.getData().get(0).getImage());
							adView.start(AlltheChipsIndexActivity.this,
									result.getData(), null, 5000, ovalLayout,
									R.drawable.shape_cricle_gray,
									R.drawable.shape_cricle_wite, false);
						}
					}

					// Banner failures are ignored silently and no toast is shown.
					@Override
					public void onError(Result<List<Banner>> result) {

					}
				});
	}

	private void loadData() {

		// When offline nothing happens, and no loading indicator is shown.
		if (!isNetworkAvailable())
			return;

		showLoading();

		AlltheChipsDao.getAlltheChipsList(null,
				new UIHandler<List<AlltheChips>>() {

					@Override
					public void onSuccess(Result<List<AlltheChips>> result) {
						cancelLoading();

						// Repeated resumes reach this callback many times, so the count check
						// keeps the header from being added twice. The header is also added before
						// the first setAdapter, the order older Android versions require.
						if (lv_zhongchou.getHeaderViewsCount() < 1) {
							lv_zhongchou.addHeaderView(headView);
						}

						// The adapter is built on the first success only. Later loads pass the new
						// list to the existing adapter through dataChanged.
						if (adapter == null) {
							adapter = new AllTheChipsAdapter(
									AlltheChipsIndexActivity.this,
									result.getData());
							lv_zhongchou.setAdapter(adapter);
						} else {
							adapter.dataChanged(result.getData());
						}
					}

					@Override
					public void onError(Result<List<AlltheChips>> result) {
						// A failed load keeps whatever list is already shown and only reports the
						// server message.
						cancelLoading();
						showToast(result.getMsg());
					}
				});
	}
}
