/*
 * Adds drag-to-reorder and swipe-to-remove to BaseRecyclerAdapter. enableDrag stores an
 * ItemTouchHelper and builds either a long-press or a touch-down listener. onBindViewHolder tags
 * each item's handle view with its holder and attaches that listener, which reads the tag back to
 * start the drag. The move and swipe entry points turn adapter positions into data indices by
 * subtracting the header count, change data, notify RecyclerView with adapter positions, and then
 * call the drag or swipe listener when one is set and that feature is enabled.
 */
package com.ixrelor.base.adapter;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

import com.ixrelor.base.AppResources;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.listener.ItemDragListener;
import com.ixrelor.base.listener.ItemSwipeListener;

import java.util.Collections;
import java.util.List;

public abstract class DragSwipeAdapter<T, K extends BaseViewHolder> extends BaseRecyclerAdapter<T, K>{
    private static final String TOUCH_HELPER_MESSAGE = "Item drag and item swipe should pass the same ItemTouchHelper";

    /**
     * 0 means there is no handle, so the whole item view starts the drag.
     */
    private static final int DEFAULT_DRAG_HANDLE_ID = 0;

    protected ItemTouchHelper itemTouchHelper;

    protected int dragHandleId = DEFAULT_DRAG_HANDLE_ID;
    protected boolean dragEnabled = false;
    protected boolean swipeEnabled = false;
    protected boolean longPressDrag = true;

    protected View.OnTouchListener touchListener;
    protected View.OnLongClickListener longPressListener;

    protected ItemDragListener itemDragListener;
    protected ItemSwipeListener itemSwipeListener;

    public DragSwipeAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public DragSwipeAdapter(List<T> data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(K helper, int positions) {
        super.onBindViewHolder(helper, positions);
        // This runs on every rebind, so recycled holders get a fresh holder tag and listener. The
        // tag lets one shared listener find the holder it should drag.
        int viewType = helper.getItemViewType();
        // header, loading, empty and footer views are not draggable
        if (itemTouchHelper != null && dragEnabled && viewType != 546 && viewType != 273
                && viewType != 1365 && viewType != 819) {
            // With a handle id, only that view starts the drag, by long press or touch-down as
            // longPressDrag says; a missing handle view is skipped. Without a handle id, the whole
            // item view gets the long-press listener.
            if (dragHandleId != 0) {
                View dragView = helper.getView(dragHandleId);
                if (dragView != null) {
                    dragView.setTag(AppResources.id.BaseQuickAdapter_viewholder_support, helper);
                    if (longPressDrag) {
                        dragView.setOnLongClickListener(longPressListener);
                    } else {
                        dragView.setOnTouchListener(touchListener);
                    }
                }
            } else {
                helper.itemView.setTag(AppResources.id.BaseQuickAdapter_viewholder_support, helper);
                helper.itemView.setOnLongClickListener(longPressListener);
            }
        }
    }

    public void setDragHandleId(int dragHandleId) {
        this.dragHandleId = dragHandleId;
    }

    /**
     * Leaves exactly one of touchListener and longPressListener non-null. Views bound earlier keep
     * the listener they were given until they are bound again.
     */
    public void setLongPressDrag(boolean longPressDrag) {
        this.longPressDrag = longPressDrag;
        if (this.longPressDrag) {
            this.touchListener = null;
            this.longPressListener = new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Checked when the event happens, so disableDrag also stops drags from views
                    // bound while drag was on.
                    if (itemTouchHelper != null && dragEnabled) {
                        itemTouchHelper.startDrag((RecyclerView.ViewHolder) v.getTag(AppResources.id.BaseQuickAdapter_viewholder_support));
                    }
                    // Consumes the long press even when drag is off.
                    return true;
                }
            };
        } else {
            this.touchListener = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Checks longPressDrag again because this listener stays on bound views after
                    // a switch to long-press mode.
                    if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN
                            && !longPressDrag) {
                        if (itemTouchHelper != null && dragEnabled) {
                            itemTouchHelper.startDrag((RecyclerView.ViewHolder) v.getTag(AppResources.id.BaseQuickAdapter_viewholder_support));
                        }
                        // Consuming ACTION_DOWN starts the drag as soon as the item is touched.
                        return true;
                    }
                    return false;
                }
            };
            this.longPressListener = null;
        }
    }

    /**
     * Set up the drag item layout ID.
     * By default, drag any part of the item, you can call
     * the {@link #enableDrag(ItemTouchHelper, int, boolean)} function directly.
     *
     * @param itemTouchHelper needs an itemTouchHelper
     */
    public void enableDrag(@NonNull ItemTouchHelper itemTouchHelper) {
        enableDrag(itemTouchHelper, DEFAULT_DRAG_HANDLE_ID, true);
    }

    /**
     * Set up the drag item layout ID.
     *
     * @param itemTouchHelper needs an itemTouchHelper
     * @param dragHandleId    If object is 0, you can drag it anywhere in an item.
     *                        You can specify a specific layout id,
     *                        so can only be dragged in the corresponding area.
     * @param longPressDrag   Long press to drag
     */
    public void enableDrag(@NonNull ItemTouchHelper itemTouchHelper, int dragHandleId, boolean longPressDrag) {
        dragEnabled = true;
        this.itemTouchHelper = itemTouchHelper;
        setDragHandleId(dragHandleId);
        setLongPressDrag(longPressDrag);
    }

    /**
     * Listeners already on bound views stay attached, but they do nothing because they check
     * itemTouchHelper and dragEnabled.
     */
    public void disableDrag() {
        dragEnabled = false;
        itemTouchHelper = null;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void enableSwipe() {
        swipeEnabled = true;
    }

    public void disableSwipe() {
        swipeEnabled = false;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setItemDragListener(ItemDragListener itemDragListener) {
        this.itemDragListener = itemDragListener;
    }

    /*
     * Returns the adapter position of the ViewHolder,
     * not counting the header views.
     */
    public int getViewHolderPosition(RecyclerView.ViewHolder viewHolder) {
        // Example: adapter position 3 with one header gives data index 2.
        return viewHolder.getAdapterPosition() - this.getHeaderLayoutCount();
    }

    public void onDragStart(RecyclerView.ViewHolder viewHolder) {
        if (itemDragListener != null && dragEnabled) {
            itemDragListener.onItemDragStart(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    public void onItemMove(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPosition = getViewHolderPosition(from);
        int toPosition = getViewHolderPosition(to);
        // Indices out of range, such as a header's, skip the data change, but the drag listener is
        // still told about the move.
        if (isValidPosition(fromPosition) && isValidPosition(toPosition)) {
            // Adjacent swaps shift the item along. Moving from 1 to 3 swaps (1,2) and then (2,3),
            // so the item lands at 3 and the items that were at 2 and 3 move up to 1 and 2.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(data, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(data, i, i - 1);
                }
            }
            // Notifies with adapter positions, which include headers, unlike the data indices used
            // above.
            notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
        }
        if (itemDragListener != null && dragEnabled) {
            itemDragListener.onItemDragMoving(from, fromPosition, to, toPosition);
        }
    }

    public void onDragEnd(RecyclerView.ViewHolder viewHolder) {
        if (itemDragListener != null && dragEnabled) {
            itemDragListener.onItemDragEnd(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    public void setItemSwipeListener(ItemSwipeListener itemSwipeListener) {
        this.itemSwipeListener = itemSwipeListener;
    }

    public void onSwipeStart(RecyclerView.ViewHolder viewHolder) {
        if (itemSwipeListener != null && swipeEnabled) {
            itemSwipeListener.onItemSwipeStart(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    public void onSwipeEnd(RecyclerView.ViewHolder viewHolder) {
        if (itemSwipeListener != null && swipeEnabled) {
            itemSwipeListener.onItemSwipeClear(viewHolder, getViewHolderPosition(viewHolder));
        }
    }

    public void onItemSwiped(RecyclerView.ViewHolder viewHolder) {
        int pos = getViewHolderPosition(viewHolder);
        // Removes from data by data index but notifies by adapter position. The listener receives
        // pos even when it is invalid, and only after the item has already been removed.
        if (isValidPosition(pos)) {
            data.remove(pos);
            notifyItemRemoved(viewHolder.getAdapterPosition());
        }
        if (itemSwipeListener != null && swipeEnabled) {
            itemSwipeListener.onItemSwiped(viewHolder, pos);
        }
    }

    public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        if (itemSwipeListener != null && swipeEnabled) {
            itemSwipeListener.onItemSwipeMoving(canvas, viewHolder, dX, dY, isCurrentlyActive);
        }
    }

    /**
     * The bounds are data indices, after the header count has been subtracted.
     */
    private boolean isValidPosition(int position) {
        return position >= 0 && position < data.size();
    }
}
