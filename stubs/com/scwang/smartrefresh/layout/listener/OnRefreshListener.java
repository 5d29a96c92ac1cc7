// Stand-in for SmartRefreshLayout's OnRefreshListener (com.scwang.smartrefresh): called when the content is pulled down past the header.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
