/*
 * RecyclerView item decoration that paints solid-colour dividers: below each item in a vertical
 * list, or to the right of each item in a horizontal one. getItemOffsets reserves dividerSize
 * pixels beside every item. onDraw then fills that gap with the colour drawable, sizing it from
 * the parent's padding and each child's edges and margins.
 */
package com.ixrelor.base.ui.view.pulltorefresh;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 1。最后一个item底部没有分隔线。
 * 2。请指定分隔线颜色。
 * 3。目前水平和垂直方向的分隔线尺寸一样大小。
 */
public class RecyclerDividerDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private Drawable divider;
    private int dividerSize = 2;
    private int orientation;
    /**
     * Inset applied at both ends of vertical dividers only; horizontal dividers ignore it.
     */
    private int offset = 0;

    public RecyclerDividerDecoration(int orientation, int dividerSize, int color, int offset) {
        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(color);
        this.divider = colorDrawable;
        setOrientation(orientation);
        this.dividerSize = dividerSize;
        this.offset = offset;
    }

    public RecyclerDividerDecoration(int orientation, int color) {
        // Defaults to a 2 px divider with no inset.
        this(orientation, 2, color, 0);
    }

    public void setOrientation(int orientation) {
        // Only HORIZONTAL (0) and VERTICAL (1) are accepted; any other value throws before the
        // field changes.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // Example: a width of 1080 with no padding and an offset of 16 gives a divider from x = 16
        // to x = 1064.
        final int left = parent.getPaddingLeft() + offset;
        final int right = parent.getWidth() - parent.getPaddingRight() - offset;
        final int childCount = parent.getChildCount();
        // Stops before the final attached child, so nothing is drawn after it, although
        // getItemOffsets still reserves its gap.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The strip starts just below the child's bottom margin. A child ending at y = 200
            // with margin 0 and size 2 gets a strip from 200 to 202.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // Spans the full padded height; the offset is not applied in this direction.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Every item, the last included, gets the gap on its bottom or right side.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }
}
