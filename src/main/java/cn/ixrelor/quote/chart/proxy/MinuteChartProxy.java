/*
 * Draws an intraday chart onto a Canvas: a close-price line with a gradient fill, bars in a lower
 * pane, grid lines, price, percent and time labels, event icons, a selected-price marker, trade
 * lines and a touch-driven crosshair. drawOverlay runs each frame and calls updatePriceDecimals,
 * computePriceRange, buildTimeAxis and updateDrawCount, which set the price range, timeShafts,
 * totalTimeMillis, drawCount and the lower-pane range that the drawing steps read. X positions lay
 * the trading sessions end to end, so gaps between sessions take no width, and Y maps prices
 * linearly. handleTouch feeds a GestureDetector that toggles crosshairEnabled and moves touchX,
 * and the cross-line view calls back drawCrossLine.
 */
package cn.ixrelor.quote.chart.proxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;

import cn.ixrelor.quote.bean.EventObj;
import cn.ixrelor.quote.bean.KLineObj;
import cn.ixrelor.quote.bean.MinuteAxisPointInfo;
import cn.ixrelor.quote.bean.TimerShaft;
import cn.ixrelor.quote.bean.tools.LineObj;
import cn.ixrelor.quote.bean.tools.LineType;
import cn.ixrelor.quote.bean.tools.PointObj;
import cn.ixrelor.quote.callback.EventListener;
import cn.ixrelor.quote.callback.KLineListener;
import cn.ixrelor.quote.chart.KChartView;
import cn.ixrelor.quote.chart.cross.KCrossLineView;
import cn.ixrelor.quote.indicator.ChartUtil;
import cn.ixrelor.quote.indicator.DensityUtil;
import cn.ixrelor.quote.indicator.LogUtils;
import cn.ixrelor.quote.indicator.MathUtil;
import cn.ixrelor.quote.QuoteResourceIds;

import com.ixrelor.base.bean.TradeLineInfoInter;
import com.ixrelor.base.bean.socket.KCandleObj;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.base.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时图
 */

public class MinuteChartProxy extends KLineBaseProxy {


    /**
     * Receives the candle under the crosshair through onKLineUpdated on each crosshair draw, and
     * onLoadFinished when a tap or long press hides the crosshair.
     */
    private KLineListener touchListener;
    //时间点和区域集合
    public String timeRangeText;
    /**
     * Parent whose touch interception is switched off while the crosshair is dragged and switched
     * back on after up, cancel, outside or a tap that hides the crosshair; every use is skipped
     * when it is null.
     */
    public ViewParent parentView;
    /**
     * Indicator series; each series' getLineData is read with the same index as volumeCandles and
     * candles, so computePriceRange and drawIndexInfo expect the lists to line up point for point.
     */
    protected List<KLineObj<KCandleObj>> lineObjs;
    /**
     * Events shown as icons; drawEvents stores each drawn icon's bounds in its rectF, and
     * onSingleTapConfirmed hit-tests against those bounds.
     */
    private List<EventObj> events;
    /**
     * Values for the lower pane in indicator mode: a non-zero high is read as a positive value
     * and, when the high is 0, the low is used instead.
     */
    protected List<KCandleObj> volumeCandles;
    /**
     * Sum of all session lengths in milliseconds, rebuilt by buildTimeAxis; it is the denominator
     * that turns elapsed session time into a fraction of the content width.
     */
    long totalTimeMillis = 0;
    //用来画点的x 坐标计数
    int drawCount = 241;
    /**
     * Picks how initTouchX places the default crosshair: true maps the last candle's time through
     * timeToX, false spaces points evenly by pointSpacing.
     */
    boolean useTimeAxis = true;
    /**
     * Stroke width of the bar paint in drawTrendArea.
     */
    float lineStrokeWidth2 = 2.0f;
    //辅助内容文字的颜色
    public int futureTextColor = upColor;
    /**
     * Axis labels are counted from the bottom, so rows above the base-price row use
     * futureTextColor and rows below it use this color.
     */
    public int pastTextColor = downColor;
    /**
     * Color of the base-price row label, the lower-pane labels and the time labels.
     */
    public int currentTextColor = Color.parseColor("#999999");
    /**
     * Dash pattern of 5 on, 5 off with a phase of 1, shared by the inner grid lines, the
     * base-price line and the selected-price line.
     */
    public PathEffect dashEffect2 = new DashPathEffect(
            new float[]{5, 5, 5, 5}, 1);
    /**
     * Color of every dashed line; setDefaultLineColor replaces it.
     */
    public int gridColor2 = Color.parseColor("#DDDDDD");
    public int maxVisibleCount = 20;
    /**
     * Stroke color of the close-price line segments in drawTrendArea.
     */
    private int fillColor = Color.parseColor("#4877E6");
    private int highlightColor2 = Color.YELLOW;
    float scaleX2 = 1.0f;
    /**
     * Position of the last ACTION_DOWN, recorded by handleTouch.
     */
    float downX, downY;
    /**
     * Distance between the two pointers when a second finger goes down, compared with touchSlop.
     */
    float pinchDistance;
    //点的间距
    float pointSpacing = 0;
    /**
     * Crosshair x position; a value of zero or less means no touch yet, and initTouchX then moves
     * it to the last candle. Long press, scroll and move set it from raw screen x.
     */
    private float touchX = -1.0f;
    private float touchY;
    protected float scaleY2 = 1.0f;
    /**
     * computePriceRange sets 6 when the largest volume is below 0.01 and 5 otherwise; 6 makes
     * drawOverlay draw the indicator lines, makes drawIndexInfo show series values and gives the
     * lower-pane labels at least two decimals.
     */
    public int chartType = 6;
    /**
     * Stretches the price step so the extreme closes do not touch the pane edges: with a largest
     * deviation of 10 and bottomSpacing 5, the step is 10 / 2 × 1.1 = 5.5 and the range becomes
     * base ± 11.
     */
    private float zoomFactor = 1.1f;
    private float minZoomFactor = 1.0f;
    /**
     * While true, drawOverlay draws the selected-price marker; a long press that shows the
     * crosshair clears it, and hiding the crosshair sets it again.
     */
    public boolean autoFollow = true;
    /**
     * Width and height in pixels of the triangular pointers drawn next to price tags.
     */
    public float arrowSize = 10f;
    /**
     * Padding in pixels above and below text inside price tags and trade-line labels.
     */
    private float labelPadding = 5f;
    /**
     * Price marked by drawSelectedPrice; the default -1 and 0 are both skipped, the first because
     * it lies below any positive lowest close.
     */
    private double selectedPrice = -1;
    /**
     * Loaded on first use in drawEvents; its height also sets the band above the main pane's
     * bottom edge in which a tap is hit-tested against events.
     */
    private Bitmap eventIconBitmap;
    private Bitmap showAllIconBitmap;
    /**
     * Bounds of the show-all icon from the last drawEvents call; a tap inside it calls onRefresh
     * on the event listener.
     */
    private RectF showAllIconRect;
    private EventListener eventClickListener;
    /**
     * Bottom of the main-pane price scale; computePriceRange sets it and the axis routines write
     * back the same endpoint computed from the row step.
     */
    double priceRangeMin;
    /**
     * Highest and lowest close of the current data, used as the bounds that drawSelectedPrice
     * accepts.
     */
    double maxPrice2;
    double minPrice2;

    double tempPrice;
    int touchMode = 0;
    /**
     * Set by onLongPress and cleared on ACTION_UP; while it is set, ACTION_MOVE drags the
     * crosshair.
     */
    boolean longPressed = false;
    /**
     * Cleared on a second pointer and on cancel or outside events.
     */
    boolean dragging = false;
    /**
     * 副图最大值、最小值
     */
    double subMaxValue, subMinValue;
    /**
     * 副图横线、竖线数
     */
    int subHorizontalLineCount = 3, subVerticalLineCount = 5;

    /**
     * Price points in time order; getTimeLong must be in milliseconds on the same clock as
     * timeShafts, because timeToX compares them directly.
     */
    private List<KCandleObj> candles;
    /**
     * Overlay view that calls back drawCrossLine; gesture callbacks post an invalidate on it to
     * move the crosshair.
     */
    KCrossLineView crossLineView2;
    double priceRangeMax;
    /**
     * Reference price for the centred scale and the percent labels; computePriceRange replaces 0
     * with the first close, so after a frame with data it stays non-zero.
     */
    double basePrice;
    String tag = "KMinuteView";
    /**
     * Default text color for the lower-pane value texts, read from resources in the constructor.
     */
    public int textColor;

    /**
     * Left and right margins are both set to baseMargin, so rightMargin and leftMargin are equal
     * unless changed later; the axis-label strip starts at 5 dp and setSplitLayout later resizes
     * it.
     */
    public MinuteChartProxy(Context context, KChartView kMinuteView) {
        super(context, kMinuteView);
        setRightMargin(baseMargin);
        setLeftMargin(baseMargin);
        setBottomLabelHeight(DensityUtil.dpToPx(this.context, 15));
        setAxisLabelHeight(DensityUtil.dpToPx(this.context, 5));
        textColor = ContextCompat.getColor(this.context, QuoteResourceIds.color.text_color);
    }


    @Override
    public void initStyle(Context context) {
        super.initStyle(context);
        scaleX2 = 1.5f;
        scaleY2 = 1.5f;
    }

    /**
     * Returns the overlay last passed to setCrossLineView, or null before that.
     */
    public KCrossLineView getCrossLineView() {
        return crossLineView2;
    }

    /**
     * Registers this proxy as the overlay's crosshair drawer, so a null view throws a
     * NullPointerException here.
     */
    public void setCrossLineView(KCrossLineView kLineLabelView) {
        this.crossLineView2 = kLineLabelView;
        kLineLabelView.setiDrawCrossLine(this);
    }

    //根据基准价 得到小数点位数
    public void updatePriceDecimals() {
        // The decimal count only grows: the digits after the point in the value's text are
        // compared with the current priceDecimals and the larger is kept. For example, 1.2345
        // prints as "1.2345", length 6 with the point at index 1, giving 6 - 1 - 1 = 4.
        if (TextUtils.isEmpty(String.valueOf(basePrice)) || basePrice <= 0) {
            // Without a positive base price, the first close gives the digit count instead.
            if (candles != null && !candles.isEmpty()) {
                double firstClose = candles.get(0).getClose();
                String closeStr = String.valueOf(firstClose);
                priceDecimals = Math.max(closeStr.length() - closeStr.indexOf(".") - 1, priceDecimals);
            }
            // Keeps the count non-negative when there is no data to measure.
            priceDecimals = Math.max(0, priceDecimals);
        } else if (String.valueOf(basePrice).indexOf(".") > 0) {
            try {
                priceDecimals = Math.max(String.valueOf(basePrice).length() - String.valueOf(basePrice).indexOf(".") - 1, priceDecimals);
            } catch (Exception e) {
                priceDecimals = Math.max(0, priceDecimals);
            }
        } else {
            // A positive base price whose text has no point, or has one at index 0, resets the
            // count to zero.
            priceDecimals = 0;
        }
    }


    /**
     * Draws only the empty grid, which drawOverlay uses when there are no candles: solid outer
     * lines and dashed inner lines in the main pane and, when split, in the lower pane. With
     * bottomSpacing 5 and a 200 px main pane, horizontal lines fall every 50 px from the pane
     * bottom upward.
     */
    protected void drawGrid(Canvas canvas) {
        Paint paint = createStrokePaint();
        paint.setColor(secondaryLineColor);
        paint.setStrokeWidth(lineWidth);
        Paint dotPaint = createStrokePaint();
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setColor(gridColor2);
        dotPaint.setStrokeWidth(lineWidth);
        dotPaint.setPathEffect(dashEffect2);
        // Bottom edge of the main pane; the loop below counts rows upward from it.
        float chartBottomY = (getMainChartHeight() + axisPadding);
        //全图主图数字间隔
        float hGap = getMainChartHeight() / (bottomSpacing - 1);
        //主图竖线间隔
        float vGap = getContentWidth() / (topSpacing - 1);
        for (int i = 0; i < bottomSpacing; i++) {
            // The first and last rows frame the pane with solid lines; the others are dashed
            // paths, since a path effect applies to drawPath.
            if (i == 0 || i == bottomSpacing - 1) {
                canvas.drawLine(leftMargin, chartBottomY - i * hGap, getChartWidth() - rightMargin,
                        chartBottomY - i * hGap, paint);
            } else {
                Path path = new Path();
                path.moveTo(leftMargin, chartBottomY - i * hGap);
                path.lineTo(getChartWidth() - rightMargin, chartBottomY - i * hGap);
                canvas.drawPath(path, dotPaint);
            }
        }

        for (int j = 0; j < topSpacing; j++) {
            // The outer vertical lines are solid, and the inner ones are spaced contentWidth /
            // (topSpacing - 1) and dashed.
            if (j == 0 || j == topSpacing - 1) {
                canvas.drawLine(leftMargin + (j) * vGap, axisPadding, leftMargin
                                + vGap * j, axisPadding + getMainChartHeight(),
                        paint);
            } else {
                Path path = new Path();
                path.moveTo(leftMargin + (j) * vGap, axisPadding);
                path.lineTo(leftMargin + vGap * j, axisPadding + getMainChartHeight());
                canvas.drawPath(path, dotPaint);
            }
        }
        /*start sub*/
            chartBottomY = getChartHeight() - bottomLabelHeight;
            // The lower pane sits directly above the bottom label strip and uses its own line
            // counts, 3 rows and 5 columns by default.
            hGap = getSubChartHeight() / (subHorizontalLineCount - 1);
            vGap = getContentWidth() / (subVerticalLineCount - 1);
            if (isSplitLayout()) {
                //副图下面横线
                for (int i = 0; i < subHorizontalLineCount; i++) {
                    if (i == 0 || i == subHorizontalLineCount - 1) {
                        canvas.drawLine(leftMargin, chartBottomY - i * hGap, getChartWidth() - rightMargin,
                                chartBottomY - i * hGap,
                                paint);
                    } else {
                        Path path = new Path();
                        path.moveTo(leftMargin, chartBottomY - i * hGap);
                        path.lineTo(getChartWidth() - rightMargin, chartBottomY - i * hGap);
                        canvas.drawPath(path, dotPaint);
                    }
                }

                for (int j = 0; j < subVerticalLineCount; j++) {
                    if (j == 0 || j == subVerticalLineCount - 1) {
                        canvas.drawLine(leftMargin + (j) * vGap, chartBottomY, leftMargin
                                        + vGap * j, chartBottomY
                                        - getSubChartHeight(),
                                paint);
                    } else {
                        Path path = new Path();
                        path.moveTo(leftMargin + j * vGap, chartBottomY);
                        path.lineTo(leftMargin + vGap * j, chartBottomY
                                - getSubChartHeight());
                        canvas.drawPath(path, dotPaint);
                    }
                }

            }/*end sub*/

        // The watermark goes above the grid lines.
        drawWatermark(canvas);
    }


    @Override
    public void drawOverlay(Canvas canvas) {
        // Per-frame entry. The order matters: drawHorizontalGrid fills axisLabels before
        // drawYAxisLabels reads them, buildTimeAxis must run before updateDrawCount and every
        // timeToX call, and any exception is printed and cancels the steps still left in the
        // frame.
        LogUtils.debug(tag, "onDraw");
        super.drawOverlay(canvas);
        // With no candles only the empty grid is drawn and none of the derived fields are
        // recomputed.
        if (candles == null || candles.size() == 0) {
            drawGrid(canvas);
            return;
        }
        try {
            updatePriceDecimals();
            computePriceRange();

            drawEvents(canvas);

            buildTimeAxis();

            drawWatermark(canvas);
            updateDrawCount();
            initTouchX();
            drawHorizontalGrid(canvas);
            drawXAxisLabels(canvas);

            drawTrendArea(canvas, true);

            drawYAxisLabels(canvas);

            // Value 6 is chosen by computePriceRange when volumes are near zero, and only then are
            // the indicator series drawn.
            if (chartType == 6) {
                drawMainIndicators(canvas);
            }
            if (autoFollow) {
                drawSelectedPrice(canvas);
            }
            drawTradeLines(canvas);
            // Without a crosshair the lower-pane text shows the latest point.
            if (!crosshairEnabled) {
                drawIndexInfo(canvas, candles.size() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts one slot per minute of trading plus one, so two 120-minute sessions give 240 + 1 =
     * 241 slots. The pixel width per slot is contentWidth / drawCount, and indexOfPrice clamps to
     * this count.
     */
    void updateDrawCount() {
        drawCount = (int) (totalTimeMillis / (60 * 1000));
        drawCount++;
        LogUtils.debug(tag, "drawCount="+drawCount);
    }


    /**
     * 计算最高值 最低值
     */
    void computePriceRange() {
        // Single pass over the closes that tracks the highest and lowest close twice, in
        // maxPrice2/minPrice2 and in the inherited priceMax/priceMin, and tracks the largest
        // volume in subMaxValue.
        if (candles == null || candles.size() == 0) {
            return;
        }
        for (int i = 0; i < candles.size(); i++) {
            if (i < 0 || i > candles.size() - 1) continue;
            KCandleObj candle = candles.get(i);

            if (i == 0) {
                maxPrice2 = candle.getClose();
                minPrice2 = candle.getClose();
                priceMax = candle.getClose();
                priceMin = candle.getClose();
                subMaxValue = candle.getVol();
            } else {
                //成交量
                if (subMaxValue < candle.getVol()) {
                    subMaxValue = candle.getVol();
                }
                if (maxPrice2 < candle.getClose()) {
                    maxPrice2 = candle.getClose();
                }
                if (minPrice2 > candle.getClose()) {
                    minPrice2 = candle.getClose();
                }
                //主图的最大值 最小值
                if (priceMax < candle.getClose()) {
                    priceMax = candle.getClose();
                }
                if (priceMin > candle.getClose()) {
                    priceMin = candle.getClose();
                }

            }

        }
        // The lower-pane scale starts at zero for volumes.
        subMinValue = 0;
        // A largest volume under 0.01 is treated as no volume data. The mode switches to indicator
        // values, and the lower-pane range is taken from the volumeCandles highs and lows and from
        // every series value at the same index, with zero series values left out of the minimum.
        if (subMaxValue < 0.01) {
            //成交量为零 分时图
            chartType = 6;
            if (lineObjs != null && lineObjs.size() > 0) {
                // Indexes every series with the volumeCandles index, so each series needs at least
                // as many points as volumeCandles.
                for (int i = 0; i < volumeCandles.size(); i++) {
                    if (i == 0) {
                        if (volumeCandles != null && volumeCandles.size() > 0) {
                            subMaxValue = volumeCandles.get(i).getHigh();
                            subMinValue = volumeCandles.get(i).getLow();
                        }

                        for (int j = 0; j < lineObjs.size(); j++) {
                            KLineObj<KCandleObj> lineObj = lineObjs.get(j);
                            if (lineObj != null && lineObj.getLineData() != null) {
                                if (subMaxValue < lineObj.getLineData()
                                        .get(i).getNormValue()) {

                                    subMaxValue = lineObj.getLineData()
                                            .get(i).getNormValue();
                                }
                                if (subMinValue > lineObj.getLineData()
                                        .get(i).getNormValue()
                                        && lineObj.getLineData()
                                        .get(i).getNormValue() != 0) {

                                    subMinValue = lineObj.getLineData()
                                            .get(i).getNormValue();
                                }
                            }
                        }

                    } else {
                        if (volumeCandles != null && volumeCandles.size() > 0) {
                            //MACD值

                            if (subMaxValue < volumeCandles.get(i)
                                    .getHigh()) {
                                subMaxValue = volumeCandles.get(i)
                                        .getHigh();

                            }
                            if (subMinValue > volumeCandles.get(i).getLow()) {
                                subMinValue = volumeCandles.get(i)
                                        .getLow();

                            }
                        }
                        if (lineObjs != null && lineObjs.size() > 0) {
                            for (int j = 0; j < lineObjs.size(); j++) {
                                KLineObj<KCandleObj> lineObj = lineObjs
                                        .get(j);
                                if (subMaxValue < lineObj.getLineData()
                                        .get(i).getNormValue()) {

                                    subMaxValue = lineObj.getLineData()
                                            .get(i).getNormValue();

                                }
                                if (subMinValue > lineObj.getLineData()
                                        .get(i).getNormValue()
                                        && lineObj.getLineData()
                                        .get(i).getNormValue() != 0) {

                                    subMinValue = lineObj.getLineData()
                                            .get(i).getNormValue();
                                }
                            }

                        }

                    }
                }
            }


        } else {
            // Real volumes keep the volume scale from 0 to the largest volume.
            chartType = 5;
        }
        // Without a base price the first close becomes the centre of the scale and stays in the
        // field for later frames and for the percent labels.
        if (basePrice == 0) {
            basePrice = candles.get(0).getClose();
        }
        //两个价格与基准价差额大的除以空间
        double diffPrice = Math.max(Math.abs(maxPrice2 - basePrice), Math.abs(minPrice2 - basePrice));
        double averagePrice = diffPrice / (bottomSpacing / 2);
        averagePrice = averagePrice * zoomFactor;
        //如果等于0 则需要设一个特别小的值 那上下两个价格更小了图表就看不到不同了
        if (averagePrice == 0) {
            averagePrice = maxPrice2 * 0.01;
        }
        priceRangeMin = basePrice - averagePrice * (bottomSpacing / 2);
        priceRangeMax = basePrice + averagePrice * (bottomSpacing / 2);
    }


    /**
     * Sessions in milliseconds, rebuilt by buildTimeAxis each frame and read by timeToX,
     * timeStampToX, initTouchX and drawTrendArea.
     */
    List<TimerShaft> timeShafts;

    /**
     * Fallback range of one session from today's date to tomorrow's date in the DateUtils sense,
     * written in seconds as "start-end", the same format buildTimeAxis parses.
     */
    private void updateTimeRangeText() {
        String todayDate = DateUtils.todayDate() + "";
        String tomorrowDate = DateUtils.tomorrowDate() + "";
        timeRangeText = DateUtils.parseDateTimeMillis(todayDate) /1000 + "-" + DateUtils.parseDateTimeMillis(tomorrowDate) / 1000;
    }

    /**
     * 根据交易时间段构建时间轴
     */
    void buildTimeAxis() {
        // Time-label points are rebuilt from scratch on every frame.
        axisPoints.clear();
        try {

            // timeRangeText holds comma-separated "start-end" pairs in seconds, for example
            // "1000-8200,9000-16200", and each value is multiplied by 1000 to get milliseconds.
            String[] allTimes = timeRangeText.split(",");
            if (timeShafts == null) {
                timeShafts = new ArrayList<TimerShaft>();
            }
            timeShafts.clear();
            totalTimeMillis = 0;

            // Assigns the field directly, so the label heights that setSplitLayout adjusts are not
            // changed here.
            splitLayout = true;
            for (int i = 0; i < allTimes.length; i++) {
                TimerShaft timerShaft = new TimerShaft();
                long start = Long.parseLong(allTimes[i].split("-")[0]) * 1000;
                long end = Long.parseLong(allTimes[i].split("-")[1]) * 1000;
                long startLong = 0 * 1000 + start;
                long endLong = 0 * 1000 + end;
               // A session whose end is not after its start is taken to end one day later.
               if (endLong - startLong <= 0) {
                    endLong = endLong + 24 * 60 * 60 * 1000;
                }
                timerShaft.setStartTimeLong(startLong);
                timerShaft.setEndTimeLong(endLong);
                // Each session adds its length, as reported by getTakeTimeLong, to the total that
                // timeToX divides by.
                totalTimeMillis += timerShaft.getTakeTimeLong();
                timeShafts.add(timerShaft);
                // The first session contributes both its start and its end, and later sessions
                // only their end, so n sessions give n + 1 label points.
                if (i == 0) {
                    MinuteAxisPointInfo point = new MinuteAxisPointInfo(startLong);
                    MinuteAxisPointInfo point1 = new MinuteAxisPointInfo(endLong);
                    axisPoints.add(point);
                    axisPoints.add(point1);
                } else {

                    MinuteAxisPointInfo point = new MinuteAxisPointInfo(endLong);
                    axisPoints.add(point);
                }
            }
            // With a single session, three points are added before the end at quarter intervals. A
            // 240-minute session gets ticks 60 minutes apart, five in all.
            if (axisPoints.size() == 2) {
                long gapTime = totalTimeMillis / 4;
                long addTime = axisPoints.get(0).getTimeLong() + gapTime;
                axisPoints.add(axisPoints.size() - 1, new MinuteAxisPointInfo(addTime));
                addTime += gapTime;
                axisPoints.add(axisPoints.size() - 1, new MinuteAxisPointInfo(addTime));
                addTime += gapTime;
                axisPoints.add(axisPoints.size() - 1, new MinuteAxisPointInfo(addTime));
            }


        } catch (Exception e) {

            // A null or malformed range text lands here, and the replacement text takes effect on
            // the next frame; this frame keeps whatever part of the axis was built before the
            // failure.
            updateTimeRangeText();
        }
    }


    //水平线 虚线
    public void drawSelectedPrice(Canvas canvas) {
        // Draws a dashed line at selectedPrice from the left margin to a left-pointing arrow and a
        // filled tag at the right edge showing the price and, when a base price exists, the
        // percent change. Prices of 0 or outside the lowest-to-highest close range are not drawn.
        if (candles == null || candles.size() == 0) {
            return;
        }
        if (selectedPrice == 0) {
            return;
        }

        if (selectedPrice > maxPrice2 || selectedPrice < minPrice2) {
            return;
        }
        Paint linePaint = createStrokePaint();
        linePaint.clearShadowLayer();
        linePaint.reset();
        linePaint.setStrokeWidth(borderWidth);
        linePaint.setColor(alertColor);
        linePaint.setStyle(Paint.Style.FILL);
        Paint paint = createSmallTextPaint();
        paint.setTextSize(smallTextSize * 5 / 6);
        paint.setColor(highlightColor);
        paint.setStyle(Paint.Style.FILL);

        float y = priceToY(selectedPrice);
        String text = NumberUtils.formatByDigits(selectedPrice, priceDecimals);
        // The tag is the text width plus a baseMargin on each side, and its right edge stops one
        // line width inside the right margin; the arrow tip sits arrowSize further left.
        float triangleFront = paint.measureText(text) + baseMargin * 2;
        float triangleX = getChartWidth() - rightMargin - arrowSize - triangleFront - getLineWidth();
        float shadowX = getChartWidth() - rightMargin - getLineWidth();

        float startX = leftMargin;

        Path path = new Path();

        // Closed triangle whose tip is at triangleX on the price line and whose base is arrowSize
        // tall.
        path.moveTo(triangleX + arrowSize, y + arrowSize / 2);
        path.lineTo(triangleX, y);
        path.lineTo(triangleX + arrowSize, y - arrowSize / 2);
        path.close();

        canvas.drawPath(path, linePaint);

        Paint dashedPaint = createStrokePaint();
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setColor(alertColor);
        dashedPaint.setStrokeWidth(borderWidth);
        dashedPaint.setPathEffect(dashEffect2);

        Path pathLine = new Path();

        pathLine.moveTo(startX, y);
        pathLine.lineTo(triangleX, y);
        canvas.drawPath(pathLine, dashedPaint);

        // An empty percent text, which means basePrice is 0, gives a one-row tag; otherwise the
        // tag is two font heights tall, with the price above the line and the percent below it.
        String pritext = formatPercent(selectedPrice);
        if (TextUtils.isEmpty(pritext)) {

            RectF lineRect = new RectF(triangleX + arrowSize, y - secondaryFontSize / 2 - labelPadding, shadowX, y + secondaryFontSize / 2 + labelPadding);
            canvas.drawRect(lineRect, linePaint);
            drawCenteredText(canvas, text, lineRect, paint);
        } else {
            RectF lineRect = new RectF(triangleX + arrowSize, y - secondaryFontSize - labelPadding / 2, shadowX, y + secondaryFontSize + labelPadding / 2);
            canvas.drawRect(lineRect, linePaint);

            RectF lineRect2 = new RectF(triangleX + arrowSize, y - secondaryFontSize - labelPadding / 2, shadowX, y);
            drawCenteredText(canvas, text, lineRect2, paint);


            RectF lineRect3 = new RectF(triangleX + arrowSize, y, shadowX, y + secondaryFontSize + labelPadding / 2);
            drawCenteredText(canvas, pritext, lineRect3, paint);
        }

    }

    public String formatPercent(double currentPrice) {
        // Percent change from the base price; dividing by the absolute base keeps the sign of the
        // move. Base 10 and price 10.5 give (0.5 × 100) / 10 = 5. A base of 0 returns an empty
        // string so callers can skip the text.
        if (basePrice != 0) {
            double percent = (currentPrice - basePrice) * 100 / Math.abs(basePrice);
            String text = MathUtil.formatValue(percent) + "%";
            return text;
        }
        return "";
    }


    /**
     * 根据touchX找到当前触摸的K线并绘制十字线及价格、时间标签
     */
    @Override
    public void drawCrossLine(Canvas canvas) {
        // Both clickable and crosshairEnabled must be set for anything to be drawn or reported.
        if (!clickable) return;
        if (!crosshairEnabled)
            return;

        // Uses a local copy of touchX, because gesture callbacks may change the field while
        // drawing.
        float touchX2 = touchX;
        try {

            if (candles == null || candles.size() == 0) {
                return;
            }
            int selectedIndex = -1;
            // Finds the point under the touch: a touch left of the first point picks index 0, one
            // right of the last point picks the last index, and an interior point i is picked when
            // the touch lies in [x of i, x of i + 1).
            for (int i = 0; i < candles.size(); i++) {
                float currentX = timeToX(candles.get(i));
                if (i == 0 && touchX2 <= currentX) {
                    selectedIndex = i;
                }
                if (i == candles.size() - 1 && touchX2 >= currentX) {
                    selectedIndex = i;
                }
                if (selectedIndex >= 0) {
                    break;
                }
                if (i + 1 < candles.size() - 1) {
                    float nextX = timeToX(candles.get(i + 1));
                    if (touchX2 >= currentX && touchX2 < nextX) {
                        selectedIndex = i;
                    }
                }
                if (selectedIndex >= 0) {
                    break;
                }
            }

            // No match means nothing is drawn.
            if (selectedIndex < 0) return;

            float x = timeToX(candles.get(selectedIndex));
            KCandleObj candle = candles.get(selectedIndex);
            if (candle == null) return;
            // The listener is told about the selected candle on every crosshair draw, not just
            // when the selection changes.
            if (touchListener != null) {
                touchListener.onKLineUpdated(candle);
            }
            Paint linePaint = createStrokePaint();
            linePaint.clearShadowLayer();
            linePaint.reset();
            linePaint.setStrokeWidth(borderWidth);
            linePaint.setColor(crossLineColor);
            linePaint.setStyle(Paint.Style.STROKE);

            Paint paint = createAxisTextPaint();
            paint.setColor(highlightColor);
            paint.setTextSize(labelFontSize);
            paint.setStyle(Paint.Style.FILL);

            Paint fillPaint = createStrokePaint();
            fillPaint.clearShadowLayer();
            fillPaint.reset();
            fillPaint.setStrokeWidth(borderWidth);
            fillPaint.setColor(Color.parseColor("#585E6A"));
            fillPaint.setStyle(Paint.Style.FILL);

            // Vertical line from the top padding down to the bottom label strip, across both
            // panes.
            canvas.drawLine(x, axisPadding, x, getChartHeight() - bottomLabelHeight, linePaint);


            // The horizontal line goes through the selected close, not the touch y.
            float selectedY = priceToY(candle.getClose());
            float startX = leftMargin;

            canvas.drawLine(startX, selectedY, getChartWidth() - rightMargin, selectedY, linePaint);


            String text = "" + MathUtil.round(candle.getClose(), priceDecimals);
            float textWidth = paint.measureText(text);
            // Price tag near the left edge; its left side is offset by rightMargin, which the
            // constructor makes equal to leftMargin. A right-pointing arrow is attached to the
            // tag's right side.
            RectF triangleShadow = new RectF(rightMargin + baseMargin, selectedY - secondaryFontSize / 2 - baseMargin / 2, rightMargin + textWidth + baseMargin * 2, selectedY + secondaryFontSize / 2 + baseMargin / 2);
            canvas.drawRect(triangleShadow, fillPaint);
            drawCenteredText(canvas, text, triangleShadow, paint);

            Path path = new Path();
            path.moveTo(triangleShadow.right, selectedY + arrowSize / 2);
            path.lineTo(triangleShadow.right + arrowSize, selectedY);
            path.lineTo(triangleShadow.right, selectedY - arrowSize / 2);
            path.close();
            canvas.drawPath(path, fillPaint);
            // The time label is centred on the crosshair but clamped into the content area: a 60
            // px label at leftMargin + 10 would start 20 px too far left, so it moves to run from
            // leftMargin to leftMargin + 60.
            String date = ChartUtil.formatTime(candle.getCtm(), "1", false);
            float datefront = paint.measureText(date) + baseMargin * 2;
            float cenX = datefront / 2;
            float leftX = x - cenX;
            float rightX = x + cenX;
            if (leftX < leftMargin) {
                leftX = leftMargin;
                rightX = leftX + datefront * 1;
            }
            if (rightX > getChartWidth() - rightMargin) {
                rightX = getChartWidth() - rightMargin;
                leftX = rightX - datefront * 1;
            }

            // The time label fills the bottom label strip, from the bottom label height above the
            // chart's bottom to the bottom itself.
            Rect dateRect = new Rect((int) leftX, (int) (getChartHeight() - getBottomLabelHeight()), (int) rightX, (int) getChartHeight());
            canvas.drawRect(dateRect, fillPaint);
            drawCenteredText(canvas, date, dateRect, paint);


            // The lower-pane text follows the crosshair only in split layout.
            if (isSplitLayout()) {
                drawIndexInfo(canvas, selectedIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 画副图线的数值
     */
    public void drawIndexInfo(Canvas canvas, int selectedIndex) {
        // Writes the lower-pane heading text for one index. In mode 6 it writes each series' title
        // and value left to right, then a MACD-labelled value from volumeCandles; in any other
        // mode it writes the formatted volume of the candle.
        Paint textPaint = createStrokePaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(secondaryFontSize);
        textPaint.setStyle(Paint.Style.FILL);
        if (chartType == 6) {
            if (lineObjs == null || lineObjs.isEmpty() || chartType < 0) {
                return;
            }

            float indexCurrentX = 0;
            for (int i = 0; i < lineObjs.size(); i++) {
                // Series too short for the index are skipped, and they do not advance the text
                // position.
                if (lineObjs.get(i).getLineData() == null || lineObjs.get(i).getLineData().size() <= selectedIndex) {
                    continue;
                }
                KLineObj<KCandleObj> lineObj = lineObjs.get(i);

                textPaint.setColor(lineObj.getLineColor());
                textPaint.setStrokeWidth(lineObj.getLineWidth());
                // Series values get one more decimal than prices.
                String indexName = lineObj.getTitle() + "  "
                        + MathUtil.formatDecimal(
                        lineObj.getLineData()
                                .get(selectedIndex).getNormValue(),
                        priceDecimals + 1);
                float textX = leftMargin;
                // With showMarkers and a crosshair in the left half of the content, the first
                // label is right-aligned so that the full row ends at the right margin, leaving 10
                // px between items; otherwise it starts at the left margin.
                if (showMarkers) {
                    float showWidth = getContentWidth() / 2;
                    if (!crosshairEnabled || touchX >= showWidth) {
                    } else {
                        StringBuilder showAll = new StringBuilder();

                        for (int j = 0; j < lineObjs.size(); j++) {
                            showAll.append(lineObjs.get(j).getTitle()
                                    + ":");
                            showAll.append(MathUtil.formatValue(lineObjs.get(j)
                                    .getLineData()
                                    .get(selectedIndex)
                                    .getNormValue()));
                        }

                        if (chartType == 6) {
                            double volume = volumeCandles.get(selectedIndex)
                                    .getHigh();
                            if (volume == 0) {
                                volume = volumeCandles.get(selectedIndex)
                                        .getLow();
                            }
                            showAll.append("MACD" + ":"
                                    + MathUtil.round(volume,
                                    priceDecimals));
                        }
                        float showAllWidth = textPaint.measureText(showAll
                                .toString());
                        textX = getChartWidth() - rightMargin - showAllWidth - (lineObjs.size() + 1) * 10;
                    }

                }
                // Each label after the first starts 10 px after the previous one, whatever
                // position the alignment chose.
                if (indexCurrentX != 0) {
                    textX = indexCurrentX;
                }
                // The baseline sits inside the label strip between the main pane and the lower
                // pane.
                canvas.drawText(indexName, textX, getMainChartHeight() + axisPadding + bottomPadding + 2.0f +
                        (axisLabelHeight - bottomPadding) / 2.0f, textPaint);
                indexCurrentX = textX + textPaint.measureText(indexName) + 10;

                if (lineObjs == null) {
                    return;
                }
                if (volumeCandles == null) {
                    return;
                }
                // After the last series, the value from volumeCandles is appended: a non-zero high
                // is drawn in upColor, and otherwise the low is drawn in downColor.
                if (chartType == 6 && i == lineObjs.size() - 1
                        && volumeCandles.size() >= lineObjs.size()) {
                    textPaint.setColor(upColor);

                    double volume = volumeCandles.get(selectedIndex)
                            .getHigh();
                    if (volume == 0) {
                        volume = volumeCandles.get(selectedIndex).getLow();
                        textPaint.setColor(downColor);
                    }
                    canvas.drawText(
                            "MACD" + ":"
                                    + MathUtil.round(volume, priceDecimals + 1),
                            indexCurrentX,
                            getMainChartHeight() + axisPadding + bottomPadding + 2.0f
                                    + (axisLabelHeight - bottomPadding) / 2.0f, textPaint);
                }
            }
        } else {
            textPaint.setColor(textColor);
            textPaint.setTextSize(secondaryFontSize);
            // Index 0 and out-of-range indices draw nothing in volume mode.
            if (candles == null || candles.isEmpty() || selectedIndex >= candles.size() || selectedIndex <= 0) {
                return;
            }
            KCandleObj candle = candles.get(selectedIndex);
            if (candle == null) {
                candle = candles.get(candles.size() - 1);
            }
            if (candle == null) {
                return;
            }
            // Formatted volume of the selected candle at the left margin, vertically centred in
            // the axis-label strip and lifted by 5 px.
            canvas.drawText("" + MathUtil.formatVolume(candle.getVol()), leftMargin, getMainChartHeight() + axisPadding + getAxisLabelHeight() -
                    (getAxisLabelHeight() - textPaint.getTextSize()) / 2 - 5, textPaint);
        }
    }

    public void setTouchListener(KLineListener listener) {
        this.touchListener = listener;
    }

    @Override
    public boolean handleTouch(MotionEvent event) {
        // Every event goes to the gesture detector first, so its long press, tap and scroll
        // callbacks run before the action-specific handling below.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records where the touch started.
                touchMode = 3;
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The view-relative position is stored first; while a long press is active, the x
                // value is replaced by the raw screen x, the same coordinate that the gesture
                // callbacks use.
                touchX = event.getX();
                touchY = event.getY();
                if (longPressed) {
                    touchX = event.getRawX();
                    // Within 2 px of either edge the move is rejected with false and the crosshair
                    // state is left unchanged.
                    if (touchX < 2 || touchX > getChartWidth() - 2) {

                        return false;
                    } else {
                        crosshairEnabled = true;

                    }
                    if (crossLineView2 != null) {
                        crossLineView2.postInvalidate();
                    }
                }
                break;
            // Action code 5 starts pinch tracking: the pointer distance is stored, and a distance
            // not above touchSlop returns at once.
            case 5:
                touchMode = 1;
                dragging = false;
                LogUtils.info("RectF", "false");
                pinchDistance = getPointerDistance(event);
                if (pinchDistance > touchSlop) {
                    touchMode = 1;
                } else {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger ends drag mode and lets the parent intercept again; the
                // crosshair stays on screen until a tap or long press hides it.
                longPressed = false;
                if (parentView != null) parentView.requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // A cancelled or outside gesture gives touch handling back to the parent.
                if (parentView != null) parentView.requestDisallowInterceptTouchEvent(false);
                dragging = false;
                break;
        }
        return true;
    }

    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {


        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            LogUtils.debug(tag, "onSingleTapConfirmed");
            if (indicatorConfig != null) {
                indicatorConfig.isActive();
            }
            if (crosshairEnabled) {
                autoFollow = true;
                crosshairEnabled = false;
                if (parentView != null) {
                    parentView.requestDisallowInterceptTouchEvent(false);
                }
                if (touchListener != null) {
                    touchListener.onLoadFinished();
                }
                postInvalidateAll();
            } else {

                //点击事件
                if (eventIconBitmap != null) {
                    int eventH = eventIconBitmap.getHeight();
                    // Only taps in the band as tall as the event icon, ending at the main pane's
                    // bottom edge, are tested; every event whose stored bounds contain the point
                    // is collected, so overlapping icons are reported together.
                    if (e.getY() < getMainChartHeight() + axisPadding && e.getY() > getMainChartHeight() + axisPadding - eventH) {
                        List<EventObj> selectEvents = new ArrayList<>();
                        for (int i = 0; i < events.size(); i++) {
                            if (events.get(i).rectF != null && events.get(i).rectF.contains(e.getX(), e.getY())) {
                                selectEvents.add(events.get(i));
                            }
                        }
                        if (selectEvents != null && !selectEvents.isEmpty()) {
                            if (eventClickListener != null) {
                                eventClickListener.onEventsLoaded(selectEvents);
                            }
                        }
                    }
                }
                // A tap on the show-all icon asks the listener to refresh, but only when events
                // exist.
                if (events != null && events.size() > 0) {
                    if (showAllIconRect != null && showAllIconRect.contains(e.getX(), e.getY())) {
                        if (eventClickListener != null) {
                            eventClickListener.onRefresh();
                        }
                    }
                }
            }

            // The overlay is invalidated after every confirmed tap, so the crosshair appears or
            // disappears at once.
            if (crossLineView2 != null) {
                crossLineView2.postInvalidate();
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            LogUtils.debug(tag, "");
            if (indicatorConfig != null) {
                indicatorConfig.isLocked();
            }
            return super.onDoubleTap(e);
        }

        //拖动十字线
        @Override
        public void onLongPress(MotionEvent e) {
            LogUtils.debug(tag, "onLongPress");
            if (indicatorConfig != null) {
                indicatorConfig.isVisible();
            }
            longPressed = true;
            if (crosshairEnabled) {
                autoFollow = true;
                crosshairEnabled = false;
                if (parentView != null) {
                    parentView.requestDisallowInterceptTouchEvent(false);
                }
                if (touchListener != null) {
                    touchListener.onLoadFinished();
                }
                postInvalidateAll();

            } else {
                crosshairEnabled = true;
                autoFollow = false;
                touchX = e.getRawX();
                if (parentView != null)
                    parentView.requestDisallowInterceptTouchEvent(true);
                // Near the screen edges the crosshair is enabled but this returns without
                // invalidating anything, so it appears only on a later redraw.
                if (touchX < 2 || touchX > getChartWidth() - 2) {
                    return;
                }
                postInvalidateAll();
            }
            if (crossLineView2 != null) {
                crossLineView2.postInvalidate();
            }

            super.onLongPress(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
            LogUtils.debug(tag, "onFling");
            return super.onFling(e1, e2, vX, vY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
            LogUtils.debug(tag, "onScroll");
            if (!crosshairEnabled) return false;
            touchX = e2.getRawX();
            if (touchX < 2 || touchX > getChartWidth() - 2) {
                return false;
            }
            if (parentView != null)
                parentView.requestDisallowInterceptTouchEvent(true);
            if (crossLineView2 != null) {
                crossLineView2.postInvalidate();
            }
            return super.onScroll(e1, e2, dx, dy);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            LogUtils.debug(tag, "onDown");
            return super.onDown(e);
        }
    };

    /**
     * Field initializers run after the superclass constructor and in the order they are written,
     * so gestureListener above is already set and context holds whatever that constructor stored.
     */
    GestureDetector gestureDetector = new GestureDetector(context, gestureListener);

    public float priceToY(double price) {
        // Linear map from price to screen y. In split layout, priceRangeMin lands at chartHeight ×
        // mainChartRatio; otherwise it lands just above the bottom label. With range 49 to 51, a
        // 200 px pane and price 50.5, the price sits 1.5 × 200 / 2 = 150 px above that line.
        double min = price - priceRangeMin;
        if (isSplitLayout()) {
            return (float) (getChartHeight() * mainChartRatio - min
                    * getMainChartHeight()
                    / (priceRangeMax - priceRangeMin));
        } else {
            return (float) (getChartHeight() - min * getMainChartHeight()
                    / (priceRangeMax - priceRangeMin) - bottomLabelHeight);
        }
    }

    float timeToX(KCandleObj candle) {
        // Adds up elapsed time across the sessions: each session ended before the time adds its
        // full length, the session containing the time adds the part already elapsed, and later
        // sessions add nothing. With two 120-minute sessions, a time 30 minutes into the second
        // gives 150 / 240 of the content width. Times before the first session map to leftMargin.
        long time = candle.getTimeLong();
        long actualTimeSum = 0;
        for (int i = 0; i < timeShafts.size(); i++) {
            if (time >= timeShafts.get(i).getStartTimeLong()) {
                if (time > timeShafts.get(i).getEndTimeLong()) {
                    actualTimeSum += timeShafts.get(i).getTakeTimeLong();
                } else {
                    actualTimeSum += (time - timeShafts.get(i).getStartTimeLong());
                }
            }
        }
        return leftMargin + getContentWidth() * actualTimeSum * 1.0f / totalTimeMillis * 1.0f;

    }


    float timeStampToX(long timeStamp) {
        // Same mapping as timeToX, but for a timestamp in seconds, which is converted to
        // milliseconds first; the two loops must be kept identical.
        long time = timeStamp * 1000;
        long actualTimeSum = 0;
        for (int i = 0; i < timeShafts.size(); i++) {
            if (time >= timeShafts.get(i).getStartTimeLong()) {
                if (time > timeShafts.get(i).getEndTimeLong()) {
                    actualTimeSum += timeShafts.get(i).getTakeTimeLong();
                } else {
                    actualTimeSum += (time - timeShafts.get(i).getStartTimeLong());
                }
            }
        }
        return leftMargin + getContentWidth() * actualTimeSum * 1.0f / totalTimeMillis * 1.0f;
    }

    /**
     * 未触摸时 将touchX设为最后一根K线的位置
     */
    public void initTouchX() {

        // Only runs while there has been no touch (default -1), and places the crosshair on the
        // last candle. The position is left unset when that candle lies before the first session
        // or after the last one.
        if (touchX <= 0) {
            KCandleObj last = candles.get(candles.size() - 1);
            if (last.getTimeLong() < timeShafts.get(0).getStartTimeLong()) {
                return;
            }
            if (last.getTimeLong() > timeShafts.get(timeShafts.size() - 1).getEndTimeLong()) {
                return;
            }
            if (useTimeAxis) {
                touchX = timeToX(last);
            } else {
                touchX = leftMargin + pointSpacing * (candles.size() - 1);
            }
        }
    }

    protected void drawTrendArea(Canvas canvas, boolean showTrendFill) {
        // One pass draws the close line segment by segment, collects a fill path under it down to
        // the main pane's bottom, and draws a bar per point in the lower pane from valueToY2(0) to
        // valueToY2(volume). pointSpacing must already have been set by drawHorizontalGrid in the
        // same frame.
        if (candles == null || candles.size() == 0) {
            return;
        }
        Path trendPath = new Path();
        Paint trendPaint = createStrokePaint();
        trendPaint.setStyle(Paint.Style.FILL);
        // The gradient runs from the top-left of the chart to the left edge just above the bottom
        // label, fading between two shades of the line color; CLAMP holds the end colors beyond
        // that span.
        Shader gradient = new LinearGradient(leftMargin, axisPadding, 0, getChartHeight() - bottomLabelHeight, Color.parseColor("#664877E6"), Color.parseColor("#004877E6"), Shader.TileMode.CLAMP);
        trendPaint.setShader(gradient);
        Paint positionPaint = createStrokePaint();
        positionPaint.setColor(fillColor);
        positionPaint.setStrokeWidth(2f);

        Paint barPaint = createStrokePaint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setStrokeWidth(lineStrokeWidth2);

        // Baseline of the bars: zero on the lower-pane scale.
        float centerY = valueToY2(0);
        float lastY = 0.0f;
        float lastX = 0.0f;
        // lastVolume holds the previous close, not a volume, and starts at 0, so the first bar
        // gets upColor for any non-negative close.
        double lastVolume = 0;
        boolean firstCandle = true;

        for (int i = 0; i < candles.size(); i++) {
            KCandleObj candle = candles.get(i);
            // Points before the first session, or mapped left of x = 0, are skipped and take no
            // part in the line or the fill.
            if (candle.getTimeLong() < timeShafts.get(0).getStartTimeLong()) {
                continue;
            }
            float x = timeToX(candle);
            if (x < 0.0f) {
                continue;
            }

            float y = priceToY(candle.getClose());
            if (firstCandle) {
                // The fill path starts at the pane bottom under the first point; with a single
                // candle, a 2 px step is added so the filled shape has some width.
                trendPath.moveTo(x, axisPadding + getMainChartHeight());
                //如果只有一个点
                if (candles.size() == 1) {
                    trendPath.lineTo(x + 2, getChartHeight() * mainChartRatio);
                }
                trendPath.lineTo(x, y);
                firstCandle = false;
            } else {
                trendPath.lineTo(x, y);
                canvas.drawLine(lastX, lastY, x, y, positionPaint);
            }

            //画直方图
            float y3 = valueToY2(candle.getVol());
            RectF rect = new RectF();
            // Bars are 80% of the slot width and centred on the point; a value below zero gives a
            // y under the baseline, so top and bottom are swapped.
            rect.left = x - pointSpacing * 0.4f;
            rect.right = x + pointSpacing * 0.4f;
            rect.top = y3;
            rect.bottom = centerY;
            if (y3 > centerY) {
                rect.top = centerY;
                rect.bottom = y3;
            }
            // Bar color shows the close's direction: at or above the previous close gives upColor,
            // below it gives downColor.
            if (candle.getClose() >= lastVolume) {
                barPaint.setColor(upColor);
            } else {

                barPaint.setColor(downColor);
            }
            lastVolume = candle.getClose();

            canvas.drawRect(rect, barPaint);
            lastX = x;
            lastY = y;
        }

        // Closes the fill shape down to the bottom under the last drawn point.
        trendPath.lineTo(lastX, getMainChartHeight() + axisPadding);
        trendPath.close();

        if (showTrendFill) {
            canvas.drawPath(trendPath, trendPaint);
        }
    }


    /**
     * 绘制水平网格线 并生成纵轴刻度文字
     */
    protected void drawHorizontalGrid(Canvas canvas) {
        // Rebuilds axisLabels with bottomSpacing evenly spaced prices from priceRangeMin up to
        // priceRangeMax, then draws the main-pane rows, dashing the base-price row, and, in split
        // layout, the lower-pane rows. A range of 49 to 51 with 5 rows gives labels 49, 49.5, 50,
        // 50.5 and 51.
        if (candles == null || candles.size() == 0) {
            return;
        }
        axisLabels.clear();
        int baseIndex = -1;

        double hGap = (priceRangeMax - priceRangeMin) / (bottomSpacing - 1);
        for (int i = 0; i < bottomSpacing; i++) {
            //根据最高值和最低值 基准值设置或做差运算得到
            double preclose = priceRangeMin + hGap * i;
            axisLabels.add("" + MathUtil.round(preclose, priceDecimals));

            if (i == 0) {
                priceRangeMin = preclose;
            }
            if (i == bottomSpacing - 1) {
                priceRangeMax = preclose;
            }
            // The base row is found by exact equality with basePrice, so if the rounding in the
            // step arithmetic misses it, baseIndex stays -1 and every row is solid.
            if (preclose == basePrice) {
                baseIndex = i;
            }
        }
        int hCount = bottomSpacing;
        float chartBottomY = (getMainChartHeight() + axisPadding);
        float hGap2 = 0;
        Paint paint = createStrokePaint();
        paint.setColor(secondaryLineColor);
        paint.setStrokeWidth(lineWidth);
        Paint textPaint = createStrokePaint();
        textPaint.setColor(currentTextColor);
        textPaint.setTextSize(secondaryFontSize);
        Paint percentPaint = createStrokePaint();
        percentPaint.setStyle(Paint.Style.STROKE);
        percentPaint.setColor(gridColor2);
        percentPaint.setStrokeWidth(lineWidth);
        percentPaint.setPathEffect(dashEffect2);
        int drawCount = this.drawCount;
        // Slot width shared with drawTrendArea and initTouchX: 482 px over 241 slots gives 2 px
        // per minute.
        pointSpacing = getContentWidth() / drawCount;
        float vGap = leftMargin;
        float right = getChartWidth() - rightMargin;

        chartBottomY = getMainChartHeight() + axisPadding;
        hGap2 = hCount > 1 ? getMainChartHeight() / (hCount - 1) : 0;
        //副图
        if (isSplitLayout()) {
            float subBottomY = getChartHeight() - bottomLabelHeight;
            float subGap = getSubChartHeight() / (subHorizontalLineCount - 1);
            for (int i = 0; i < subHorizontalLineCount; i++) {
                float bottomY = subBottomY - i * subGap;
                if (i == 0 || i == subHorizontalLineCount - 1) {
                    canvas.drawLine(vGap, bottomY, right, bottomY, paint);
                } else {
                    Path path = new Path();
                    path.moveTo(vGap, bottomY);
                    path.lineTo(right, bottomY);
                    canvas.drawPath(path, percentPaint);
                }
            }
        }

        // Rows are drawn from the bottom up, matching axisLabels, whose index 0 is the lowest
        // price.
        for (int i = 0; i < hCount; i++) {

            float bottomY = chartBottomY - i * hGap2;
            if (baseIndex == i) {
                //基准线 画虚线
                Path path = new Path();
                path.moveTo(vGap, bottomY);
                path.lineTo(right, bottomY);
                canvas.drawPath(path, percentPaint);
            } else {
                canvas.drawLine(vGap, bottomY, right, bottomY, paint);
            }
        }
    }

    /**
     * 绘制右侧值对应价格和百分比
     */
    protected void drawYAxisLabels(Canvas canvas) {
        // Writes each main-pane row's price at the left and its percent change at the right, then
        // the lower-pane scale values. It reads axisLabels, so drawHorizontalGrid must run first
        // in the same frame or the label list will not match.
        if (candles == null || candles.size() == 0) {
            return;
        }
        if (axisPoints == null || axisPoints.size() == 0) {
            return;
        }

        // Repeats the base-row search from drawHorizontalGrid with the same exact-equality rule,
        // so both find the same row.
        int baseIndex = -1;

        double hGap = (priceRangeMax - priceRangeMin) / (bottomSpacing - 1);
        for (int i = 0; i < bottomSpacing; i++) {
            //根据最高值和最低值 基准值设置或做差运算得到
            double preclose = priceRangeMin + hGap * i;

            if (i == 0) {
                priceRangeMin = preclose;
            }
            if (i == bottomSpacing - 1) {
                priceRangeMax = preclose;
            }
            if (preclose == basePrice) {
                baseIndex = i;
            }
        }
        int hCount = bottomSpacing;
        float chartBottomY = (getMainChartHeight() + axisPadding);
        float hGap2 = 0;
        Paint paint = createStrokePaint();
        paint.setColor(secondaryLineColor);
        paint.setStrokeWidth(lineWidth);
        Paint textPaint = createAxisTextPaint();
        textPaint.setColor(currentTextColor);
        textPaint.setTextSize(secondaryFontSize);
        int drawCount = this.drawCount;
        pointSpacing = getContentWidth() / drawCount;
        float vGap = leftMargin;
        float right = getChartWidth() - rightMargin;

        chartBottomY = getMainChartHeight() + axisPadding;
        hGap2 = hCount > 1 ? getMainChartHeight() / (hCount - 1) : 0;

        for (int i = 0; i < hCount; i++) {

            float bottomY = chartBottomY - i * hGap2;
            if (baseIndex == i) {
                //基准线
                Paint dashPaint = createStrokePaint();
                dashPaint.setStyle(Paint.Style.STROKE);
                dashPaint.setColor(gridColor2);
                dashPaint.setStrokeWidth(lineWidth);
                dashPaint.setPathEffect(dashEffect2);
                Path path = new Path();
                path.moveTo(vGap, bottomY);
                path.lineTo(right, bottomY);
            }
            // Rows above the base row get futureTextColor and rows below get pastTextColor; with
            // no base row (-1), every row counts as above.
            if (i > baseIndex) {
                textPaint.setColor(futureTextColor);
            } else if (i == baseIndex) {
                textPaint.setColor(currentTextColor);
            } else if (i < baseIndex) {
                textPaint.setColor(pastTextColor);
            }
            String textValue = axisLabels.get(i);
            // The percent comes from the rounded label text, not from the exact row value: label
            // "50.50" with base 50 gives 1%.
            String text = formatPercent(Double.parseDouble(textValue));
            float labelWidth = textPaint
                    .measureText(textValue);
            Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();

            Rect zeroBounds = new Rect(
                    (int) (vGap + baseMargin),
                    (int) (bottomY - (fontMetrics.bottom - fontMetrics.top)
                            / 2),
                    (int) (vGap + baseMargin + labelWidth),
                    (int) ((fontMetrics.bottom - fontMetrics.top) / 2 + bottomY));
            textPaint.setTextAlign(Paint.Align.CENTER);

            // The bottom label is lifted above its line and the top label pushed below its line,
            // so both stay inside the pane; middle labels are centred on their lines.
            if (i == 0) {
                canvas.drawText(textValue, zeroBounds.centerX(), bottomY - fontMetrics.bottom / 2,
                        textPaint);
            } else if (i == hCount - 1) {
                canvas.drawText(textValue, zeroBounds.centerX(), bottomY + secondaryFontSize,
                        textPaint);
            } else {
                drawCenteredText(canvas, textValue, zeroBounds, textPaint);
            }

            //右侧文字涨跌幅
            if (!TextUtils.isEmpty(text)) {
                float labelWidth2 = textPaint.measureText(text);
                Rect percentBounds = new Rect(
                        (int) (right - baseMargin * 2 - labelWidth2),
                        (int) (bottomY - (fontMetrics.bottom - fontMetrics.top)
                                / 2),
                        (int) (right - baseMargin),
                        (int) ((fontMetrics.bottom - fontMetrics.top) / 2 + bottomY));
                textPaint.setTextAlign(Paint.Align.CENTER);

                if (i == 0) {
                    canvas.drawText(text, percentBounds.centerX(), bottomY - fontMetrics.bottom / 2,
                            textPaint);
                } else if (i == hCount - 1) {
                    canvas.drawText(text, percentBounds.centerX(), bottomY + secondaryFontSize,
                            textPaint);
                } else {
                    drawCenteredText(canvas, text, percentBounds, textPaint);
                }
            }
        }

        /*画副图*/
        chartBottomY = getChartHeight() - bottomLabelHeight;
        // The lower-pane scale has subHorizontalLineCount evenly spaced values: 0 to 1000 with 3
        // rows gives 0, 500 and 1000. Mode 6 formats with at least two decimals; the volume mode
        // uses formatVolume.
        hGap2 = getSubChartHeight() / (subHorizontalLineCount - 1);
        double sGap = (subMaxValue - subMinValue) / (subHorizontalLineCount - 1);
        textPaint.setColor(currentTextColor);
        for (int i = 0; i < subHorizontalLineCount; i++) {
            float bottomY = chartBottomY - i * hGap2;
            String textValue = "";
            if (chartType == 6) {
                int numberLen = priceDecimals <= 2 ? 2 : priceDecimals;
                textValue = MathUtil.formatDecimal(subMinValue + i * sGap, numberLen);
            } else {
                textValue = MathUtil
                        .formatVolume(subMinValue + i * sGap);
            }
            float labelWidth = textPaint
                    .measureText(textValue);
            Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();

            Rect zeroBounds = new Rect(
                    (int) (baseMargin),
                    (int) (bottomY - (fontMetrics.bottom - fontMetrics.top)
                            / 2),
                    (int) (baseMargin + labelWidth),
                    (int) ((fontMetrics.bottom - fontMetrics.top) / 2 + bottomY));
            textPaint.setTextAlign(Paint.Align.CENTER);

            if (i == 0) {
                canvas.drawText(textValue, zeroBounds.centerX(), bottomY - fontMetrics.bottom / 2,
                        textPaint);
            } else if (i == subHorizontalLineCount - 1) {
                canvas.drawText(textValue, zeroBounds.centerX(), bottomY + textPaint.getTextSize(),
                        textPaint);
            } else {
                drawCenteredText(canvas, textValue, zeroBounds, textPaint);
            }
        }
    }

    Bitmap watermarkBitmap;

    private void drawWatermark(Canvas canvas) {
        // The bitmap is decoded once and decoded again only if it has been recycled; it is drawn
        // at the main pane's lower left, one small-text height plus 10 px above the bottom edge.
        if (watermarkBitmap == null || watermarkBitmap.isRecycled()) {
            watermarkBitmap = ((BitmapDrawable) context.getResources().getDrawable(QuoteResourceIds.mipmap.ic_kline_watermark)).getBitmap();
        }
        float watermarkH = watermarkBitmap.getHeight();
        canvas.drawBitmap(
                watermarkBitmap,
                (leftMargin + baseMargin),
                (axisPadding + getMainChartHeight() - getSecondaryFontSize() - watermarkH - 10),
                createStrokePaint());
    }


    protected void drawXAxisLabels(Canvas canvas) {
        // Time labels in "HH:mm" for the axis points, drawn only at the first and last points: the
        // first starts at its x and the last ends at it, so neither runs past the content area.
        // Vertical lines go through every axis point in both panes when split; otherwise there are
        // topSpacing evenly spaced lines.
        if (candles == null || candles.size() == 0) {
            return;
        }
        if (axisPoints == null || axisPoints.size() == 0) {
            return;
        }
        Paint paint = createStrokePaint();
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);
        Paint paint2 = createLabelPaint();
        paint2.setColor(currentTextColor);
        paint2.setTextSize(primaryFontSize);

        for (int i = 0; i < axisPoints.size(); i++) {
            // Axis points hold milliseconds, while timeStampToX takes seconds.
            float start = timeStampToX(axisPoints.get(i).getTimeLong() / 1000);
            if (i >= axisPoints.size()) {
                return;
            }
            String itemString = DateUtils.formatMillis(axisPoints.get(i).getTimeLong(), "HH:mm");
            float labelWidth = paint2.measureText(itemString);
            float startX = start - (labelWidth / 2);
            if (i == 0) {
                startX = start;
            }
            if (i == axisPoints.size() - 1) {
                startX = start - labelWidth;
            }
            // Texts longer than 18 characters are replaced with an empty string.
            if (itemString.length() > 18) {
                itemString = "";
            }
            if (i == 0 || i == axisPoints.size() - 1) {
                canvas.drawText(itemString, startX, getChartHeight() - (getBottomLabelHeight() -
                        paint2.getTextSize()) / 2, paint2);
            }

        }

        if (isSplitLayout()) {
            float gridStartY = axisPadding;
            float gridEndY = gridStartY + getMainChartHeight();
            // Lower-pane lines start below the axis-label strip and end above the bottom label.
            float volumeGridStartY = axisPadding + getMainChartHeight() + axisLabelHeight;
            float volumeGridEndY = getChartHeight() - bottomLabelHeight;


            for (int i = 0; i < axisPoints.size(); i++) {
                float x = timeStampToX(axisPoints.get(i).getTimeLong() / 1000);

                canvas.drawLine(x, gridStartY, x, gridEndY, paint);
                canvas.drawLine(x, volumeGridStartY, x, volumeGridEndY, paint);
            }
        } else {
            float gridX = getLeftMargin();
            float vGap = getContentWidth() / (topSpacing - 1);
            for (int i = 0; i < topSpacing; i++) {
                float startY = getSecondaryFontSize();
                float endY = getChartHeight() - getBottomLabelHeight();
                canvas.drawLine(gridX, startY, gridX, endY, paint);
                gridX += vGap;
            }
        }
    }


    public void setCandles(List<KCandleObj> candles) {
        // Replaces the data and requests a full redraw; all derived ranges are recomputed on that
        // draw.
        this.candles = candles;
        postInvalidateAll();
    }


    //成交量的y坐标
    public float valueToY2(double value) {

        // Maps a lower-pane value linearly up from the pane bottom (chart height minus bottom
        // label): with scale 0 to 1000 and a 100 px pane, 500 lands 50 px above the bottom. When
        // both scale ends are zero, 0 is returned.
        if (subMinValue != subMaxValue || subMaxValue != 0) {
            double r = getSubChartHeight() * (value - subMinValue)
                    / (subMaxValue - subMinValue);
            return (float) (getChartHeight() - bottomLabelHeight - r);
        }

        return 0;
    }

    /**
     * 设置基准值
     */
    public void setBasePrice(double basePrice) {
        // A value of 0 lets the next frame use the first close, after which that close stays in
        // this field.
        this.basePrice = basePrice;
    }

    /**
     * 虚线的颜色
     */
    @Override
    public void setDefaultLineColor(int defaultLineColor) {
        // Changes the color of every dashed line, not only the base row.
        this.gridColor2 = defaultLineColor;
    }

    @Override
    public void setCrossLineColor(int crossLineColor) {
        this.crossLineColor = crossLineColor;
    }

    /**
     * Takes effect on the next draw, and only while autoFollow is on.
     */
    public void setSelectedPrice(double selectedPrice) {
        this.selectedPrice = selectedPrice;
    }

    public void setTimeRangeText(String timeRangeText) {
        // Re-applies the current split flag so the label strip heights are set to match it; the
        // range text itself is parsed on the next frame.
        this.timeRangeText = timeRangeText;
        setSplitLayout(isSplitLayout());
    }

    @Override
    public void setSplitLayout(boolean splitLayout) {
        // Unsplit gives the whole height to the main pane and collapses the axis-label strip to 0
        // dp; split keeps the current ratios and sets both strips to 15 dp.
        this.splitLayout = splitLayout;
        if (!splitLayout) {
            mainChartRatio = 1.0f;
            subChartRatio = 0.0f;
            setBottomLabelHeight(DensityUtil.dpToPx(context, 15));
            setAxisLabelHeight(DensityUtil.dpToPx(context, 0));
        } else {
            setBottomLabelHeight(DensityUtil.dpToPx(context, 15));
            setAxisLabelHeight(DensityUtil.dpToPx(context, 15));
        }
    }

    /**
     * 绘制事件
     */
    public void drawEvents(Canvas canvas) {
        // Places an event icon at each event's time along the main pane's bottom edge and stores
        // its bounds for tap testing. Events outside the content width are skipped and keep their
        // previous rectF. The show-all icon is then drawn 4 px in from the lower-left corner.
        if (events == null || events.isEmpty()) {
            return;
        }
        /*事件*/
        if (eventIconBitmap == null || eventIconBitmap.isRecycled()) {
            eventIconBitmap = ((BitmapDrawable) context.getResources().getDrawable(QuoteResourceIds.mipmap.ic_event)).getBitmap();
        }
        if (showAllIconBitmap == null || showAllIconBitmap.isRecycled()) {
            showAllIconBitmap = ((BitmapDrawable) context.getResources().getDrawable(QuoteResourceIds.mipmap.ic_show_all_event)).getBitmap();
        }
        float eventW = eventIconBitmap.getWidth();
        float eventH = eventIconBitmap.getHeight();
        for (int i = 0; i < events.size(); i++) {
            float start = timeStampToX(events.get(i).getTimestamp());
            if (start < leftMargin || start > getChartWidth() - rightMargin) {
                continue;
            }
            float startX = start - (eventW / 2);
            float startY = getMainChartHeight() + axisPadding - eventH;
            RectF rect = new RectF(startX, startY, start + (eventW / 2), getMainChartHeight() + axisPadding);
            events.get(i).rectF = rect;
            canvas.drawBitmap(eventIconBitmap, startX, startY, createStrokePaint());
        }

        float marginX = leftMargin;
        float marginY = getMainChartHeight() + axisPadding - 4 - showAllIconBitmap.getHeight();
        showAllIconRect = new RectF(marginX + 4, marginY, marginX + 4 + showAllIconBitmap.getWidth(), getMainChartHeight() + axisPadding - 4);
        canvas.drawBitmap(showAllIconBitmap, marginX + 4, marginY, createStrokePaint());

    }

    public void setEventClickListener(EventListener eventClickListener) {
        this.eventClickListener = eventClickListener;
    }

    public List<EventObj> getEvents() {
        return events;
    }

    public void setEvents(List<EventObj> events) {
        this.events = events;
    }

    public void setLineObjs(List<KLineObj<KCandleObj>> lineObjs) {
        this.lineObjs = lineObjs;
    }

    public void setVolumeCandles(List<KCandleObj> volumeCandles) {
        this.volumeCandles = volumeCandles;
    }

    public void setChartType(int chartType) {
        this.chartType = chartType;
    }

    protected void drawMainIndicators(Canvas canvas) {
        // The indicator series are drawn only in mode 6, as drawOverlay decides.
        drawLineObjs(canvas);
    }

    protected void drawVolumeBars(Canvas canvas) {
        if (volumeCandles == null || volumeCandles.size() == 0) {
            return;
        }
        Paint paint = createStrokePaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(thickLineWidth);

        Paint linePaint = createStrokePaint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);

        float center = valueToY2(0);
        lineStrokeWidth = getContentWidth() / drawCount;

        RectF oldLineRect = new RectF();
        oldLineRect.right = rightMargin;

        int hiddenLineCount = 0;
        for (int i = 0; i < volumeCandles.size(); i++) {
            KCandleObj volumeCandle = volumeCandles.get(i);
            float currentLineX = oldLineRect.right + lineStrokeWidth * 0.88f / 2;
            int total = drawCount;
            int mod = total % 3;
            int one = (int) Math.ceil(total / 3);
            if (i < sideMarginPx && i >= bottomPadding && (i - 1 - mod) % one == 0) {
                //画点线
                canvas.drawLine(currentLineX, getChartHeight() - bottomLabelHeight - getSubChartHeight(), currentLineX, getChartHeight() - bottomLabelHeight, linePaint);
            }


            oldLineRect.left = oldLineRect.right - lineStrokeWidth * 0.88f;


            float if_start = oldLineRect.left;
            if (if_start < leftMargin) {
                hiddenLineCount = hiddenLineCount + 1;
                oldLineRect.left = leftMargin;
            }
            if (hiddenLineCount > 1) {
                continue;
            }


            double volume = volumeCandle.getHigh();
            paint.setColor(upColor);
            if (volume == 0) {
                volume = volumeCandle.getLow();
                paint.setColor(downColor);
            }
            float y = valueToY2(volume);

            RectF volumeRect = new RectF();
            volumeRect.left = oldLineRect.left;
            volumeRect.right = oldLineRect.right;
            volumeRect.top = y;
            volumeRect.bottom = center;
            if (y > center) {
                volumeRect.top = center;
                volumeRect.bottom = y;
            }

            if (volume != 0 && volumeRect.bottom - volumeRect.top < 1) {
                volumeRect.bottom = volumeRect.top + 1;
            }

            canvas.drawRect(volumeRect, paint);
            oldLineRect.right = oldLineRect.right + lineStrokeWidth;
        }
    }

    protected void drawLineObjs(Canvas canvas) {

        if (lineObjs == null || lineObjs.size() == 0) {
            return;
        }
        Paint pathPaint = createStrokePaint();
        pathPaint.setStrokeWidth(gridLineWidth);

        RectF oldLineRect = new RectF();
        PointF oldPoint = new PointF();
        lineStrokeWidth = getContentWidth() / drawCount;

        for (int i = lineObjs.size() - 1; i >= 0; i--) {
            oldLineRect.left = rightMargin;
            KLineObj<KCandleObj> lineObj = lineObjs.get(i);
            if (lineObj == null || lineObj.getLineData() == null) {
                continue;
            }
            pathPaint
                    .setColor(lineObj.getLineColor());
            pathPaint.setStrokeWidth(lineObj.getLineWidth());

            if (!lineObj.isDisplay()) {
                continue;
            }

            for (int j = 0; j < lineObj.getLineData().size(); j++) {

                KCandleObj lineCandle = lineObj.getLineData().get(j);

                oldLineRect.right = oldLineRect.left + lineStrokeWidth;
                float currentLineX = oldLineRect.right;
                PointF currentPoint = new PointF();
                currentPoint.set(currentLineX, valueToY2(lineCandle.getNormValue()));
                int offset = 0;
                float if_start = oldLineRect.left;
                if (if_start < leftMargin) {
                    offset = offset + 1;
                    oldLineRect.left = leftMargin;
                }
                if (offset > 1) {
                    continue;
                }
                if (currentLineX > leftMargin && j > 0) {
                    canvas.drawLine(oldPoint.x, oldPoint.y, currentPoint.x, currentPoint.y, pathPaint);
                }


                oldLineRect.left = oldLineRect.left + lineStrokeWidth;

                oldPoint = currentPoint;
            }
        }

        float currentLineX22 = leftMargin;
        getChartWidth();
        float sy = rightMargin;
    }

    public void drawTradeLines(Canvas canvas) {
        // For each trade line, draws a line across the main pane at its price and a label box
        // hanging below the line at the left edge, sized to the text from describeTradeLine plus
        // baseMargin on each side and labelPadding above and below.
        if (getTradeLines() == null || getTradeLines().size() == 0) {
            return;
        }
        Paint linePaint = createStrokePaint();
        linePaint.clearShadowLayer();
        linePaint.reset();
        linePaint.setStrokeWidth(markerSize);
        linePaint.setColor(getAlertColor());
        linePaint.setStyle(Paint.Style.FILL);
        Paint paint = createSmallTextPaint();
        paint.setTextSize(smallTextSize * 5 / 6);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        Paint fillPaint = createStrokePaint();
        fillPaint.clearShadowLayer();
        fillPaint.reset();
        fillPaint.setStrokeWidth(borderWidth);
        fillPaint.setColor(Color.parseColor("#CC585E6A"));
        fillPaint.setStyle(Paint.Style.FILL);

        for (int i = 0; i < getTradeLines().size(); i++) {
            TradeLineInfoInter lineObj = (TradeLineInfoInter) getTradeLines().get(i);
            String textContent = describeTradeLine(lineObj);
            float textRight = paint.measureText(textContent) + baseMargin * 2 + getLeftMargin();
            float y = priceToY(lineObj.getPrice());
            canvas.drawLine(leftMargin, y, getChartWidth() - rightMargin - getLineWidth(), y, linePaint);
            RectF labelRect = new RectF(leftMargin, y, textRight, y + paint.getTextSize() + labelPadding * 2);
            canvas.drawRect(labelRect, fillPaint);
            drawCenteredText(canvas, textContent, labelRect, paint);
        }
    }

    @Override
    public float[][] toLinePoints(LineObj drawLineObj) {
        // Turns a drawn line into two pixel endpoints clipped to the main pane, or returns null. k
        // and b describe the line in pane coordinates with the origin at the bottom-left corner
        // and y pointing up. Points at (0, 50) and (100, 100) in those coordinates give k = (50 -
        // 100) / (0 - 100) = 0.5 and b = 50.
        if (drawLineObj == null) {
            return null;
        }
        float[][] res = new float[2][2];
        PointObj startPoint = drawLineObj.getStartPoint();
        PointObj endPoint = drawLineObj.getEndPoint();
        if (startPoint == null || endPoint == null) {
            return null;
        }
        res[0][0] = timeStampToX(startPoint.getTime());
        res[0][1] = valueToY(startPoint.getValue());
        res[1][0] = timeStampToX(endPoint.getTime());
        res[1][1] = valueToY(endPoint.getValue());

        float base = getMainChartHeight() + axisPadding;
        float k = (base - (res[0][1])) - (base - (res[1][1]));
        float k1 = (res[0][0] - leftMargin);
        float k2 = (res[1][0] - leftMargin);
        k = k / (k1 - k2);
        float b = (base - (res[0][1])) - k1 * k;

        // Segments are clipped by clipLinePoints; any type other than segment, ray or straight
        // line returns null.
        if (drawLineObj.getLineType() == LineType.Segment) {
            //限制线段坐标
            return clipLinePoints(res, k, b);
        } else if (drawLineObj.getLineType() != LineType.Ray && drawLineObj.getLineType() != LineType.Straight) {
            return null;
        }
        float[][] res2 = new float[2][2];
        // A ray starts at its start point, and returns null if that point lies outside the main
        // pane. It runs toward the end point's side until it meets the top, the bottom or the
        // outer edge, whichever comes first.
        if (drawLineObj.getLineType() == LineType.Ray) {
            res2[0][0] = timeStampToX(startPoint.getTime());
            res2[0][1] = valueToY(startPoint.getValue());
            if (res2[0][0] < leftMargin || res2[0][0] > getChartWidth() - rightMargin) {
                return null;
            }
            if (res2[0][1] < axisPadding || res2[0][1] > axisPadding + getMainChartHeight()) {
                return null;
            }

            if (endPoint.getTime() < startPoint.getTime()) {
                // Leftward ray: an intercept above the pane top means the ray leaves through the
                // top at x = (height - b) / k; an intercept inside the pane means it reaches the
                // left edge at b; otherwise it leaves through the bottom at x = -b / k.
                if (b > getMainChartHeight()) {
                    res2[1][0] = -(b - getMainChartHeight()) / k + leftMargin;
                    res2[1][1] = axisPadding;
                } else if (b > 0) {
                    res2[1][0] = getLeftMargin();
                    res2[1][1] = base - b;
                } else {
                    res2[1][0] = getLeftMargin() + -b / k;
                    res2[1][1] = base - 0;
                }
            } else {
                // Rightward ray: rightY is the line's height at the right edge; above the pane it
                // exits through the top, below zero through the bottom, and otherwise it ends at
                // the right edge.
                float rightY = k * getContentWidth() + b;
                if (rightY > getMainChartHeight()) {
                    res2[1][0] = -(b - getMainChartHeight()) / k + leftMargin;
                    res2[1][1] = axisPadding;
                } else if (rightY < 0) {
                    res2[1][0] = getLeftMargin() + -b / k;
                    res2[1][1] = base - 0;
                } else {
                    res2[1][0] = getLeftMargin() + getContentWidth();
                    res2[1][1] = base - rightY;
                }
            }

            return res2;
        }
        // A straight line gets its left end from the same three cases as a leftward ray and its
        // right end from those of a rightward ray; a crossing outside the content width returns
        // null, meaning the line misses the pane.
        if (b > getMainChartHeight()) {
            res2[0][0] = -(b - getMainChartHeight()) / k + leftMargin;
            if (res2[0][0] < leftMargin || res2[0][0] > leftMargin + getContentWidth()) {
                return null;
            }
            res2[0][1] = axisPadding;
        } else if (b > 0) {
            res2[0][0] = getLeftMargin();
            res2[0][1] = base - b;
        } else {
            res2[0][0] = getLeftMargin() + -b / k;
            if (res2[0][0] < leftMargin || res2[0][0] > leftMargin + getContentWidth()) {
                return null;
            }
            res2[0][1] = base - 0;
        }

        float rightY = k * getContentWidth() + b;
        if (rightY > getMainChartHeight()) {
            res2[1][0] = -(b - getMainChartHeight()) / k + leftMargin;
            if (res2[1][0] < leftMargin || res2[1][0] > leftMargin + getContentWidth()) {
                return null;
            }
            res2[1][1] = axisPadding;
        } else if (rightY < 0) {
            res2[1][0] = getLeftMargin() + -b / k;
            if (res2[1][0] < leftMargin || res2[1][0] > leftMargin + getContentWidth()) {
                return null;
            }
            res2[1][1] = base - 0;
        } else {
            res2[1][0] = getLeftMargin() + getContentWidth();
            res2[1][1] = base - (k * getContentWidth() + b);
        }

        return res2;
    }

    private float[][] clipLinePoints(float[][] res, float k, float b) {
        // Changes res in place. An end past the right edge is first pulled back to the edge with y
        // recomputed from the line; an end above or below the pane is then moved along the line to
        // the top or bottom edge and clamped to the right edge again. Screen y is recovered as
        // height - (k × x + b) + axisPadding.
        if (res[0][0] > getChartWidth() - rightMargin) {
            res[0][0] = getChartWidth() - rightMargin;
            res[0][1] = getMainChartHeight() - (k * (res[0][0] - leftMargin) + b) + axisPadding;
        }
        if (res[1][0] > getChartWidth() - rightMargin) {
            res[1][0] = getChartWidth() - rightMargin;
            res[1][1] = getMainChartHeight() - (k * (res[1][0] - leftMargin) + b) + axisPadding;
        }

        if (res[0][1] < axisPadding) {
            res[0][1] = axisPadding;
            res[0][0] = -(b - getMainChartHeight()) / k + leftMargin;
            if (res[0][0] > getChartWidth() - rightMargin) {
                res[0][0] = getChartWidth() - rightMargin;
                res[0][1] = getMainChartHeight() - (k * (res[0][0] - leftMargin) + b) + axisPadding;
            }
        } else if (res[0][1] > axisPadding + getMainChartHeight()) {
            res[0][1] = axisPadding + getMainChartHeight();
            res[0][0] = -b / k + leftMargin;
            if (res[0][0] > getChartWidth() - rightMargin) {
                res[0][0] = getChartWidth() - rightMargin;
                res[0][1] = getMainChartHeight() - (k * (res[0][0] - leftMargin) + b) + axisPadding;
            }
        }

        if (res[1][1] < axisPadding) {
            res[1][1] = axisPadding;
            res[1][0] = -(b - getMainChartHeight()) / k + leftMargin;
            if (res[1][0] > getChartWidth() - rightMargin) {
                res[1][0] = getChartWidth() - rightMargin;
                res[1][1] = getMainChartHeight() - (k * (res[1][0] - leftMargin) + b) + axisPadding;
            }
        } else if (res[1][1] > axisPadding + getMainChartHeight()) {
            res[1][1] = axisPadding + getMainChartHeight();
            res[1][0] = -b / k + leftMargin;
            if (res[1][0] > getChartWidth() - rightMargin) {
                res[1][0] = getChartWidth() - rightMargin;
                res[1][1] = getMainChartHeight() - (k * (res[1][0] - leftMargin) + b) + axisPadding;
            }
        }
        return res;
    }

    @Override
    public double valueAt(float y) {
        // Inverse of the main-pane price map, measured from the pane bottom at mainHeight +
        // axisPadding and clamped to the price range. With range 49 to 51, height 200, padding 10
        // and y = 60, the result is 49 + 2 × 150 / 200 = 50.5.
        double minValue = priceRangeMin;
        double maxValue = priceRangeMax;
        double yRatio = (maxValue - minValue) * (getMainChartHeight() + axisPadding - y) / getMainChartHeight();
        double price = minValue + yRatio;
        if (price < minValue) {
            price = minValue;
        }
        if (price > maxValue) {
            price = maxValue;
        }
        return price;
    }

    @Override
    public int indexOfPrice(float x) {
        // Converts x into a slot number by rounding the offset divided by the slot width, clamps
        // it to 1..drawCount, then to the last candle index. With 2 px slots, x = leftMargin + 8
        // gives 4; a single candle always gives 0.
        float startX = leftMargin;
        float splitWidth = getContentWidth() / drawCount;
        float dx = x - startX;
        int position = MathUtil.roundToInt(dx / splitWidth);
        if (position <= 0) {
            position = 1;
        }
        if (position >= drawCount) {
            position = drawCount;
        }
        LogUtils.debug(tag, "drawIndexEnd drawIndexEnd=" + sideMarginPx);
        LogUtils.debug(tag, "drawCrossLine touchX=" + x);

        if (position <= 0) {
            position = 0;
        }
        if (position > candles.size() - 1) {
            position = candles.size() - 1;
        }
        return position;
    }

    @Override
    public int indexOfTime(long ctm) {
        // Exact linear match on getCtm; empty data, a non-positive time or no match all give -1.
        if (candles == null || candles.isEmpty()) {
            return -1;
        }
        if (ctm <= 0) {
            return -1;
        }
        for (int i = 0; i < candles.size(); i++) {
            if (ctm == candles.get(i).getCtm()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public float[] toPixels(PointObj pointObj) {
        // Point time is in seconds for timeStampToX, and the value is mapped with the same price
        // scale as the line.
        if (pointObj == null) {
            return null;
        }
        float x = timeStampToX(pointObj.getTime());
        float y = priceToY(pointObj.getValue());
        return new float[]{x, y};
    }

    @Override
    public KCandleObj getCandleAt(int index) {
        // Any failure, such as a null list or an out-of-range index, gives null instead of an
        // exception.
        try {
            return candles.get(index);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public double pixelToValue(float y) {
        // Same clamped inverse mapping as valueAt, then rounded to getActiveIndex() decimals,
        // falling back to priceDecimals when that is negative.
        double minValue = priceRangeMin;
        double maxValue = priceRangeMax;
        double yRatio = (maxValue - minValue) * (getMainChartHeight() + axisPadding - y) / getMainChartHeight();
        double price = minValue + yRatio;
        if (price < minValue) {
            price = minValue;
        }
        if (price > maxValue) {
            price = maxValue;
        }
        int digit = getActiveIndex();
        if (digit < 0) {
            digit = priceDecimals;
        }
        price = MathUtil.round(price, digit);
        return price;
    }
}
