/*
 * A GridView subclass with no added behaviour: both constructors pass straight to GridView, so it
 * acts exactly like a plain grid under its own class name.
 */
package cn.welnotor.android.oneservice.live.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of the pull-to-refresh grid lists.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
