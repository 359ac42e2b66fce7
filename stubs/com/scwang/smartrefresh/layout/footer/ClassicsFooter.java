// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter; the stand-in layout loads more without drawing a footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends View implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
    }

    /** No footer drawable is drawn here. */
    public ClassicsFooter setDrawableSize(float size) {
        return this;
    }
}
