// Stand-in for PullToRefreshMyScrollView, which this project added to PullToRefresh (com.handmark.pulltorefresh.library): a pull-to-refresh MyScrollView holding the children given in the layout.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshMyScrollView extends PullToRefreshBase<MyScrollView> {

    public PullToRefreshMyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected MyScrollView createRefreshableView(Context context, AttributeSet attrs) {
        MyScrollView scrollView = new MyScrollView(context, attrs);
        scrollView.setId(NO_ID);
        return scrollView;
    }
}
