// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (obfuscated a.j): primary colours, finishRefresh(delay), finishLoadMore(delay).
package com.scwang.smartrefresh.layout.a;

public interface j {
    j b(int... primaryColorIds);

    j b(int delayed);

    j c(int delayed);
}
