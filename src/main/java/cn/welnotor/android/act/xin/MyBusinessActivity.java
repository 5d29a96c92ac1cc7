/*
 * Hosts one UserOrderListFragment in a window with no title bar, so everything shown comes from
 * that fragment.
 */
package cn.welnotor.android.act.xin;

import android.os.Bundle;
import android.view.Window;

import cn.welnotor.android.act.BaseFragmentActivity;
import cn.welnotor.android.lawyerletter.view.UserOrderListFragment;

/**
 * 我的交易: 余额, 充值提现, 纠纷管理等入口; 申请调解成功后回到这里
 */
public class MyBusinessActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must come before super.onCreate so the feature is requested before any content is
		// attached.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		addFragment(new UserOrderListFragment());
	}
}
