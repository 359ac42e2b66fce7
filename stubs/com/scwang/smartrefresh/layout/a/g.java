// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (obfuscated a.g).
package com.scwang.smartrefresh.layout.a;

public interface g {
}
