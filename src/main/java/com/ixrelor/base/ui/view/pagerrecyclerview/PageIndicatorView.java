/*
 * Draws a horizontally centered row of page dots whose radius and gap scale with screen density,
 * with the selected page in the theme color and the rest light gray. setPageCount clamps the count
 * and the selection, then requests both layout and redraw because the measured width depends on
 * the count. setSelectedPage only redraws. onMeasure asks for exactly the dots, the gaps between
 * them and the padding.
 */
package com.ixrelor.base.ui.view.pagerrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.ixrelor.base.AppResources;

/**
 * 页码圆点：一排 pageCount 个小圆点居中排列，选中页为主题色，其余为浅灰；只有一页或没有页时不画。
 */
public class PageIndicatorView extends View {

    private static final int NORMAL_COLOR = 0xFFD8D8D8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private final int selectedColor;
    private int pageCount;
    private int selectedPage;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
        selectedColor = ContextCompat.getColor(context, AppResources.color.theme_color);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = Math.max(0, pageCount);
        // Keeps the selection inside the new count. For example, selected page 4 with a new count
        // of 3 becomes 2, and any selection with a count of 0 becomes 0.
        if (selectedPage >= this.pageCount) {
            selectedPage = Math.max(0, this.pageCount - 1);
        }
        requestLayout();
        invalidate();
    }

    public void setSelectedPage(int selectedPage) {
        // Not clamped, so a value outside 0..pageCount-1 simply leaves every dot gray.
        this.selectedPage = selectedPage;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 3 pages at density 2 give radius 6 and spacing 16, so 3*12 + 2*16 = 68px plus
        // left and right padding.
        int width = (int) Math.ceil(pageCount * radius * 2 + Math.max(0, pageCount - 1) * spacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount <= 1) {
            return;
        }
        float total = pageCount * radius * 2 + (pageCount - 1) * spacing;
        // x is the center of the first dot. The row is centered in the full view width, so with
        // total 68 in a 100px view the first center is 16 + 6 = 22.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < pageCount; i++) {
            paint.setColor(i == selectedPage ? selectedColor : NORMAL_COLOR);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + spacing;
        }
    }
}
