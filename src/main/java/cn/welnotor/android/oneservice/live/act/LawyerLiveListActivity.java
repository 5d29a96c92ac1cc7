/*
 * Shows the live-stream list for one lawyer: the lawyer id comes from the launching intent,
 * defaulting to 0 when absent, and is passed with the value 1 to a LiveListFragment placed in the
 * lawyer_fragment container.
 */
package cn.welnotor.android.oneservice.live.act;

import android.os.Bundle;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.oneservice.live.fra.LiveListFragment;

public class LawyerLiveListActivity extends BaseTitleActivity {

    private long lawyerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lawyerId = getIntent().getLongExtra("lawyerId", 0);
        setContentLayout(R.layout.activity_lawyer_live_list);
        setTitleText("视频直播");
        init();
    }

    private void init() {
        // The fragment replaces any restored copy from a recreated activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.lawyer_fragment, new LiveListFragment(1, lawyerId)).commit();
    }
}
