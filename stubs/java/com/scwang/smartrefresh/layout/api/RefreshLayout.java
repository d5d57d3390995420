// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): a plain stand-in; the layout that a refresh / load-more listener is given.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
