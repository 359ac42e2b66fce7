// Stand-in for SmartRefreshLayout 1.x's DefaultRefreshFooterCreator (obfuscated a.a; a = createRefreshFooter).
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface a {
    f a(Context context, j layout);
}
