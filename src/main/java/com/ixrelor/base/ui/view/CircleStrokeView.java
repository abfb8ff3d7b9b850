/*
 * Draws a dot: a filled circle at the view's center and, while checked, a semi-transparent ring
 * around it. Colors come from the CycleStrokeView styled attributes at construction, and the
 * setters can replace them later. Radii are plain pixel values. Each setter changes a field or a
 * Paint, then calls refresh so that the next onDraw uses the new value. The center is set only in
 * onSizeChanged, so any drawing before the first layout is centered on the origin.
 */
package com.ixrelor.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ixrelor.base.AppResources;

public class CircleStrokeView extends View {
    /**
     * Radii are canvas pixels, not dp; by default the ring (36) sits 10 px outside the filled
     * circle (26).
     */
    private float circleRadius = 26;
    private float strokeRadius = 36;
    private Paint fillPaint, strokePaint;
    private int strokeColor, cycleColor, bgColor;
    private float centerX, centerY;
    private TypedArray attr;
    private boolean showStroke = false;
    private String cycleColorString;
    private String cycleStrokeColorString;

    public CircleStrokeView(Context context) {
        this(context, null);
    }

    public CircleStrokeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleStrokeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CircleStrokeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    private void initAttributes(@Nullable AttributeSet attr) {
        // All three colors fall back to base_bg_content when the attribute is absent.
        this.attr = getContext().obtainStyledAttributes(attr, AppResources.styleable.CycleStrokeView);
        bgColor = this.attr.getColor(AppResources.styleable.CycleStrokeView_cycle_bg, getResources().getColor(AppResources.color.base_bg_content));
        cycleColor = this.attr.getColor(AppResources.styleable.CycleStrokeView_cycle_color, getResources().getColor(AppResources.color.base_bg_content));
        strokeColor = this.attr.getColor(AppResources.styleable.CycleStrokeView_cycle_stroke_color, getResources().getColor(AppResources.color.base_bg_content));
        // Recycling hands the TypedArray back to the system, so every read must come before this
        // line.
        this.attr.recycle();
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);

        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(cycleColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        // Alpha 90 of 255 makes the ring about 35% opaque. It must follow setColor, because
        // setColor replaces the whole ARGB value, alpha included.
        strokePaint.setAlpha(90);
        strokePaint.setStrokeWidth(3);
        setBackgroundColor(bgColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The center is recomputed on every resize; for a 100x60 view it is (50, 30).
        this.centerX = w * 1.0f / 2;
        this.centerY = h * 1.0f / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, circleRadius, fillPaint);
        // The ring is drawn after the fill, so it lies on top, and only while setChecked(true) is
        // in effect.
        if (showStroke)
            canvas.drawCircle(centerX, centerY, strokeRadius, strokePaint);
    }

    public void setCirclesStrokeRadius(float radius) {
        this.strokeRadius = radius;
        refresh();
    }

    /**
     * 设置红点的半径
     *
     * @param radius
     */
    public void setCirclesRadius(float radius) {
        this.circleRadius = radius;
        refresh();
    }

    /**
     * 设置红点描边色
     *
     * @param strokeColorId
     */
    public void setCycleStrokeColor(int strokeColorId) {
        // Only the stored field maps 0 to theme_color. The paint receives the argument unchanged
        // as an ARGB color, which also replaces the alpha of 90 set at init.
        this.strokeColor = 0 == strokeColorId ? AppResources.color.theme_color : strokeColorId;
        strokePaint.setColor(strokeColorId);
        refresh();
    }

    public void setCycleStrokeColor(String strokeColor) {
        this.cycleStrokeColorString = strokeColor;
        // Color.parseColor throws IllegalArgumentException for text it cannot parse. The parsed
        // value carries its own alpha, so the init alpha is replaced.
        strokePaint.setColor(Color.parseColor(strokeColor));
        refresh();
    }

    private void refresh() {
        // invalidate schedules onDraw; invalidateOutline asks the view to rebuild its outline,
        // which is used for shadows and outline clipping.
        invalidate();
        invalidateOutline();
    }

    /**
     * 设置红点背景色
     *
     * @param cycleColorId
     */
    public void setCycleColor(int cycleColorId) {
        // As with the stroke setter, 0 maps to theme_color only in the field; fillPaint takes the
        // argument directly.
        this.cycleColor = 0 == cycleColorId ? AppResources.color.theme_color : cycleColorId;
        fillPaint.setColor(cycleColorId);
        refresh();
    }

    public void setCycleColor(String cycleColor) {
        this.cycleColorString = cycleColor;
        fillPaint.setColor(Color.parseColor(cycleColor));
        refresh();
    }

    public void setChecked(boolean showStroke) {
        // This toggles only the ring; the filled circle is drawn either way.
        this.showStroke = showStroke;
        refresh();
    }

}
