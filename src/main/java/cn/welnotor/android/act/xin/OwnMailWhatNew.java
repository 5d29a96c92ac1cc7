/*
 * Shows a fixed help screen on how to send an in-site message, setting its layout and title once
 * in onCreate.
 */
package cn.welnotor.android.act.xin;

import android.os.Bundle;

import cn.welnotor.android.R;
import cn.welnotor.android.act.BaseTitleActivity;

/**
 * 如何发站内信
 *
 */
public class OwnMailWhatNew extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.layout_ownmail_what_mail_new);

        setTitleText("如何发站内信");

    }
}
