/*
 * Shows an about screen with five tappable rows; one shared click listener maps each row's view id
 * either to a target activity or, for the update row, to an in-app update check, and starts an
 * activity only when one was chosen.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;

import cn.welnotor.android.R;
import cn.welnotor.android.app.update.OwnAppUpdate;

public class AboutActivity extends BaseTitleActivity {
	private RelativeLayout rlServiceDetails, rlServiceTieShi,rlFeedBack;
	private RelativeLayout rlLianXiWomen, rlUpdateApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature is requested before super.onCreate and before any content is set,
		// because Android rejects window features requested after the content view exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_about);
		init();
	}

	private void init() {
		setTitleText("关于好律师");
		rlServiceDetails = (RelativeLayout) findViewById(R.id.activity_about_service_details);
		rlServiceTieShi = (RelativeLayout) findViewById(R.id.activity_about_tieshi);
		rlFeedBack = (RelativeLayout) findViewById(R.id.activity_about_feed_back);
		rlLianXiWomen = (RelativeLayout) findViewById(R.id.activity_about_lianxi_women);
		rlUpdateApp = (RelativeLayout) findViewById(R.id.activity_about_update_app);
		// All five rows share the listener field, which is built when the activity object is
		// constructed, so it is already non-null here.
		rlServiceDetails.setOnClickListener(click);
		rlServiceTieShi.setOnClickListener(click);
		rlFeedBack.setOnClickListener(click);
		rlLianXiWomen.setOnClickListener(click);
		rlUpdateApp.setOnClickListener(click);
	}


	private OnClickListener click = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = null;
			switch (v.getId()) {
			case R.id.activity_about_service_details:
				intent = new Intent(AboutActivity.this, ServiceDetailsActivity.class);
				break;
			case R.id.activity_about_tieshi:
				intent = new Intent(AboutActivity.this, TradingTipsActivity.class);
				break;
			case R.id.activity_about_feed_back:
				intent = new Intent(AboutActivity.this, FeedbackActivity2.class);
				break;
			case R.id.activity_about_lianxi_women:
				intent = new Intent(AboutActivity.this, ContactUsActivity.class);
				break;
			case R.id.activity_about_update_app:
				// Creating OwnAppUpdate is the whole action for this row; intent stays null, so
				// the check below starts no activity.
				new OwnAppUpdate(AboutActivity.this);
				break;
			default:
				break;
			}
			if (intent != null) {
				startActivity(intent);
			}
		}
	};

}
