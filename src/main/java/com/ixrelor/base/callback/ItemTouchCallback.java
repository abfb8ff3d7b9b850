/*
 * Connects a RecyclerView's ItemTouchHelper to a DragSwipeAdapter. The helper asks this callback
 * which rows may move and in which directions, and this callback passes each move, swipe and
 * gesture end on to the adapter. The holder of a drag or swipe is stored in dragging or swiping
 * when the gesture starts, so clearView can tell which end hook to call. The pixel swipe setting
 * is turned into the fraction of item width the helper expects, and during a swipe the canvas is
 * clipped to the uncovered strip so the adapter can draw behind the item.
 */
package com.ixrelor.base.callback;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.ixrelor.base.adapter.DragSwipeAdapter;

/**
 * ItemTouchHelper callback that hands drags and swipes to a DragSwipeAdapter. Drags are started by
 * the adapter itself (long press or drag handle); swiping follows the adapter's swipe switch.
 * Header, loading, empty and footer rows are neither dragged nor swiped.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Fraction of the item width a swipe must pass while no pixel threshold is set.
     */
    private static final float DEFAULT_SWIPE_THRESHOLD = 0.7f;

    /**
     * Receives every gesture event; its swipe switch is read whenever the helper asks, not copied
     * here.
     */
    private final DragSwipeAdapter adapter;

    /**
     * Swipe distance in pixels; 0 uses DEFAULT_SWIPE_THRESHOLD.
     */
    private int swipeThreshold;

    /**
     * Set when a drag or swipe starts and cleared in clearView, so each start hook is matched by
     * one end hook on the same holder.
     */
    private RecyclerView.ViewHolder dragging;
    private RecyclerView.ViewHolder swiping;

    public ItemTouchCallback(DragSwipeAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Sets how far, in pixels, an item must be swiped to be removed.
     */
    public void setSwipeThreshold(int swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // False keeps ItemTouchHelper from starting drags on its own long press.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // The answer comes from the adapter at the moment the helper asks, so changing the
        // adapter's switch needs no new callback.
        return adapter.isSwipeEnabled();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Special rows get no drag or swipe flags, so the helper never picks them up.
        if (isAdapterView(viewHolder)) {
            return makeMovementFlags(0, 0);
        }
        // Drag is allowed in all four directions, so grids work too. Swipe is only toward END,
        // which is right in left-to-right layouts and left in right-to-left ones.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // True tells the helper to go on to onMoved. A row over a target of another view type,
        // such as a header, is refused, so items never cross into special rows.
        return source.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder source, int fromPos,
                        RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, source, fromPos, target, toPos, x, y);
        // Reordering the data is left to the adapter; onMove only approves the pair.
        adapter.onItemMove(source, target);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When a gesture ends, the helper calls this with a null holder and the idle state. The
        // end is handled in clearView instead, which still gets the holder.
        if (viewHolder != null && !isAdapterView(viewHolder)) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                dragging = viewHolder;
                adapter.onDragStart(viewHolder);
            } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                swiping = viewHolder;
                adapter.onSwipeStart(viewHolder);
            }
        }
        // super runs after the adapter's start hook.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The holders are compared by identity. Only the holder stored at the start triggers the
        // end hook, and it is cleared first so a second clearView cannot fire it again.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder == dragging) {
            dragging = null;
            adapter.onDragEnd(viewHolder);
        }
        if (viewHolder == swiping) {
            swiping = null;
            adapter.onSwipeEnd(viewHolder);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // This repeats the getMovementFlags rule. The adapter removes the swiped item.
        if (!isAdapterView(viewHolder)) {
            adapter.onItemSwiped(viewHolder);
        }
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        int width = viewHolder.itemView.getWidth();
        // Width is zero before layout. Example: a 210 px threshold on a 300 px item gives 0.7; 450
        // px on the same item is capped at 1, the full width.
        if (swipeThreshold <= 0 || width <= 0) {
            return DEFAULT_SWIPE_THRESHOLD;
        }
        return Math.min(1f, swipeThreshold / (float) width);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // Only swipes of normal rows get extra drawing; drags draw nothing here.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !isAdapterView(viewHolder)) {
            // 只在滑出的区域内绘制
            View itemView = viewHolder.itemView;
            // The save/restore pair keeps this clip and translation from affecting later drawing
            // of the list.
            c.save();
            // The item moved right, so the uncovered strip is on its left, and the origin moves to
            // the strip's corner. Example: left 0, dX 120 clips 0..120.
            if (dX > 0) {
                c.clipRect(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + dX, itemView.getBottom());
                c.translate(itemView.getLeft(), itemView.getTop());
            } else {
                c.clipRect(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                c.translate(itemView.getRight() + dX, itemView.getTop());
            }
            adapter.onItemSwipeMoving(c, viewHolder, dX, dY, isCurrentlyActive);
            c.restore();
        }
    }

    /**
     * Header (273), loading (546), footer (819) and empty (1365) rows, as in DragSwipeAdapter.
     */
    private boolean isAdapterView(RecyclerView.ViewHolder viewHolder) {
        int type = viewHolder.getItemViewType();
        return type == 273 || type == 546 || type == 819 || type == 1365;
    }
}
