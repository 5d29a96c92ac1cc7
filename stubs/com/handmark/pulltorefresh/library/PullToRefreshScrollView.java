// Stand-in for PullToRefresh's PullToRefreshScrollView (com.handmark.pulltorefresh.library): a pull-to-refresh ScrollView holding the children given in the layout.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        // No id here; the library sets its own scrollview id.
        scrollView.setId(NO_ID);
        return scrollView;
    }
}
