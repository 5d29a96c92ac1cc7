/*
 * Hosts a single ContractDownloadFragment: the title bar is hidden, and the fragment is then
 * handed to the base activity's addFragment.
 */
package cn.welnotor.android;

import android.os.Bundle;
import android.view.Window;

import cn.welnotor.android.act.BaseFragmentActivity;
import cn.welnotor.android.fragment.ContractDownloadFragment;

public class ContractDowloadActivity extends BaseFragmentActivity {
    private ContractDownloadFragment mContractDownloadFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before super.onCreate and before the fragment is added, while no content
        // exists yet.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContractDownloadFragment = new ContractDownloadFragment();
        addFragment(mContractDownloadFragment);
    }

}
