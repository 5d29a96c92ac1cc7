/*
 * Shows the splash advert for three seconds and then opens MainActivity; tapping skip opens it at
 * once. The advert comes from the page list passed in the intent. Both exits go through goMain,
 * which starts MainActivity at most once.
 */
package cn.welnotor.android.act.ad;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welnotor.android.GlideApp;
import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseActivity;
import cn.welnotor.android.act.Bean.AdBean;
import cn.welnotor.android.act.MainActivity;
import cn.welnotor.android.constants.UrlConstant;

import java.util.ArrayList;

/**
 * 启动广告页: 显示启动页预先缓存的广告图, 倒计时结束或点跳过进入主页面
 */
public class ADActivity extends BaseActivity implements View.OnClickListener {

	private ImageView img_ad;
	private TextView tv_skip;
	private CountDownTimer countDownTimer;
	// 是否已经跳转过MainActivity
	private boolean goMain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setIsShowNewState(false);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad);
		img_ad = (ImageView) findViewById(R.id.img_ad);
		tv_skip = (TextView) findViewById(R.id.tv_skip);
		tv_skip.setOnClickListener(this);

		ArrayList<AdBean.AdvertPage> list = (ArrayList<AdBean.AdvertPage>) getIntent().getSerializableExtra("list");
		// Picks the first page whose getDownload is true, or the first page when none is. Example:
		// pages A (false), B (true), C (true) give B, while A (false), B (false) give A. An empty
		// or missing list shows no image.
		AdBean.AdvertPage page = null;
		if (list != null) {
			for (AdBean.AdvertPage p : list) {
				if (page == null || (!page.getDownload() && p.getDownload())) {
					page = p;
				}
			}
		}
		if (page != null) {
			GlideApp.with(this)
					.load(UrlConstant.getMergedURL(UrlConstant.BASE_DOMAIN_NAME_BOSS_NO_VERSION, page.getPicUrl()))
					.into(img_ad);
		}

		countDownTimer = new CountDownTimer(3000, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Shows whole seconds rounded up: 2998 ms left shows 3, and 1998 ms shows 2.
				tv_skip.setText("跳过 " + (millisUntilFinished / 1000 + 1));
			}

			@Override
			public void onFinish() {
				goMain();
			}
		};
		countDownTimer.start();
	}

	@Override
	public void onClick(View v) {
		// Cancelling first stops the timer from reaching onFinish later.
		countDownTimer.cancel();
		goMain();
	}

	private void goMain() {
		// Both the timer and the skip button arrive here, and the flag keeps MainActivity from
		// being started twice.
		if (!goMain) {
			goMain = true;
			startActivity(new Intent(ADActivity.this, MainActivity.class));
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer here means that leaving the screen another way does not start
		// MainActivity when the three seconds run out.
		countDownTimer.cancel();
		super.onDestroy();
	}
}
