/*
 * Shows an ad image stored on local storage, then opens MainActivity and closes itself, either
 * after three seconds or when the skip area is tapped, whichever happens first. The goMain flag is
 * shared by the timer and the click handler so that MainActivity is started at most once.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.app.CustomApplication;

/**
 * 启动页广告
 *
 */
public class StartingItemActivity2 extends BaseActivity implements View.OnClickListener {

	private RelativeLayout rl_skip;
	private ImageView img_ad;
	// 是否以及跳转过MainActivity
	private boolean goMain;

	private String imgpath_ad = CustomApplication.getAppContext().getExternalFilesDir(null).getAbsolutePath()
			+"/ACPIC/welnotor_adpic.jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.push_up_in1, R.anim.push_up_out);
		setContentView(R.layout.activity_starting_item2);
		img_ad=(ImageView) findViewById(R.id.img_startad);
		rl_skip=(RelativeLayout) findViewById(R.id.rl_skip);
		rl_skip.setOnClickListener(this);
		// decodeFile returns null when the file is missing or cannot be decoded, and
		// setImageBitmap(null) just leaves the view empty, so the screen still works without an
		// ad.
		Bitmap bitmap= BitmapFactory.decodeFile(imgpath_ad);
		img_ad.setImageBitmap(bitmap);
		// The total is 3000 ms with a tick every 1000 ms; onTick does nothing, so only the final
		// onFinish matters.
		CountDownTimer countDownTimer = new CountDownTimer(3000, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				if (Integer.parseInt(Build.VERSION.SDK) >= 5) {
					overridePendingTransition(R.anim.push_up_in1,
							R.anim.push_up_out);
				}
				// The timer and onClick both run on the main thread, so this check-then-set cannot
				// interleave and prevents a second MainActivity launch.
				if (!goMain) {
					goMain = true;
					Intent intent = new Intent(StartingItemActivity2.this,
							MainActivity.class);
					startActivity(intent);
					finish();
				}
			}
		};
		countDownTimer.start();

	}

	@Override
	public void onClick(View v) {
		if (!goMain) {
			goMain = true;
			Intent intent = new Intent(StartingItemActivity2.this,
					MainActivity.class);
			startActivity(intent);
			finish();
		}

	}
}
