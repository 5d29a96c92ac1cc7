/*
 * Static help screen that shows a fixed layout and title about sending in-site mail, with no
 * logic.
 */
package cn.welnotor.android.act;

import android.os.Bundle;

import cn.welnotor.android.R;

public class OwnMailWhat extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.layout_ownmail_what_mail);
        setTitleText("如何发站内信");
    }
}
