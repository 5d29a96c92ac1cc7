/*
 * A hidden panel that becomes visible, with an image and a message, when setMsg is called;
 * setHeight sizes its top spacer view.
 */
package cn.welnotor.android.act.lawyerweb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.R;

public class LayoutNoContent extends LinearLayout {
    private ImageView iv;
    private TextView tv;
    public View viewHead;
    private LinearLayout llCon;

    public LayoutNoContent(Context context) {
        super(context);
        init();
    }

    public LayoutNoContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // Inflates the layout into this view itself, then hides both the content block and the
        // whole panel. A list header or footer built from it therefore shows nothing until setMsg.
        inflate(getContext(), R.layout.layout_lawyerdetail_nomsg, this);
        iv = (ImageView) findViewById(R.id.iv);
        tv = (TextView) findViewById(R.id.tv);
        viewHead = findViewById(R.id.viewHead);
        llCon = (LinearLayout) findViewById(R.id.llCon);

        llCon.setVisibility(GONE);
        setVisibility(GONE);
    }

    public void setHeight(int height) {
        // Only viewHead's height changes; it always fills the width.
        LinearLayout.LayoutParams para = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        para.height = height;
        viewHead.setLayoutParams(para);
        requestLayout();
    }

    public void setMsg(int imgRid, String msg) {
        iv.setImageResource(imgRid);
        tv.setText(msg);
        // Both the content block and the panel must be shown, because init hid each one
        // separately.
        llCon.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }
}
