// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: primary colours, finishRefresh(delay), finishLoadMore(delay).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... primaryColorIds);

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore(int delayed);
}
