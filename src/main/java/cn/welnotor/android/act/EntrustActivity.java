/*
 * Shows a pull-to-refresh list of entrust records and a publish dialog for choosing a service
 * type. Each page load builds a request from the current orderType, ordType and sort fields plus
 * the page values and passes it to HomeDao.getEntrusts. onResume and an accepted filter result
 * both refresh the list. The filter screen is opened for a result with those fields and writes new
 * values back only when it answers with result code 10. The publish button rebuilds the dialog,
 * its grid and their animations on each click, and getCloseAnim reads those shared dialog fields.
 */
package cn.welnotor.android.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.adapter.EntrustTypeAdapter;
import cn.welnotor.android.adapter.view.EntrustView;
import cn.welnotor.android.dao.HomeDao;
import cn.welnotor.android.entity.Entrust;
import cn.welnotor.android.entity.PageData;
import cn.welnotor.android.util.httputil.UIHandler;
import cn.welnotor.android.view.WelnoTorPullToRefresh;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EntrustActivity extends BaseTitleActivity {
	private WelnoTorPullToRefresh hl;
	private Button bt_fabu;
	/**
	 * Filter state sent with every page request. orderType starts at "0", while sort and ordType
	 * stay null until the filter screen returns values.
	 */
	private String orderType = "0";
	private String sort;
	private String ordType;
	/**
	 * Recreated on each publish-button click. getCloseAnim reads gv, dialogView and dialog, so it
	 * can only run after a click has built them.
	 */
	private GridView gv = null;
	private View dialogView = null;
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_entrust);
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads the list every time the screen comes back to the foreground, including after
		// returning from screens started from the dialog.
		hl.refresh();
	}

	/**
	 * Items fade in from transparent while scaling from zero to 110% about their centre, over 300
	 * ms. With a delay of 0.5, each grid child starts 150 ms after the one before it, in normal
	 * order.
	 */
	protected LayoutAnimationController getAnimationController() {
		AnimationSet set = new AnimationSet(true);

		Animation animation = new AlphaAnimation(0.0f, 1.0f);
		animation.setDuration(300);
		animation.setInterpolator(new AccelerateInterpolator());
		set.addAnimation(animation);

		animation = new ScaleAnimation(0.0f, 1.1f, 0.0f, 1.1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(300);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		set.addAnimation(animation);

		LayoutAnimationController controller = new LayoutAnimationController(
				set, 0.5f);
		controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
		return controller;
	}

	private Animation getCloseAnim(int index, View v) {
		// Slides the item down to the bottom edge of the dialog view. gv.getTop() plus v.getTop()
		// is the item's offset inside dialogView, since v is a child of gv.
		TranslateAnimation ta = new TranslateAnimation(0.0f, 0.0f, 0.0f,
				dialogView.getHeight() - gv.getTop() - v.getTop());
		ta.setInterpolator(new AccelerateInterpolator());
		// Keeps each item at its end position so it does not jump back before the dialog is
		// dismissed.
		ta.setFillAfter(true);
		ta.setDuration(300);
		// Higher indexes start first. With six items, index 5 starts at 100 ms and index 0 at 600
		// ms, finishing at 900 ms.
		ta.setStartOffset((gv.getCount() - index) * 100);
		// The first item moves last, so the dialog closes once it has finished
		if (index == 0) {
			ta.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					dialog.dismiss();
				}
			});
		}
		return ta;
	}

	private void init() {
		setTitleText("实时订单");
		setTitleRightBtn(4);
		hl = (WelnoTorPullToRefresh) findViewById(R.id.activity_entrust_hl);
		bt_fabu = (Button) findViewById(R.id.bt_fabu);
		hl.getListView().setDividerHeight(0);
		hl.setCallback(new WelnoTorPullToRefresh.WelnoTorPullToRefreshCallback() {
			@Override
			public View getView(int position, View convertView,
					ViewGroup parent, List data) {
				// Rows are reused, and a new EntrustView is built only when there is none to
				// recycle. If setData throws, the error is printed and the row is returned
				// unchanged.
				if (convertView == null) {
					convertView = new EntrustView(EntrustActivity.this);
				}
				try {
					((EntrustView) convertView).setData((Entrust) data.get(position));
				} catch (Exception e) {
					e.printStackTrace();
				}
				return convertView;
			}

			@Override
			public void onLoadData(String pageSize, String pageNo,
					UIHandler<PageData> callback) {
				Map<String, String> mParams = new HashMap<String, String>();
				mParams.put("pageNo", pageNo);
				mParams.put("ordType", ordType);
				mParams.put("orderType", orderType);
				// A null or empty sort falls back to ordering by ord_time.
				if (TextUtils.isEmpty(sort)) {
					mParams.put("sort", "ord_time");
				} else {
					mParams.put("sort", sort);
				}
				mParams.put("pageSize", pageSize);
				// The callback supplied by the list control receives the PageData result.
				HomeDao.getEntrusts(mParams, callback);
			}

			@Override
			public void onItemClick(AdapterView<?> adapterView, View convertView,
					int position, long id, List data) {
			}
		});
		bt_fabu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogView = LayoutInflater.from(EntrustActivity.this).inflate(
						R.layout.layout_entrust_dialog, null);
				gv = (GridView) dialogView.findViewById(R.id.gv_type);
				final ImageView closeView = (ImageView) dialogView
						.findViewById(R.id.iv_close);
				gv.setLayoutAnimation(getAnimationController());
				EntrustTypeAdapter adapter = new EntrustTypeAdapter(
						EntrustActivity.this, new int[] {
								R.drawable.hetongdingzhi_shishi,
								R.drawable.hetongshenhe_shishi,
								R.drawable.dianhuazixun_shishi,
								R.drawable.qiyechangfa_shishi,
								R.drawable.user_shdd_yijianweituo,
								R.drawable.user_shdd_zixun });
				gv.setAdapter(adapter);
				// setCancelable(false) stops the back key from cancelling the dialog. The close
				// icon's animation is the path that dismisses it.
				dialog = new Dialog(EntrustActivity.this,
						R.style.dialog_transparent);
				dialog.addContentView(dialogView, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
				dialog.setCanceledOnTouchOutside(true);
				dialog.setCancelable(false);
				dialog.show();

				closeView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.d("gridview", "count = " + gv.getCount());
						// Each grid child gets its own delayed slide, and only index 0's listener
						// dismisses the dialog.
						for (int i = gv.getCount() - 1; i >= 0; i--) {
							gv.getChildAt(i).startAnimation(
									getCloseAnim(i, gv.getChildAt(i)));
						}
					}
				});

				gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Positions follow the order of the icon array passed to the adapter.
						// Starting a screen here leaves the dialog showing.
						switch (position) {
						case 0:
							Intent intent = new Intent(EntrustActivity.this,
									ContractCustomizedActivity.class);
							startActivity(intent);
							break;
						case 1:
							Intent intent1 = new Intent(EntrustActivity.this,
									ContractExamine.class);
							startActivity(intent1);
							break;
						case 2:
							Intent intent2 = new Intent(EntrustActivity.this,
									PhoneConsultActivity.class);
							startActivity(intent2);
							break;
						case 3:
							Intent intent3 = new Intent(EntrustActivity.this,
									EnterpriseChangfaActivity.class);
							startActivity(intent3);
							break;
						case 4:
							Intent intent4 = new Intent(EntrustActivity.this,
									SpecialServiceActivity.class);
							startActivity(intent4);
							break;
						case 5:
							Intent intent5 = new Intent(EntrustActivity.this,
									OnlineConsultActivity.class);
							startActivity(intent5);
							break;
						default:
							dialog.dismiss();
						}
					}
				});
			}
		});
	}

	@Override
	protected void onTitleFilterClick() {
		Intent intent = new Intent(EntrustActivity.this, FilterActivity.class);
		intent.putExtra("ordType", ordType);
		intent.putExtra("sort", sort);
		intent.putExtra("orderType", orderType);
		// Request code 0 is the one checked in onActivityResult.
		startActivityForResult(intent, 0);
		super.onTitleFilterClick();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 10 from the filter request applies the returned values. Any other
		// result keeps the current filters and skips the refresh.
		if (requestCode == 0 && resultCode == 10) {
			orderType = data.getExtras().getString("orderType");
			ordType = data.getExtras().getString("ordType");
			sort = data.getExtras().getString("sort");
			hl.refresh();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
