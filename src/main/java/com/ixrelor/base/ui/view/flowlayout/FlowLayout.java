/*
 * A ViewGroup that lays its children out left to right and starts a new row when the next child
 * does not fit. onMeasure groups the children into FlowRow objects and sums the row heights into
 * the layout's height. onLayout then walks the same rows, so it depends on the row list from the
 * most recent measure pass. Every row except the one holding the last child is stretched to fill
 * the available width. The last row keeps its children's natural widths. Children come from a
 * TagAdapter, which rebuilds them whenever it reports a change.
 */
package com.ixrelor.base.ui.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixrelor.base.AppResources;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    /**
     * Horizontal gap between children in a row, and vertical gap between rows, in pixels. Both
     * default to 0.
     */
    private float horizontalSpace;
    private float verticalSpace;
    /**
     * Width inside the left and right padding. It is recalculated on every measure pass and passed
     * to each new row as its limit.
     */
    private int availableWidth;

    /**
     * Rows built by the last onMeasure and read by onLayout. currentRow is the row that is still
     * being filled.
     */
    private List<FlowRow> rows = new ArrayList<>();
    private FlowRow currentRow;
    private TagAdapter adapter;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.styleable.FlowLayout);
        horizontalSpace = a.getDimension(AppResources.styleable.FlowLayout_width_space,0);
        verticalSpace = a.getDimension(AppResources.styleable.FlowLayout_height_space,0);
        a.recycle();
    }


    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Any later change reported by the adapter calls setAdapter again, which removes every
        // child and inflates them all again.
        adapter.setListener(new TagAdapter.OnDataChangedListener() {
            @Override
            public void onChanged() {
                setAdapter(FlowLayout.this.adapter);
            }
        });
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i);
            addView(view);
        }
    }

    public FlowLayout(Context context) {
        this(context,null);
    }

    /**
     * Builds the layout in code with explicit gaps, replacing whatever values the attribute lookup
     * returned.
     */
    public FlowLayout(Context context, float hSpan, float vSpan) {
        this(context, null);
        horizontalSpace = hSpan;
        verticalSpace = vSpan;
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are rebuilt from scratch on every pass, because children or width may have changed
        // since the last layout.
        rows.clear();
        currentRow = null;

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        availableWidth = widthSize - getPaddingLeft() - getPaddingRight();

        int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            // The row that receives the last child is flagged, so layout keeps its natural widths
            // instead of stretching it.
            if (currentRow == null) {
                currentRow = new FlowRow(availableWidth, horizontalSpace);
                if (i == childrenCount - 1) {
                    currentRow.setLastRow(true);
                }

                currentRow.addChild(childView);
                rows.add(currentRow);
            } else {
                // Example: width 300, spacing 10, children 100 and 120 fit together (120 <=
                // 300-100-10), making usedWidth 230. A following child of 90 exceeds
                // 300-230-10=60, so it starts a new row.
                if (currentRow.canFit(childView)) {
                    currentRow.addChild(childView);

                    if (i == childrenCount - 1) {
                        currentRow.setLastRow(true);
                    }

                } else {
                    currentRow = new FlowRow(availableWidth, horizontalSpace);
                    currentRow.addChild(childView);

                    if (i == childrenCount - 1) {
                        currentRow.setLastRow(true);
                    }

                    rows.add(currentRow);
                }
            }
        }


        // The measured width is always the full spec size. Only the height depends on the
        // children.
        int flowLayoutHeight = getPaddingTop() + getPaddingBottom();
        //累加每行高度
        for (int i = 0; i < rows.size(); i++) {
            flowLayoutHeight += rows.get(i).rowHeight;
        }
        //累加行间距
        flowLayoutHeight += (rows.size() - 1) * verticalSpace;

        setMeasuredDimension(widthSize, (int) flowLayoutHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Each row is placed below the previous one, with the vertical gap added only between
        // rows.
        int topOffset = getPaddingTop();
        int leftOffset = getPaddingLeft();

        for (int i = 0; i < rows.size(); i++) {
            FlowRow row = rows.get(i);
            row.layoutChildren(topOffset, leftOffset);
            topOffset += row.rowHeight;

            if (i != rows.size() - 1) {
                topOffset += verticalSpace;
            }
        }
    }

    /**
     * One line of children. It tracks the width they use, including gaps, and the height of its
     * tallest child.
     */
    public class FlowRow {
        private int maxWidth;
        private float spacing;

        private boolean lastRow;
        private int usedWidth;
        private int rowHeight;

        private List<View> children = new ArrayList<>();

        public FlowRow(int availableWidth, float spacing) {
            this.maxWidth = availableWidth;
            this.spacing = spacing;
        }

        public boolean isLastRow() {
            return lastRow;
        }

        public void setLastRow(boolean lastRow) {
            this.lastRow = lastRow;
        }

        public void addChild(View child) {
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // A first child wider than the row caps usedWidth at maxWidth, so such a child gets
            // its own row and no extra space.
            if (children.size() == 0) {
                if (childWidth > maxWidth) {
                        usedWidth = maxWidth;
                        rowHeight = childHeight;
                } else {
                    usedWidth = childWidth;
                    rowHeight = childHeight;
                }
            } else {
                // The compound assignment truncates the float spacing back to an int.
                usedWidth += childWidth + spacing;
                rowHeight = childHeight > rowHeight ? childHeight : rowHeight;
            }
            children.add(child);
        }

        /**
         * An empty row accepts any child, so a child wider than the row still gets placed.
         */
        public boolean canFit(View child) {
            if (children.size() == 0) {
                return true;
            }

            int childWidth = child.getMeasuredWidth();
            if (childWidth > (maxWidth - usedWidth - spacing)) {
                return false;
            }

            return true;
        }

        public void layoutChildren(int topOffset, int leftOffset) {

            // The leftover width is split evenly across the children. Integer division drops the
            // remainder, so the row can end a few pixels short.
            int remainingSpace = maxWidth - usedWidth;
            int avWidth = remainingSpace / children.size();

            for (int i = 0; i < children.size(); i++) {
                View child = children.get(i);

                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();

                // the last row keeps its natural widths, other rows share the remaining space
                if (lastRow) {
                    child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
                } else {
                    child.measure(MeasureSpec.makeMeasureSpec(childWidth + avWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
                }

                // The width is read again after the remeasure, so placement uses the stretched
                // width. Example: a leftover of 70 over two children adds 35 to each, so 100 and
                // 120 become 135 and 155, ending at 135+10+155=300.
                childWidth = child.getMeasuredWidth();

                child.layout(leftOffset, topOffset, leftOffset + childWidth, topOffset + childHeight);
                leftOffset += (childWidth + spacing);
            }
        }
    }


}
