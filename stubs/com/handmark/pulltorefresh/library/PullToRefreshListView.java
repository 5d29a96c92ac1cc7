// Stand-in for PullToRefresh's PullToRefreshListView (com.handmark.pulltorefresh.library): a pull-to-refresh ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        // like the library's list, a header frame for the pull indicator stands first: item positions count it
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    public ListView getListView() {
        return getRefreshableView();
    }
}
