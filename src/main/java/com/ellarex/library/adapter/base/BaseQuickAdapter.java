/*
 * Single-layout RecyclerView adapter whose rows are an optional header, then either the empty view
 * or the data rows, then an optional load-more footer. getItemCount and getItemViewType work out
 * that layout from mHeaderView, mEmptyView, mData and the load-more state; data rows are bound by
 * the subclass's convert, and binding the footer drives the load-more state machine. The load-more
 * listener is called once each time the footer binds in the default state, and the caller must
 * then answer with loadMoreComplete, loadMoreEnd or loadMoreFail. Every data change triggers a
 * full notifyDataSetChanged.
 */
package com.ellarex.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellarex.library.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 单一布局列表，支持header、空布局和加载更多；回调中的position都是数据位置（不含header）
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class BaseQuickAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    // Type values for the rows that are not data; data rows always use type 0, which the span
    // lookup and the drag callback test for.
    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int EMPTY_VIEW = 0x00000555;

    // DEFAULT lets the next footer bind request more, LOADING blocks repeat requests, FAIL waits
    // for a tap on the footer, and END shows the end text or hides the footer.
    private static final int STATUS_DEFAULT = 1;
    private static final int STATUS_LOADING = 2;
    private static final int STATUS_FAIL = 3;
    private static final int STATUS_END = 4;

    protected Context mContext;
    // The constructor and setNewData store the caller's list itself, so changes made to it
    // elsewhere appear only after a notify call.
    protected List mData;
    private final int mLayoutResId;
    private View mHeaderView;
    private View mEmptyView;
    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadEndGone;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList() : data;
    }

    protected abstract void convert(BaseViewHolder helper, Object item);

    // This must come before setEmptyView, which inflates against mRecyclerView.
    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    // Enables loading; the RecyclerView is stored only if bindToRecyclerView has not already set
    // one.
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = listener;
        mLoadMoreEnable = true;
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
    }

    public void setEnableLoadMore(boolean enable) {
        mLoadMoreEnable = enable;
        notifyDataSetChanged();
    }

    public void loadMoreComplete() {
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    /**
     * 没有更多数据；gone为true时不再显示footer
     */
    public void loadMoreEnd(boolean gone) {
        mLoadMoreStatus = STATUS_END;
        mLoadEndGone = gone;
        notifyDataSetChanged();
    }

    public void loadMoreFail() {
        mLoadMoreStatus = STATUS_FAIL;
        notifyDataSetChanged();
    }

    public void setHeaderView(View header) {
        mHeaderView = header;
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutResId) {
        // Requires mRecyclerView to be set first, by bindToRecyclerView or setOnLoadMoreListener.
        mEmptyView = LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false);
        notifyDataSetChanged();
    }

    public void setNewData(List data) {
        mData = data == null ? new ArrayList() : data;
        // Resetting the status and the gone flag lets a new list request more pages even after an
        // earlier loadMoreEnd.
        mLoadMoreStatus = STATUS_DEFAULT;
        mLoadEndGone = false;
        notifyDataSetChanged();
    }

    public void addData(Object data) {
        mData.add(data);
        notifyDataSetChanged();
    }

    // The position is a data index, not counting the header.
    public void addData(int position, Object data) {
        mData.add(position, data);
        notifyDataSetChanged();
    }

    public void addData(Collection data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void setData(int index, Object data) {
        mData.set(index, data);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public List getData() {
        return mData;
    }

    public <T> T getItem(int position) {
        return position >= 0 && position < mData.size() ? (T) mData.get(position) : null;
    }

    public int getHeaderLayoutCount() {
        return mHeaderView == null ? 0 : 1;
    }

    private boolean isEmptyViewShown() {
        return mEmptyView != null && mData.isEmpty();
    }

    private int getLoadMoreViewCount() {
        // The footer is hidden when there is no listener, loading is disabled, there is no data,
        // or loading has ended with gone set.
        boolean hidden = mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()
                || (mLoadMoreStatus == STATUS_END && mLoadEndGone);
        return hidden ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // The empty view replaces both the data rows and the footer, so a header plus the empty
        // view gives 2 rows; a header, 5 items and a visible footer give 7.
        if (isEmptyViewShown()) {
            return getHeaderLayoutCount() + 1;
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return HEADER_VIEW;
        }
        if (isEmptyViewShown()) {
            return EMPTY_VIEW;
        }
        // Example with a header and 5 items: position 0 is HEADER_VIEW, 1 to 5 are type 0, and 6
        // is LOADING_VIEW.
        return position - getHeaderLayoutCount() < mData.size() ? 0 : LOADING_VIEW;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mContext = recyclerView.getContext();
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Only data rows take one span; the header, empty view and footer span the
                    // full row.
                    return getItemViewType(position) == 0 ? 1 : manager.getSpanCount();
                }
            });
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                // The header and empty holders wrap the single stored view rather than inflating a
                // new one.
                return new BaseViewHolder(mHeaderView);
            case EMPTY_VIEW:
                return new BaseViewHolder(mEmptyView);
            case LOADING_VIEW:
                View footer = LayoutInflater.from(mContext).inflate(R.layout.library_quick_load_more, parent, false);
                footer.setOnClickListener(v -> {
                    // A tap on a failed footer resets to DEFAULT; the refresh rebinds the footer,
                    // which then sends a new request.
                    if (mLoadMoreStatus == STATUS_FAIL) {
                        loadMoreComplete();
                    }
                });
                return new BaseViewHolder(footer);
            default:
                final BaseViewHolder holder = new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false));
                holder.itemView.setOnClickListener(v -> {
                    // Subtracting the header gives the data position; the position >= 0 test drops
                    // clicks whose adapter position is NO_POSITION.
                    int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                    if (mOnItemClickListener != null && position >= 0) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                });
                return holder;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                // Type 0 rows follow the header, so the data index is the adapter position minus
                // the header count.
                convert(holder, mData.get(position - getHeaderLayoutCount()));
                break;
            case LOADING_VIEW:
                if (mLoadMoreStatus == STATUS_DEFAULT) {
                    // The status is set to LOADING before the post, so another bind before the
                    // answer does not request again; the listener is non-null here because
                    // getLoadMoreViewCount shows no footer without it.
                    mLoadMoreStatus = STATUS_LOADING;
                    holder.itemView.post(mRequestLoadMoreListener::onLoadMoreRequested);
                }
                holder.getView(R.id.library_load_more_progress)
                        .setVisibility(mLoadMoreStatus == STATUS_LOADING ? View.VISIBLE : View.GONE);
                TextView text = holder.getView(R.id.library_load_more_text);
                // FAIL shows the tap-to-retry text, END the no-more text, and any other state the
                // loading text.
                text.setText(mLoadMoreStatus == STATUS_FAIL ? "加载失败，点击重试" : mLoadMoreStatus == STATUS_END ? "没有更多了" : "正在加载…");
                break;
            default:
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
