// Stand-in for SmartRefreshLayout 1.x's RefreshFooter (obfuscated a.f).
package com.scwang.smartrefresh.layout.a;

public interface f {
}
