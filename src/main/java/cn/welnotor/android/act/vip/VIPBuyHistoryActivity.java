/*
 * Hosts the VIP purchase-history list fragment in the fl container as a standalone screen.
 */
package cn.welnotor.android.act.vip;

import android.os.Bundle;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;

public class VIPBuyHistoryActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_buy_history);
        setTitleText("VIP购买记录");

        // After recreation the fragment manager restores the earlier fragment, so adding again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl,new VIPBuyHistoryFragment()).commitAllowingStateLoss();
        }

    }

}
