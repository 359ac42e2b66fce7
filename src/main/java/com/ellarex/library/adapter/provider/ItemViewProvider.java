/*
 * One row type for MultiTypeRecyclerViewAdapter: its layout, a test for which items it claims, and
 * the binding of an item to a holder.
 */
package com.ellarex.library.adapter.provider;

import com.ellarex.library.adapter.RecyclerViewHolder;

/**
 * MultiTypeRecyclerViewAdapter中的一种item
 */
public interface ItemViewProvider<T> {

    int getItemViewLayoutResId();

    boolean isViewType(T item, int position);

    void convert(T item, int position, RecyclerViewHolder holder);
}
