// Stand-in for PullRecyclerView, which this project added to PullToRefresh (com.handmark.pulltorefresh.library): the live list's pull-to-refresh RecyclerView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

public class PullRecyclerView extends PullToRefreshRecyclerView {

    public PullRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
