/*
 * Lets a user place and drag one drawing tool on top of a candle chart: a trend line, a ray, a
 * horizontal or vertical line, a parallel channel, Fibonacci levels or a measuring box. Points are
 * stored as a candle time plus a price, and every draw converts them to pixels through the
 * BaseChartProxy. onTouchEvent builds the drawing in steps. ACTION_DOWN calls beginLine to create
 * the start point or picks which handle to drag, ACTION_MOVE calls extendLine or rewrites the
 * point under the finger, and ACTION_UP clears the drag flags. onDraw then dispatches on the
 * current Strategy to the matching draw method. The lines list, the drag flags and endLocked are
 * shared between touch handling and drawing, and onTouchEvent ignores touches until both
 * setChartProxy and setStrategy have been called.
 */
package cn.ixrelor.quote.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import cn.ixrelor.quote.bean.tools.LineObj;
import cn.ixrelor.quote.bean.tools.PointObj;
import cn.ixrelor.quote.bean.tools.PositionStatu;
import cn.ixrelor.quote.bean.tools.Strategy;
import cn.ixrelor.quote.chart.proxy.BaseChartProxy;
import cn.ixrelor.quote.indicator.ChartUtil;
import cn.ixrelor.quote.indicator.DensityUtil;
import cn.ixrelor.quote.indicator.MathUtil;

import com.ixrelor.base.bean.socket.KCandleObj;

import java.util.ArrayList;
import java.util.List;

public class DrawToolsView extends View {


    public DrawToolsView(Context context) {
        super(context);
    }

    public DrawToolsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawToolsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Touch states held in touchState. ACTION_MOVE only edits the drawing while the state is
     * STATE_DOWN, so after a second finger lands or one finger lifts, moves are ignored until the
     * next ACTION_DOWN.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_POINTER_DOWN = 1;
    public static final int STATE_MOVE = 2;
    public static final int STATE_DOWN = 3;
    int touchState = STATE_IDLE;
    /**
     * Minimum movement in pixels on either axis, measured from lastX/lastY, before a move is
     * applied. Smaller moves leave lastX/lastY unchanged, so they add up until one of them crosses
     * the threshold.
     */
    protected float touchSlop = 10;
    /**
     * Last touch position that was acted on. ACTION_MOVE checks its horizontal bound against this
     * stored value before refreshing it.
     */
    protected float touchX;
    protected float touchY;
    float lastX;
    float lastY;
    /**
     * Set from outside. It is asked to stop intercepting on ACTION_DOWN so a scrolling container
     * does not take over the gesture, and is released again on ACTION_UP or ACTION_CANCEL.
     */
    public ViewParent parent;
    private BaseChartProxy chartProxy;
    /**
     * The drawing being edited. It is null until beginLine succeeds, then holds one LineObj whose
     * end point stays null until a second point is set; the Aisle tool adds a parallel LineObj at
     * index 1.
     */
    private List<LineObj> lines;
    private Strategy strategy = null;
    /**
     * Set on ACTION_UP once a Fibonacci or measure drawing has an end point, and cleared by
     * beginLine. While it is set, a move with no handle grabbed no longer moves the end point of
     * those tools.
     */
    private boolean endLocked = false;

    /**
     * Only one drawing is rendered at a time, chosen by the strategy; with no strategy nothing is
     * drawn. Single-point and box tools receive only the first line, or null when there is none.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (strategy == Strategy.Trendline || strategy == Strategy.Ray) {
            drawLines(canvas);
        } else if (strategy == Strategy.Vertical) {
            drawVertical(canvas, (lines == null || lines.isEmpty()) ? null : lines.get(0));
        } else if (strategy == Strategy.Horizontal) {
            drawHorizontal(canvas, (lines == null || lines.isEmpty()) ? null : lines.get(0));
        } else if (strategy == Strategy.Aisle) {
            drawAllLines(canvas);
        } else if (strategy == Strategy.FibonacciClose || strategy == Strategy.FibonacciHigh) {
            // The Fibonacci base line is drawn first so the level lines and labels appear on top
            // of it.
            drawLines(canvas);
            drawFibonacci(canvas, (lines == null || lines.isEmpty()) ? null : lines.get(0));
        } else if (strategy == Strategy.Measure || strategy == Strategy.MeasureFree) {
            drawMeasure(canvas, (lines == null || lines.isEmpty()) ? null : lines.get(0));
        }

    }

    /**
     * Draws the segment that the proxy's toLinePoints returns for the line, and skips it unless
     * exactly two pixel points come back. End handles are added only for the trend, ray and
     * Fibonacci tools; the measure and channel tools draw their own handles.
     */
    public void drawLineObj(Canvas canvas, LineObj lineObj) {

        if (lineObj == null) return;
        float[][] tempPoints = null;
        if (chartProxy != null) {
            tempPoints = chartProxy.toLinePoints(lineObj);
        }
        if (tempPoints == null || tempPoints.length != 2) return;

        // Each draw step takes a fresh Paint from getPaint, so the color and width set here affect
        // nothing else.
        Paint paint = getPaint();
        paint.setColor(lineObj.getLineColors());
        paint.setStrokeWidth(lineWidth);
        canvas.drawLine(tempPoints[0][0], tempPoints[0][1], tempPoints[1][0], tempPoints[1][1], paint);

        // toPixels results go straight to drawPoint, which skips null or off-chart points, so a
        // partly placed line shows only the handles that can be placed.
        if (strategy == Strategy.Trendline || strategy == Strategy.FibonacciClose || strategy == Strategy.FibonacciHigh || strategy == Strategy.Ray) {
            drawPoint(canvas, chartProxy.toPixels(lineObj.getStartPoint()));
            drawPoint(canvas, chartProxy.toPixels(lineObj.getEndPoint()));
        }

    }

    /**
     * Plain straight segment between two pixel points, used for the four edges of the measure box;
     * a null end draws nothing.
     */
    public void drawSegment(Canvas canvas, float[] pointStart, float[] pointEnd, int segmentColor) {
        if (pointStart == null || pointEnd == null) return;
        Paint paint = getPaint();
        paint.setColor(segmentColor);
        paint.setStrokeWidth(lineWidth);

        canvas.drawLine(pointStart[0], pointStart[1], pointEnd[0], pointEnd[1], paint);
    }

    /**
     * Draws a handle as a filled circle of pointRadius in pointColor with a white disc of
     * pointRadius minus lineWidth on top. With the defaults of 10 and 3, that leaves a ring 3
     * pixels wide. Nothing is drawn for a null point or one outside the chart area, so callers can
     * pass toPixels results straight in.
     */
    public void drawPoint(Canvas canvas, float[] point) {
        Paint paint = getPaint();
        paint.setColor(pointColor);
        paint.setStrokeWidth(lineWidth);
        if (point == null || !isXInChart(point[0]) || !isYInChart(point[1])) return;
        canvas.drawCircle(point[0], point[1], pointRadius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(point[0], point[1], pointRadius - lineWidth, paint);
    }

    /**
     * Draws five retracement levels between the two points. The point with the larger candle index
     * (the later one) is taken as hightest and the other as lowest, so the levels run from the
     * later point back toward the earlier one. Example: a start at index 10 with value 100 and an
     * end at index 20 with value 200 give hightest 200 and lowest 100. The 0.5 level is then 150
     * and the 0.236 level is about 176.4.
     */
    public void drawFibonacci(Canvas canvas, LineObj lineObj) {
        if (lineObj == null || lineObj.getStartPoint() == null || lineObj.getEndPoint() == null)
            return;
        double hightest, lowest;

        if (chartProxy.indexOfTime(lineObj.getStartPoint().getTime()) < chartProxy.indexOfTime(lineObj.getEndPoint().getTime())) {
            hightest = lineObj.getEndPoint().getValue();
            lowest = lineObj.getStartPoint().getValue();
        } else {
            hightest = lineObj.getStartPoint().getValue();
            lowest = lineObj.getEndPoint().getValue();
        }

        //绘制辅助线
        double per0236 = hightest - (hightest - lowest) * 0.236f;
        // Each label is formatted by MathUtil.formatDecimal with the proxy's getToolIndex, and
        // each level goes through drawPriceLabel, which skips levels that fall off the main chart.
        String last0236str = "" + MathUtil.formatDecimal(hightest - (hightest - lowest) * 0.236, chartProxy.getToolIndex()) + "";
        drawPriceLabel(canvas, fibonacciColor, (float) per0236, last0236str, lineObj);

        double per0388 = hightest - (hightest - lowest) * 0.382f;
        String last0388str = "" + MathUtil.formatDecimal(per0388, chartProxy.getToolIndex()) + "";
        drawPriceLabel(canvas, fibonacciColor, (float) per0388, last0388str, lineObj);

        double per05 = hightest - (hightest - lowest) * 0.50f;
        String last05str = "" + MathUtil.formatDecimal(per05, chartProxy.getToolIndex()) + "";
        drawPriceLabel(canvas, fibonacciColor, (float) per05, last05str, lineObj);

        double per0618 = hightest - (hightest - lowest) * 0.618f;
        String last0618str = "" + MathUtil.formatDecimal(per0618, chartProxy.getToolIndex()) + "";
        drawPriceLabel(canvas, fibonacciColor, (float) per0618, last0618str, lineObj);

        double per0786 = hightest - (hightest - lowest) * 0.786f;
        String last0786str = "" + MathUtil.formatDecimal(per0786, chartProxy.getToolIndex()) + "";
        drawPriceLabel(canvas, fibonacciColor, (float) per0786, last0786str, lineObj);

        //如果改变起点位置
        if (dragStartPoint) {
            drawCrosshair(canvas, chartProxy.toPixels(lineObj.getStartPoint()));
        }
        if (dragEndPoint) {
            drawCrosshair(canvas, chartProxy.toPixels(lineObj.getEndPoint()));
        }

    }

    /**
     * Draws one level line with its price. The text ends 4 pixels left of the leftmost of the two
     * points, and the line runs from that point to the right edge of the plot. A level whose y
     * falls outside the band from getAxisPadding to getAxisPadding plus getMainChartHeight is
     * skipped entirely, text included.
     */
    public void drawPriceLabel(Canvas canvas, int lineColor, float y, String lastValueStr, LineObj lineObj) {

        Paint paint = getPaint();
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);

        // The level value is turned into a pixel y by the proxy; the float argument is the price,
        // not a pixel position.
        float yPos = chartProxy.valueToY(y);
        if (yPos < chartProxy.getAxisPadding() || yPos > chartProxy.getAxisPadding() + chartProxy.getMainChartHeight()) return;

        float startX1 = chartProxy.toPixels(lineObj.getStartPoint())[0];
        float startX2 = chartProxy.toPixels(lineObj.getEndPoint())[0];

        Paint textPaint = getPaint();
        textPaint.setTextSize(DensityUtil.dpToPx(getContext(), 8));
        textPaint.setColor(lineColor);
        float textWidth = textPaint.measureText(lastValueStr); // 计算文字宽度
        // The baseline is moved down by half the text size and up by 4, so the text sits roughly
        // centered on the level line.
        canvas.drawText(lastValueStr, Math.min(startX1, startX2) - textWidth - 4, yPos + (textPaint.getTextSize() / 2) - 4, textPaint);//往下移居中，往上移动，画线


        // The line ends at the view width minus the right margin, so every level stretches to the
        // right edge, whichever point is later.
        canvas.drawLine(Math.min(startX1, startX2), yPos, getWidth() - chartProxy.getRightMargin(), yPos, paint);//画线

    }

    /**
     * Draws the measure box spanned by the two points: a filled rectangle, its four edges, the
     * diagonal, the handles and the labels. When only the start exists, that start is shown with a
     * crosshair instead. If the proxy cannot place either point, nothing further is drawn.
     */
    public void drawMeasure(Canvas canvas, LineObj lineObj) {

        if (lineObj == null) return;
        float[] startPoint = chartProxy.toPixels(lineObj.getStartPoint());
        float[] endPoint = chartProxy.toPixels(lineObj.getEndPoint());
        if (startPoint == null || endPoint == null) {
            if (lineObj.getStartPoint() != null && lineObj.getEndPoint() == null) {
                drawCrosshair(canvas, chartProxy.toPixels(lineObj.getStartPoint()));
            }
            return;
        }

        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#334877E6"));

        // The rectangle corners run start, (end x, start y), end, (start x, end y), so the box
        // covers both points in any order.
        Path path = new Path();
        path.moveTo(startPoint[0], startPoint[1]);
        path.lineTo(endPoint[0], startPoint[1]);
        path.lineTo(endPoint[0], endPoint[1]);
        path.lineTo(startPoint[0], endPoint[1]);

        path.close();

        canvas.drawPath(path, paint);

        if (dragStartPoint) {

            drawCrosshair(canvas, chartProxy.toPixels(lineObj.getStartPoint()));
        }
        if (dragEndPoint) {

            drawCrosshair(canvas, chartProxy.toPixels(lineObj.getEndPoint()));
        }


        // Handles, the diagonal and the labels are drawn after the fill so the fill does not cover
        // them.
        drawPoint(canvas, chartProxy.toPixels(lineObj.getStartPoint()));
        drawPoint(canvas, chartProxy.toPixels(lineObj.getEndPoint()));
        drawLineObj(canvas, lineObj);//直线
        drawMeasureLabels(canvas, lineObj);//文字绘制
        //矩形四边
        drawSegment(canvas, startPoint, new float[]{endPoint[0], startPoint[1]}, lineObj.getLineColors());
        drawSegment(canvas, startPoint, new float[]{startPoint[0], endPoint[1]}, lineObj.getLineColors());
        drawSegment(canvas, endPoint, new float[]{startPoint[0], endPoint[1]}, lineObj.getLineColors());
        drawSegment(canvas, endPoint, new float[]{endPoint[0], startPoint[1]}, lineObj.getLineColors());
    }

    /**
     * Writes three rows below the box. The first is the number of candles between the points, the
     * second is the angle of the diagonal, and the third is element 0 of getLinePixels followed by
     * element 1 multiplied by 100. Nothing is written when getLinePixels returns null.
     */
    private void drawMeasureLabels(Canvas canvas, LineObj lineObj) {
        if (lineObj == null) return;
        Paint textPaint = getPaint();
        textPaint.setTextSize(DensityUtil.dpToPx(getContext(), 8));
        textPaint.setColor(fibonacciColor);
        Paint rectPaint = getPaint();
        rectPaint.setStyle(Paint.Style.FILL);
        rectPaint.setColor(Color.parseColor("#CC585E6A"));
        float[] baseLinePoint = chartProxy.getLinePixels(lineObj);

        if (baseLinePoint != null) {

            String priceStr = String.valueOf(MathUtil.formatDecimal(baseLinePoint[0], chartProxy.getToolIndex()));
            String perStr = MathUtil.formatValue(baseLinePoint[1] * 100) + "";
            float[] startTempoPoint = chartProxy.toPixels(lineObj.getStartPoint());
            float[] endTempPoint = chartProxy.toPixels(lineObj.getEndPoint());

            // The angle is measured from the vertical, as the atan of horizontal over vertical
            // pixel distance. Example: 100 pixels across and 100 down give 1, so 45 degrees. A
            // flat diagonal divides by zero in float, giving infinity and so 90 degrees.
            double an = Math.abs(startTempoPoint[0] - endTempPoint[0]) / Math.abs(startTempoPoint[1] - endTempPoint[1]);

            double degrees = Math.toDegrees(Math.atan(an));
            // The bar count is the difference in candle indexes of the two points; only its
            // absolute value is shown, so dragging either way gives the same number.
            int barCount = chartProxy.indexOfTime(lineObj.getStartPoint().getTime()) - chartProxy.indexOfTime(lineObj.getEndPoint().getTime());
            // textWith is the width of the widest of the three rows. It decides whether the box is
            // wide enough to hold them.
            float textWith = Math.max(Math.max(textPaint.measureText("" + Math.abs(barCount) + ""), textPaint.measureText("" + MathUtil.formatValue(degrees) + "")), textPaint.measureText("" + priceStr + "" + perStr + ""));

            float lineW = Math.abs(startTempoPoint[0] - endTempPoint[0]);

            // Rows are stacked starting 10 pixels below the lower edge of the box. Each row is one
            // text size tall, with a 5 pixel gap between rows.
            if (lineW > textWith) {

                RectF rect = new RectF(Math.min(startTempoPoint[0], endTempPoint[0]), Math.max(startTempoPoint[1], endTempPoint[1]) + 10, Math.max(startTempoPoint[0], endTempPoint[0]), Math.max(startTempoPoint[1], endTempPoint[1]) + 10 + textPaint.getTextSize());
                chartProxy.drawCenteredText(canvas, "" + Math.abs(barCount), rect, textPaint);
                rect.top = rect.bottom + 5;
                rect.bottom = rect.top + textPaint.getTextSize();
                chartProxy.drawCenteredText(canvas, "" + MathUtil.formatValue(degrees) + "", rect, textPaint);
                rect.top = rect.bottom + 5;
                rect.bottom = rect.top + textPaint.getTextSize();
                chartProxy.drawCenteredText(canvas, "" + priceStr + "" + perStr + "", rect, textPaint);
            } else {

                // widen the label area on both sides so the text fits
                float growW = (textWith - lineW) / 2 + 5;
                // Example: a box 60 pixels wide with rows 100 pixels wide gives growW = 20 + 5 =
                // 25, so the text area reaches 25 pixels past each side of the box.
                RectF rect = new RectF(Math.min(startTempoPoint[0], endTempPoint[0]) - growW, Math.max(startTempoPoint[1], endTempPoint[1]) + 10, Math.max(startTempoPoint[0], endTempPoint[0]) + growW, Math.max(startTempoPoint[1], endTempPoint[1]) + 10 + textPaint.getTextSize());
                chartProxy.drawCenteredText(canvas, "" + Math.abs(barCount), rect, textPaint);
                rect.top = rect.bottom + 5;
                rect.bottom = rect.top + textPaint.getTextSize();
                chartProxy.drawCenteredText(canvas, "" + MathUtil.formatValue(degrees) + "", rect, textPaint);
                rect.top = rect.bottom + 5;
                rect.bottom = rect.top + textPaint.getTextSize();
                chartProxy.drawCenteredText(canvas, "" + priceStr + "" + perStr + "", rect, textPaint);

            }

        }


    }

    /**
     * Strictly between the left margin and chartRight minus the right margin; a point exactly on
     * either edge counts as outside.
     */
    public boolean isXInChart(float xPosition) {
        return xPosition < chartProxy.getChartRight() - chartProxy.getRightMargin() && xPosition > chartProxy.getLeftMargin();
    }

    /**
     * Strictly inside the main chart band from getAxisPadding down to getAxisPadding plus
     * getMainChartHeight, edges excluded.
     */
    public boolean isYInChart(float yPosition) {
        return yPosition < chartProxy.getMainChartHeight() + chartProxy.getAxisPadding() && yPosition > chartProxy.getAxisPadding();
    }


    /**
     * Draws the channel tool. With one line it shows the line, both ends and a midpoint handle.
     * With two lines it shows both lines, the first line's ends and the midpoint of the second
     * line, because dragging the midpoint moves that parallel line. Crosshairs follow the drag
     * flags set in onTouchEvent.
     */
    public void drawAllLines(Canvas canvas) {
        if (lines == null || lines.isEmpty()) return;

        if (lines.size() == 1) {
            drawLineObj(canvas, lines.get(0));
            drawPoint(canvas, chartProxy.toPixels(lines.get(0).getStartPoint()));
            drawPoint(canvas, chartProxy.toPixels(lines.get(0).getEndPoint()));
            //绘制中间点
            float[] start = chartProxy.toPixels(lines.get(0).getStartPoint());
            float[] end = chartProxy.toPixels(lines.get(0).getEndPoint());
            if (start != null && end != null) {
                // Example: ends at (100, 200) and (300, 100) give a midpoint handle at (200, 150),
                // the same spot onTouchEvent tests for a midpoint grab.
                float[] mid = new float[]{(start[0] + end[0]) / 2, (start[1] + end[1]) / 2};
                drawPoint(canvas, mid);
            }

        } else if (lines.size() == 2) {
            drawLineObj(canvas, lines.get(0));
            drawLineObj(canvas, lines.get(1));
            drawPoint(canvas, chartProxy.toPixels(lines.get(0).getStartPoint()));
            drawPoint(canvas, chartProxy.toPixels(lines.get(0).getEndPoint()));
            //绘制中间点
            float[] start = chartProxy.toPixels(lines.get(1).getStartPoint());
            float[] end = chartProxy.toPixels(lines.get(1).getEndPoint());
            if (start != null && end != null) {
                float[] mid = new float[]{(start[0] + end[0]) / 2, (start[1] + end[1]) / 2};
                drawPoint(canvas, mid);
            }
        }

        if (dragStartPoint) {
            // Start and end crosshairs always follow the first line, since only its ends can be
            // grabbed.
            drawCrosshair(canvas, chartProxy.toPixels(lines.get(0).getStartPoint()));
        }
        if (dragEndPoint) {
            drawCrosshair(canvas, chartProxy.toPixels(lines.get(0).getEndPoint()));
        }

        // The midpoint crosshair is drawn only once the parallel line exists, and it sits on that
        // line's midpoint.
        if (lines != null && lines.size() == 2 && dragMidPoint) {
            float[] start = chartProxy.toPixels(lines.get(1).getStartPoint());
            float[] end = chartProxy.toPixels(lines.get(1).getEndPoint());
            if (start != null && end != null) {
                float[] mid = new float[]{(start[0] + end[0]) / 2, (start[1] + end[1]) / 2};
                drawCrosshair(canvas, mid);
                drawPoint(canvas, mid);
            }
        }

    }

    /**
     * Draws dashed horizontal and vertical lines through the point, limited to the plot area, with
     * a handle on top. A null point draws nothing, because drawPoint also returns on null.
     */
    public void drawCrosshair(Canvas canvas, float[] point) {

        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);

        // Dash pattern of 10 on and 10 off; the four entries repeat the same pair.
        float[] intervals = new float[]{10.0f, 10.0f, 10.0f, 10.0f};
        PathEffect effect = new DashPathEffect(intervals, 1);
        paint.setPathEffect(effect);

        paint.setColor(dashColor);

        if (point != null) {
            Path pathLeft = new Path();
            pathLeft.moveTo(chartProxy.getLeftMargin(), point[1]);
            pathLeft.lineTo(chartProxy.getChartRight() - chartProxy.getRightMargin(), point[1]);
            canvas.drawPath(pathLeft, paint);

            Path pathTop = new Path();
            pathTop.moveTo(point[0], chartProxy.getAxisPadding());
            pathTop.lineTo(point[0], chartProxy.getAxisPadding() + chartProxy.getMainChartHeight());
            canvas.drawPath(pathTop, paint);
        }

        drawPoint(canvas, point);

    }

    //获取第一点的值

    public double getFirstPointValue() {
        // Returns 0 both when there is no drawing and when the start point cannot be read, so a
        // caller cannot tell those cases from a real value of 0.
        if (lines == null || lines.isEmpty()) return 0;
        try {
            return lines.get(0).getStartPoint().getValue();
        } catch (Exception ex) {
            return 0;
        }
    }

    /**
     * Draws the horizontal tool at the start point's y across the plot width. Its handle sits at
     * the horizontal center of the content area, the same spot onTouchEvent tests when deciding
     * whether to drag it. A price tag at the left margin shows the value for that y.
     */
    public void drawHorizontal(Canvas canvas, LineObj lineObj) {
        if (lineObj == null || lineObj.getStartPoint() == null) return;


        Paint linePaint = getPaint();
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineObj.getLineColors());
        linePaint.setStyle(Paint.Style.FILL);

        float[] tempoPoint = chartProxy.toPixels(lineObj.getStartPoint());
        if (tempoPoint != null) {
            canvas.drawLine(chartProxy.getLeftMargin(), tempoPoint[1], chartProxy.getChartRight() - chartProxy.getRightMargin(), tempoPoint[1], linePaint);
            // The handle x is fixed at the content center, whatever time the start point holds.
            drawPoint(canvas, new float[]{chartProxy.getContentWidth() / 2 + chartProxy.getLeftMargin(), tempoPoint[1]});

            // A second line in the alert color is drawn over the same y, reaching to the view
            // width minus the right margin, so it shows where the two lines overlap.
            Paint horizontalPaint = getPaint();
            horizontalPaint.clearShadowLayer();
            horizontalPaint.reset();
            horizontalPaint.setStrokeWidth(chartProxy.getBorderWidth());
            horizontalPaint.setColor(chartProxy.getAlertColor());
            horizontalPaint.setStyle(Paint.Style.FILL);//实心

            Paint textPaint = getPaint();
            textPaint.setTextSize(chartProxy.getLabelFontSize());
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.FILL);//实心

            Paint textBgPaint = getPaint();
            textBgPaint.clearShadowLayer();
            textBgPaint.reset();
            textBgPaint.setStrokeWidth(2);
            textBgPaint.setColor(Color.parseColor("#FB4748"));
            textBgPaint.setStyle(Paint.Style.FILL);

            //绘制左侧label
            String priceStr = String.valueOf(MathUtil.formatDecimal(chartProxy.pixelToValue(tempoPoint[1]), chartProxy.getToolIndex()));
            float textWidth = textPaint.measureText(priceStr) + 10;
            float left = chartProxy.getLeftMargin();
            float right = textWidth + chartProxy.getLeftMargin();
            canvas.drawLine(left, tempoPoint[1], getWidth() - chartProxy.getRightMargin(), tempoPoint[1], horizontalPaint);
            // The tag box starts at the line and extends down by getSecondaryFontSize plus 5. It
            // is 10 pixels wider than the text.
            RectF rect = new RectF(left, tempoPoint[1], right, tempoPoint[1] + chartProxy.getSecondaryFontSize() + 5);
            canvas.drawRect(rect, textBgPaint);//画方框
            chartProxy.drawCenteredText(canvas, priceStr, rect, textPaint);
        }

    }

    /**
     * Draws the vertical tool through the start point's x over the main chart height. Its handle
     * sits at mid height, matching the hit test in onTouchEvent, and a time tag below the chart
     * shows the candle under that x.
     */
    public void drawVertical(Canvas canvas, LineObj lineObj) {

        if (lineObj == null || lineObj.getStartPoint() == null) return;

        Paint linePaint = getPaint();
        linePaint.setColor(lineObj.getLineColors());
        linePaint.setStrokeWidth(lineWidth);

        float[] tempoPoint = chartProxy.toPixels(lineObj.getStartPoint());

        if (tempoPoint != null) {
            // The start point's value is ignored here; only its x position is used.
            canvas.drawLine(tempoPoint[0], chartProxy.getAxisPadding(), tempoPoint[0], chartProxy.getAxisPadding() + chartProxy.getMainChartHeight(), linePaint);
            drawPoint(canvas, new float[]{tempoPoint[0], chartProxy.getAxisPadding() + chartProxy.getMainChartHeight() / 2});

            //绘制底部日期时间

            KCandleObj candle = chartProxy.getCandleAt(chartProxy.indexOfPrice(tempoPoint[0]));

            if (candle != null) {

                Paint textPaint = getPaint();
                textPaint.setColor(chartProxy.getGridColor());
                textPaint.setTextSize(chartProxy.getTertiaryFontSize());//时间字体
                textPaint.setStyle(Paint.Style.FILL);

                float textWithOfBg			    = textPaint.measureText("" + ChartUtil.formatTime(candle.getCtm(), chartProxy.getTitle(), true)) + 12;
                float leftOfBg				    = tempoPoint[0]-textWithOfBg/2;
                float rightOfBg				    = tempoPoint[0]+textWithOfBg/2;

                if(leftOfBg<chartProxy.getLeftMargin()){
                    leftOfBg 				    = chartProxy.getLeftMargin();
                    rightOfBg 				    = 1*textWithOfBg +leftOfBg;
                }

                // The right check runs after the left one, so a tag wider than the plot ends up
                // aligned to the right edge.
                if(rightOfBg>(getWidth()-chartProxy.getRightMargin())){
                    rightOfBg 					= getWidth()-chartProxy.getRightMargin();
                    leftOfBg 					= rightOfBg-1*textWithOfBg;
                }

                RectF rectOfBg 				    = new RectF(leftOfBg, chartProxy.getAxisPadding() + chartProxy.getMainChartHeight(),
                                                                rightOfBg, chartProxy.getAxisPadding() + chartProxy.getMainChartHeight() + chartProxy.getBottomLabelHeight());
                // The background is filled in the grid color; the same paint then switches to the
                // highlight color for the text.
                canvas.drawRect(rectOfBg, textPaint);//画方框
                textPaint.setColor(chartProxy.getHighlightColor());
                chartProxy.drawCenteredText(canvas,  ChartUtil.formatTime(candle.getCtm(), chartProxy.getTitle(), true), rectOfBg, textPaint);

            }
        }

    }

    /**
     * Draws every stored line in list order, each through drawLineObj.
     */
    public void drawLines(Canvas canvas) {
        if (lines == null || lines.isEmpty()) return;

        for (int i = 0; i < lines.size(); i++) {
            drawLineObj(canvas, lines.get(i));
        }
    }

    /**
     * Returns a new anti-aliased Paint on every call, so settings made in one draw step never
     * carry over to another.
     */
    public Paint getPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * Builds a new LineObj with no points, typed by the current strategy. Fibonacci and Measure
     * lines get fibonacciColor; all others, MeasureFree included, get defaultLineColor.
     */
    public LineObj getDefaultLineObj() {
        LineObj lineObj = new LineObj();
        if (strategy != null) {
            lineObj.setLineType(strategy.getType());
        }
        if (strategy == Strategy.FibonacciClose || strategy == Strategy.FibonacciHigh || strategy == Strategy.Measure) {
            lineObj.setLineColors(fibonacciColor);
        } else {
            lineObj.setLineColors(defaultLineColor);
        }
        return lineObj;
    }

    /**
     * True when the point's pixel position is less than 50 pixels from the touch on both axes,
     * which makes the hit area a square rather than a circle. A point the proxy cannot place is
     * never near.
     */
    private boolean isNearPoint(PointObj pointObj, float x, float y) {
        if (pointObj == null || chartProxy.toPixels(pointObj) == null) return false;
        float[] tempoPoint = chartProxy.toPixels(pointObj);
        if (Math.abs(tempoPoint[0] - x) < 50 && Math.abs(tempoPoint[1] - y) < 50) {
            return true;
        }
        return false;
    }

    //移动拖动的点
    private boolean dragStartPoint;
    /**
     * Record which handle the current gesture is moving. ACTION_DOWN sets them, the draw methods
     * read them to show crosshairs, and ACTION_UP or ACTION_CANCEL clears them. A start hit skips
     * the end test, and a channel midpoint hit clears the other two.
     */
    private boolean dragEndPoint;
    private boolean dragMidPoint;

    /**
     * Returns true only for events it has used, so an unused gesture passes on to other views.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (chartProxy == null || strategy == null) return false;

        // Masking the action lets secondary-pointer down and up events reach their own cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of several fingers leaves STATE_DOWN, so later moves are ignored
                // until a fresh ACTION_DOWN.
                touchState = STATE_IDLE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                dragStartPoint = false;
                dragEndPoint = false;
                dragMidPoint = false;
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }

                // Locking happens only once an end point exists, so a Fibonacci or measure drawing
                // with just a start point can still get its end in the next gesture.
                if ((strategy == Strategy.FibonacciHigh || strategy == Strategy.FibonacciClose || strategy == Strategy.Measure || strategy == Strategy.MeasureFree) && lines != null && !lines.isEmpty() && lines.get(0).getEndPoint() != null) {
                    endLocked = true;
                }

                // These tools consume the up event and redraw, so the crosshairs shown while
                // dragging disappear.
                if (strategy == Strategy.FibonacciHigh || strategy == Strategy.FibonacciClose || strategy == Strategy.Measure || strategy == Strategy.MeasureFree || strategy == Strategy.Aisle) {
                    postInvalidate();
                    return true;
                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchState = STATE_POINTER_DOWN;
                // A second finger on a half-built trend line, ray or channel drops it entirely, so
                // the next touch starts afresh through beginLine.
                if (strategy == Strategy.Trendline || strategy == Strategy.Aisle || strategy == Strategy.Ray) {
                    if (lines != null && !lines.isEmpty() && lines.get(0).getEndPoint() == null) {
                        lines = null;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:

                // The touch and last positions both start at the down point; lastX/lastY are the
                // reference for the slop test in ACTION_MOVE.
                touchState = STATE_DOWN;
                touchX = event.getX();
                touchY = event.getY();
                lastX = event.getX();
                lastY = event.getY();

                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }

                boolean canTouch = false;
                // A new drawing can begin only strictly inside the horizontal plot bounds.
                // beginLine also does nothing when a drawing already exists.
                if (touchX < chartProxy.getChartRight() - chartProxy.getRightMargin() && touchX > chartProxy.getLeftMargin()) {
                    canTouch = beginLine(touchX, touchY, getPositionStatu());
                }


                // With no drawing, because the touch was outside or beginLine found no usable
                // candle, beginLine's result decides whether the gesture is kept.
                if (lines == null || lines.isEmpty()) return canTouch;

                // 第二次点击：起点已定、终点未定时，以此点为终点
                if (!canTouch && lines.get(0).getEndPoint() == null
                        && strategy != Strategy.Horizontal && strategy != Strategy.Vertical) {
                    // This path runs only for a drawing that existed before this touch. When
                    // beginLine has just made the start point, canTouch is true and control falls
                    // through to the drag tests instead.
                    extendLine(touchX, touchY);
                    return true;
                }

                {//decide which point is being dragged
                    // Horizontal and vertical handles are tested at the fixed spots where
                    // drawHorizontal and drawVertical place them, within 50 pixels on each axis.
                    if (strategy == Strategy.Horizontal) {
                        float[] linePoint = chartProxy.toPixels(lines.get(0).getStartPoint());
                        if (Math.abs(chartProxy.getLeftMargin() + chartProxy.getContentWidth() / 2 - touchX) < 50 && Math.abs(linePoint[1] - touchY) < 50) {
                            dragStartPoint = true;
                        }
                    } else if (strategy == Strategy.Vertical) {
                        float[] linePoint = chartProxy.toPixels(lines.get(0).getStartPoint());
                        if (Math.abs(linePoint[0] - touchX) < 50 && Math.abs(chartProxy.getAxisPadding() + chartProxy.getMainChartHeight() / 2 - touchY) < 50) {
                            dragStartPoint = true;
                        }
                    } else if (strategy == Strategy.Aisle) {//通道线的判断
                        // Channel ends can be grabbed only once the first line is complete. A
                        // midpoint hit, on the first line or on the parallel line once it exists,
                        // overrides an end hit.
                        if (lines.get(0).getEndPoint() != null) {
                            dragStartPoint = isNearPoint(lines.get(0).getStartPoint(), touchX, touchY);
                        }

                        if (lines.get(0).getEndPoint() != null) {
                            if (!dragStartPoint) {
                                dragEndPoint = isNearPoint(lines.get(0).getEndPoint(), touchX, touchY);
                            }

                            if (lines.size() == 1) {

                                if (lines.get(0).getStartPoint() != null && lines.get(0).getEndPoint() != null) {
                                    float[] linePoint1 = chartProxy.toPixels(lines.get(0).getStartPoint());
                                    float[] linePoint2 = chartProxy.toPixels(lines.get(0).getEndPoint());
                                    float[] mid = new float[]{(linePoint1[0] + linePoint2[0]) / 2, (linePoint1[1] + linePoint2[1]) / 2};
                                    if (Math.abs(mid[0] - touchX) < 50 && Math.abs(mid[1] - touchY) < 50) {
                                        dragStartPoint = false;
                                        dragEndPoint = false;
                                        dragMidPoint = true;
                                    }
                                }


                            } else if (lines.size() == 2) {
                                if (lines.get(1).getStartPoint() != null && lines.get(1).getEndPoint() != null) {
                                    float[] linePoint1 = chartProxy.toPixels(lines.get(1).getStartPoint());
                                    float[] linePoint2 = chartProxy.toPixels(lines.get(1).getEndPoint());
                                    float[] mid = new float[]{(linePoint1[0] + linePoint2[0]) / 2, (linePoint1[1] + linePoint2[1]) / 2};

                                    if (Math.abs(mid[0] - touchX) < 50 && Math.abs(mid[1] - touchY) < 50) {
                                        dragStartPoint = false;
                                        dragEndPoint = false;
                                        dragMidPoint = true;
                                    }
                                }
                            }
                        }

                    } else if (strategy == Strategy.FibonacciClose || strategy == Strategy.Measure || strategy == Strategy.MeasureFree || strategy == Strategy.FibonacciHigh) {

                        // For the Fibonacci and measure tools, a touch that misses both handles
                        // while the end is still unset grabs the start. The following move then
                        // turns into the end drag.
                        dragStartPoint = isNearPoint(lines.get(0).getStartPoint(), touchX, touchY);
                        if (!dragStartPoint) {
                            dragEndPoint = isNearPoint(lines.get(0).getEndPoint(), touchX, touchY);
                        }

                        if(!dragStartPoint && !dragEndPoint && lines.get(0).getEndPoint() == null){
                            dragStartPoint = true;
                        }

                    } else {

                        dragStartPoint = isNearPoint(lines.get(0).getStartPoint(), touchX, touchY);
                        if (!dragStartPoint) {
                            dragEndPoint = isNearPoint(lines.get(0).getEndPoint(), touchX, touchY);
                        }
                    }

                    // Grabbing a handle keeps the gesture even when no new drawing was started.
                    if (dragStartPoint || dragEndPoint || dragMidPoint) {
                        return true;
                    }
                }

                // Otherwise the gesture is kept only if beginLine made a new start point.
                return canTouch;
            case MotionEvent.ACTION_MOVE:

                float nowMoveX = event.getX();
                float nowMoveY = event.getY();
                float dx = nowMoveX - lastX;
                float dy = nowMoveY - lastY;


                // The check uses touchX, the last position acted on, not the new event position,
                // and allows 5 pixels past the right edge and 2 past the left.
                if (touchX > chartProxy.getChartRight() - chartProxy.getRightMargin() + 5 ||
                        touchX < chartProxy.getLeftMargin() - 2) {
                    return false;
                }

                // Only moves larger than touchSlop since the last handled position count, and only
                // in STATE_DOWN. touchX/touchY are updated before the multi-finger check, so a
                // two-finger move still shifts them even though it is otherwise ignored.
                if (touchState == STATE_DOWN && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    touchX = event.getX();
                    touchY = event.getY();
                    if (event.getPointerCount() > 1) {
                        break;
                    }

                    if (dragStartPoint) {
                        // First drag of a line that has no end yet: extendLine tries to set the
                        // end from this touch. Once the end is set, the flags swap so the rest of
                        // the gesture drags the end point.
                        if (lines.get(0).getEndPoint() == null && strategy != Strategy.Horizontal && strategy != Strategy.Vertical) {
                            extendLine(touchX, touchY);
                            // Until a candle gives the end point, the next move tries again.
                            dragEndPoint = lines.get(0).getEndPoint() != null;
                            dragStartPoint = !dragEndPoint;
                            return true;
                        }

                        // Dragging the start moves it to the candle under the finger and to the
                        // touch value. The time stays unchanged when no candle is there.
                        int xIndex = chartProxy.indexOfPrice(touchX);

                        double value = chartProxy.valueAt(touchY);

                        KCandleObj candle = chartProxy.getCandleAt(xIndex);

                        if (candle != null)
                            lines.get(0).getStartPoint().setTime(candle.getCtm());
                        lines.get(0).getStartPoint().setValue(value);

                        // The value then snaps per tool: candle low for FibonacciHigh, Measure and
                        // Aisle, the lower of open and close for FibonacciClose, and the raw touch
                        // value otherwise. Example: a candle with open 10 and close 12 gives a
                        // FibonacciClose start of 10.
                        if (strategy == Strategy.FibonacciHigh || strategy == Strategy.Measure || strategy == Strategy.Aisle) {
                            if (candle != null)
                                lines.get(0).getStartPoint().setValue(candle.getLow());

                        } else if (strategy == Strategy.FibonacciClose) {
                            if (candle != null)
                                lines.get(0).getStartPoint().setValue(Math.min(candle.getClose(), candle.getOpen()));
                        } else if (strategy == Strategy.MeasureFree) {

                        }


                        // Moving a channel end discards the parallel line, so it has to be dragged
                        // out again from the new midpoint.
                        if (strategy == Strategy.Aisle) {
                            if (lines != null && lines.size() == 2) {
                                lines.remove(1);
                            }
                        }

                        postInvalidate();

                    } else if (dragEndPoint) {

                        // The end drag mirrors the start drag but snaps to the candle high, or to
                        // the higher of open and close for FibonacciClose. The end point already
                        // exists here, because dragEndPoint is set only for an existing end.
                        int xIndex = chartProxy.indexOfPrice(touchX);
                        KCandleObj candleObj = chartProxy.getCandleAt(xIndex);

                        double value = chartProxy.valueAt(touchY);
                        lines.get(0).getEndPoint().setValue(value);

                        if (candleObj != null) {
                            lines.get(0).getEndPoint().setTime(candleObj.getCtm());
                        }

                        if (strategy == Strategy.FibonacciHigh || strategy == Strategy.Measure || strategy == Strategy.Aisle) {
                            if (candleObj != null)
                                lines.get(0).getEndPoint().setValue(candleObj.getHigh());
                        } else if (strategy == Strategy.FibonacciClose) {
                            if (candleObj != null)
                                lines.get(0).getEndPoint().setValue(Math.max(candleObj.getClose(), candleObj.getOpen()));
                        }

                        if (strategy == Strategy.Aisle) {
                            if (lines != null && lines.size() == 2) {
                                lines.remove(1);
                            }
                        }

                        postInvalidate();
                    } else if (dragMidPoint) {
                        if (lines != null && !lines.isEmpty()) {
                            float[] linePoint1 = chartProxy.toPixels(lines.get(0).getStartPoint());
                            float[] linePoint2 = chartProxy.toPixels(lines.get(0).getEndPoint());
                            float[] mid = new float[]{(linePoint1[0] + linePoint2[0]) / 2, (linePoint1[1] + linePoint2[1]) / 2};


                            // The shift is the pixel distance from the first line's midpoint to
                            // the finger. Example: ends at y 100 and 200 give a midpoint at 150,
                            // and a finger at 180 moves both ends by 30 to y 130 and 230, which
                            // valueAt converts back to prices.
                            float moved = touchY - mid[1];
                            // The first move creates the parallel line from getDefaultLineObj with
                            // the first line's times. Later moves change only its values.
                            if (lines.size() == 1) {
                                LineObj lineObj = getDefaultLineObj();
                                lineObj.setStartPoint(new PointObj(lines.get(0).getStartPoint().getTime(), chartProxy.valueAt(linePoint1[1] + moved)));
                                lineObj.setEndPoint(new PointObj(lines.get(0).getEndPoint().getTime(), chartProxy.valueAt(linePoint2[1] + moved)));
                                lines.add(lineObj);
                                postInvalidate();
                            } else if (lines.size() == 2) {
                                lines.get(1).getStartPoint().setValue(chartProxy.valueAt(linePoint1[1] + moved));
                                lines.get(1).getEndPoint().setValue(chartProxy.valueAt(linePoint2[1] + moved));
                                postInvalidate();
                            }
                        }
                    } else {

                        // No handle grabbed. For a tool still being built, the move sets or moves
                        // the end point directly; with no drawing yet, it tries beginLine, so a
                        // drawing can also be started by dragging.
                        if (lines != null && lines.get(0) != null && lines.get(0).getStartPoint() != null) {

                            // Horizontal and vertical lines have a single point, so a free move
                            // changes nothing.
                            if (strategy == Strategy.Horizontal || strategy == Strategy.Vertical) {

                            } else if (strategy == Strategy.Trendline || strategy == Strategy.Ray) {
                                // The trend or ray end follows the finger with the raw touch
                                // value. The first end needs a candle and a value above 0.
                                int xIndex = chartProxy.indexOfPrice(touchX);
                                KCandleObj candle = chartProxy.getCandleAt(xIndex);

                                double value = chartProxy.valueAt(touchY);
                                if (lines.get(0).getEndPoint() == null) {
                                    if (candle != null && value > 0) {
                                        PointObj pointObj = new PointObj(candle.getCtm(), value);
                                        lines.get(0).setEndPoint(pointObj);
                                        postInvalidate();
                                    }
                                } else if (lines.get(0).getEndPoint() != null) {
                                    lines.get(0).getEndPoint().setValue(value);
                                    if (candle != null)
                                        lines.get(0).getEndPoint().setTime(candle.getCtm());
                                    postInvalidate();
                                }
                            } else if (strategy == Strategy.Aisle) {

                                // The channel's first line is built the same way as a trend line,
                                // from the raw touch value.
                                int xIndex = chartProxy.indexOfPrice(touchX);
                                KCandleObj candle = chartProxy.getCandleAt(xIndex);
                                double value = chartProxy.valueAt(touchY);
                                if (lines.get(0).getEndPoint() == null) {
                                    if (candle != null && value > 0) {
                                        PointObj pointObj = new PointObj(candle.getCtm(), value);
                                        lines.get(0).setEndPoint(pointObj);
                                        postInvalidate();
                                    }
                                } else if (lines.get(0).getEndPoint() != null) {
                                    lines.get(0).getEndPoint().setValue(value);
                                    if (candle != null)
                                        lines.get(0).getEndPoint().setTime(candle.getCtm());
                                    postInvalidate();
                                }

                            } else if (strategy == Strategy.FibonacciHigh) {

                                // Once the end exists, it follows the finger only until endLocked
                                // is set on the first lift, and only at a candle index above 0.
                                // The value is the candle high.
                                int xIndex = chartProxy.indexOfPrice(touchX);
                                KCandleObj candle = chartProxy.getCandleAt(xIndex);
                                double value = -1;
                                if (lines.get(0).getEndPoint() == null) {
                                    if (candle != null) {
                                        value = candle.getHigh();
                                    }
                                    if (candle != null && value > 0) {
                                        PointObj pointObj = new PointObj(candle.getCtm(), value);
                                        lines.get(0).setEndPoint(pointObj);
                                        postInvalidate();
                                    }
                                } else if (lines.get(0).getEndPoint() != null && !endLocked) {
                                    if (candle != null) {
                                        value = candle.getHigh();
                                    }
                                    if (candle != null && xIndex > 0) {
                                        lines.get(0).getEndPoint().setValue(value);
                                        lines.get(0).getEndPoint().setTime(candle.getCtm());
                                        postInvalidate();
                                    }
                                }
                            } else if (strategy == Strategy.FibonacciClose) {
                                // Same flow as FibonacciHigh, but the end snaps to the higher of
                                // open and close.
                                int xIndex = chartProxy.indexOfPrice(touchX);
                                KCandleObj candle = chartProxy.getCandleAt(xIndex);
                                double value = -1;
                                if (lines.get(0).getEndPoint() == null) {
                                    if (candle != null) {
                                        value = Math.max(candle.getClose(), candle.getOpen());
                                    }
                                    if (candle != null && value > 0) {
                                        PointObj pointObj = new PointObj(candle.getCtm(), value);
                                        lines.get(0).setEndPoint(pointObj);
                                        postInvalidate();
                                    }
                                } else if (lines.get(0).getEndPoint() != null && !endLocked) {
                                    if (candle != null) {
                                        value = Math.max(candle.getClose(), candle.getOpen());
                                    }
                                    if (candle != null && xIndex > 0) {
                                        lines.get(0).getEndPoint().setValue(value);
                                        lines.get(0).getEndPoint().setTime(candle.getCtm());
                                        postInvalidate();
                                    }
                                }
                            } else if (strategy == Strategy.Measure) {
                                // Same flow as FibonacciHigh: the end takes the candle high.
                                int xIndex = chartProxy.indexOfPrice(touchX);
                                KCandleObj candle = chartProxy.getCandleAt(xIndex);
                                double value = -1;
                                if (lines.get(0).getEndPoint() == null) {
                                    if (candle != null) {
                                        value = candle.getHigh();
                                    }
                                    if (candle != null && value > 0) {
                                        PointObj pointObj = new PointObj(candle.getCtm(), value);
                                        lines.get(0).setEndPoint(pointObj);
                                        postInvalidate();
                                    }
                                } else if (lines.get(0).getEndPoint() != null && !endLocked) {
                                    if (candle != null) {
                                        value = candle.getHigh();
                                    }
                                    if (candle != null && xIndex > 0) {
                                        lines.get(0).getEndPoint().setValue(value);
                                        lines.get(0).getEndPoint().setTime(candle.getCtm());
                                        postInvalidate();
                                    }
                                }
                            } else if (strategy == Strategy.MeasureFree) {
                                // Keeps the raw touch value, so the box corner can sit at any
                                // height within the candle's column.
                                int xIndex = chartProxy.indexOfPrice(touchX);
                                KCandleObj candle = chartProxy.getCandleAt(xIndex);
                                double value = chartProxy.valueAt(touchY);
                                if (lines.get(0).getEndPoint() == null) {

                                    if (candle != null && value > 0) {
                                        PointObj pointObj = new PointObj(candle.getCtm(), value);
                                        lines.get(0).setEndPoint(pointObj);
                                        postInvalidate();
                                    }
                                } else if (lines.get(0).getEndPoint() != null && !endLocked) {

                                    if (candle != null && xIndex > 0) {
                                        lines.get(0).getEndPoint().setValue(value);
                                        lines.get(0).getEndPoint().setTime(candle.getCtm());
                                        postInvalidate();
                                    }
                                }
                            }
                        } else {
                            // No start yet, so try to begin the drawing at this position.
                            beginLine(touchX, touchY, getPositionStatu());
                        }


                    }


                    // The reference for the next slop test moves only when a move has been
                    // handled.
                    lastX = event.getX();
                    lastY = event.getY();
                    return true;
                }
                break;

            // A touch outside the view ends the gesture state without changing the drawing.
            case MotionEvent.ACTION_OUTSIDE:
                touchState = STATE_IDLE;
                break;
            default:

        }

        return false;
    }


    //通过事件的触摸点来绘制线段点
    private boolean beginLine(float touchX, float touchY, PositionStatu positionStatu) {
        // Creates the drawing only when none exists; while a line is present it returns false,
        // which onTouchEvent uses to tell a first touch from a later one. The start value comes
        // from the position mode: the touch value for None, or the candle's high, low, close, or
        // lower of open and close.
        if (lines == null) {

            int xIndex = chartProxy.indexOfPrice(touchX);
            KCandleObj candle = chartProxy.getCandleAt(xIndex);
            double value = -1;

            if (positionStatu == PositionStatu.None) {
                value = chartProxy.valueAt(touchY);
            } else if (positionStatu == PositionStatu.High) {
                if (candle != null)
                    value = candle.getHigh();
            } else if (positionStatu == PositionStatu.Low) {
                if (candle != null)
                    value = candle.getLow();
            } else if (positionStatu == PositionStatu.Close) {
                if (candle != null)
                    value = candle.getClose();
            } else if (positionStatu == PositionStatu.TopBottom) {
                if (candle != null)
                    value = Math.min(candle.getClose(), candle.getOpen());
            }

            // The start is accepted only with a candle at an index above 0 and a value above 0.
            // The -1 default makes the candle-based modes fail when no candle is found. On success
            // endLocked is reset and lines is replaced by a new list holding one LineObj with only
            // a start point.
            if (candle != null && xIndex > 0 && value > 0) {
                endLocked = false;
                lines = new ArrayList<>();
                PointObj pointObj = new PointObj(candle.getCtm(), value);
                LineObj lineObj = getDefaultLineObj();
                lineObj.setStartPoint(pointObj);
                lines.add(lineObj);
                postInvalidate();
                return true;
            }
        }
        return false;

    }

    /**
     * Maps the tool to how its start point is taken: candle low for FibonacciHigh, Measure and
     * Aisle, the lower of open and close for FibonacciClose, and the touch value for every other
     * tool. These match the snapping used when a start is dragged.
     */
    public PositionStatu getPositionStatu() {
        if (strategy == Strategy.FibonacciHigh || strategy == Strategy.Measure || strategy == Strategy.Aisle) return PositionStatu.Low;
        if (strategy == Strategy.FibonacciClose) return PositionStatu.TopBottom;
        return PositionStatu.None;
    }


    /**
     * Every draw and touch path reads positions through this proxy; touches are ignored until it
     * is set.
     */
    public void setChartProxy(BaseChartProxy chartProxy) {
        this.chartProxy = chartProxy;
    }

    /**
     * Sets the end point of the first line from a touch, and only while that end is still null.
     * Callers must make sure lines holds a line, because lines.get(0) is read without a check.
     * Nothing happens when there is no candle under the finger.
     */
    public void extendLine(float touchX, float touchY) {

        int xIndex = chartProxy.indexOfPrice(touchX);
        KCandleObj candle = chartProxy.getCandleAt(xIndex);
        double value = chartProxy.valueAt(touchY);

        if (candle == null) return;

        if (strategy == Strategy.Horizontal || strategy == Strategy.Vertical) {

        } else if (strategy == Strategy.Trendline || strategy == Strategy.Ray) {
            // Trend, ray, channel and free-measure ends take the raw touch value and need an index
            // above 0 and a positive value.
            if (lines.get(0).getEndPoint() == null && xIndex > 0 && value > 0) {
                PointObj pointObj = new PointObj(candle.getCtm(), value);
                lines.get(0).setEndPoint(pointObj);
                postInvalidate();
            }
        } else if (strategy == Strategy.Aisle || strategy == Strategy.MeasureFree) {
            if (lines.get(0).getEndPoint() == null && xIndex > 0 && value > 0) {
                PointObj pointObj = new PointObj(candle.getCtm(), value);
                lines.get(0).setEndPoint(pointObj);
                postInvalidate();
            }
        } else if (strategy == Strategy.FibonacciHigh) {
            // FibonacciHigh and Measure ends take the candle high and FibonacciClose the higher of
            // open and close, matching the end-drag snapping in onTouchEvent.
            if (lines.get(0).getEndPoint() == null) {
                if (candle != null) {
                    value = candle.getHigh();
                }
                if (xIndex > 0 && value > 0) {
                    PointObj pointObj = new PointObj(candle.getCtm(), value);
                    lines.get(0).setEndPoint(pointObj);
                    postInvalidate();
                }
            }
        } else if (strategy == Strategy.FibonacciClose) {

            if (lines.get(0).getEndPoint() == null) {
                if (candle != null) {
                    value = Math.max(candle.getClose(), candle.getOpen());
                }
                if (xIndex > 0 && value > 0) {
                    PointObj pointObj = new PointObj(candle.getCtm(), value);
                    lines.get(0).setEndPoint(pointObj);
                    postInvalidate();
                }
            }

        } else if (strategy == Strategy.Measure) {
            if (lines.get(0).getEndPoint() == null) {
                if (candle != null) {
                    value = candle.getHigh();
                }
                if (xIndex > 0 && value > 0) {
                    PointObj pointObj = new PointObj(candle.getCtm(), value);
                    lines.get(0).setEndPoint(pointObj);
                    postInvalidate();
                }
            }
        }

    }

    /**
     * Colors and sizes shared by all draw methods. lineWidth and pointRadius are in pixels and
     * together set the handle ring width in drawPoint.
     */
    private int dashColor = Color.parseColor("#999999");
    private int pointColor = Color.parseColor("#4877E6");
    private int fibonacciColor = Color.parseColor("#9F9CC5");
    private int defaultLineColor = Color.parseColor("#4877E6");
    private float lineWidth = 3;
    private float pointRadius = 10;

    /**
     * Only stores the tool; it neither clears lines nor redraws, so any existing lines are then
     * drawn and edited as the new tool.
     */
    public void setStrategy(Strategy strategy) {
        this.strategy = strategy;
    }

    public Strategy getStrategy() {
        return strategy;
    }

    /**
     * Returns the list the view edits in place, so changes made by dragging show up in it.
     */
    public List<LineObj> getLines() {
        return lines;
    }

    /**
     * Replaces the drawing without resetting endLocked or the drag flags. Passing null lets the
     * next touch start a new drawing through beginLine.
     */
    public void setLines(List<LineObj> lines) {
        this.lines = lines;
    }

    public boolean hasLines(){
        // Treats a null list and an empty list alike, as no drawing.
        if(lines == null || lines.isEmpty()) return false;
        return true;
    }
}
