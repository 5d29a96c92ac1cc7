/*
 * Hosts a child fragment in flRoot that is either the message list or a logged-out screen,
 * depending on login state. intoFragment compares the current login state with loginType and
 * replaces the child only when the two differ. It runs when the activity is created, on every
 * onResumePage, and on each CONNET_LOGIN_LAWYER broadcast. An EXIT_LAWYER broadcast resets
 * loginType to -1, so the next call rebuilds the child.
 */
package cn.welnotor.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.welnotor.android.R;
import cn.welnotor.android.app.LoginManagerNew;
import cn.welnotor.android.fragment.WelnotorBaseFragment;
import cn.welnotor.android.oneservice.im.server.broadcast.BroadcastManager;
import cn.welnotor.android.oneservice.im.ui.fragment.RCMessageFragment;

public class MainFragment3 extends WelnotorBaseFragment {

	/**
	 * -1 means no child chosen yet; otherwise 1 is logged in and 0 is logged out, so the first
	 * intoFragment call always swaps.
	 */
	int loginType = -1;
	Fragment fragment;

	@Override
	protected View getContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_empty, null, false);
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		BroadcastManager.getInstance(getActivity()).addAction("EXIT_LAWYER", new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				loginType = -1;
			}
		});
		intoFragment();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// A new receiver is added each time the page becomes visible.
			BroadcastManager.getInstance(getActivity()).addAction("CONNET_LOGIN_LAWYER", new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					intoFragment();
				}
			});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void intoFragment() {
		Boolean islogin = LoginManagerNew.getInstance().isLogin();
		// Only swap the child fragment when the login state has changed
		if (loginType == boolToInt(islogin)) {
			return;
		}
		// Example: loginType is 1 and the user logs out; boolToInt(false) is 0, which differs from
		// 1, so loginType becomes 0 and UnLoginFragment is shown.
		loginType = boolToInt(islogin);
		if (LoginManagerNew.getInstance().isLogin()) {
			fragment = new RCMessageFragment();
		} else {
			fragment = new UnLoginFragment();
			Bundle b = new Bundle();
			// The logged-out screen reads its title from this argument.
			b.putString("title", "消息");
			fragment.setArguments(b);
		}
		getChildFragmentManager().beginTransaction().replace(R.id.flRoot, fragment).commitAllowingStateLoss();
	}

	@Override
	public void onResumePage() {
		super.onResumePage();
		intoFragment();
	}

	/**
	 * Passes the request on only while the message list is the current child; it does nothing on
	 * the logged-out screen.
	 */
	public void focusUnreadItem() {
		if(fragment instanceof RCMessageFragment){
			((RCMessageFragment) fragment).focusUnreadItem();
		}
	}

	private int boolToInt(boolean b) {
		return b ? 1 : 0;
	}
}
