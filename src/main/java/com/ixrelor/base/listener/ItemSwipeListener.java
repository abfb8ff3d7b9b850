package com.ixrelor.base.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

/**
 * Swipe-to-remove events of a DragSwipeAdapter; positions do not count header views.
 */
public interface ItemSwipeListener {
    /**
     * A swipe start; onItemSwipeClear follows once it ends, whether or not onItemSwiped removed
     * the item.
     */
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * The swipe ended (item removed or put back).
     */
    void onItemSwipeClear(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * The item was swiped away and removed from the data.
     */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * Drawing hook while the item is swiped; the canvas is clipped to the uncovered area.
     */
    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
