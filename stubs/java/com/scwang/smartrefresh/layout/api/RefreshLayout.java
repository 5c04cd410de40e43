// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh): the layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmore(boolean success);

    RefreshLayout finishLoadmore(int delayed, boolean success, boolean noMoreData);

    RefreshLayout setLoadmoreFinished(boolean finished);

    RefreshLayout resetNoMoreData();
}
