/*
 * Hosts the card-activation fragment in the fl container, adding it only on first creation so a
 * recreated screen keeps the restored copy.
 */
package cn.welnotor.android.act.vip;

import android.os.Bundle;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;

public class VIPCardEnableActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_vipcard_enable);
        setTitleText("卡片激活");

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl,new VIPCardEnableFragment()).commitAllowingStateLoss();
        }

    }



}
