/*
 * Wraps the caller's adapter in a LoadMoreWrapper that adds the footer, and forwards the listener,
 * footer visibility and loading state to it. The listener and visibility map are also stored here,
 * so they can be set before or after setAdapter; the wrapper receives them when it is created.
 */
package com.ellarex.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import com.ellarex.library.adapter.wrapper.LoadMoreWrapper;
import com.ellarex.library.adapter.wrapper.OnLoadMoreListener;

/**
 * 带加载更多footer的RecyclerView，滑到footer时回调OnLoadMoreListener
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Maps view id to visibility. It is shared by reference with the wrapper, so later puts reach
     * it without copying.
     */
    private final SparseBooleanArray mFooterVisibility = new SparseBooleanArray();
    private LoadMoreWrapper mWrapper;
    private OnLoadMoreListener mOnLoadMoreListener;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter, int loadMoreLayoutId) {
        mWrapper = new LoadMoreWrapper(adapter, loadMoreLayoutId, mFooterVisibility);
        mWrapper.setOnLoadMoreListener(mOnLoadMoreListener);
        super.setAdapter(mWrapper);
    }

    public void setOnLoadingMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
        if (mWrapper != null) {
            mWrapper.setOnLoadMoreListener(listener);
        }
    }

    /**
     * 设置footer中某个View是否显示，footer未创建时先记下
     */
    public void setVisibility(int viewId, boolean visible) {
        mFooterVisibility.put(viewId, visible);
        if (mWrapper != null) {
            mWrapper.applyFooterVisibility();
        }
    }

    /**
     * The loading calls do nothing until setAdapter(adapter, layoutId) has created the wrapper.
     */
    public void startLoadMore() {
        if (mWrapper != null) {
            mWrapper.setLoading(true);
        }
    }

    public void finishLoadMore() {
        if (mWrapper != null) {
            mWrapper.setLoading(false);
        }
    }
}
