/*
 * Shows the VIP service screen with a title and puts VIPServiceFragment into the R.id.fl
 * container.
 */
package cn.welnotor.android.act.vip;

import android.os.Bundle;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;

public class VIPServiceActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_vipservice);
        setTitleText("VIP服务");
        // On recreation the fragment manager restores the fragment, so it is added only on a fresh
        // start, which avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl,new VIPServiceFragment()).commitAllowingStateLoss();
        }
    }

}
