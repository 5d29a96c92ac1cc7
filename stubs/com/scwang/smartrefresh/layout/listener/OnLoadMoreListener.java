// Stand-in for SmartRefreshLayout's OnLoadMoreListener (com.scwang.smartrefresh): called when the content is pulled up past the footer at its end.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
