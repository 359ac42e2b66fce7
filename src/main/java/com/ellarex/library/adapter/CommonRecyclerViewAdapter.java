/*
 * Adapts MultiTypeRecyclerViewAdapter to a single layout by registering one provider that claims
 * every item and passes binding on to the subclass's convert.
 */
package com.ellarex.library.adapter;

import android.content.Context;

import com.ellarex.library.adapter.provider.ItemViewProvider;

import java.util.List;

/**
 * 单一布局的列表，子类实现convert
 */
public abstract class CommonRecyclerViewAdapter extends MultiTypeRecyclerViewAdapter {

    public CommonRecyclerViewAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public CommonRecyclerViewAdapter(Context context, final int layoutId, List list) {
        super(context);
        // This provider's isViewType always returns true, so it sits at index 0 and every item
        // gets view type 0; a provider added later is never chosen.
        addItemViewProvider(new ItemViewProvider<Object>() {
            @Override
            public int getItemViewLayoutResId() {
                return layoutId;
            }

            @Override
            public boolean isViewType(Object item, int position) {
                return true;
            }

            @Override
            public void convert(Object item, int position, RecyclerViewHolder holder) {
                CommonRecyclerViewAdapter.this.convert(item, position, holder);
            }
        });
        // A null list leaves the data empty, because bind skips the addAll for null.
        bind(list);
    }

    public abstract void convert(Object item, int position, RecyclerViewHolder holder);
}
