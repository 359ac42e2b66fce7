// Stand-in for SmartRefreshLayout 1.x's ClassicsHeader; the stand-in layout shows SwipeRefreshLayout's spinner instead.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends View implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }
}
