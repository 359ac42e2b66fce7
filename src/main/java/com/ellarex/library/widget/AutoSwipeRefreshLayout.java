/*
 * Keeps the refresh listener it is given so it can fire that listener once by itself, the first
 * time the view is attached.
 */
package com.ellarex.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 显示后自动触发一次刷新
 */
public class AutoSwipeRefreshLayout extends SwipeRefreshLayout {

    private OnRefreshListener mListener;
    private boolean mAutoRefreshed;

    public AutoSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public AutoSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        // This copy is needed because setRefreshing(true) alone does not call the listener.
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mAutoRefreshed) {
            mAutoRefreshed = true;
            // Posting delays the refresh until after the current layout pass. The flag is set
            // before posting, so detaching and reattaching does not refresh again.
            post(() -> {
                setRefreshing(true);
                if (mListener != null) {
                    mListener.onRefresh();
                }
            });
        }
    }
}
