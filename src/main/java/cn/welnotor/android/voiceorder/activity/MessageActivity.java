/*
 * Shows RCMessageFragment in this activity, placing it into the frameLayout container of
 * rong_message_layout; commitAllowingStateLoss lets the transaction run even after state has been
 * saved.
 */
package cn.welnotor.android.voiceorder.activity;

import android.os.Bundle;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;
import cn.welnotor.android.oneservice.im.ui.fragment.RCMessageFragment;

public class MessageActivity extends BaseTitleActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rong_message_layout);
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new RCMessageFragment()).commitAllowingStateLoss();
    }
}
