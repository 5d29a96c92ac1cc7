/*
 * Empty-state view that inflates an image and a message, shows them on demand, and can resize its
 * inner root to a pixel height with MATCH_PARENT width.
 */
package cn.welnotor.android.imkit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnotor.android.imkit.R;

/**
 *
 * <p>FileName: LayoutNoData.java </p>
 *
 */
public class LayoutNoData extends LinearLayout {
    private ImageView iv;
    private TextView tv;
    private LinearLayout ll_root;

    public LayoutNoData(Context context) {
        super(context);
        init();
    }

    public LayoutNoData(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // Uses getContext() because this class keeps no Context field of its own.
        View.inflate(getContext(), R.layout.layout_no_data, this);
        iv = (ImageView) this.findViewById(R.id.layout_no_data_img);
        tv = (TextView) this.findViewById(R.id.layout_no_data_tv);
        ll_root = (LinearLayout) this.findViewById(R.id.layout_no_data_root);
    }

    public void setHeight(int height) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        params.height = height;
        ll_root.setLayoutParams(params);
        requestLayout();
    }

    /**
     * Makes the whole view visible as it fills it, so callers can keep it hidden until there is
     * nothing to show.
     */
    public void setMsgAndImage(int resImg, String msg) {
        iv.setImageResource(resImg);
        tv.setText(msg);
        this.setVisibility(VISIBLE);
    }
}
