// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (obfuscated c.b; a = onLoadMore).
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

public interface b {
    void a(j refreshLayout);
}
