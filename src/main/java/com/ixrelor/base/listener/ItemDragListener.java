package com.ixrelor.base.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Drag-to-reorder events of a DragSwipeAdapter; positions do not count header views.
 */
public interface ItemDragListener {
    /**
     * pos is where the drag began; onItemDragEnd gives where it ended, which may differ.
     */
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * The dragged item moved from one position to another (the adapter data is already swapped).
     */
    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
