/*
 * Draws actual and forecast values from a list of history entries as two filled line series over a
 * five-line value grid, with a tooltip for the touched point. drawOverlay recomputes the padded
 * value range, draws the grid (which also sets leftMargin), sizes the point spacing and then draws
 * the series, so each step feeds the next. handleTouch records the finger position and requests
 * redraws of the registered cross-line view. drawCrossLine maps that position back to an entry
 * using the same leftMargin, itemSpacing and min/max shared with the series drawing. setHistory
 * swaps the data and schedules a full redraw.
 */
package cn.ixrelor.quote.chart.proxy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;

import cn.ixrelor.quote.bean.HistoryInfo;
import cn.ixrelor.quote.chart.KChartView;
import cn.ixrelor.quote.chart.cross.KCrossLineView;
import cn.ixrelor.quote.indicator.DateUtils;
import cn.ixrelor.quote.indicator.LogUtils;

import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.base.utils.ScreenUtils;

import java.util.List;

/**
 * Description: 历史数据折线图
 */
public class HistoryChartProxy extends BaseChartProxy {


    /** 数据源 */
    private List<HistoryInfo> history;

    /** 最大值 */
    private float maxValue;
    /** 最小值 */
    private float minValue;
    /**
     * Horizontal distance in px between neighbouring points; keeps this default until
     * updateItemSpacing runs with a non-empty list.
     */
    private float itemSpacing =  40f;
    /**
     * Last finger position from handleTouch; drawCrossLine reads touchX to pick the entry.
     */
    float touchX, touchY;
    /**
     * Set by handleTouch: 3 on first finger down, 1 on a second pointer, 0 on pointer up or
     * outside.
     */
    int touchMode = 0;
    /**
     * Distance between pointers measured on a second pointer down, compared with touchSlop.
     */
    float pinchDistance;
    /**
     * Optional; while a finger is down it is told not to intercept, so a scrolling parent keeps
     * the drag here.
     */
    private ViewGroup parentView;
    /**
     * Size of the triangular pointer joining the tooltip box to the dot, 7 dp converted to px.
     */
    public float tipSize = ScreenUtils.getInstance().dpToPx(7f);

    /**
     * View the crosshair and tooltip are drawn on; it is invalidated on every handled touch step.
     */
    private KCrossLineView crossLineView;

    /**
     * Zeroes the inherited axisLabelHeight and turns split layout off before any drawing takes
     * place.
     */
    public HistoryChartProxy(Context context, KChartView chartView) {
        super(context,chartView);
        axisLabelHeight = 0;
        setSplitLayout(false);
    }

    /**
     * May stay null; handleTouch checks before each use.
     */
    public void setParentView(ViewGroup parentView) {
        this.parentView = parentView;
    }

    /**
     * Order matters: computeRange sets the min/max valueToY needs, drawGridLines sets leftMargin,
     * updateItemSpacing uses that leftMargin, and drawLineArea uses all of them.
     */
    @Override
    public void drawOverlay(Canvas canvas) {
        super.drawOverlay(canvas);
        computeRange();
        // 画格子
        drawGridLines(canvas);
        updateItemSpacing();
        drawLineArea(canvas);

    }

    /**
     * The view is dereferenced at once, so it must not be null; this proxy is registered as its
     * cross-line drawer.
     */
    public void setCrossLineView(KCrossLineView crossLineView) {
        this.crossLineView = crossLineView;
        crossLineView.setiDrawCrossLine(this);
    }

    /**
     * Spreads the points over the width between margins, one gap fewer than entries. Example:
     * width 1000, leftMargin 60, rightMargin 20 and 24 entries give 920 / 23 = 40 px.
     */
    void updateItemSpacing() {
        if (history == null || history.isEmpty()) {
            return;
        }
        itemSpacing = (getChartWidth() - rightMargin - leftMargin) / (history.size() - 1);
    }

    void drawGridLines(Canvas canvas) {
        // A range whose bounds are both exactly 0 is treated as "no range computed yet".
        if (maxValue == 0 && minValue == 0) {
            return;
        }
        // Four intervals give five labels. Example: min 10, max 30 gives step 5 and labels 10, 15,
        // 20, 25, 30.
        int yCount = 4;
        float[] yLabels = new float[yCount + 1];
        float yv = (maxValue - minValue) / (yCount);
        for (int i = 0; i < yLabels.length; i++) {
            yLabels[i] = minValue + (yv * i);

        }


        Paint labelPaint = createLabelPaint();
        labelPaint.setColor(Color.parseColor("#999999"));
        Paint paint = createStrokePaint();
        paint.setColor(Color.parseColor("#dddddd"));


        // leftMargin is recomputed here from the widest of the max and min labels plus 8 px.
        // drawLineArea and drawCrossLine read it afterwards, so drawOverlay has to run this before
        // them.
        leftMargin = Math.max(labelPaint.measureText(NumberUtils.formatPrice(maxValue)), labelPaint.measureText(NumberUtils.formatPrice(minValue))) + 8;
        // Each grid line starts at leftMargin so it clears the labels, which are drawn at x 4.
        for (int i = 0; i < yLabels.length; i++) {
            float y = valueToY(yLabels[i]);
            canvas.drawLine(leftMargin, y, getChartWidth(), y, paint);

            // The bottom label sits with its baseline on the line; the top one is pushed down a
            // full text height to stay inside the chart, and middle ones by half a text height.
            if (i == 0) {
                canvas.drawText(NumberUtils.formatPrice(yLabels[i]), 4, y, labelPaint);
            } else if (i == yLabels.length - 1) {
                canvas.drawText(NumberUtils.formatPrice(yLabels[i]), 4, y + labelPaint.getTextSize(), labelPaint);
            } else {
                canvas.drawText(NumberUtils.formatPrice(yLabels[i]), 4, y + labelPaint.getTextSize() / 2, labelPaint);
            }
        }
    }

    /**
     * Linear map with minValue on the baseline (height minus bottomLabelHeight) and maxValue at
     * axisPadding. Example: height 400, bottomLabelHeight 0, axisPadding 20, range 10..30: value
     * 20 gives ratio 0.5, y 190, result 210.
     */
    public float valueToY(float value) {
        float bottom = getChartHeight() - bottomLabelHeight - axisPadding;

        float ratio = (value - minValue) / (maxValue - minValue);
        float y = ratio * bottom;
        return getChartHeight() - bottomLabelHeight - y;
    }


    /**
     * Takes the lowest and highest of every entry's actual and forecast values, then pads both
     * ends by a fifth of the span. Example: 10..30 gives offset 4 and range 6..34. Equal values
     * such as all 50 pad by max / 5, giving 40..60; all zeros leave 0..0, which drawGridLines
     * skips.
     */
    void computeRange() {
        if (history == null || history.isEmpty()) {
            return;
        }
        float max = 0, min = 0;
        for (int i = 0; i < history.size(); i++) {
            if (i == 0) {
                max = Math.max(history.get(i).getFloatActual(), history.get(i).getFloatForecast());
                min = Math.min(history.get(i).getFloatActual(), history.get(i).getFloatForecast());
            } else {
                if (max < Math.max(history.get(i).getFloatActual(), history.get(i).getFloatForecast()))
                    max = Math.max(history.get(i).getFloatActual(), history.get(i).getFloatForecast());
                if (min > Math.min(history.get(i).getFloatActual(), history.get(i).getFloatForecast()))
                    min = Math.min(history.get(i).getFloatActual(), history.get(i).getFloatForecast());
            }
        }
        float offset = Math.abs(max - min) / 5f;
        if (offset == 0)
            offset = max / 5f;
        maxValue = max + offset;
        minValue = min - offset;
    }

    /**
     * Draws each series twice: the line segments straight onto the canvas inside the loop, and a
     * fill path that starts and ends on the baseline, painted after the loop.
     */
    protected void drawLineArea(Canvas canvas) {
        if (history == null || history.size() == 0) {
            return;
        }
        Path actualPath = new Path();
        Paint actualPathPaint = createStrokePaint();
        actualPathPaint.setStyle(Paint.Style.FILL);
        Shader actualShader = new LinearGradient(leftMargin, axisPadding, 0, getChartHeight() - bottomLabelHeight, Color.parseColor("#334867BD"), Color.parseColor("#024867BD"), Shader.TileMode.CLAMP);
        actualPathPaint.setShader(actualShader);
        Path forecastPath = new Path();
        Paint forecastPathPaint = createStrokePaint();
        forecastPathPaint.setStyle(Paint.Style.FILL);
        Shader forecastShader = new LinearGradient(leftMargin, axisPadding, 0, getChartHeight() - bottomLabelHeight, Color.parseColor("#334867BD"), Color.parseColor("#024867BD"), Shader.TileMode.CLAMP);
        forecastPathPaint.setShader(forecastShader);

        // Line colours match the tooltip's value boxes (first for forecast, second for actual), 4
        // px wide.
        Paint forecastLinePaint = createStrokePaint();
        forecastLinePaint.setStyle(Paint.Style.FILL);
        forecastLinePaint.setColor(Color.parseColor("#FDA340"));
        forecastLinePaint.setStrokeWidth(4);
        Paint actualLinePaint = createStrokePaint();
        actualLinePaint.setStyle(Paint.Style.FILL);
        actualLinePaint.setColor(Color.parseColor("#4595E6"));
        actualLinePaint.setStrokeWidth(4);
        // X of the last point that had a value; the next segment starts there and the fill drops
        // back to the baseline there at the end.
        float lastForecastX = leftMargin;
        float lastActualX = leftMargin;

        // X of the previous slot; a new vertex goes one itemSpacing further, so the k-th entry
        // visited lands at leftMargin + k * itemSpacing, the same x the segments use.
        float actualX = leftMargin;
        float forecastX = leftMargin;

        // NaN means no entry with a value has been visited yet in that series.
        float lastActualY = Float.NaN, lastForecastY = Float.NaN;
        // Entries are walked from the last index down to 0, so the last list element is drawn at
        // leftMargin and index 0 at the right edge; drawCrossLine maps a touch back with the same
        // reversed order.
        for (int i = history.size() - 1; i >= 0; i--) {
            HistoryInfo historyInfo = history.get(i);
            float actualY = valueToY(historyInfo.getFloatActual());
            float forecastY = valueToY(historyInfo.getFloatForecast());
            // The first entry visited opens both fill paths on the baseline at leftMargin.
            if (i == history.size() - 1) {
                actualPath.moveTo(actualX, getChartHeight() - bottomLabelHeight);
                forecastPath.moveTo(forecastX, getChartHeight() - bottomLabelHeight);
                // An empty value string means there is no reading. For the first point the fill
                // path then stays on the baseline, and a later empty value adds no vertex, so the line
                // joins the previous present point to the next one.
                if (!TextUtils.isEmpty(historyInfo.actual)) {
                    actualPath.lineTo(actualX, actualY);
                    lastActualY = actualY;
                } else {
                    actualPath.lineTo(actualX, getChartHeight() - bottomLabelHeight);
                }
                if (!TextUtils.isEmpty(historyInfo.forecast)) {
                    forecastPath.lineTo(forecastX, forecastY);
                    lastForecastY = forecastY;
                } else {
                    forecastPath.lineTo(forecastX, getChartHeight() - bottomLabelHeight);
                }


            } else {
                if (!TextUtils.isEmpty(historyInfo.actual)) {
                    // If this is the first present value, the fill first steps down to the
                    // baseline at this x so it rises straight up instead of sloping from
                    // leftMargin.
                    if (Float.isNaN(lastActualY))
                        actualPath.lineTo(actualX + itemSpacing, getChartHeight() - bottomLabelHeight);
                    actualPath.lineTo(actualX + itemSpacing, actualY);
                    // The segment always starts at the last present point. While none has been
                    // drawn yet, no segment is drawn and the fill runs along the baseline.
                    if (!Float.isNaN(lastActualY))
                        canvas.drawLine(lastActualX, lastActualY, leftMargin + (history.size() - i - 1) * itemSpacing, actualY, actualLinePaint);
                    lastActualX = leftMargin + (history.size() - i - 1) * itemSpacing;
                    lastActualY = actualY;

                }


                // Forecast series follows the same rules as the actual series.
                if (!TextUtils.isEmpty(historyInfo.forecast)) {
                    if (Float.isNaN(lastForecastY))
                        forecastPath.lineTo(forecastX + itemSpacing, getChartHeight() - bottomLabelHeight);
                    forecastPath.lineTo(forecastX + itemSpacing, forecastY);

                    if (!Float.isNaN(lastForecastY))
                        canvas.drawLine(lastForecastX, lastForecastY, leftMargin + (history.size() - i - 1) * itemSpacing, forecastY, forecastLinePaint);
                    lastForecastX = leftMargin + (history.size() - i - 1) * itemSpacing;
                    lastForecastY = forecastY;

                }

            }
            // Skipped for the first entry visited because its vertex sat at actualX itself rather
            // than one spacing further.
            if (i != history.size() - 1) {
                actualX = actualX + itemSpacing;
                forecastX = forecastX + itemSpacing;
            }

        }
        // Drops each fill to the baseline under its last present point; close() then runs back
        // along the baseline to the start.
        actualPath.lineTo(lastActualX, getChartHeight() - bottomLabelHeight);
        actualPath.close();
        forecastPath.lineTo(lastForecastX, getChartHeight() - bottomLabelHeight);
        forecastPath.close();
        // Fills are painted after the lines, so their low-alpha gradient lies over the segments.
        canvas.drawPath(actualPath, actualPathPaint);
        canvas.drawPath(forecastPath, forecastPathPaint);
    }




    /**
     * Every event is consumed. Down turns the crosshair on and stops parent interception, move
     * tracks the finger only while the crosshair is on, and up or cancel gives interception back
     * and redraws.
     */
    @Override
    public boolean handleTouch(MotionEvent event) {
        // Masking strips the pointer index so second-pointer down and up match their cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 3;
                touchX = event.getX();
                touchY = event.getY();
                crosshairEnabled = true;
                if (parentView != null)
                    parentView.requestDisallowInterceptTouchEvent(true);
                if (crossLineView != null)
                    crossLineView.postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (crossLineView != null) {
                    crossLineView.postInvalidate();
                }
                if (parentView != null)
                    parentView.requestDisallowInterceptTouchEvent(false);
                LogUtils.debug("RectF", "false");
                break;
            case MotionEvent.ACTION_MOVE:
                if (crosshairEnabled) {
                    touchX = event.getX();
                    touchY = event.getY();
                    if (crossLineView != null)
                        crossLineView.postInvalidate();
                }
                break;
            case MotionEvent.ACTION_OUTSIDE:
                touchMode = 0;
                break;
            // touchMode becomes 1 either way; a spread within touchSlop only returns early, also
            // with true.
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = 1;
                pinchDistance = getPointerDistance(event);
                // 缩放最小距离判断
                if (pinchDistance > touchSlop) {
                    touchMode = 1;
                } else {
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                LogUtils.debug("RectF", "false");
                break;
            default:
                break;
        }
        return true;
    }
    @Override
    public void drawCrossLine(Canvas canvas) {
        if (!crosshairEnabled) return;

        // Draw the selected point and its value box
        if (history == null || history.isEmpty()) {
            return;
        }
        int pos = NumberUtils.roundToInt((touchX - leftMargin) / itemSpacing);
        // 获取对应点的索引
        int rightSideVisibleItemCount = history.size() - 1;
        int index = rightSideVisibleItemCount - pos;
        index = index <= 0 ? 0 : index;
        index = index >= history.size() ? history.size() - 1 : index;
        if (history.get(index) == null) {
            return;
        }
        // The dot sits on the actual value; offsetX rebuilds the same x drawLineArea gave this
        // index, here 60 + 40 * 2 = 140.
        float controlY = valueToY(history.get(index).getFloatActual());
        float offsetX = leftMargin + itemSpacing * (history.size() - 1 - index);

        Paint stroke = createStrokePaint();
        stroke.clearShadowLayer();
        stroke.reset();
        stroke.setStrokeWidth(borderWidth);
        stroke.setColor(crossLineColor);
        stroke.setStyle(Paint.Style.STROKE);




        Paint labelPaint = createStrokePaint();
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(labelFontSize);
        labelPaint.setStyle(Paint.Style.FILL);
        // The box reaches 1.5 times (text size + 10) above and below the dot. Example: text size
        // 20 gives 45 each way, 90 px tall.
        float bgY = controlY - (labelPaint.getTextSize() + 10) * 1.5f;
        float bgBottomY = controlY + (labelPaint.getTextSize() + 10) * 1.5f;
        float bgLeft, bgRight;

        Paint fillPaint = createStrokePaint();
        fillPaint.setStrokeWidth(borderWidth);
        fillPaint.setColor(Color.parseColor("#99111111"));
        fillPaint.setStyle(Paint.Style.FILL);
        
        Paint pointPaint = createStrokePaint();
        pointPaint.setColor(Color.WHITE);
        pointPaint.setTextSize(tertiaryFontSize);
        pointPaint.setStyle(Paint.Style.FILL);
        
        Paint dotPaint = createStrokePaint();
        dotPaint.setColor(Color.WHITE);
        dotPaint.setStyle(Paint.Style.FILL);
        // A white disc of radius 15 with a coloured disc of radius 10 on top, forming a ring.
        canvas.drawCircle(offsetX, controlY, 15, dotPaint);
        dotPaint.setColor(Color.parseColor("#4867BD"));
        canvas.drawCircle(offsetX, controlY, 10, dotPaint);

        String dateStr = DateUtils.format(history.get(index).observation_date, "yyyy-MM-dd");
        // Box width is the actual text plus its tag plus 20, widened if the date plus tag plus 10
        // is wider; deltaLabelWidth is half that extra, shifting the value boxes to the right.
        // fillValueWidth makes both value boxes as wide as the longer value.
        float boxWidth = pointPaint.measureText(history.get(index).actual) + pointPaint.measureText("实际") + 20;
        float available = Math.max(boxWidth, pointPaint.measureText(dateStr) + pointPaint.measureText("实际") + 10);
        float fillValueWidth = Math.max(pointPaint.measureText(history.get(index).actual), pointPaint.measureText(history.get(index).forecast));
        float deltaLabelWidth = (available - boxWidth) / 2;
        // The tooltip opens toward the chart centre: to the right of points in the left half,
        // otherwise to the left.
        if (offsetX < getChartWidth() / 2f) {

            Path path = new Path();
            // The pointer's tip is 15 px right of the dot centre, the dot's outer radius, and its
            // base is tipSize tall and tipSize further out.
            path.moveTo(15 + offsetX, controlY);
            path.lineTo(15 + offsetX + tipSize, controlY + tipSize / 2);
            path.lineTo(15 + offsetX + tipSize, controlY - tipSize / 2);
            path.close();
            canvas.drawPath(path, fillPaint);
            bgLeft = 15 + offsetX + tipSize;
            bgRight = bgLeft + available;

            Path path1 = new Path();
            path1.moveTo(bgLeft, bgY);
            path1.lineTo(bgRight, bgY);
            path1.lineTo(bgRight, bgBottomY);
            path1.lineTo(bgLeft, bgBottomY);
            path1.close();
            canvas.drawPath(path1, fillPaint);

            // Actual row spans bgY + 5 to bgY + 10 + text size; the forecast row below runs from
            // there to bgY + 15 + twice the text size.
            RectF valueRect = new RectF(bgLeft + deltaLabelWidth, bgY + 5, bgLeft + deltaLabelWidth + fillValueWidth + 5, bgY + 5 + labelPaint.getTextSize() + 5);
            fillPaint.setColor(Color.parseColor("#4595E6"));
            canvas.drawRect(valueRect, fillPaint);
            labelPaint.setColor(Color.WHITE);
            drawCenteredText(canvas, history.get(index).getActual(), valueRect, labelPaint);
            // Both tags use the width of the forecast tag so they share one right-aligned x.
            canvas.drawText("实际", bgRight - labelPaint.measureText("预测") - 5, valueRect.bottom - 8, labelPaint);

            RectF forecastRect = new RectF(bgLeft + deltaLabelWidth, bgY + 10 + labelPaint.getTextSize(), bgLeft + deltaLabelWidth + fillValueWidth + 5, bgY + 15 + labelPaint.getTextSize() * 2);
            fillPaint.setColor(Color.parseColor("#FDA340"));
            canvas.drawRect(forecastRect, fillPaint);
            labelPaint.setColor(Color.WHITE);

            drawCenteredText(canvas, history.get(index).getForecast(), forecastRect, labelPaint);

            canvas.drawText("预测", bgRight - labelPaint.measureText("预测") - 5, forecastRect.bottom - 8, labelPaint);

            // The date row fills the bottom 15 px plus one text height of the box, centred across
            // its full width.
            RectF rect = new RectF(bgLeft, bgBottomY - 15 - labelPaint.getTextSize(), bgRight, bgBottomY);
            drawCenteredText(canvas, DateUtils.format(history.get(index).observation_date, "yyyy-MM-dd"), rect, labelPaint);

        } else {

            // Mirror of the left-half branch: pointer and box are laid out leftward from 15 px
            // left of the dot.
            Path path = new Path();
            path.moveTo(offsetX - 15, controlY);
            path.lineTo(offsetX - 15 - tipSize, controlY + tipSize / 2);
            path.lineTo(offsetX - 15 - tipSize, controlY - tipSize / 2);
            path.close();
            canvas.drawPath(path, fillPaint);
            bgRight = offsetX - 15 - tipSize;
            bgLeft = bgRight - available;
            Path path1 = new Path();
            path1.moveTo(bgLeft, bgY);
            path1.lineTo(bgRight, bgY);
            path1.lineTo(bgRight, bgBottomY);
            path1.lineTo(bgLeft, bgBottomY);
            path1.close();
            canvas.drawPath(path1, fillPaint);


            RectF valueRect = new RectF(bgLeft + deltaLabelWidth, bgY + 5, bgLeft + deltaLabelWidth + fillValueWidth + 5, bgY + 5 + labelPaint.getTextSize() + 5);
            fillPaint.setColor(Color.parseColor("#4595E6"));
            canvas.drawRect(valueRect, fillPaint);
            labelPaint.setColor(Color.WHITE);

            drawCenteredText(canvas, history.get(index).getActual(), valueRect, labelPaint);
            canvas.drawText("实际", bgRight - labelPaint.measureText("预测") - 5, valueRect.bottom - 8, labelPaint);

            RectF forecastRect = new RectF(bgLeft + deltaLabelWidth, bgY + 10 + labelPaint.getTextSize(), bgLeft + deltaLabelWidth + fillValueWidth + 5, bgY + 15 + labelPaint.getTextSize() * 2);
            fillPaint.setColor(Color.parseColor("#FDA340"));
            canvas.drawRect(forecastRect, fillPaint);
            labelPaint.setColor(Color.WHITE);

            drawCenteredText(canvas, history.get(index).getForecast(), forecastRect, labelPaint);
            canvas.drawText("预测", bgRight - labelPaint.measureText("预测") - 5, forecastRect.bottom - 8, labelPaint);

            RectF rect = new RectF(bgLeft, bgBottomY - 15 - labelPaint.getTextSize(), bgRight, bgBottomY);
            drawCenteredText(canvas, DateUtils.format(history.get(index).observation_date, "yyyy-MM-dd"), rect, labelPaint);
        }
    }

    /**
     * Keeps the given list itself; range and spacing are recomputed on the next drawOverlay
     * triggered by postInvalidateAll.
     */
    public void setHistory(List<HistoryInfo> history) {
        this.history = history;
        postInvalidateAll();
    }
}
