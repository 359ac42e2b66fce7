// Stand-in for SmartRefreshLayout 1.x: SwipeRefreshLayout's pull-to-refresh, plus load-more when its RecyclerView is scrolled to the end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.a.a;
import com.scwang.smartrefresh.layout.a.b;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;

public class SmartRefreshLayout extends SwipeRefreshLayout implements j {
    private static b headerCreator;
    private static a footerCreator;
    private com.scwang.smartrefresh.layout.c.b loadMoreListener;
    private boolean loading;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (headerCreator != null) headerCreator.a(context, this);
        if (footerCreator != null) footerCreator.a(context, this);
    }

    public static void setDefaultRefreshHeaderCreator(b creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(a creator) {
        footerCreator = creator;
    }

    /** setOnRefreshListener */
    public SmartRefreshLayout a(d listener) {
        setOnRefreshListener(() -> listener.a_(this));
        return this;
    }

    /** setOnLoadMoreListener */
    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.c.b listener) {
        loadMoreListener = listener;
        return this;
    }

    /** setPrimaryColorsId: the spinner's background, then its colour. */
    @Override
    public j b(int... primaryColorIds) {
        setProgressBackgroundColorSchemeResource(primaryColorIds[0]);
        if (primaryColorIds.length > 1) setColorSchemeResources(primaryColorIds[1]);
        return this;
    }

    /** finishRefresh(delayed) */
    @Override
    public j b(int delayed) {
        postDelayed(() -> setRefreshing(false), delayed);
        return this;
    }

    /** finishLoadMore(delayed) */
    @Override
    public j c(int delayed) {
        postDelayed(() -> loading = false, delayed);
        return this;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0 && !view.canScrollVertically(1) && !loading && loadMoreListener != null) {
                        loading = true;
                        loadMoreListener.a(SmartRefreshLayout.this);
                    }
                }
            });
        }
    }
}
