/*
 * Wraps another adapter and adds one load-more footer row after its items, passing every other
 * type, holder creation and bind on to the inner adapter. Binding the footer calls
 * OnLoadMoreListener once and sets mLoading; the caller must call setLoading(false) after the load
 * before another request can be made. The footer's child views are shown or hidden from
 * mFooterVisibility, keyed by view id, whenever the footer binds or applyFooterVisibility is
 * called.
 */
package com.ellarex.library.adapter.wrapper;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 在列表末尾加一个加载更多的footer，footer显示且未在加载时回调onLoadMore
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // The inner adapter must not use this value as a view type, or its rows would be treated as
    // the footer.
    private static final int TYPE_LOAD_MORE = Integer.MAX_VALUE - 1;

    private final RecyclerView.Adapter mInnerAdapter;
    private final int mLoadMoreLayoutId;
    // The caller's array is stored as given, so later changes to it apply at the next
    // applyFooterVisibility.
    private final SparseBooleanArray mFooterVisibility;
    private View mLoadMoreView;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoading;

    public LoadMoreWrapper(RecyclerView.Adapter adapter, int loadMoreLayoutId, SparseBooleanArray footerVisibility) {
        mInnerAdapter = adapter;
        mLoadMoreLayoutId = loadMoreLayoutId;
        mFooterVisibility = footerVisibility;
        // Relays a full refresh of the inner adapter as a full refresh of the wrapper.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoading(boolean loading) {
        mLoading = loading;
    }

    public void applyFooterVisibility() {
        if (mLoadMoreView == null) {
            return;
        }
        for (int i = 0; i < mFooterVisibility.size(); i++) {
            // Ids missing from the footer layout are skipped.
            View view = mLoadMoreView.findViewById(mFooterVisibility.keyAt(i));
            if (view != null) {
                view.setVisibility(mFooterVisibility.valueAt(i) ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 10 inner items, positions 0 to 9 go to the inner adapter and position 10
        // is the footer.
        return position == mInnerAdapter.getItemCount() ? TYPE_LOAD_MORE : mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD_MORE) {
            // Only the latest footer view is kept for applyFooterVisibility.
            mLoadMoreView = LayoutInflater.from(parent.getContext()).inflate(mLoadMoreLayoutId, parent, false);
            return new RecyclerView.ViewHolder(mLoadMoreView) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != TYPE_LOAD_MORE) {
            // Positions below the footer match the inner adapter's positions, so they are passed
            // through unchanged.
            mInnerAdapter.onBindViewHolder(holder, position);
            return;
        }
        applyFooterVisibility();
        // With an empty inner list the footer is still shown at position 0, but no request is
        // made.
        if (mOnLoadMoreListener != null && !mLoading && mInnerAdapter.getItemCount() > 0) {
            mLoading = true;
            // Posted so that the listener runs after this bind, outside the layout pass.
            holder.itemView.post(mOnLoadMoreListener::onLoadMore);
        }
    }

    @Override
    public int getItemCount() {
        // Always one more than the inner count, even when the inner list is empty.
        return mInnerAdapter.getItemCount() + 1;
    }
}
