/*
 * Shows a loading animation of two filled circles swinging across each other around the view's
 * center. The first onDraw creates a SwingIndicator, and its constructor starts an endless
 * ValueAnimator. Each animation frame writes swingOffset and invalidates the view; the next onDraw
 * passes the canvas to the indicator, which draws both circles at opposite offsets.
 * onWindowVisibilityChanged pauses the animator while the window is hidden and resumes it when the
 * window shows again.
 */
package com.ixrelor.base.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ixrelor.base.AppResources;

public class LoadingView extends View {
    private static final String TAG = Indicator.class.getSimpleName();
    /**
     * The circle radius, in canvas pixels.
     */
    private float radius = 18;
    private Paint leftPaint, rightPaint;
    private float centerX, centerY;
    private ValueAnimator animator;

    /**
     * The animator runs from -swingRange to +swingRange and back. The drawn offset is twice that
     * value, so at most 50 px either way.
     */
    private float swingRange = 25;//摆幅范围
    private float swingOffset = 0;//当前偏移
    private Indicator indicator;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        leftPaint = new Paint();
        leftPaint.setColor(Color.BLUE);
        leftPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        rightPaint = new Paint();
        rightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        rightPaint.setColor(Color.BLACK);
        setBackgroundColor(getResources().getColor(AppResources.color.base_bg));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The indicator is created lazily, so the animator starts only once the view is first
        // drawn.
        if (null == indicator)
            indicator = new SwingIndicator();
        indicator.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w * 1.0f / 2;
        centerY = h * 1.0f / 2;
    }

    private void drawIndicator(Canvas canvas) {
        // The circles mirror each other: an offset of 50 puts the left paint at centerX - 50 and
        // the right one at centerX + 50, and at -50 they swap sides.
        canvas.drawCircle(centerX - swingOffset, centerY, radius, leftPaint);
        canvas.drawCircle(centerX + swingOffset, centerY, radius, rightPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Before the first draw there is no animator yet, so visibility changes are ignored.
        if (null != animator) {
            if (visibility == VISIBLE) {
                animator.resume();
            } else {
                animator.pause();
            }
        }
    }

    private abstract class Indicator {
        abstract void draw(Canvas canvas);
    }

    class SwingIndicator extends Indicator {
        public SwingIndicator() {
            // This assigns the outer view's animator field, which the visibility handler uses. One
            // swing out and back takes 1000 ms and repeats without end at constant speed.
            animator = ValueAnimator.ofFloat(-swingRange, swingRange, -swingRange);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setDuration(1000);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(SwingIndicator.this::onAnimationUpdate);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            animator.start();
        }

        private void onAnimationUpdate(ValueAnimator animation) {
            // An animated value of 25 gives an offset of 50, and invalidate triggers the next
            // onDraw with it.
            swingOffset = (float) animation.getAnimatedValue() * 2;
            LoadingView.this.invalidate();
        }

        @Override
        void draw(Canvas canvas) {
            drawIndicator(canvas);
        }
    }

}
