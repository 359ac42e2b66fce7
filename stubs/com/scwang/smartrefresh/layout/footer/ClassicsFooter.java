// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter; the stand-in layout loads more without drawing a footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.View;

import com.scwang.smartrefresh.layout.a.f;

public class ClassicsFooter extends View implements f {

    public ClassicsFooter(Context context) {
        super(context);
    }

    /** setDrawableSize(dp): no footer drawable is drawn here. */
    public ClassicsFooter a(float size) {
        return this;
    }
}
