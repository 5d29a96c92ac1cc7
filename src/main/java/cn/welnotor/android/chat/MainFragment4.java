/*
 * Hosts the discover screen as a child fragment in flRoot, which is created once the view exists,
 * and relays activity results to it. requery builds a friend-list request from the logged-in
 * user's token and id and hands it to ImDao with callbacks that have empty bodies.
 */
package cn.welnotor.android.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.discover.DiscoverFragment;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.oneservice.im.dao.ImDao;
import cn.welnotor.android.util.httputil.Result;
import cn.welnotor.android.util.httputil.UIHandler;

import com.loopj.android.http.RequestParams;

public class MainFragment4 extends WelnotorBaseFragment {

	Fragment fragment;
	private int loginType = -1;
	public static final int RESULT_REFRESH = 189121;

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected View getContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_empty, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The child is added here, after the view is created, because flRoot only exists in the
		// inflated layout.
		intoFragment();
	}

	private void intoFragment() {
		fragment = new DiscoverFragment();
		getChildFragmentManager().beginTransaction().replace(R.id.flRoot, fragment).commitAllowingStateLoss();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Activity results arrive at this parent rather than the child, so they are passed on.
		// fragment stays null until onViewCreated has run.
		if (fragment != null)
			fragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResumePage() {
		super.onResumePage();
	}

	private int boolToInt(boolean b) {
		return b ? 1 : 0;
	}


	private void requery() {
		RequestParams params = new RequestParams();
		params.put("friendNickName", "");
		// This dereferences getUserEntity directly, so it needs a logged-in user entity.
		params.put("k", LoginManagerNew.getInstance().getUserEntity().getToken());
		params.put("userId", LoginManagerNew.getInstance().getUserEntity().getId());
		ImDao.getFriendList(new UIHandler<String>() {


			@Override
			public void onSuccess(Result<String> result) throws Exception {

			}

			@Override
			public void onError(Result<String> errorMsg) {

			}
		}, params);
	}
}
