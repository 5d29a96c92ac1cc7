/*
 * Splash screen that waits two seconds, then opens StartingItemActivity2 if an ad image file
 * exists on external storage, or MainActivity if not, finishing itself either way.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;

import cn.welnotor.android.R;

import java.io.File;

public class StartingItemActivity extends BaseActivity {
	private String imgpath_ad = Environment.getExternalStorageDirectory().getAbsolutePath()+"/" + "ACPIC" +"/welnotor_adpic.jpg";

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.push_up_in1, R.anim.push_up_out);
		setContentView(R.layout.activity_starting_item);

		// The interval equals the duration, so onTick does nothing and all the work happens in
		// onFinish.
		new CountDownTimer(2000, 2000) {

			@Override
			public void onTick(long arg0) {

			}


			@Override
			public void onFinish() {
				// The file is checked when the timer ends, not when the screen is created.
				File file = new File(imgpath_ad);
				if(file.exists()){//判断图片文件是否存在，若存在则开启启动页，若不存在则不开启直接进入列表
					startActivity(new Intent(StartingItemActivity.this,StartingItemActivity2.class));
					finish();
				}else{
					// The exit transition is applied only on SDK level 5 and above.
					if (Integer.parseInt(Build.VERSION.SDK) >= 5) {
						overridePendingTransition(R.anim.push_up_in1,R.anim.push_up_out);
						Log.e("kang", "finish");
					}
					startActivity(new Intent(StartingItemActivity.this,MainActivity.class));
					finish();
				}
			}
		}.start();
	}}
