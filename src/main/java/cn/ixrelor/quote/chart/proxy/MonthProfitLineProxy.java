/*
 * Draws a line chart of each point's norm value over a scrollable window of the loaded series,
 * with a five-band value grid on the left and a date label under every point. Each draw runs
 * calculateCandleWidth first, which sets the point width, the inclusive window
 * startIndex..endIndex and the value range. drawYAxis, drawCandles and valueToY3 all read that
 * shared state. Touches go to a GestureDetector first, and drags and FlingRunnable frames move the
 * window by shifting endIndex a whole number of points. A long press switches to a crosshair mode
 * in which drags only update rawX and repaint the KCrossLineView, which calls back into
 * drawCrossLine.
 */
package cn.ixrelor.quote.chart.proxy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ScrollerCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import cn.ixrelor.quote.bean.KLineObj;
import cn.ixrelor.quote.callback.KLineListener;
import cn.ixrelor.quote.chart.KChartView;
import cn.ixrelor.quote.chart.cross.KCrossLineView;
import cn.ixrelor.quote.indicator.ChartUtil;
import cn.ixrelor.quote.indicator.DensityUtil;
import cn.ixrelor.quote.indicator.LogUtils;
import cn.ixrelor.quote.indicator.MathUtil;

import com.ixrelor.base.bean.socket.KCandleObj;

import java.util.List;

public class MonthProfitLineProxy extends BaseChartProxy implements KCrossLineView.DrawCrossLineListener {
    public static final String TAG = "MonthProfitLineProxy";

    /**
     * Inclusive bounds of the visible window. Both are recomputed from endIndex on every draw, so
     * scrolling only needs to change endIndex.
     */
    protected int startIndex, endIndex;

    /**
     * Value range of the visible window, set by computeRange and used by both the grid labels and
     * valueToY3.
     */
    double minValue, maxValue;

    /**
     * Pixels per point: the drawable width divided by the total number of points, not the visible
     * count, capped at maxCandleWidth.
     */
    float candleWidth;// 单个数据点宽度

    final int gridLineCount = 5;// 分为5等分

    final int maxCandleWidth = 50;
    public ViewGroup parent;

    public float labelWidth = 15;

    private KLineListener listener;
    KLineObj<KCandleObj> lineObj;

    /**
     * The GestureDetector can take gestureListener here because instance field initializers run
     * before the constructor body, so that field is already set.
     */
    public MonthProfitLineProxy(Context context, KChartView chartView) {
        super(context, chartView);
        gestureDetector = new GestureDetector(this.context, gestureListener);
        flinger = new FlingRunnable();
    }

    private KCrossLineView crossLineView;

    /**
     * The view must not be null. Registering this proxy makes the cross-line view call
     * drawCrossLine whenever it repaints.
     */
    public void setCrossLineView(KCrossLineView crossLineView) {
        this.crossLineView = crossLineView;
        crossLineView.setiDrawCrossLine(this);
    }


    /**
     * Layout sizes are reset on every draw, before the empty-data check. The order below matters:
     * calculateCandleWidth fills the range and indices that drawYAxis and drawCandles depend on.
     */
    @Override
    public void drawOverlay(Canvas canvas) {
        super.drawOverlay(canvas);
        this.smallTextSize = DensityUtil.dpToPx(context, 8);
        setAxisPadding(0f);
        setAxisLabelHeight(0f);
        setBottomLabelHeight(DensityUtil.dpToPx(context, 15f));
        leftMargin = 10f;

        if (lineObj == null || lineObj.getLineData() == null || lineObj.getLineData().isEmpty())
            return;
        calculateCandleWidth();

        drawYAxis(canvas);
        drawCandles(canvas);

    }


    /**
     * get min and max value in current view, the max value is padded by 10%
     */
    private void computeRange() {
        // The first index in the window seeds both bounds. For values 2, 5, 3 this gives min 2 and
        // max 5, and the padding below then raises max to 5.5.
        for (int i = startIndex; i <= endIndex; i++) {
            if (i == startIndex) {
                maxValue = lineObj.getLineData().get(i).getNormValue();
                minValue = lineObj.getLineData().get(i).getNormValue();
            } else {
                if (maxValue < lineObj.getLineData().get(i).getNormValue()) {
                    maxValue = lineObj.getLineData().get(i).getNormValue();
                }
                if (minValue > lineObj.getLineData().get(i).getNormValue()) {
                    minValue = lineObj.getLineData().get(i).getNormValue();
                }
            }
        }
        // Only the top is padded, by 10% of the magnitude of maxValue, so it always moves up. If
        // that still leaves minValue equal to maxValue, the top is set one unit higher so that
        // valueToY3 does not divide by zero.
        maxValue = maxValue + Math.abs(maxValue) * 0.1;
        if (maxValue <= minValue)
            maxValue = minValue + 1;
    }

    /**
     * compute min,max value and startIndex, endIndex in current view
     */
    void calculateCandleWidth() {
        if (lineObj == null || lineObj.getLineData() == null || lineObj.getLineData().size() == 0)
            return;
        // Example: a chart width of 600 minus 20 of margins gives 580, and 10 points make 58 per
        // point, which the cap below cuts to 50.
        candleWidth = (getChartWidth() - getLeftMargin() - getRightMargin()) / lineObj.getLineData().size();

        if (candleWidth > maxCandleWidth)
            candleWidth = maxCandleWidth;

        // The count is converted with MathUtil.toInt. For example, a content width of 500 at 50
        // per point gives 10.
        int candlesPerPage = MathUtil.toInt(getContentWidth() / candleWidth);

        // An endIndex of 0 is read as "not yet positioned" and snaps to the last point, so
        // scrollBack stops at 1.
        if (endIndex == 0)
            endIndex = lineObj.getLineData().size() - 1;

        // endIndex is clamped only from above here; scrollBack keeps it at 1 or more.
        if (endIndex > lineObj.getLineData().size() - 1)
            endIndex = lineObj.getLineData().size() - 1;


        // The window spans candlesPerPage + 1 points inclusive. For example, endIndex 19 with 10
        // per page gives startIndex 9 and draws 11 points.
        startIndex = endIndex - candlesPerPage;
        if (startIndex < 0)
            startIndex = 0;

        computeRange();

    }

    /**
     * Splits the value range and the plot height into five equal steps and draws six horizontal
     * lines from the bottom (minValue) to the top (maxValue). The pixel step uses the same height
     * as getMainChartHeight, so each line matches the y that valueToY3 gives its label value. For
     * min 2 and max 5.5 the labels step by 0.7.
     */
    void drawYAxis(Canvas canvas) {
        double gap = (maxValue - minValue) / 5;
        double gap1 = (getChartHeight() - axisLabelHeight - bottomLabelHeight - axisPadding) * 1.0f / 5;
        Paint p = createSmallTextPaint();

        float startY = getChartHeight() - getBottomLabelHeight();
        float stopY = getAxisPadding();
        float startX = getLeftMargin();
        float stopX = getChartWidth() - getRightMargin();
        // The text width of maxValue sets the label column, and the vertical axis line is drawn at
        // its right edge.
        float textWidth = p.measureText(String.valueOf(maxValue));
        double tempValue = minValue;
        canvas.drawLine(startX + textWidth, startY, startX + textWidth, stopY, p);

        for (int i = 0; i <= 5; i++) {
            canvas.drawLine(startX, startY, stopX, startY, p);
            float textWidth1 = p.measureText(String.valueOf(tempValue));
            // Subtracting each label's own width right-aligns it against that axis line.
            canvas.drawText(String.valueOf(tempValue), getLeftMargin() + textWidth - textWidth1, startY, p);
            startY -= gap1;
            tempValue += gap;
        }
        return;
    }

    /**
     * Points are centred in slots of width candleWidth starting at the left margin. Each slot gets
     * its date centred in the strip below the plot, and each point after the first is joined to
     * the previous one.
     */
    public void drawCandles(Canvas canvas) {
        if (lineObj == null) {
            return;
        }

        float startX = getLeftMargin() + candleWidth / 2;
        float prevY = 0;
        float candleBottom;

        Paint linePaint = createStrokePaint();
        linePaint.setColor(lineObj.getLineColor());
        linePaint.setStrokeWidth(4f);
        linePaint.setStrokeWidth(lineObj.getLineWidth());

        List<KCandleObj> data = lineObj.getLineData();
        final Paint p = createSmallTextPaint();
        final float py = getChartHeight() - getBottomLabelHeight();
        for (int i = startIndex; i <= endIndex; i++) {
            KCandleObj candleObj = data.get(i);
            // This is the y position of the point's value, from valueToY3.
            candleBottom = valueToY3(candleObj.getNormValue());
            drawCenteredText(canvas, ChartUtil.formatTime(data.get(i).getCtm(), ChartUtil.DATE_PATTERN), new RectF(
                    startX - (candleWidth / 2), py, startX + (candleWidth / 2), getChartHeight()), p);

            if (i != startIndex) {
                canvas.drawLine(startX - candleWidth, prevY, startX, candleBottom, linePaint);
            }
            startX = startX + candleWidth;
            prevY = candleBottom;
        }
    }

    /**
     * Maps minValue to the bottom of the plot and maxValue to its top. Example: with chart height
     * 300, bottom label 30, plot height 270, min 2 and max 5.5, the value 3.75 gives 1.75 * 270 /
     * 3.5 = 135, so y = 300 - 30 - 135 = 135.
     */
    float valueToY3(final double value) {
        final double range = value - minValue;
        return (float) (getChartHeight() - bottomLabelHeight - (range) * getMainChartHeight() / (maxValue - minValue));
    }

    @Override
    public float getMainChartHeight() {
        return getChartHeight() - axisPadding - bottomLabelHeight- axisLabelHeight;
    }

    /**
     * The window indices are not reset, so the old endIndex carries over and is clamped to the new
     * size on the next draw.
     */
    public void setLineObj(KLineObj<KCandleObj> lineObj) {
        this.lineObj = lineObj;
        postInvalidateAll();
    }

    public void setListener(KLineListener listener) {
        this.listener = listener;
    }

    /**
     * Called by the cross-line view on each repaint. It turns rawX into a data index relative to
     * the window and clamps it first to the window and then to the list.
     */
    @Override
    public void drawCrossLine(Canvas canvas) {
        if (!clickable)
            return;
        final Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.BLACK);
        p.measureText("收益率");
        if (lineObj == null || lineObj.getLineData() == null || lineObj.getLineData().isEmpty())
            return;

        // Example: rawX 130, leftMargin 10 and candleWidth 40 give (130 - 10) / 40 = 3, so with
        // startIndex 9 the index is 12.
        int currentIndex = MathUtil.toInt((rawX - leftMargin) / candleWidth) + startIndex;

        if (currentIndex <= startIndex) {
            //左侧
            currentIndex = startIndex;
        }

        if (currentIndex >= endIndex) {
            //右侧
            currentIndex = endIndex;
        }

        if (currentIndex <= 0)
            currentIndex = 0;

        if (currentIndex > lineObj.getLineData().size() - 1)
            currentIndex = lineObj.getLineData().size() - 1;

        KCandleObj candle = lineObj.getLineData().get(currentIndex);
        if (candle == null) {
            return;
        }

        Paint p1 = createStrokePaint();
        p1.setColor(Color.WHITE);
        p1.setTextSize(labelFontSize);
        p1.setStyle(Paint.Style.FILL);

        Paint p2 = createStrokePaint();
        p2.setColor(Color.WHITE);
        p2.setTextSize(tertiaryFontSize);
        p2.setStyle(Paint.Style.FILL);

    }

    /**
     * draw a fixed hint text
     *
     * @param canvas Canvas to draw on
     */
    private void drawHint(final Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(3f);
        canvas.drawText("看看在哪里", 1, 100, paint);
    }

    /**
     * Any callback here that returns true makes handleTouch return early. So onScroll returning
     * true in crosshair mode keeps ACTION_MOVE from also scrolling the window. onDown returns the
     * default result, which lets ACTION_DOWN reach the switch and set the anchors.
     */
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            LogUtils.debug(TAG, "onDoubleTap");
            if (indicatorConfig != null) {
                indicatorConfig.isLocked();
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A single tap only turns crosshair mode off, gives touch interception back to the
            // parent and notifies the listener. It never turns crosshair mode on.
            LogUtils.debug(TAG, "onSingleTapConfirmed");
            downX = e.getX();
            downY = e.getY();
            if (indicatorConfig != null) {
                indicatorConfig.isActive();
            }
            if (crosshairEnabled) {
                crosshairEnabled = false;
                if (parent != null)
                    parent.requestDisallowInterceptTouchEvent(false);
                if (listener != null)
                    listener.onLoadFinished();
            }
            if (crossLineView != null)
                crossLineView.postInvalidate();

            postInvalidateAll();

            return true;
        }

        // A long press toggles crosshair mode. Turning it on records the screen x of the press and
        // stops the parent from intercepting, so later drags move the crosshair.
        @Override
        public void onLongPress(MotionEvent e) {
            LogUtils.debug(TAG, "onLongPress");
            if (indicatorConfig != null) {
                indicatorConfig.isVisible();
            }
            longPressed = true;

            downX = e.getX();
            downY = e.getY();
            if (crosshairEnabled) {
                if (parent != null)
                    parent.requestDisallowInterceptTouchEvent(false);
                crosshairEnabled = false;
                if (listener != null)
                    listener.onLoadFinished();
            } else
                {
                crosshairEnabled = true;
                rawX = e.getRawX();
                if (parent != null)
                    parent.requestDisallowInterceptTouchEvent(true);
            }
            if (crossLineView != null)
                crossLineView.postInvalidate();
            postInvalidateAll();
            super.onLongPress(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            LogUtils.debug(TAG, "onFling");
            // A fling starts only outside crosshair mode.
            if (!crosshairEnabled) {
                flinger.fling((int) velocityX, (int) velocityY);
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            LogUtils.debug(TAG, "onScroll");
            // In crosshair mode a drag only moves the crosshair and repaints the cross-line view.
            // The window does not move.
            if (crosshairEnabled) {
                if (parent != null)
                    parent.requestDisallowInterceptTouchEvent(true);
                rawX = e2.getRawX();
                downX = e2.getX();
                downY = e2.getY();
                if (crossLineView != null)
                    crossLineView.postInvalidate();
                return true;
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            LogUtils.debug(TAG, "onDown");
            return super.onDown(e);
        }
    };


    private class FlingRunnable implements Runnable {
        /**
         * Quintic ease-out, f(t) = (t - 1)^5 + 1, which rises from f(0) = 0 to f(1) = 1. For
         * example, f(0.5) = 0.96875, so most of the motion happens early.
         */
        private final Interpolator interpolator = new Interpolator() {
            @Override
            public float getInterpolation(float t) {
                t -= 1.0f;
                return t * t * t * t * t + 1;
            }
        };

        public FlingRunnable() {
            scroller = ScrollerCompat.create(context, interpolator);
        }

        private ScrollerCompat scroller;
        private int lastX;
        private int lastY;

        @Override
        public void run() {
            ScrollerCompat scroller = this.scroller;
            // Each frame turns the horizontal distance since the last frame into whole points.
            // lastX advances every frame, so a frame that moves less than one candleWidth shifts
            // nothing and its distance is not carried over.
            if (scroller.computeScrollOffset()) {

                final int newX = scroller.getCurrX();
                final int newY = scroller.getCurrY();

                final int dx = newX - lastX;
                final int dy = this.lastY;
                lastX = newX;
                lastY = newY;
                int moveNum = MathUtil.toInt(Math.abs(dx / candleWidth));

                // A leftward motion (negative dx) shows later points, matching the direction of a
                // drag in handleTouch.
                if (dx < 0) {
                    scrollForward(moveNum);
                } else if (dx > 0) {
                    scrollBack(moveNum);
                }
                // Frames keep being posted until the scroller finishes, and then the pending
                // callback is removed.
                if (!scroller.isFinished()) {
                    postFrame();
                } else {
                    this.stop();

                }

            }

        }

        /**
         * Removing any queued copy first keeps at most one frame of this runnable pending on the
         * chart view.
         */
        void postFrame() {
            chartView.removeCallbacks(this);
            ViewCompat.postOnAnimation(chartView, this);
        }

        /**
         * A fling is skipped when 1 to 12 points are loaded, and runs when there is no data or
         * more than 12 points. The scroller starts at 0,0 with unbounded limits, so only the index
         * clamps in scrollBack and calculateCandleWidth bound the window.
         */
        public void fling(int velocityX, int velocityY) {
            if (lineObj != null && lineObj.getLineData() != null && lineObj.getLineData().size() > 0 && lineObj.getLineData().size() <= 12)
                return;
            lastX = 0;
            lastY = 0;
            scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE,
                    Integer.MAX_VALUE);
            postFrame();
        }

        public void stop() {
            chartView.removeCallbacks(this);
            scroller.abortAnimation();
        }

    }

    /**
     * Crosshair x, read by drawCrossLine. It is taken from view-relative x in handleTouch and from
     * screen x in onLongPress and onScroll.
     */
    float rawX;


    float downX, downY;
    /**
     * Distance between the first two pointers when the second one goes down.
     */
    float spacing;
    GestureDetector gestureDetector;
    FlingRunnable flinger;

    int touchMode = NONE;
    static final int NONE = 0;
    static final int ZOOM = 1;
    static final int SCROLL = 3;
    /**
     * Set by onLongPress and cleared only on ACTION_OUTSIDE. While set, crosshair drags in
     * handleTouch repaint the cross-line view.
     */
    boolean longPressed = false;

    @Override
    public boolean handleTouch(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event))
            return true;


        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = SCROLL;
                rawX = event.getX();
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float curX = event.getX() - downX;
                float curY = event.getY() - downY;
                if (crosshairEnabled) {
                    rawX = event.getX();
                    LogUtils.debug(TAG, "ACTION_MOVE showCross");
                    if (longPressed && crossLineView != null) {
                        crossLineView.postInvalidate();
                    }
                    return true;
                }
                if (touchMode == SCROLL) {
                    rawX = event.getX();
                    // A move with several fingers down is ignored for scrolling.
                    if (event.getPointerCount() > 1) {
                        return true;
                    }

                    // Movement below touchSlop is treated as jitter. downX is kept until a scroll
                    // happens, so slow drags build up until they move the chart.
                    if (Math.abs(curX) > touchSlop) {
                        // Example: a drag of -100 px with candleWidth 50 gives 2, so
                        // scrollForward(2) raises endIndex by 2.
                        int moveNum = MathUtil.toInt(Math.abs((curX / candleWidth)));
                        if (moveNum > 0) {
                            if (curX < 0) {
                                scrollForward(moveNum);
                            } else if (curX > 0) {
                                scrollBack(moveNum);
                            }
                            // Resetting the anchor after each scroll makes curX an incremental
                            // delta. Without it, the same drag distance would be applied again
                            // on each move event.
                            downX = event.getX();
                            downY = event.getY();
                        }
                    }
                }
                break;
            }
            // Touch interception goes back to the parent, but touchMode stays as it is until the
            // next ACTION_DOWN or ACTION_OUTSIDE.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                LogUtils.info("RectF", "false");

                break;
            case MotionEvent.ACTION_OUTSIDE:
                touchMode = NONE;
                longPressed = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = ZOOM;
                spacing = getPointerDistance(event);
                // If the fingers are closer than touchSlop, the method returns early, with
                // touchMode already set to ZOOM.
                if (spacing > touchSlop) {
                    touchMode = ZOOM;
                } else {
                    LogUtils.debug(TAG, "ACTION_POINTER_DOWN < MINDIS");
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = NONE;
                LogUtils.info("RectF", "false");
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Shows earlier points by lowering endIndex. The parent is stopped from intercepting so it
     * does not take over the drag.
     */
    void scrollBack(int moveNum) {
        if (moveNum <= 0)
            return;
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(true);
        // endIndex is kept at 1 or more here, since 0 means "not yet positioned".
        // calculateCandleWidth clamps the upper bound on the next draw.
        endIndex = endIndex - moveNum;
        if (endIndex < 1)
            endIndex = 1;
        postInvalidateAll();
        LogUtils.info("loadmore", "drawIndexEnd =" + endIndex);
    }

    /**
     * Shows later points by raising endIndex. There is no upper clamp here, so several calls
     * between draws can push it past the last index until the next draw clamps it.
     */
    void scrollForward(int moveNum) {
        if (moveNum <= 0)
            return;
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(true);
        endIndex = endIndex + moveNum;
        postInvalidateAll();
        LogUtils.info("loadmore", "drawIndexEnd =" + endIndex);
    }
}
