/*
 * Adds long-press drag reordering to BaseQuickAdapter. ItemDragAndSwipeCallback calls
 * onItemDragStart, onItemDragMoving and onItemDragEnd, which turn adapter positions into data
 * positions by subtracting the header count and report them to an optional OnItemDragListener.
 * Dragging is on only after enableDragItem receives a non-null ItemTouchHelper.
 */
package com.ellarex.library.adapter.base;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ellarex.library.adapter.base.listener.OnItemDragListener;

import java.util.Collections;
import java.util.List;

/**
 * 长按拖动排序的列表
 */
public abstract class BaseItemDraggableAdapter extends BaseQuickAdapter {

    private ItemTouchHelper mItemTouchHelper;
    private OnItemDragListener mOnItemDragListener;

    public BaseItemDraggableAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    public void enableDragItem(ItemTouchHelper itemTouchHelper) {
        mItemTouchHelper = itemTouchHelper;
    }

    public boolean isItemDraggable() {
        return mItemTouchHelper != null;
    }

    public void setOnItemDragListener(OnItemDragListener listener) {
        mOnItemDragListener = listener;
    }

    /**
     * With a header shown, adapter position 3 is data position 2.
     */
    private int getDataPosition(RecyclerView.ViewHolder holder) {
        return holder.getAdapterPosition() - getHeaderLayoutCount();
    }

    public void onItemDragStart(RecyclerView.ViewHolder holder) {
        if (mOnItemDragListener != null) {
            mOnItemDragListener.onItemDragStart(holder, getDataPosition(holder));
        }
    }

    public void onItemDragMoving(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = getDataPosition(source);
        int to = getDataPosition(target);
        // Adjacent swaps carry the dragged item to its target and shift the items between by one:
        // from 1 to 3 turns [a, b, c, d] into [a, c, d, b].
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        // The RecyclerView is told the move in adapter positions, which include the header, not
        // data positions.
        notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        if (mOnItemDragListener != null) {
            mOnItemDragListener.onItemDragMoving(source, from, target, to);
        }
    }

    public void onItemDragEnd(RecyclerView.ViewHolder holder) {
        if (mOnItemDragListener != null) {
            mOnItemDragListener.onItemDragEnd(holder, getDataPosition(holder));
        }
    }
}
