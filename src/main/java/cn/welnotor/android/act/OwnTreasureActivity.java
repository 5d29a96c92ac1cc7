/*
 * Wealth hub screen: two rows lead to the balance screen and the coin screen, and a text view
 * shows the total wealth. onResume decides by login state whether to fetch and show that total, so
 * it refreshes each time the screen comes back to the front.
 */
package cn.welnotor.android.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManager;
import cn.welnotor.android.dao.WealthDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import java.util.HashMap;
import java.util.Map;

public class OwnTreasureActivity extends BaseTitleActivity {
	private RelativeLayout rl_yue;
	private RelativeLayout rl_lielvbi;
	private TextView tv_caifu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_owntreasure);
		init();
	}
	private void init(){
		setTitleText("我的财富");
		rl_yue = (RelativeLayout)findViewById(R.id.rl_yue);
		rl_lielvbi = (RelativeLayout)findViewById(R.id.rl_lielvbi);
		tv_caifu = (TextView) findViewById(R.id.tv_caifu);
		rl_yue.setOnClickListener(click);
		rl_lielvbi.setOnClickListener(click);
	}
	private View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The switch only picks the target; the single startActivity call below serves both
			// rows.
			Intent in = null;
			switch (v.getId()) {
			case R.id.rl_yue:
				in = new Intent(OwnTreasureActivity.this, MyTreasureActivity.class);
				break;
			case R.id.rl_lielvbi:
				in = new Intent(OwnTreasureActivity.this, WelnotorCoinActivity.class);
				break;
			default:
				break;
			}
			startActivity(in);
		}
	};

	private void getLawyerWealth() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("lawyerId", LoginManager.getInstance().getCurrentUid());
		WealthDao.getLawyerWealth(
				new UIHandler<String>() {
					public void onSuccess(Result<String> rs) {
						// Unlike MyTreasureActivity, the same server value is shown here with a
						// yuan suffix appended.
						tv_caifu.setText(rs.getData()+"元");
					}

					public void onError(Result<String> rs) {
						showToast(rs.getMsg());
					};
				}, map);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Logged-out users get the text hidden and no request, since the request sends the current
		// user id as lawyerId.
		if (LoginManager.getInstance().isLogin()) {
			tv_caifu.setVisibility(View.VISIBLE);
			getLawyerWealth();
		} else {
			tv_caifu.setVisibility(View.GONE);
		}
	}
}
