/*
 * Drives a RecyclerView from one data list and an ordered list of ItemViewProvider objects.
 * getItemViewType returns the index of the first provider that claims an item, onCreateViewHolder
 * inflates that provider's layout, and onBindViewHolder hands the item to that provider's convert.
 * Items no provider claims get the extra type equal to the provider count and are shown as an
 * empty View. The type numbers depend on the providers' order and count, so providers are added
 * before rows are created; bind, appendToList, clear and removeItem each change the list and then
 * trigger a full refresh.
 */
package com.ellarex.library.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ellarex.library.adapter.provider.ItemViewProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型列表：每个item由第一个isViewType为true的provider显示，没有provider认领的item不显示内容
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class MultiTypeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    protected Context mContext;
    // Final, so the list returned by getAdapterDataList stays the live data list across bind and
    // clear.
    private final List mDataList = new ArrayList();
    private final List<ItemViewProvider> mProviders = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MultiTypeRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    public void addItemViewProvider(ItemViewProvider provider) {
        mProviders.add(provider);
    }

    /**
     * 始终是同一个List对象，bind只替换其内容
     */
    public List getAdapterDataList() {
        return mDataList;
    }

    public void bind(List list) {
        mDataList.clear();
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    // Unlike bind, this takes no null check, so the list must be non-null.
    public void appendToList(List list) {
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }

    public Object getItemByPosition(int position) {
        // An out-of-range position returns null instead of throwing.
        return position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    /**
     * 可在convert中调用，刷新推迟到布局之后
     */
    public void removeItem(int position) {
        mDataList.remove(position);
        // The item is removed at once, but the refresh is posted to the main looper so that it
        // runs after the current layout or bind pass; RecyclerView rejects notify calls made
        // during a layout pass.
        new Handler(Looper.getMainLooper()).post(this::notifyDataSetChanged);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with providers [A, B] and an item only B claims, the result is 1; an item
        // neither claims gets 2, the sentinel tested in onCreateViewHolder and onBindViewHolder.
        for (int i = 0; i < mProviders.size(); i++) {
            if (mProviders.get(i).isViewType(mDataList.get(position), position)) {
                return i;
            }
        }
        return mProviders.size();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == mProviders.size()) {
            // Unclaimed items get a bare View with no click listener and are never passed to a
            // convert.
            return new RecyclerViewHolder(new View(parent.getContext()));
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(mProviders.get(viewType).getItemViewLayoutResId(), parent, false);
        final RecyclerViewHolder holder = new RecyclerViewHolder(view);
        view.setOnClickListener(v -> {
            // The position is read at click time; it is NO_POSITION while the holder is being
            // removed or updates are pending, and those clicks are dropped.
            int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(v, position, holder);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        // The sentinel type is skipped here, so unclaimed rows stay empty.
        if (viewType < mProviders.size()) {
            mProviders.get(viewType).convert(mDataList.get(position), position, holder);
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, RecyclerViewHolder holder);
    }
}
