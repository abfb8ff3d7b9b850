/*
 * Stand-in for the class of the same name in Bigkoo Android-PickerView. This is not the library's
 * code: it was written from the app's own calls (TimePickerWheel, layout base_time_pick_views, and
 * the stand-in OptionsPickerView) and keeps only what they use: adapter, label, current item,
 * cyclic, text size, centre text colour, divider colour and the selection listener, with drag /
 * fling / tap scrolling.
 */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

/**
 * A vertical wheel showing VISIBLE_ITEMS rows with the current item in the middle row between two
 * divider lines. Dragging moves the items, a fling keeps them moving, a tap on an outer row brings
 * that row to the middle. When the wheel comes to rest it snaps to the nearest item and, if the
 * item changed, calls the OnItemSelectedListener.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;
    /**
     * Row height as a multiple of the text size.
     */
    private static final float ROW_HEIGHT_RATIO = 2.2f;
    private static final int CENTER_TEXT_COLOR = 0xFF2A2A2A;
    private static final int OUTER_TEXT_COLOR = 0xFFA8A8A8;
    private static final int DIVIDER_COLOR = 0xFFD5D5D5;

    private NumericWheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    private boolean cyclic;
    /**
     * Index shown in the middle row when the wheel is at rest; kept as set even when a new adapter
     * has fewer items, so callers can detect and correct it.
     */
    private int currentItem;
    /**
     * Distance in px the items have been moved away from currentItem by a drag or fling; positive
     * values move towards later items.
     */
    private float scrollOffset;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float lastY;
    private float downY;
    private boolean dragging;
    private boolean flinging;

    public WheelView(Context context) {
        this(context, null);
    }

    /**
     * Layout attributes are ignored here, unlike the library, which reads text size and colours
     * from them.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        centerPaint.setColor(CENTER_TEXT_COLOR);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(OUTER_TEXT_COLOR);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(DIVIDER_COLOR);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setTextSize(16);
    }

    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        stopScrolling();
        requestLayout();
        invalidate();
    }

    public NumericWheelAdapter getAdapter() {
        return adapter;
    }

    /**
     * Text drawn after the middle item, e.g. "年".
     */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /**
     * Shows index in the middle row without calling the listener.
     */
    public void setCurrentItem(int index) {
        stopScrolling();
        currentItem = index;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * A cyclic wheel follows the last item with the first one again.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    /**
     * Size in dp-like units, scaled by the screen density.
     */
    public void setTextSize(float size) {
        if (size <= 0) {
            return;
        }
        float px = size * getResources().getDisplayMetrics().density;
        centerPaint.setTextSize(px);
        outerPaint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    /**
     * Colour of the middle item's text.
     */
    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    /**
     * Colour of the two lines around the middle row; 0 (transparent) hides them.
     */
    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float getRowHeight() {
        return centerPaint.getTextSize() * ROW_HEIGHT_RATIO;
    }

    /**
     * Item text for index, wrapped for a cyclic wheel; null when there is nothing to draw there.
     */
    private String getItemText(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return null;
        }
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return null;
        }
        return String.valueOf(adapter.getItem(index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(getRowHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        float textWidth = centerPaint.measureText("0000" + (label == null ? "" : label));
        int width = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = getRowHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, dividerPaint);

        // Whole rows moved so far, and the rest of the offset as a pixel shift of all rows.
        int rowsMoved = (int) Math.floor(scrollOffset / rowHeight);
        float shift = scrollOffset - rowsMoved * rowHeight;
        int half = VISIBLE_ITEMS / 2;
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        float baselineOffset = -(metrics.ascent + metrics.descent) / 2;
        for (int row = -half - 1; row <= half + 1; row++) {
            String text = getItemText(currentItem + rowsMoved + row);
            if (text == null) {
                continue;
            }
            float rowCenter = centerY + row * rowHeight - shift;
            boolean isCenter = Math.abs(rowCenter - centerY) < rowHeight / 2;
            if (isCenter) {
                if (label != null) {
                    text = text + label;
                }
                canvas.drawText(text, centerX, rowCenter + baselineOffset, centerPaint);
            } else {
                // Rows fade out towards the top and bottom edges.
                float distance = Math.min(1f, Math.abs(rowCenter - centerY) / (rowHeight * (half + 1)));
                outerPaint.setAlpha((int) (255 * (1f - distance * 0.7f)));
                canvas.drawText(text, centerX, rowCenter + baselineOffset, outerPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (flinging) {
                    // Touching a moving wheel stops it on the item under the middle row.
                    scroller.forceFinished(true);
                    flinging = false;
                    settle();
                }
                downY = event.getY();
                lastY = downY;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger up brings later items into view.
                    scrollOffset = clampOffset(scrollOffset + (lastY - y));
                    invalidate();
                }
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocityY = velocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > minFlingVelocity) {
                        fling(velocityY);
                    } else {
                        settle();
                    }
                } else {
                    // A tap on an outer row scrolls that row to the middle.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int rows = Math.round((event.getY() - centerY) / getRowHeight());
                    scrollOffset = clampOffset(rows * getRowHeight());
                    settle();
                }
                recycleVelocityTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settle();
                recycleVelocityTracker();
                return true;
            default:
                return true;
        }
    }

    private void fling(float velocityY) {
        float rowHeight = getRowHeight();
        int start = (int) (currentItem * rowHeight + scrollOffset);
        int min = Integer.MIN_VALUE / 2;
        int max = Integer.MAX_VALUE / 2;
        if (!cyclic) {
            min = 0;
            max = (int) ((getItemsCount() - 1) * rowHeight);
        }
        flinging = true;
        scroller.fling(0, start, 0, (int) -velocityY, 0, 0, min, max);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (!flinging) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrY() - currentItem * getRowHeight();
            invalidate();
        } else {
            flinging = false;
            settle();
        }
    }

    /**
     * A non-cyclic wheel cannot move before the first or past the last item.
     */
    private float clampOffset(float offset) {
        if (cyclic) {
            return offset;
        }
        float rowHeight = getRowHeight();
        float min = -currentItem * rowHeight;
        float max = (getItemsCount() - 1 - currentItem) * rowHeight;
        return Math.max(min, Math.min(max, offset));
    }

    /**
     * Snaps to the nearest item and reports it when it differs from the previous one.
     */
    private void settle() {
        int count = getItemsCount();
        int rows = Math.round(scrollOffset / getRowHeight());
        scrollOffset = 0;
        dragging = false;
        if (count == 0) {
            invalidate();
            return;
        }
        int previous = currentItem;
        int index = currentItem + rows;
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        currentItem = index;
        invalidate();
        if (index != previous && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(index);
        }
    }

    private void stopScrolling() {
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        flinging = false;
        dragging = false;
        scrollOffset = 0;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
