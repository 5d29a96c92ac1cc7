/*
 * Hosts a single NewContractDownloadFragment in a window with no title bar, requesting that
 * feature before the base class creates the activity and then handing the fragment to addFragment.
 */
package cn.welnotor.android.act.xin;

import android.os.Bundle;
import android.view.Window;

import cn.welnotor.android.act.BaseFragmentActivity;
import cn.welnotor.android.fragment.xin.NewContractDownloadFragment;

public class NewContractDowloadActivity extends BaseFragmentActivity {
	private NewContractDownloadFragment mContractDownloadFragment = null;

	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mContractDownloadFragment = new NewContractDownloadFragment();
		addFragment(mContractDownloadFragment);
	}
}
