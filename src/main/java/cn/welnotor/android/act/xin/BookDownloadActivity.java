/*
 * Hosts one MyHetongListFragment in a window with no title bar, so everything on the screen comes
 * from that fragment.
 */
package cn.welnotor.android.act.xin;

import android.os.Bundle;
import android.view.Window;

import cn.welnotor.android.act.BaseFragmentActivity;
import cn.welnotor.android.voiceorder.fragment.MyHetongListFragment;

/**
 * 文书下载: 近三个月, 近一年, 全部下载过的合同文书
 */
public class BookDownloadActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This comes before super.onCreate because Android rejects a window feature request once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		addFragment(new MyHetongListFragment());
	}
}
