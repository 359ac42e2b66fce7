/*
 * Callbacks from BaseItemDraggableAdapter for the start, each step and the end of a drag.
 */
package com.ellarex.library.adapter.base.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * pos为数据位置（不含header）
 */
public interface OnItemDragListener {

    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * from and to are the data positions of the step; the data list has already been reordered
     * when this runs.
     */
    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
