/*
 * Renders a candlestick chart with an optional lower indicator pane onto a Canvas, and turns touch
 * gestures into scrolling, pinch zoom, crosshair and load-more actions. drawOverlay runs once per
 * frame: it refreshes the price decimals and the axis width, recomputes the visible index window
 * (sideMarginPx down to bottomPadding) and the value ranges, then draws grid, tools, series,
 * indicators, labels and order lines. Gesture handlers only change shared state (touch position,
 * lineStrokeWidth, sideMarginPx, rightOffset, scrollOffset, zoom ratios) and then request a
 * redraw. Indicator and MACD lists are read by candle index, so they must stay aligned with
 * candles.
 */
package cn.ixrelor.quote.chart.proxy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ScrollerCompat;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Interpolator;

import cn.ixrelor.quote.QuoteResourceIds;
import cn.ixrelor.quote.bean.KLineObj;
import cn.ixrelor.quote.bean.KLineShowType;
import cn.ixrelor.quote.bean.SignaltestEnum;
import cn.ixrelor.quote.bean.tools.LineObj;
import cn.ixrelor.quote.bean.tools.LineType;
import cn.ixrelor.quote.bean.tools.PointObj;
import cn.ixrelor.quote.bean.tools.Strategy;
import cn.ixrelor.quote.bean.tools.ToolsLine;
import cn.ixrelor.quote.callback.ActionListener;
import cn.ixrelor.quote.callback.KLineListener;
import cn.ixrelor.quote.callback.PointListener;
import cn.ixrelor.quote.chart.KChartView;
import cn.ixrelor.quote.chart.cross.KCrossLineView;
import cn.ixrelor.quote.indicator.ChartUtil;
import cn.ixrelor.quote.indicator.DensityUtil;
import cn.ixrelor.quote.indicator.LogUtils;
import cn.ixrelor.quote.indicator.MathUtil;

import com.ixrelor.base.bean.TradeLineInfoInter;
import com.ixrelor.base.bean.socket.KCandleObj;

import java.util.List;

/**
 * Every draw loop walks candle indices from sideMarginPx (the right end of the plot) down to
 * bottomPadding and steps one lineStrokeWidth slot to the left per candle. Both indices, together
 * with rightOffset, are the only state that decides which candles are on screen.
 */
public class KLineDrawProxy extends KLineBaseProxy {
    /**
     * Ordered so that a higher index is drawn further right. indexOfTime finds an index here by
     * exact time, and drawing tools use that index to place their points.
     */
    protected List<KCandleObj> candles;
    /**
     * Each indicator's getLineData() is read with the candle index i, so every list must be at
     * least as long as candles. A value of 0 is treated as "no value" by the range scan and by the
     * line drawing.
     */
    protected List<KLineObj<KCandleObj>> mainIndicators;   //主图指标线集合
    /**
     * Read with the same candle index as mainIndicators. Scaling and drawing of these lines depend
     * on subIndicatorType: types 7, 8, 9 and 10 draw them alone, and type 6 draws them over the
     * MACD bars.
     */
    protected List<KLineObj<KCandleObj>> subIndicators;   //副图指标线集合
    // 缩放按钮图标
    Bitmap zoomBitmap;
    // 将水印独立出来
    Bitmap watermarkBitmap;
    /**
     * Holds mainChartRatio and subChartRatio from suspendScaling. Both start at 0, and
     * resumeScaling restores only when both are above 0, so a resume without a prior suspend does
     * nothing.
     */
    private float savedTopScale;
    private float savedBottomScale;
    /**
     * Hit area of the main-indicator switch button. It is rebuilt on every drawIndicatorSwitchers
     * call and is null before the first draw, so taps before then skip the button check.
     * drawIndicatorTitles also starts its text just right of it.
     */
    private RectF mainSwitchRect;
    /**
     * Hit area of the sub-indicator switch button, rebuilt on every frame in the same way as
     * mainSwitchRect.
     */
    private RectF subSwitchRect;
    /**
     * rangeMax and rangeMin bound the shaded band that drawSubLines fills in the lower pane for
     * subIndicatorType 7, 8 and 9. They are supplied only through their setters.
     */
    private double rangeMax;
    private double rangeMin;
    /**
     * Called by startLoading once the user has dragged past the oldest candle far enough for
     * scrollOffset to reach maxZoomWidth.
     */
    private ActionListener loadMoreListener;
    /**
     * Receives the anchor point of a tapped indicator switch button, computed in
     * onSingleTapConfirmed.
     */
    private PointListener tradeListener;
    /**
     * Aligned with candles. drawMacdBars reads getHigh() as the bar value, and when it is exactly
     * 0 it uses getLow() and draws the bar in downColor.
     */
    protected List<KCandleObj> macdCandles; //MACD线集合
    /**
     * Asked to stop intercepting touches while the chart drags, zooms or shows the crosshair, and
     * allowed again on release. All uses are null-checked, so a chart without it still works.
     */
    public ViewParent parentView;
    /**
     * A value of 0 or below hides the line. The other checks in drawTpSlLines depend on orderType.
     */
    public double stopLossPrice;
    public double takeProfitPrice;
    /**
     * Drawn by drawEntryLine only while it lies within the visible price range priceMin..priceMax.
     */
    public double entryPrice;
    /**
     * Receives the candle under the crosshair on every crosshair draw, and a finish callback when
     * the crosshair is hidden.
     */
    protected KLineListener crossListener;
    /**
     * Last handled touch position. ACTION_MOVE measures its drag delta from here and then
     * overwrites it, so each delta is incremental. drawCrossLine also uses downY in follow-touch
     * mode.
     */
    float downX, downY;
    /**
     * Distance between the first two pointers at the previous zoom step. It is refreshed after
     * every applied step, so each scale factor is relative to the last step and not to the start
     * of the gesture.
     */
    float zoomStartDistance;
    // 买入图标
    Bitmap buyIcon;
    // 卖出图标
    Bitmap sellIcon;
    /**
     * sell close icon
     */
    Bitmap sellCloseIcon;
    /**
     * buy close icon
     */
    Bitmap buyCloseIcon;
    /**
     * buy limit order icon
     */
    Bitmap buyLimitIcon;
    /**
     * sell limit order icon
     */
    Bitmap sellLimitIcon;
    /**
     * buy op stop
     */
    Bitmap buyStopIcon;
    /**
     * sell op stop
     */
    Bitmap sellStopIcon;
    /**
     * Tag passed to LogUtils by the gesture handlers and the drawing code.
     */
    String logTag = "KLineView";
    /**
     * Pixel width that may be left empty right of the newest candle. updateVisibleRange turns it
     * into maxRightOffset, for example 100 / 10 px per candle = 10 empty slots.
     */
    float baseCandleWidth = 100F;
    /**
     * 向右偏移的k线根数
     */
    int rightOffset = 0;
    /**
     * 右侧最多可空出的k线根数
     */
    int maxRightOffset = 0;
    /**
     * When true, the next updateVisibleRange recomputes rightOffset from maxRightOffset and then
     * clears the flag. Each pinch zoom step sets it again, because the slot count changes.
     */
    private boolean needInitOffset = true;
    /**
     * 主副图指标线类型
     */
    public int mainIndicatorType = 1;
    /**
     * Codes as labelled in drawIndicatorSwitchers: 5 VOL, 6 MACD, 7 RSI, 8 KDJ, 9 CCI, 10 ATR. For
     * mainIndicatorType the labels are 1 SMA, 2 BOLL and 3 SR.
     */
    public int subIndicatorType = 6;
    /**
     * 订单类型
     */
    public int orderType = -1;
    /**
     * 图表展示类型
     */
    private KLineShowType showType = KLineShowType.KLine;
    /**
     * 主图缩放比例
     */
    private float priceZoom = 1.2F;
    /**
     * 副图缩放比例
     */
    private float subPriceZoom = 1.0F;
    /**
     * Cleared while the crosshair is on, so the current-price line and the crosshair label do not
     * overlap, and set again when the crosshair is hidden.
     */
    public boolean showLastPrice = true;
    /**
     * 箭头大小
     */
    public float arrowSize = 10;
    /**
     * Vertical padding around the current-price label and the order tags, and the gap above each
     * SR level label.
     */
    private float labelPadding = 5;
    /**
     * Starts at -1. drawCurrentPrice skips any value outside priceMin..priceMax, so nothing is
     * drawn until a real price is set. updatePriceDecimals treats 0 or below as "no price".
     */
    private double lastPrice = -1;
    /**
     * Reference for the percent-change label. getLastPriceChangeText returns an empty string only
     * when this is 0, which selects the one-row price label.
     */
    private double basePrice = -1;
    /**
     * 3 means a single-finger drag (set on ACTION_DOWN), 1 means pinch zoom (set on
     * ACTION_POINTER_DOWN), and 0 means idle after a pointer lifts. ACTION_MOVE branches on this
     * value.
     */
    int touchMode = 0;
    /**
     * zoom counter
     */
    int zoomCounter = 0;
    /**
     * Set by onLongPress and cleared only on ACTION_OUTSIDE. In ACTION_MOVE it decides whether a
     * crosshair move triggers a redraw of crossLineView.
     */
    boolean longPressed = false;

    /**
     * Gesture callbacks fed by handleTouch. When a callback returns true, handleTouch returns at
     * once and skips its own ACTION_* switch for that event.
     */
    GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            LogUtils.debug(logTag, "onDoubleTap");
            if (indicatorConfig != null) {
                indicatorConfig.isLocked();
            }
            return super.onDoubleTap(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A tap while the crosshair is on only hides the crosshair. Otherwise it checks the
            // two indicator switch buttons. Returning true consumes the event.
            LogUtils.debug(logTag, "onSingleTapConfirmed");
            // markerRadius and markerSizeAlt hold the touch x and y in view coordinates. The
            // crosshair, the title layout and the button hit tests all read them.
            markerRadius = e.getX();
            markerSizeAlt = e.getY();
            downX = e.getX();
            downY = e.getY();
            if (indicatorConfig != null) {
                indicatorConfig.isActive();
            }
            if (crosshairEnabled) {    //单击隐藏十字线
                crosshairEnabled = false;
                showLastPrice = true;
                // Lets the parent intercept touches again now that the crosshair no longer needs
                // them.
                if (parentView != null) {
                    parentView.requestDisallowInterceptTouchEvent(false);
                }
                if(crossListener != null) {
                    crossListener.onLoadFinished();
                }

            } else {
                // isNearRect also accepts points within 50 px of the button's corners. The point
                // sent is the button's right edge, at a y that lies half the button height plus
                // one switch-icon height above its bottom.
                if (tradeListener != null && mainSwitchRect != null &&
                        (isNearRect(mainSwitchRect, markerRadius, markerSizeAlt))) {    //单击主指标图标按钮
                    tradeListener.onStartPointChanged(mainSwitchRect.right,
                            mainSwitchRect.bottom - mainSwitchRect.height() / 2.0f - getIndicatorSwitchIconHeight());
                }
                if (tradeListener != null && subSwitchRect != null && (isNearRect(subSwitchRect, markerRadius,
                        markerSizeAlt))) {      //单击副指标图标
                    // The point sent for the lower button is its right edge, at half the button
                    // height above its top.
                    tradeListener.onEndPointChanged(subSwitchRect.right, subSwitchRect.top
                            - subSwitchRect.height() / 2.0f);
                }
            }
            if (crossLineView != null) {
                crossLineView.postInvalidate();
            }

            // Redraws the chart so that the hidden crosshair and the restored current-price line
            // appear.
            postInvalidateAll();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // A long press toggles the crosshair. Turning it on hides the current-price line and
            // keeps touches away from the parent, so that later moves steer the crosshair.
            LogUtils.debug(logTag, "onLongPress");
            if (indicatorConfig != null) {
                indicatorConfig.isVisible();
            }
            longPressed = true;
            markerRadius = e.getX();
            markerSizeAlt = e.getY();
            downX = e.getX();
            downY = e.getY();
            if (crosshairEnabled) {        //长按切换十字线
                showLastPrice = true;
                if (parentView != null) {
                    parentView.requestDisallowInterceptTouchEvent(false);
                }
                crosshairEnabled = false;
                if (crossListener != null) {
                    crossListener.onLoadFinished();
                }
            } else {
                showLastPrice = false;
                crosshairEnabled = true;
                if (parentView != null) {
                    parentView.requestDisallowInterceptTouchEvent(true);
                }
                // The crosshair x is taken from getRawX (screen coordinates), not from view-local
                // getX. A position within 2 px of either edge of the content width returns early,
                // which skips the redraw and the super call.
                markerRadius = e.getRawX();
                markerSizeAlt = e.getY();
                if (markerRadius < 2 || markerRadius > (getContentWidth() - 2)) {
                    return;
                }
            }
            if (crossLineView != null) {
                crossLineView.postInvalidate();
            }
            postInvalidateAll();
            super.onLongPress(e);
        }

        @Override //（开始滑动触发，惯性滑动）
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            // A fling while the crosshair is shown is ignored, so the crosshair is never carried
            // off by inertia.
            LogUtils.debug(logTag, "onFling");
            /** 如果正在显示十字线，则不惯性滑动*/
            if (!crosshairEnabled) {
                // FlingTask turns the horizontal travel of the scroller into whole-candle shifts,
                // frame by frame. The vertical velocity is passed on but not used to move
                // anything.
                flinger.startFling((int) velocityX, (int) velocityY);
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override  //滑动事件
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // With the crosshair on, the scroll only moves the crosshair and returns true, which
            // ends handleTouch for that event. Without it the default returns false, so
            // ACTION_MOVE in handleTouch drags or zooms the chart.
            LogUtils.debug(logTag, "onScroll");
            /** 如果正在显示十字线，移动十字线*/
            if (crosshairEnabled) {
                if (parentView != null) {
                    parentView.requestDisallowInterceptTouchEvent(true);
                }
                markerRadius = e2.getX();
                markerSizeAlt = e2.getY();
                downX = e2.getX();
                downY = e2.getY();
                if (crossLineView != null) {
                    crossLineView.postInvalidate();
                }
                return true;
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override             //手指按下
        public boolean onDown(MotionEvent e) {
            // The default returns false, so ACTION_DOWN still reaches handleTouch's switch and
            // sets up the drag state there.
            LogUtils.debug(logTag, "onDown");
            return super.onDown(e);
        }
    };

    /**
     * Field initialisers run after super(context, view) returns, so this and the radius and
     * scroller fields below read context as the base constructor left it.
     */
    GestureDetector gestureDetector = new GestureDetector(context, gestureListener);
    /**
     * Pixel gap between a signal's circle on the candle extreme and its second circle. The icon
     * sits just beyond that second circle.
     */
    public float signalOffset = 80; // 信号线Y值偏移
    /**
     * Initial radii only. drawSignalMarkers overwrites both from the current candle width each
     * time it finds a signal.
     */
    private float innerRadius = DensityUtil.dpToPx(context, 5);
    private float outerRadius = DensityUtil.dpToPx(context, 8);
    /**
     * Loaded lazily by getIndicatorSwitchIconHeight or drawIndicatorSwitchers, and loaded again if
     * the bitmap has been recycled.
     */
    private Bitmap switchBitmap = null;
    /** 滑动*/
    FlingTask flinger = new FlingTask();
    private int fibColor = Color.parseColor("#9f9cc5");

    /**
     * 副图上边界、下边界的值
     */
    protected double scaleX, scaleY;
    /**
     * 副图横线、竖线数
     */
    protected int subGridLineCount = 3, subColumnCount = 5;
    /**
     * 是否按住副图右侧价格区（上下拖动缩放副图）
     */
    protected boolean subChartTouched;
    /**
     * 十字线在左半边时，指标标题靠右显示
     */
    protected boolean titleRightAligned = true;

    /** 构造函数*/
    public KLineDrawProxy(Context context, KChartView view) {
        // All drawing and sizing state comes from the base class and the field defaults above.
        // Nothing is drawn until candles are supplied through setCandles.
        super(context, view);
    }

    /**
     * K线绘制区宽度：从 leftMargin 到右侧价格区之前
     */
    public float getPlotWidth() {
        // Example: content width 1080, rightMargin 150 and leftMargin 0 give 930 px of plot, which
        // is what updateVisibleRange divides into candle slots.
        return getContentWidth() - rightMargin - leftMargin;
    }

    /**
     * K线图右侧价格区止于 getContentWidth()
     */
    @Override
    public float getChartRight() {
        // The chart's right edge includes the price axis strip, unlike getPlotWidth, which stops
        // where that strip begins.
        return getContentWidth();
    }
    //画止盈止损线
    public void drawTpSlLines(Canvas canvas) {
        // For a long order (orderType 0) the take-profit line is drawn only below maxPrice and the
        // stop-loss line only above minPrice. For a short order (orderType 1) these checks are
        // swapped. Both prices must be above 0, and nothing is drawn without candles or while the
        // visible range is not positive.
        if (candles != null && !candles.isEmpty()) {
            if (priceMin <= 0 || priceMax <= 0) {
                return;
            }
            if (orderType == 0) {     //多单
                //止盈价
                if (takeProfitPrice < maxPrice && takeProfitPrice > 0)
                    drawOrderLine(canvas, Color.parseColor("#ff9126"), takeProfitPrice, "tp");
                //止损价
                if (stopLossPrice > minPrice && stopLossPrice > 0)
                    drawOrderLine(canvas, Color.parseColor("#ff9126"), stopLossPrice, "sl");
            } else if (orderType == 1) { //空单

                if (stopLossPrice < maxPrice && stopLossPrice > 0)//止损价
                    drawOrderLine(canvas, Color.parseColor("#ff9126"), stopLossPrice, "sl");
                if (takeProfitPrice > minPrice && takeProfitPrice > 0)//止盈价
                    drawOrderLine(canvas, Color.parseColor("#ff9126"), takeProfitPrice, "tp");
            }

        } else {
            return;
        }
    }
    /** 绘制订单价格虚线*/
    public void drawOrderLine(Canvas canvas, int color, double price, String tag) {
        // Draws a dashed line across the plot at the price and writes the tag at its left end.
        // When the line is closer to the top than axisPadding plus the text height, the tag goes
        // below the line so it stays inside the chart.
        float start = leftMargin;
        float stop = getContentWidth() - rightMargin;
        Paint orderPaint = createStrokePaint();
        orderPaint.setStyle(Paint.Style.STROKE);
        orderPaint.setStrokeWidth(lineWidth);
        orderPaint.setPathEffect(dashEffect);
        orderPaint.setColor(color);
        // valueToY uses the padded minPrice..maxPrice range, so the line matches the candles drawn
        // in the same frame.
        float valueY = valueToY((float) price);
        Path path = new Path();
        path.moveTo(start, valueY);
        path.lineTo(stop, valueY);
        canvas.drawPath(path, orderPaint);
        Paint textPaint = createSmallTextPaint();
        textPaint.setColor(color);
        textPaint.setTextSize(DensityUtil.dpToPx(context, 8));
        if (valueY < axisPadding + textPaint.getTextSize()) {
            canvas.drawText(tag, start + 5, valueY + textPaint.getTextSize() + 6, textPaint);
        } else {
            canvas.drawText(tag, start + 5, valueY - 6, textPaint);
        }
    }
    /** 绘制开仓价线*/
    public void drawEntryLine(Canvas canvas) {
        // Skipped for prices of 0 or below and for prices outside the unpadded visible range
        // priceMin..priceMax.
        if (entryPrice <= 0 || entryPrice > priceMax || entryPrice < priceMin) {
            return;
        }

        float start = leftMargin;
        float stop = getContentWidth() - rightMargin;
        Paint orderPaint = createStrokePaint();//建画线笔
        orderPaint.setStyle(Paint.Style.STROKE);
        orderPaint.setStrokeWidth(lineWidth);
        orderPaint.setPathEffect(dashEffect);//虚线样式
        String tag;
        // An odd orderType is treated as a sell and anything else as a buy. In Java -1 % 2 is -1,
        // so the default orderType of -1 takes the buy branch.
        if (orderType % 2 == 1) {
            tag = "sell";
            orderPaint.setColor(downColor);
        } else {
            tag = "buy";
            orderPaint.setColor(Color.parseColor("#ff0015"));
        }

        float valueY = valueToY((float) entryPrice);//计算线条Y位置

        //画线
        Path path = new Path();
        path.moveTo(start, valueY);
        path.lineTo(stop, valueY);
        canvas.drawPath(path, orderPaint);

        //画文本
        Paint textPaint = createSmallTextPaint();  //建画笔

        if (orderType % 2 == 1) {
            textPaint.setColor(downColor);
        } else {
            textPaint.setColor(Color.parseColor("#ff0015"));
        }
        textPaint.setTextSize(DensityUtil.dpToPx(context, 8));  //文本尺寸
        // Same top-edge rule as drawOrderLine: near the top the tag moves below the line.
        if (valueY < axisPadding + textPaint.getTextSize()) {
            canvas.drawText(tag, start + 5, valueY + textPaint.getTextSize() + 6, textPaint);
        } else {
            canvas.drawText(tag, start + 5, valueY - 6, textPaint);
        }
    }
    /** 获取右侧偏移根数，不为负*/
    public int getPositiveOffset() {
        // rightOffset goes negative when candles are hidden to the right of the plot, but only a
        // positive value means empty slots, so every x computation uses this clamped value.
        if (rightOffset <= 0) {
            return 0;
        }
        return rightOffset;
    }
    /** 获取十字指示器工具*/
    public KCrossLineView getCrossLineView() {
        return this.crossLineView;
    }

    /** 设置十字指示器工具*/
    public void setCrossLineView(KCrossLineView crossLineView) {
        // Also registers this proxy with the view as its crosshair drawer, so crossLineView must
        // not be null.
        this.crossLineView = crossLineView;
        crossLineView.setiDrawCrossLine(this);
    }

    /** 绘制K线图*/
    @Override
    public void drawOverlay(Canvas canvas) {
        // Steps run in order: price decimals, axis width (which also recomputes the window and the
        // ranges), then all drawing. Every draw step depends on the state that the first steps
        // just refreshed.
        super.drawOverlay(canvas);
        // Without candles only the placeholder grid and the watermark are drawn.
        if (candles == null || candles.size() == 0) {
            drawGrid(canvas);
            return;
        }

        try {
             //绘制耗时统计
            long timeStart = System.currentTimeMillis();
            // Must run before updateLeftMargin, because the axis width is measured from labels
            // rounded with these decimals.
            updatePriceDecimals();
            LogUtils.verbose(logTag, "time1 ==" + (System.currentTimeMillis() - timeStart));

            updateLeftMargin();
            drawGridLines(canvas);
            drawChartBorders(canvas);     //绘制k线图的主图与副图边框

            LogUtils.verbose(logTag, "time2 ==" + (System.currentTimeMillis() - timeStart));

            // Saved tool lines are drawn before the current ones, and both before the price
            // series, so the series draws on top of them.
            drawTools(canvas, backupToolsLines);
            drawTools(canvas, toolsLines);
            drawZoomButton(canvas);
            drawWatermark(canvas);
             //绘制耗时统计
            LogUtils.verbose(logTag, "time3 ==" + (System.currentTimeMillis() - timeStart));

            // Area draws the close-price line with a gradient fill, Line draws the same line
            // without the fill, Bamboo draws OHLC bars, and any other type draws candles.
            if (showType == KLineShowType.Area) {     //走势图，画面积方法
                drawAreaChart(canvas, true);
            } else if (showType == KLineShowType.Line) {   //走势线，画线方法
                drawAreaChart(canvas, false);
            } else if (showType == KLineShowType.Bamboo) {   //竹节线
                drawBambooChart(canvas);
            } else                                             //K线图方法
                drawCandleChart(canvas);

            //耗时统计
            LogUtils.verbose(logTag, "time4=== ==" + (System.currentTimeMillis() - timeStart));

            // Types 1 and 2 are drawn as polylines. Type 3 is drawn as horizontal levels, and
            // other types draw nothing on the main chart.
            if (mainIndicatorType == 1 || mainIndicatorType == 2) {   //主指标线MA  boll
                drawMainLines(canvas);
            } else if (mainIndicatorType == 3) {      //支撑线
                drawSingleLine(canvas);
            }
            //耗时统计
            LogUtils.verbose(logTag, "time4 ==" + (System.currentTimeMillis() - timeStart));
            // Type 6 draws the MACD bars under its lines. The non-short-circuit | on booleans
            // gives the same result as || here. Any other type draws nothing in the lower pane.
            if (subIndicatorType == 6) {         //副指标为 macd
                drawCombinedSub(canvas);
            } else if (subIndicatorType == 8 | subIndicatorType == 10 | subIndicatorType == 9 | subIndicatorType == 7) {   //副指标为  KDJ 或 ATR 或 CCI 或 RSI
                drawSubLines(canvas);
            } else if (subIndicatorType == 5) {           //副指标为 VOL
                drawVolumeBars(canvas);
            }
            //耗时统计
            LogUtils.verbose(logTag, "time5 ==" + (System.currentTimeMillis() - timeStart));
            // The switch buttons must be drawn before the titles, because drawIndicatorTitles
            // starts its text at mainSwitchRect.right.
            drawIndicatorSwitchers(canvas);       //绘制切换按钮图标
            // While the crosshair is on, drawCrossLine draws the titles for the candle under it,
            // so they are skipped here.
            if (!crosshairEnabled) {    //没有显示十字线
                drawIndicatorTitles(canvas);       //绘制指标信息
            }
            drawPriceAxis(canvas);
            if (showLastPrice)
                drawCurrentPrice(canvas);       // 当前实时价格线
            // The high and low labels are placed on candle wicks, so they are drawn only for the
            // candle and bamboo modes.
            if (drawGrid && showType != KLineShowType.Line && showType != KLineShowType.Area) {
                drawHighLowLabels(canvas);
            }
            //耗时统计
            LogUtils.verbose(logTag, "time6 ==" + (System.currentTimeMillis() - timeStart));
            drawTpSlLines(canvas);    //tp sl
            drawEntryLine(canvas);
            drawLoadingText(canvas);
            drawOrders(canvas);          //委托线
            LogUtils.verbose(logTag, "time7 ==" + (System.currentTimeMillis() - timeStart));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /** 无数据时绘制网格*/
    protected void drawGrid(Canvas canvas) {


        //实线
        Paint axisPaint = createStrokePaint();
        axisPaint.setColor(secondaryLineColor);
        axisPaint.setStrokeWidth(lineWidth);
        //虚线
        Paint dottedPaint = createStrokePaint();
        dottedPaint.setStyle(Paint.Style.STROKE);
        dottedPaint.setColor(defaultLineColor);
        dottedPaint.setStrokeWidth(lineWidth);
        dottedPaint.setPathEffect(dashEffect);
        float axisEndY = getMainChartHeight() + axisPadding;
        // bottomSpacing and topSpacing must be at least 2, or the spacing divides by zero.
        float mainSpacingY = getMainChartHeight() / (bottomSpacing - 1);
        float axisSpacingX = getPlotWidth() / (topSpacing - 1);

        // 绘制主图区域的水平线
        for (int i = 0; i < bottomSpacing; i++) {
            if (i == 0 || i == bottomSpacing - 1) {
                canvas.drawLine(leftMargin, axisEndY - i * mainSpacingY,
                        getContentWidth() - rightMargin,
                        axisEndY - i * mainSpacingY, axisPaint);
            } else {
                float y = axisEndY - i * mainSpacingY;
                Path path = new Path();
                path.moveTo(leftMargin, y);
                path.lineTo(getContentWidth() - rightMargin, y);
                canvas.drawPath(path, dottedPaint);
            }
        }

        //绘制主图区域的垂直线
        for (int i = 0; i < topSpacing; i++) {
            if (i == 0 || i == topSpacing - 1) {
                canvas.drawLine(leftMargin + i * axisSpacingX, axisPadding,
                        leftMargin + i * axisSpacingX, axisPadding
                                + getMainChartHeight(), axisPaint);
            } else {
                // x is an offset from leftMargin, so the dashed verticals line up with the solid
                // outer ones drawn at leftMargin + i * spacing.
                float x = i * axisSpacingX;
                Path path = new Path();
                path.moveTo(leftMargin + x, axisPadding);
                path.lineTo(leftMargin + x, axisPadding + getMainChartHeight());
                canvas.drawPath(path, dottedPaint);
            }
        }

        // The lower-pane spacing is computed even when the layout is not split, and it is drawn
        // only when it is split.
        float axisEndY2 = getChartHeight() - bottomLabelHeight;
        float lineSpacingY2 = getSubChartHeight() / (subGridLineCount - 1);
        float lineSpacingX2 = getPlotWidth() / (subColumnCount - 1);

        if (isSplitLayout()) {

            // 绘制副图区域的水平线
            for (int i = 0; i < subGridLineCount; i++) {
                if (i == 0 || i == subGridLineCount - 1) {
                    canvas.drawLine(leftMargin, axisEndY2 - i * lineSpacingY2,
                            getContentWidth() - rightMargin, axisEndY2 - i
                                    * lineSpacingY2, axisPaint);
                } else {
                    float y = axisEndY2 - i * lineSpacingY2;
                    Path path = new Path();
                    path.moveTo(leftMargin, y);
                    path.lineTo(getContentWidth() - rightMargin, y);
                    canvas.drawPath(path, dottedPaint);
                }
            }

            // 绘制副图区域的垂直线
            for (int i = 0; i < subColumnCount; i++) {
                if (i == 0 || i == subColumnCount - 1) {
                    canvas.drawLine(leftMargin + i * lineSpacingX2, axisEndY2,
                            leftMargin + i * lineSpacingX2, axisEndY2
                                    - getSubChartHeight(), axisPaint);
                } else {
                    float x = i * lineSpacingX2;
                    Path path = new Path();
                    path.moveTo(leftMargin + x, axisEndY2);
                    path.lineTo(leftMargin + x, axisEndY2 - getSubChartHeight());
                    canvas.drawPath(path, dottedPaint);
                }
            }
        }
        drawWatermark(canvas);
    }


    /**
     * 暂停主副图分屏缩放
     */
    public void suspendScaling() {
        // Gives the main chart the full height and saves the split ratios, but only when the
        // layout is currently split.
        if (isSplitLayout()) {
            splitLayout = false;
            savedTopScale = mainChartRatio;
            savedBottomScale = subChartRatio;
            mainChartRatio = 1f;
            subChartRatio = 0;
        }
    }

    /**
     * 恢复缩放
     */
    public void resumeScaling() {
        // Restores the ratios only from the exact suspended state (1 and 0) and only when the
        // saved values are positive.
        if (mainChartRatio == 1 && subChartRatio == 0 && savedTopScale > 0 && savedBottomScale > 0) {
            splitLayout = true;
            mainChartRatio = savedTopScale;
            subChartRatio = savedBottomScale;
        }
    }

    /** 更新右侧价格区宽度*/
    void updateLeftMargin() {
        // Widens rightMargin to fit the first candle's open price and the first axis label, each
        // plus baseMargin. This method only ever widens rightMargin. It then recomputes the
        // visible window.
        if (candles == null || candles.size() == 0) {
            return;
        }
        Paint paint = createAxisTextPaint();
        //初始化右侧框宽度和位置
        float width = paint.measureText("" + MathUtil.round(candles.get(0).getOpen(), getToolIndex()));
        if (rightMargin < width) {
            rightMargin = width + baseMargin;
        }
        if (axisLabels != null && axisLabels.size() > 0) {
            float f = paint.measureText(axisLabels.get(0));
            if (rightMargin < f) {
                rightMargin = f + baseMargin;
            }
        }
        // The axis width changes the plot width, so the candle count per page must be recomputed
        // after it.
        updateVisibleRange();         //更新可显示的范围
    }

    /** 计算可以显示的K线根数*/
    void updateVisibleRange() {
        // Splits the plot into pageIndex slots and clamps sideMarginPx. It then derives
        // bottomPadding, the oldest drawn index, and finally refreshes the value ranges for that
        // window.
        if (candles == null || candles.size() == 0)
            return;
        // scrollOffset takes space from the left for the load-more text, so fewer slots fit while
        // the user pulls past the oldest candle. Example: (930 - 0) / 10 gives 93 slots.
        pageIndex = MathUtil.toInt((getPlotWidth() - scrollOffset) / lineStrokeWidth);
        // Rebuilds the slot width from the whole slot count so that the slots fill the plot
        // exactly, for example 930 / 93 = 10 px.
        lineStrokeWidth = (getPlotWidth() - scrollOffset) / pageIndex;
        maxRightOffset = MathUtil.toInt(baseCandleWidth / lineStrokeWidth);
        //控制在合理偏移范围
        if (sideMarginPx == 0) {    //右侧合理边界
            sideMarginPx = candles.size() - 1;
        }
        if (sideMarginPx > candles.size() - 1) {   //控制超出100%显示范围
            sideMarginPx = candles.size() - 1;
        }
        if (sideMarginPx < pageIndex - 1) {     //控制超出0%显示范围
            sideMarginPx = pageIndex - 1;
        }

        // Runs on the first layout and after each zoom step. It leaves maxRightOffset empty slots,
        // minus one for every candle hidden to the right. Example: size 200, sideMarginPx 150 and
        // maxRightOffset 10 give 10 - 49 = -39.
        if (needInitOffset == true) {
            needInitOffset = false;
            rightOffset = maxRightOffset - (candles.size() - 1 - sideMarginPx);
        }
        // Empty space on the right means the newest candle is on screen, so the window is pinned
        // to the last index.
        if (rightOffset > 0) {
            sideMarginPx = candles.size() - 1;
        }
        // Example: sideMarginPx 199, pageIndex 93 and rightOffset 10 give bottomPadding 116, so
        // candles 116 to 199 are drawn with empty slots to their right.
        if (rightOffset <= 0)
            bottomPadding = sideMarginPx - pageIndex;
        else
            bottomPadding = sideMarginPx - pageIndex + rightOffset;
        /*-------------------修正绘制边界 start---------------------*/
        if (pageIndex >= candles.size()) {   //小于限定根数
            sideMarginPx = candles.size() - 1;
        }
        // A negative start (few candles, or large empty space) is clamped so the draw loops never
        // read below index 0.
        if (bottomPadding < 0) {
            bottomPadding = 0;
        }

        /*-------------------修正绘制边界 end---------------------*/
        //更新最大最小价格
        updatePriceRange();
    }

    /** 更新最大最小值*/
    void updatePriceRange() {
        // Scans the visible window from newest to oldest. The newest index seeds every value and
        // the later indices only widen the range.
        if (candles != null && candles.size() != 0) {
            //最大绘制索引
            int sideMargin = sideMarginPx;

            //副图最大值，最小值
            double percentMax = 0, percentMin = 0;
            for (int i = sideMargin; i >= bottomPadding; i--) {
                if (i < 0 || i > candles.size() - 1) {  //越界过滤
                    continue;
                }
                //获取绘制数据
                KCandleObj ent = candles.get(i);
                if (i == sideMargin) {     //赋初值
                    // priceMax and priceMin also take in the main indicator values, while timeMax
                    // and timeMin keep the candle extremes only. drawHighLowLabels uses them to
                    // find the candle to label.
                    priceMax = ent.getHigh();
                    priceMin = ent.getLow();
                    timeMax = ent.getHigh();
                    timeMin = ent.getLow();
                    // For MACD the lower range spans the MACD bar values and all MACD lines, for
                    // example bars between -1 and 3.
                    if (subIndicatorType == 6) {     //副指标是macd时比较最大值,最小值

                        if (macdCandles != null && macdCandles.size() > 0) {
                            percentMax = macdCandles.get(i).getHigh();
                            percentMin = macdCandles.get(i).getLow();
                        }

                        if (subIndicators != null && subIndicators.size() > 0) {
                            for (int j = 0; j < subIndicators.size(); j++) {
                                KLineObj<KCandleObj> indicator = subIndicators.get(j);
                                if (indicator != null && indicator.getLineData() != null) {
                                    // A 0 never lowers the minimum, because 0 is how an indicator
                                    // marks a missing value.
                                    if (percentMax < indicator.getLineData().get(i).getNormValue()) {
                                        percentMax = indicator.getLineData().get(i).getNormValue();
                                    }
                                    if (percentMin > indicator.getLineData().get(i).getNormValue() && indicator.getLineData().get(i).getNormValue() != 0) {
                                        percentMin = indicator.getLineData().get(i).getNormValue();
                                    }
                                }
                            }
                        }
                    } else if (subIndicatorType == 5) {
                        // Volume always scales from 0 up to the largest visible volume.
                        percentMax = ent.getVol();
                        percentMin = 0;

                    } else if (subIndicators != null && subIndicators.size() > 0) {
                        for (int j = 0; j < subIndicators.size(); j++) {
                            KLineObj<KCandleObj> indicator = subIndicators.get(j);
                            if (indicator != null && indicator.getLineData() != null) {
                                if (j == 0) {
                                    percentMax = indicator.getLineData().get(i).getNormValue();
                                    percentMin = indicator.getLineData().get(i).getNormValue();
                                }
                                if (percentMax < indicator.getLineData().get(i).getNormValue()) {
                                    percentMax = indicator.getLineData().get(i).getNormValue();
                                }
                                if (percentMin > indicator.getLineData().get(i).getNormValue() && indicator.getLineData().get(i).getNormValue() != 0) {
                                    percentMin = indicator.getLineData().get(i).getNormValue();
                                }
                            }
                        }
                    }
                    //主图指标的最大最小值
                    if (mainIndicators != null && mainIndicators.size() > 0 && mainIndicatorType != 3 && mainIndicatorType != 0) {
                        for (final KLineObj<KCandleObj> indicator : mainIndicators) {
                            if (indicator != null && indicator.getLineData() != null) {
                                if (priceMax < indicator.getLineData().get(i).getNormValue()) { //最大值
                                    priceMax = indicator.getLineData().get(i).getNormValue();
                                }
                                if (priceMin > indicator.getLineData().get(i).getNormValue() && indicator.getLineData().get(i).getNormValue() != 0) { //最小值
                                    priceMin = indicator.getLineData().get(i).getNormValue();
                                }
                            }
                        }
                    }
                } else {
                    //主图k线图蜡烛最大最小值
                    if (priceMax < ent.getHigh()) {
                        priceMax = ent.getHigh();
                    }
                    if (priceMin > ent.getLow()) {
                        priceMin = ent.getLow();
                    }
                    if (timeMax < ent.getHigh()) {
                        timeMax = ent.getHigh();
                    }
                    if (timeMin > ent.getLow()) {
                        timeMin = ent.getLow();
                    }
                    if (subIndicatorType == 6) {

                        if (macdCandles != null && macdCandles.size() > 0) {
                            if (percentMax < macdCandles.get(i).getHigh()) {
                                percentMax = macdCandles.get(i).getHigh();
                            }
                            if (percentMin > macdCandles.get(i).getLow()) {
                                percentMin = macdCandles.get(i).getLow();
                            }
                        }

                        if (subIndicators != null && subIndicators.size() > 0) {
                            for (int j = 0; j < subIndicators.size(); j++) {
                                final KLineObj<KCandleObj> indicator = subIndicators.get(j);

                                if (percentMax < indicator.getLineData().get(i).getNormValue()) {
                                    percentMax = indicator.getLineData().get(i).getNormValue();
                                }
                                if (percentMin > indicator.getLineData().get(i).getNormValue() && indicator.getLineData().get(i).getNormValue() != 0) {
                                    percentMin = indicator.getLineData().get(i).getNormValue();
                                }
                            }
                        }
                    } else if (subIndicatorType == 5) {
                        if (percentMax < ent.getVol()) {
                            percentMax = ent.getVol();
                        }
                    } else if (subIndicators != null && subIndicators.size() > 0) {
                        for (final KLineObj<KCandleObj> indicator : subIndicators) {
                            if (indicator != null && indicator.getLineData() != null) {
                                if (percentMax < indicator.getLineData().get(i).getNormValue()) {
                                    percentMax = indicator.getLineData().get(i).getNormValue();
                                }
                                if (percentMin > indicator.getLineData().get(i).getNormValue() && indicator.getLineData().get(i).getNormValue() != 0) {
                                    percentMin = indicator.getLineData().get(i).getNormValue();
                                }
                            }
                        }
                    }
                    //主图均线最大最小值
                    if (mainIndicators != null && mainIndicators.size() > 0 && mainIndicatorType != 3 && mainIndicatorType != 0) {
                        for (final KLineObj<KCandleObj> indicator : mainIndicators) {
                            if (indicator != null && indicator.getLineData() != null) {
                                if (priceMax < indicator.getLineData().get(i).getNormValue()) {  // 取最大值
                                    priceMax = indicator.getLineData().get(i).getNormValue();
                                }
                                // In these later rows only a positive value can lower the minimum,
                                // while the seed row excludes only exact zeros.
                                if (priceMin > indicator.getLineData().get(i).getNormValue() && indicator.getLineData().get(i).getNormValue() > 0) {
                                    priceMin = indicator.getLineData().get(i).getNormValue();    //取最小值
                                }
                            }

                        }
                    }
                }
            }
            // autoScale is recomputed on every call, so changing subIndicatorType takes effect on
            // the next layout.
            if (subIndicatorType == 6) {    //副指标为MACD
                autoScale = true;
            } else {
                autoScale = false;
            }
            //将MACD指标做成对称的
            if (autoScale == true && percentMax > 0 && percentMin < 0) {
                if (percentMax > Math.abs(percentMin)) {
                    percentMin = -percentMax;
                } else {
                    percentMax = -percentMin;
                }
            }
            // subPriceZoom - 1 scales an extra margin of a quarter of the span on each side.
            // Example: span -3..3 with zoom 1.4 gives 0.4 * 1.5 = 0.6, so the bounds become
            // -3.6..3.6.
            double top = (percentMax - percentMin) / 4.0;
            scaleX = (subPriceZoom - 1.0f) * top + percentMax;          //副图上边界
            scaleY = percentMin - (subPriceZoom - 1.0f) * top;          //副图下边界
            //根据副指标不同，对边界做处理
            if (subIndicatorType != 6) {
                if (subIndicatorType == 5) {
                    scaleX = percentMax;
                    scaleY = 0.0;
                } else if (subIndicatorType == 7) {
                    scaleY = 0.0;
                    scaleX = 100.0;
                }
            }
            // Pads each side of the price range by half the span times (priceZoom - 1). Example:
            // 1000..1100 with zoom 1.2 gives 50 * 0.2 = 10, so 990..1110.
            double range = (priceMax - priceMin) / 2.0 * (priceZoom - 1.0f);           //主图
            minPrice = priceMin - range;
            maxPrice = priceMax + range;
        }
    }

    /** 获取触摸位置对应的k线索引*/
    public int getVisibleStartIndex() {
        // Counts slots from the plot's right edge to the touch x and drops the empty slots.
        // Example: (1080 - 150 - 880) / 10 = 5, so the result is sideMarginPx - 5 + 1, which is
        // 195 for sideMarginPx 199.
        int startVisibleIndex = MathUtil.toInt((getContentWidth() - rightMargin - markerRadius) / lineStrokeWidth) - getPositiveOffset();
        // Clamped to 1..pageIndex so that a touch in the empty right area or past the left edge
        // maps to the nearest drawn candle.
        if (startVisibleIndex <= 0) startVisibleIndex = 1;
        if (startVisibleIndex >= pageIndex) startVisibleIndex = pageIndex;
        int touchCandleIndex = sideMarginPx - startVisibleIndex + 1;
        if (touchCandleIndex <= 0) {
            touchCandleIndex = 0;
        }
        if (touchCandleIndex > candles.size() - 1) {
            touchCandleIndex = candles.size() - 1;
        }
        return touchCandleIndex;
    }

    /**
     * Linear search on exact time. It returns -1 for a time of 0 or below, for an empty list, or
     * when no candle matches.
     */
    @Override
    public int indexOfTime(long time) {
        // Each drawing-tool point calls this on every frame, so the cost grows with the number of
        // candles.
        if (candles == null || candles.isEmpty() || time <= 0) {
            return -1;
        }
        for (int i = 0; i < candles.size(); i++) {
            if (time == candles.get(i).getCtm()) {
                return i;
            }
        }
        return -1;
    }

    /** 绘制当前价格线*/
    public void drawCurrentPrice(Canvas canvas) {
        if (candles == null || candles.size() == 0) {
            return;
        }
        if (lastPrice == 0 || lastPrice > priceMax || lastPrice < priceMin) {
            return;
        }
        Paint textPaint1 = createStrokePaint();
        textPaint1.clearShadowLayer();
        textPaint1.reset();
        textPaint1.setStrokeWidth(borderWidth);
        textPaint1.setColor(upFillColor);
        textPaint1.setStyle(Paint.Style.FILL);
        //和实线交叉处的文字
        Paint textPaint2 = createSmallTextPaint();
        textPaint2.setTextSize(smallTextSize * 5 / 6);
        textPaint2.setColor(highlightColor);
        textPaint2.setStyle(Paint.Style.FILL);

        // valueToY places the line on the same scale as the candles in this frame.
        float valueY = valueToY((float) lastPrice);

        String text = " " + MathUtil.formatWithoutGrouping(lastPrice, priceDecimals);
        // right is the arrow tip, one arrowSize left of the axis strip, so the arrow's base
        // touches the strip.
        float right = getContentWidth() - rightMargin - arrowSize;
        float left = leftMargin;
        //绘制右侧箭头
        Path path = new Path();
        path.moveTo(arrowSize + right, arrowSize / 2 + valueY);
        path.lineTo(right, valueY);
        path.lineTo(arrowSize + right, valueY - arrowSize / 2);
        path.close();
        canvas.drawPath(path, textPaint1);
        //绘制虚线
        Paint dashboardPaint = createStrokePaint();//建画线笔
        dashboardPaint.setStyle(Paint.Style.STROKE);
        dashboardPaint.setColor(upFillColor);
        dashboardPaint.setStrokeWidth(borderWidth);
        dashboardPaint.setPathEffect(dashEffect);//虚线样式
        Path rightPath = new Path();
        rightPath.moveTo(left, valueY);
        rightPath.lineTo(right, valueY);
        canvas.drawPath(rightPath, dashboardPaint);
        // With a change text the label has two rows, the price above the line and the percent
        // below it. Without one, a single row is centred on the line.
        String changeText = getLastPriceChangeText();
        if (TextUtils.isEmpty(changeText)) {
            RectF labelRect = new RectF(right + arrowSize,
                    valueY - secondaryFontSize / 2 - labelPadding,
                    getContentWidth(),
                    valueY + secondaryFontSize / 2 + labelPadding);
            canvas.drawRect(labelRect, textPaint1);//绘制填充面
            drawCenteredText(canvas, text, labelRect, textPaint2);//绘制文字
        } else {
            canvas.drawRect(new RectF(arrowSize + right,
                    valueY - secondaryFontSize - labelPadding / 2, getContentWidth(),
                    secondaryFontSize + valueY + labelPadding / 2), textPaint1);
            drawCenteredText(canvas, text, new RectF(arrowSize + right,
                    valueY - secondaryFontSize - labelPadding / 2, getContentWidth(),
                    valueY), textPaint2);

            drawCenteredText(canvas, changeText + "%", new RectF(right + arrowSize,
                    valueY, getContentWidth(),
                    secondaryFontSize + valueY + labelPadding / 2), textPaint2);
        }
    }

    /**
     * Example: lastPrice 105 and basePrice 100 give (5 * 100) / 100 = 5, which
     * MathUtil.formatValue then formats. Dividing by the absolute base keeps the sign of the move
     * for a negative base.
     */
    public String getLastPriceChangeText() {
        if (basePrice != 0) {
            return MathUtil.formatValue((lastPrice - basePrice) * 100 / Math.abs(basePrice));
        }
        return "";
    }

    /** 绘制十字指示器 */
    @Override
    public void drawCrossLine(Canvas canvas) {
        // 没有开十字线
        if (!crosshairEnabled) {
            return;
        }
        // 不能点击
        if (!clickable) {
            return;
        } // 根本没绑定数据
        if (candles == null || candles.isEmpty()) {
            return;
        }

        // Same slot arithmetic as getVisibleStartIndex. touchX then snaps to the candle centre:
        // slot left edge + 0.12 w gap + 0.44 w, which is the same x as the right edge minus 0.44 w
        // used by the candle drawing. Example: 1080 - 150 - 50 + 5.6 = 885.6.
        int startVisibleIndex = MathUtil.toInt((getContentWidth() - rightMargin - markerRadius) / lineStrokeWidth) - getPositiveOffset();
        LogUtils.debug(logTag, "drawCrossLine index=" + startVisibleIndex);
        if (startVisibleIndex <= 0) startVisibleIndex = 1;
        if (startVisibleIndex >= pageIndex) startVisibleIndex = pageIndex;
        float touchX = getContentWidth() - rightMargin
                - (getPositiveOffset() + startVisibleIndex) * lineStrokeWidth
                + lineStrokeWidth * 0.12f + lineStrokeWidth * 0.88f / 2;

        int touchCandleIndex = sideMarginPx - startVisibleIndex + 1;
        LogUtils.debug(logTag, "drawIndexEnd drawIndexEnd=" + sideMarginPx);
        LogUtils.debug(logTag, "drawCrossLine touchX=" + markerRadius);
        if (touchCandleIndex <= 0) {
            touchCandleIndex = 0;
        }
        if (touchCandleIndex > candles.size() - 1) {
            touchCandleIndex = candles.size() - 1;
        }
        LogUtils.debug(logTag, "index=" + touchCandleIndex);
        // Clamped above, so the index is always within candles.
        KCandleObj ent = candles.get(touchCandleIndex);
        if (ent == null) {
            return;
        }
        if (crossListener != null) {
            // Called on every crosshair draw, not only when the candle under it changes.
            crossListener.onKLineUpdated(ent);
        }

        /** 绘制十字线 */
        Paint textPaint1 = createStrokePaint();
        textPaint1.clearShadowLayer();//清除发光状态
        textPaint1.reset();//重置
        textPaint1.setStrokeWidth(borderWidth);
        textPaint1.setColor(crossLineColor);
        textPaint1.setStyle(Paint.Style.STROKE);
        Paint textPaint2 = createAxisTextPaint();
        textPaint2.setColor(highlightColor);
        textPaint2.setTextSize(labelFontSize);
        textPaint2.setStyle(Paint.Style.FILL);

        Paint textPaint3 = createStrokePaint();
        textPaint3.clearShadowLayer();
        textPaint3.reset();
        textPaint3.setStrokeWidth(borderWidth);
        textPaint3.setColor(upFillColor);
        textPaint3.setStyle(Paint.Style.FILL);

        Paint textPaint4 = createAxisTextPaint();
        textPaint4.setColor(alertColor);
        textPaint4.setTextSize(tertiaryFontSize);
        textPaint4.setStyle(Paint.Style.FILL);
        try {
            // 绘制对应的竖直线
            if (splitLayout) {
                canvas.drawLine(touchX, axisPadding, touchX, getChartHeight() - bottomLabelHeight, textPaint1);
            } else {
                canvas.drawLine(touchX, axisPadding, touchX, getChartHeight() - bottomLabelHeight, textPaint1);
            }

            /** 绘制指示器右侧价格*/
            double price = ent.getClose();
            float priceY = valueToY(price);

            // In follow-touch mode the horizontal line follows the finger's y, clamped to the main
            // chart, and the label shows the price at that height. Otherwise the line sits at the
            // candle's close.
            if (crossLineView != null && crossLineView.isFollowTouch()) {
                priceY = downY;
                if (priceY > axisPadding + getMainChartHeight()) {//越界处理
                    priceY = axisPadding + getMainChartHeight();
                }
                if (priceY < axisPadding) {
                    priceY = axisPadding;
                }
                price = pixelToValue(priceY);
            }
            String priceStr = "" + MathUtil.round(price, priceDecimals);     //右侧价格字符串
            textPaint2.measureText(priceStr);

            canvas.drawLine(leftMargin, priceY, getContentWidth()
                    - rightMargin, priceY, textPaint1);  // 横线
            // The label box spans the whole right axis strip, and its height is secondaryFontSize
            // plus baseMargin.
            RectF rect3 = new RectF(getContentWidth() - rightMargin,
                    priceY - secondaryFontSize / 2 - baseMargin / 2.0f,
                    getContentWidth(), secondaryFontSize / 2 + priceY
                    + baseMargin / 2.0f);
            canvas.drawRect(rect3, textPaint3);                   //画右侧框
            drawCenteredText(canvas, priceStr, rect3, textPaint2);//画文字

            Path path = new Path();
            path.moveTo(rect3.left, priceY + arrowSize / 2);
            path.lineTo(rect3.left - arrowSize, priceY);
            path.lineTo(rect3.left, priceY - arrowSize / 2);
            path.close();
            canvas.drawPath(path, textPaint3);//绘制箭头

            /**  绘制指示器顶部时间*/
            String dateText = ChartUtil.formatTime(ent.getCtm(), ChartUtil.CROSS_PATTERN);
            float textWidth1 = textPaint4.measureText(dateText);
            RectF rectDate = null;
            // Centres the time box on touchX, then shifts it to stay inside the plot: first
            // against the left edge, then against the right edge.
            float alertWidth = textWidth1 / 2.0f;
            float x0 = touchX - alertWidth;
            float x1 = touchX + alertWidth;
            if (x0 < leftMargin) {
                x0 = leftMargin;
                x1 = x0 + textWidth1 * 1;
            }
            if (x1 > getContentWidth() - rightMargin) {
                x1 = getContentWidth() - rightMargin;
                x0 = x1 - textWidth1 * 1;
            }
            rectDate = new RectF(x0, axisPadding - primaryFontSize, x1, axisPadding);            //时间框
            // The time box sits in the top padding, so it is drawn only when that padding is
            // taller than primaryFontSize.
            if (axisPadding > primaryFontSize)
                canvas.drawRect(rectDate, textPaint4);                         // 小框

            textPaint2.setColor(labelTextColor);
            textPaint4.setColor(labelTextColor);
            if (axisPadding > primaryFontSize)
                drawCenteredText(canvas, dateText, rectDate, textPaint4);//绘制时间文字
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Titles come last so that they show the values of the candle under the crosshair.
        drawIndicatorTitles(canvas);
    }

    public KLineListener getCrossListener() {
        return crossListener;
    }

    public void setCrossListener(KLineListener crossListener) {
        this.crossListener = crossListener;
    }

    /**  触摸事件监听器*/
    @Override
    public boolean handleTouch(MotionEvent m) {
        //点击监听处理
        if (gestureDetector.onTouchEvent(m)) {
            return true;
        }
        //监听各种手势状态
        switch (m.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:   // 手指按下
                // A new touch starts as a drag. The flags below choose what a vertical drag will
                // adjust until the finger lifts.
                touchMode = 3;   //拖动
                markerRadius = m.getX();
                markerSizeAlt = m.getY();

                downX = m.getX();
                downY = m.getY();
                // A touch on the zoom button makes vertical drags move the split between the main
                // and lower panes.
                if (getZoomButtonRect().contains(markerRadius, markerSizeAlt)) {

                    if (parentView != null) {
                        parentView.requestDisallowInterceptTouchEvent(true);
                    }
                    showMarkers = true;   //触摸缩放按钮
                } else {
                    showMarkers = false;
                }

                // This rectangle is the main chart's right price strip, not the plot, so vertical
                // drags there change priceZoom.
                if (getMainChartRect().contains(m.getX(), m.getY())) {    //是否触摸主图右侧价格区
                    showLabels = true;
                    if (parentView != null) {
                        parentView.requestDisallowInterceptTouchEvent(true);
                    }

                } else {
                    showLabels = false;
                }
                if (getSubChartRect().contains(m.getX(), m.getY())) {     //是否触摸副图右侧价格区
                    subChartTouched = true;
                    if (parentView != null) {
                        parentView.requestDisallowInterceptTouchEvent(true);//通知parent,child处理touch 事件
                    }

                } else {
                    subChartTouched = false;
                }
                loadStatus = LoadStatus.Prepare;
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {   //多点触控

                // A second finger starts pinch zoom. When the fingers are within touchSlop, the
                // method returns early, and ACTION_MOVE keeps bailing out until zoomStartDistance
                // grows past touchSlop.
                touchMode = 1;   //缩放
                showMarkers = false;

                LogUtils.info("RectF", "false");

                zoomStartDistance = getPointerDistance(m);        //前2个触点
                LogUtils.debug(logTag, "ACTION_POINTER_DOWN");
                if (zoomStartDistance > touchSlop) {
                    touchMode = 1;
                } else {
                    LogUtils.debug(logTag, "ACTION_POINTER_DOWN < MINDIS");
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, a pull past the oldest candle of at least maxZoomWidth starts load
                // more. Any shorter pull snaps back through resetLoadState.
                if (parentView != null) {
                    parentView.requestDisallowInterceptTouchEvent(false);//通知parent处理响应事件
                }
                showMarkers = false;

                LogUtils.info("RectF", "false");
                if (scrollOffset >= maxZoomWidth) {
                    loadStatus = LoadStatus.Release;
                    startLoading();
                } else {
                    resetLoadState();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers ends the zoom, and the remaining finger does not drag
                // until a new ACTION_DOWN.
                touchMode = 0;
                showMarkers = false;
                LogUtils.info("RectF", "false");

                break;
            case MotionEvent.ACTION_OUTSIDE:
                touchMode = 0;
                longPressed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is measured from the last handled position, not from the first touch.
                float offsetX = m.getX() - downX;
                float offsetY = m.getY() - downY;
                markerRadius = m.getX();
                markerSizeAlt = m.getY();

                if (crosshairEnabled) {            //如果显示了十字线
                    LogUtils.debug(logTag, "ACTION_MOVE showCross");
                    // Crosshair moves are normally handled by onScroll. Here only a crosshair
                    // started by a long press gets an extra redraw.
                    if (longPressed) {
                        if (crossLineView != null) {
                            crossLineView.postInvalidate();
                        }
                    }
                } else if (touchMode == 1) {    //多指操作缩放k线横轴宽度
                    int pointerCount = m.getPointerCount();
                    LogUtils.debug(logTag, "ACTION_MOVE TOUCH_ZOOM pointCount=" + pointerCount);
                    if (zoomStartDistance < touchSlop) {
                        return true;
                    }
                    LogUtils.debug(logTag, "ACTION_MOVE TOUCH_ZOOM");

                    // 当前距离
                    float distance = getPointerDistance(m);
                    // 缩放比例
                    float scale = distance / zoomStartDistance;
                    //过滤抖动
                    if (Math.abs(distance - zoomStartDistance) < touchSlop)
                        return true;
                    //手指拉开
                    if (scale > 1) {
                        float offW = lineStrokeWidth * scale;
                        int i = (int) (getPlotWidth() / offW);
                        int counter = (pageIndex - i) / 2;

                        // When fewer than 2 slots would go, counter becomes 1 and one more slot is
                        // dropped, so a small pinch still changes the view.
                        if (counter <= 0) counter = 1;
                        if (counter == 1) {
                            i = i - 1;
                        }
                        // The counter advances even when the next check rejects the step.
                        zoomCounter++;
                        if (zoomCounter > 10000) zoomCounter = 0;
                        // Widths beyond three times strokeSize are refused, and nothing changes
                        // for that event.
                        if (offW > strokeSize * 3) {  //放大倍数过大禁止继续放大
                            return true;
                        }
                        lineStrokeWidth = getPlotWidth() / i;
                        // On even steps the newest drawn index moves left by counter, which keeps
                        // the zoom roughly centred.
                        if (zoomCounter % 2 == 0)
                            sideMarginPx -= counter;
                    } else if (scale < 1) {    //手指捏合
                        float offW = lineStrokeWidth * scale;
                        int count = (int) (getPlotWidth() / offW);
                        int counter = (count - pageIndex) / 2;
                        if (counter <= 0) {
                            counter = 1;
                        }
                        if (counter == 1)
                            count = count + 1;
                        zoomCounter++;
                        if (zoomCounter > 10000) zoomCounter = 0;
                        // The width has a floor of a tenth of strokeSize, and at that floor the
                        // window edge stays where it is.
                        if (offW >= strokeSize * 0.1f) {
                            lineStrokeWidth = getPlotWidth() / count;
                            if (zoomCounter % 2 == 0)
                                sideMarginPx += counter;
                        } else {
                            lineStrokeWidth = strokeSize * 0.1f;
                        }
                    }

                    // Resets the baseline so that the next scale factor is relative to this step.
                    zoomStartDistance = getPointerDistance(m);
                    // The slot count has changed, so the next layout recomputes rightOffset for
                    // the new maxRightOffset.
                    needInitOffset = true;

                    postInvalidateAll();
                    return true;
                } else if (touchMode == 3 && m.getPointerCount() <= 1) {  //单指拖动
                    if (Math.abs(offsetX) > touchSlop) {
                        // The drag distance in whole candles, for example 35 px at a 10 px width
                        // gives 3.
                        int offset = MathUtil.toInt(Math.abs(offsetX / lineStrokeWidth));
                        // Once the oldest candle is in view (bottomPadding 0), the drag also
                        // accumulates into scrollOffset, capped at maxZoomWidth. That offset frees
                        // space on the left for the load-more text.
                        if (bottomPadding == 0) {
                           scrollOffset += offsetX;
                           if (scrollOffset >= maxZoomWidth) {
                                scrollOffset = maxZoomWidth;
                            }
                        }
                        if (offset > 0) {
                            // Dragging left reveals newer candles and dragging right reveals older
                            // ones.
                            if (offsetX < 0) {
                                moveIndexForward(offset);
                            } else if (offsetX > 0) {
                                moveIndexBack(offset);
                            }
                        }
                    }

                    // onVerticalScroll acts only when one of the flags set on ACTION_DOWN is true.
                    if (Math.abs(offsetY) > touchSlop) //垂直滑动
                        onVerticalScroll(offsetY);

                    // This runs even when the move was under touchSlop, so each delta is measured
                    // from the previous event.
                    downX = m.getX();
                    downY = m.getY();
                }
                break;
            default:
                break;
        }
        // Every event is reported as handled, so the view keeps receiving the rest of the gesture.
        return true;
    }

    /** 绘制加载更多提示 */
    public void drawLoadingText(Canvas canvas) {
        // Reveals the load-more text from its end as scrollOffset grows. It shows the last i
        // characters for the largest i with scrollOffset > char width * i + 10, for example 2
        // characters at 75 px with 30 px characters.
        if (scrollOffset > 0) {
            String str = "加载更多";
            if (loadStatus == LoadStatus.Loading) {
                str = "加载中";
            }
            Paint textPaint2 = createSmallTextPaint();
            // The width of one character is used as the unit for how far the text has been
            // revealed.
            float charHeight = textPaint2.measureText("多");
            float offset = 10;
            int len = str.length();
            for (int i = len; i > 0; i--) {
                if (scrollOffset > charHeight * i + offset) {
                    canvas.drawText(str.substring(len - i),
                            leftMargin + offset,
                            getMainChartHeight() / 2.0f + axisPadding,
                            textPaint2);
                    break;
                }
            }
        }
    }

    /** 开始加载*/
    public void startLoading() {
        // Runs only in the Release state that ACTION_UP sets. The empty view animation runs its
        // start action on the UI thread, which switches to Loading, stops any fling and calls the
        // listener.
        if (loadStatus == LoadStatus.Release) {
            chartView.animate().withStartAction(new Runnable() {
                @Override
                public void run() {
                    loadStatus = LoadStatus.Loading;
                    postInvalidateAll();
                    flinger.stopFling();   //停止滑动
                    if (loadMoreListener != null) {
                        loadMoreListener.onAction();
                    }
                }
            }).start();
        }
    }

    /** 重置加载状态*/
    public void resetLoadState() {   //结束加载更多
        // Removes the load-more gap. With fewer candles than slots it also shows the whole list
        // from the newest candle.
        scrollOffset = 0;
        loadStatus = LoadStatus.Prepare;
        if (candles != null && candles.size() < pageIndex) {
            bottomPadding = 0;
            sideMarginPx = candles.size() - 1;
        }
        postInvalidateAll();
        chartView.setLayerType(View.LAYER_TYPE_NONE, null);
    }

    /**
     * 判断点是否在按钮区域内或靠近按钮
     */
    private boolean isNearRect(RectF f, float x, float y) {
        // Returns true for a point inside the rectangle, or within 50 px of a left or right edge
        // and also within 50 px of the top or bottom edge. Example: rectangle (0,0,100,40) and
        // point (120,55) give 20 and 15, so the result is true.
        if (f == null)
            return false;
        if (f.contains(x, y)) {
            return true;
        }
        if ((Math.abs(f.left - x) < 50 || Math.abs(f.right - x) < 50) &&
                (Math.abs(f.top - y) < 50 || Math.abs(f.bottom - y) < 50)) {
            return true;
        }
        return false;
    }

    public RectF getZoomButtonRect() {
        // A 60 dp square centred horizontally in the label strip between the main chart and the
        // lower pane. The bitmap is loaded here, but the rectangle does not depend on its size.
        float centerX = getContentWidth() / 2.0f;
        float centerY = getMainChartHeight() + axisPadding + getAxisLabelHeight() / 2.0f;
        if (zoomBitmap == null || zoomBitmap.isRecycled()) {   //放大图标
            zoomBitmap = ((BitmapDrawable) context.getResources().getDrawable(QuoteResourceIds.mipmap.ic_kline_zoom)).getBitmap();
        }
        return new RectF(centerX - DensityUtil.dpToPx(context, 30), centerY - DensityUtil.dpToPx(context, 30),
                centerX + DensityUtil.dpToPx(context, 30), centerY + DensityUtil.dpToPx(context, 30));
    }

    public RectF getMainChartRect() {
        // Spans the right price strip of the main chart, from the end of the plot to the content
        // edge.
        return new RectF(leftMargin + getPlotWidth(), axisPadding, getContentWidth(), axisPadding + getMainChartHeight());
    }

    public RectF getSubChartRect() {
        // The right price strip of the lower pane, reaching down to the top of the bottom labels.
        return new RectF(leftMargin + getPlotWidth(), axisPadding + getMainChartHeight(),
                getContentWidth(), getChartHeight() - bottomLabelHeight);
    }

    /** 向后（左）移动k线*/
    void moveIndexBack(int offset) {
        // Moves the window toward older candles. Empty right space is used up first. Example:
        // rightOffset 3 and offset 5 leave rightOffset -2 and move sideMarginPx back by |5 + (-2)|
        // = 3. updateVisibleRange clamps the result.
        if (offset <= 0) {
            return;
        }
        if (parentView != null) {
            parentView.requestDisallowInterceptTouchEvent(true);
        }
        if (rightOffset > 0) {
            rightOffset = rightOffset - offset;
            if (rightOffset < 0) {
                offset = Math.abs(offset + rightOffset);
            } else {
                offset = 0;
            }
        } else {
            rightOffset = rightOffset - offset;
        }
        sideMarginPx = sideMarginPx - offset;
        postInvalidateAll();
        LogUtils.info("loadmore", "drawIndexEnd =" + sideMarginPx);
    }

    /** 垂直滑动*/
    void onVerticalScroll(float offsetY) {
        // Vertical drags adjust whichever targets ACTION_DOWN selected: the pane split, priceZoom
        // or subPriceZoom. An upward drag (negative offset) shrinks each one and a downward drag
        // grows it, and each target is clamped on its own.
        LogUtils.info(logTag, "offsetY == " + offsetY);
        if (offsetY < 0) {
            if (isSplitLayout() && showMarkers) {
                // The split moves between topRatio and bottomRatio, and the lower pane always
                // takes the rest of the height.
                mainChartRatio = mainChartRatio - calcPriceZoomStep(offsetY);
                if (mainChartRatio <= topRatio) {
                    mainChartRatio = topRatio;
                }
                subChartRatio = 1 - mainChartRatio;
                postInvalidateAll();
            }
            if (showLabels) {
                // Less zoom means less padding around the price range. The floor of 1 means no
                // padding.
                priceZoom = priceZoom - calcZoomStep(offsetY, true);
                if (priceZoom <= 1) {
                    priceZoom = 1;
                }
                postInvalidateAll();
            }
            if (subChartTouched) {
                subPriceZoom = subPriceZoom - calcZoomStep(offsetY, false);
                if (subPriceZoom <= 1) {
                    subPriceZoom = 1;
                }
                postInvalidateAll();
            }
        } else {
            if (isSplitLayout() && showMarkers) {
                mainChartRatio = mainChartRatio + calcPriceZoomStep(offsetY);
                if (mainChartRatio >= bottomRatio) {
                    mainChartRatio = bottomRatio;
                }
                subChartRatio = 1 - mainChartRatio;
                postInvalidateAll();
            }

            if (showLabels) {
                priceZoom = priceZoom + calcZoomStep(offsetY, true);
                // 2 is the cap for both zooms, which pads each side by half the span in the main
                // chart.
                if (priceZoom >= 2) {
                    priceZoom = 2;
                }
                postInvalidateAll();
            }
            if (subChartTouched) {
                subPriceZoom = subPriceZoom + calcZoomStep(offsetY, false);
                if (subPriceZoom >= 2) {
                    subPriceZoom = 2;
                }
                postInvalidateAll();
            }
        }
    }

    public float calcPriceZoomStep(float offsetY) {
        // The drag as a fraction of the height the split can move over, rounded to 2 decimals with
        // a floor of 0.01. Example: a range of 0.3 over 1000 px gives 300 px, so 15 px gives 0.05.
        float zoom = (float) MathUtil.round(Math.abs(offsetY)
                / ((bottomRatio - topRatio) * (getChartHeight() - axisPadding - bottomLabelHeight)), 2);
        if (zoom < 0.01f) {
            zoom = 0.01f;
        }
        return zoom;
    }

    public float calcZoomStep(float offsetY, boolean b) {

        // The drag as a fraction of the main chart's height (b true) or the lower pane's height,
        // rounded to 2 decimals. Example: 30 px over 600 px gives 0.05. The floor of 0.01 makes
        // every drag count.
        float zoom = (float) MathUtil.round(Math.abs(offsetY)
                / (b ? getMainChartHeight() : getSubChartHeight()), 2);
        if (zoom < 0.01f) {
            zoom = 0.01f;
        }
        return zoom;
    }

    /** 向前（右）移动*/
    void moveIndexForward(int offset) {
        // Moves the window toward newer candles. Example: rightOffset -3 and offset 5 give
        // rightOffset 2, and since 2 - 5 < 0 the window moves by 5 - 2 = 3. From 0 or above, the
        // move only grows the empty space up to maxRightOffset.
        if (offset <= 0) {
            return;
        }
        if (parentView != null) {
            parentView.requestDisallowInterceptTouchEvent(true);
        }
        if (rightOffset < 0) {
            rightOffset = rightOffset + offset;
            if (rightOffset > 0) {
                if (rightOffset - offset < 0) {
                    offset = offset - rightOffset;
                } else {
                    offset = 0;
                }
            }
            if (rightOffset > maxRightOffset) {
                rightOffset = maxRightOffset;
            }
        } else if (rightOffset < maxRightOffset) {
            // Growing the empty space keeps the candle indices in place, so the offset is zeroed.
            rightOffset = rightOffset + offset;
            if (rightOffset > maxRightOffset) {
                rightOffset = maxRightOffset;
            }
            offset = 0;
        }
        // updateVisibleRange later clamps sideMarginPx to the last candle.
        sideMarginPx = sideMarginPx + offset;
        postInvalidateAll();
        LogUtils.info("loadmore", "drawIndexEnd =" + sideMarginPx);
    }


    /** 绘制可见区域最高价和最低价标注*/
    protected void drawHighLowLabels(Canvas canvas) {
        // Labels the visible high and low at the first candle, walking from the newest, whose high
        // equals timeMax or whose low equals timeMin. Each label goes right of its candle in the
        // left half of the view and left of it in the right half.
        if (candles == null || candles.size() == 0) {
            return;
        }
        RectF rectF = new RectF();
        //最右边位置
        rectF.right = getContentWidth() - rightMargin
                - getPositiveOffset() * lineStrokeWidth;

        boolean isMax = false, isMin = false;                //是否已经绘制了最大值或者最小值
        for (int i = sideMarginPx; i >= bottomPadding; i--) {        //遍历k线
            KCandleObj entity = candles.get(i);
            rectF.left = rectF.right - lineStrokeWidth * 0.88f;
            float xValue = rectF.right - lineStrokeWidth * 0.88f / 2;      //k线中心X坐标
            int padding = DensityUtil.dpToPx(context, 12);   //文字与线间隔长度
            float yValue = valueToY(entity.getHigh());      //最高价Y坐标
            Paint paint = createAxisTextPaint();
            paint.setColor(dimColor);
            paint.setTextSize(axisLabelSpacing);
            paint.setStrokeWidth(2);
            float labelX = xValue + padding;
            if (xValue > getContentWidth() / 2.0f) {
                labelX = xValue - padding;
            }
            if (!isMax && timeMax == entity.getHigh()) {           //最高值未绘制  并且可见区域最高值等于当前k线的最高值
                float y0 = yValue - axisLabelSpacing / 2 - 2;
                float y1 = axisLabelSpacing / 2 + yValue + 2;
                // A high near the top would put its label above the canvas, so the box is pinned
                // to y 0 and the leader line runs to the middle of the moved box.
                if (y0 < 0) {
                    y1 = axisLabelSpacing + 0 + 2;
                    y0 = 0;
                }
                paint.setColor(dimColor);
                canvas.drawLine(xValue, yValue, labelX, (y0 + y1) / 2.0f, paint);

                //绘制文字边框
                String text = "" + MathUtil.round(timeMax, priceDecimals);
                float alertWidth = paint.measureText(text) + 4;
                RectF rectDate = new RectF(labelX, y0, labelX + alertWidth, y1);
                if (xValue > getContentWidth() / 2.0f) {
                    rectDate = new RectF(labelX - alertWidth, y0, labelX, y1);
                }
                canvas.drawRect(rectDate, paint);     //画文字边框
                paint.setColor(accentColor);
                drawCenteredText(canvas, text, rectDate, paint);
                isMax = true;                                      //最高值已绘制
            }

            if (!isMin && timeMin == entity.getLow()) { //最小值未绘制  并且可见区域最小值等于当前k线的最小值
                paint.setColor(dimColor);  //画线颜色
                float lowY = valueToY(entity.getLow());   //线坐标
                canvas.drawLine(xValue, lowY, labelX, lowY, paint);

                //画边框
                String text = "" + MathUtil.round(timeMin, priceDecimals);
                float alertWidth = paint.measureText(text) + 4;
                RectF rectDate = new RectF(labelX, lowY - axisLabelSpacing / 2 - 2,
                        labelX + alertWidth, axisLabelSpacing / 2 + lowY + 2);
                if (xValue > getContentWidth() / 2.0f) {
                    rectDate = new RectF(labelX - alertWidth, lowY - axisLabelSpacing / 2 - 2,
                            labelX, lowY + axisLabelSpacing / 2 + 2);
                }
                canvas.drawRect(rectDate, paint);    //文字边框
                paint.setColor(accentColor);
                drawCenteredText(canvas, text, rectDate, paint);  //写文字
                isMin = true;                 //最小值已绘制
            }

            // left move
            rectF.right -= lineStrokeWidth;        //k线左移
        }
    }

    public Bitmap getSignalBitmap(String sign) {
        // Maps a signal name to its icon, loading it lazily and again after recycling. Unknown
        // names return null.
        if (SignaltestEnum.OP_BUY.toString().equals(sign)) {
            if (buyIcon == null || buyIcon.isRecycled()) {
                buyIcon = ((BitmapDrawable) context.getResources().getDrawable(QuoteResourceIds.mipmap.ic_bs_buy)).getBitmap();
            }
            return buyIcon;
        } else if (SignaltestEnum.OP_BUY_LIMIT.toString().equals(sign)) {
            if (buyLimitIcon == null || buyLimitIcon.isRecycled()) {
                buyLimitIcon = ((BitmapDrawable) context.getResources().getDrawable(QuoteResourceIds.mipmap.ic_bs_op_buy_limit)).getBitmap();
            }
            return buyLimitIcon;
        } else if (SignaltestEnum.OP_BUY_STOP.toString().equals(sign)) {
            if (buyStopIcon == null || buyStopIcon.isRecycled()) {
                buyStopIcon = ((BitmapDrawable) context.getResources().getDrawable(QuoteResourceIds.mipmap.ic_bs_op_buy_stop)).getBitmap();
            }
            return buyStopIcon;
        } else if (SignaltestEnum.OP_SELL.toString().equals(sign)) {
            if (sellIcon == null || sellIcon.isRecycled()) {
                sellIcon = ((BitmapDrawable) context.getResources().getDrawable(QuoteResourceIds.mipmap.ic_bs_sell)).getBitmap();
            }
            return sellIcon;
        } else if (SignaltestEnum.OP_SELL_LIMIT.toString().equals(sign)) {
            if (sellLimitIcon == null || sellLimitIcon.isRecycled()) {
                sellLimitIcon = ((BitmapDrawable) context.getResources().getDrawable(QuoteResourceIds.mipmap.ic_bs_op_sell_limit)).getBitmap();
            }
            return sellLimitIcon;
        } else if (SignaltestEnum.OP_SELL_STOP.toString().equals(sign)) {
            if (sellStopIcon == null || sellStopIcon.isRecycled()) {
                sellStopIcon = ((BitmapDrawable) context.getResources().getDrawable(QuoteResourceIds.mipmap.ic_bs_op_sell_stop)).getBitmap();
            }
            return sellStopIcon;
        } else if (SignaltestEnum.CL_BUY.toString().equals(sign)) {
            if (buyCloseIcon == null || buyCloseIcon.isRecycled()) {
                buyCloseIcon = ((BitmapDrawable) context.getResources().getDrawable(QuoteResourceIds.mipmap.ic_bs_buyclose)).getBitmap();
            }
            return buyCloseIcon;
        } else if (SignaltestEnum.CL_SELL.toString().equals(sign)) {
            if (sellCloseIcon == null || sellCloseIcon.isRecycled()) {
                sellCloseIcon = ((BitmapDrawable) context.getResources().getDrawable(QuoteResourceIds.mipmap.ic_bs_sellclose)).getBitmap();
            }
            return sellCloseIcon;
        }
        return null;
    }

    /** 绘制买卖点信号*/
    protected void drawSignalMarkers(Canvas canvas) {
        // Draws a stem with circles and an icon at each candle that has a bsFlag. Even command
        // codes hang below the low and odd codes stand above the high.
        if (candles == null || candles.size() == 0) {
            return;
        }
        Paint paint = createStrokePaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(upColor);
        paint.setStrokeWidth(thickLineWidth);
        RectF rect = new RectF();

        //买入图标尺寸
        Bitmap iconBuy = getSignalBitmap(SignaltestEnum.OP_BUY.toString());
        // Every icon is centred using the buy icon's width and height, so all icons are assumed to
        // share that size.
        float buyWidth = iconBuy.getWidth();
        float buyHeight = iconBuy.getHeight();

        rect.right = getContentWidth() - rightMargin - getPositiveOffset() * lineStrokeWidth;    // 起始点
        for (int i = sideMarginPx; i >= bottomPadding; i--) {
            KCandleObj entity = candles.get(i);
            rect.left = rect.right - lineStrokeWidth * 0.88f;

            if (!TextUtils.isEmpty(entity.bsFlag)) {
                //圆点半径
                outerRadius = lineStrokeWidth * 0.88f / 3;
                innerRadius = outerRadius * 0.4f;
                SignaltestEnum signal = null;
                try {
                    // valueOf throws for a name that is not a constant. That exception is printed,
                    // and the null check below then returns, which ends the pass for all remaining
                    // candles.
                    signal = SignaltestEnum.valueOf(entity.bsFlag);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (signal == null) {
                    return;
                }
                Bitmap icon = getSignalBitmap(signal.toString());
                if (icon == null) {
                    return;
                }
                if (signal.getCmd() % 2 == 0) {
                    float startY = valueToY(entity.getLow()) + outerRadius;
                    canvas.drawBitmap(icon, (rect.left + rect.right) / 2 - buyWidth / 2,
                            outerRadius * 2 + startY + signalOffset + 5, createStrokePaint());
                    paint.setColor(downFillColor);
                    canvas.drawCircle((rect.left + rect.right) / 2, outerRadius + startY + signalOffset, outerRadius, paint);
                    paint.setColor(upColor);
                    canvas.drawCircle((rect.left + rect.right) / 2, outerRadius + startY + signalOffset, innerRadius, paint);
                    paint.setColor(downFillColor);
                    canvas.drawCircle((rect.left + rect.right) / 2, startY, outerRadius, paint);
                    paint.setColor(upColor);
                    canvas.drawCircle((rect.left + rect.right) / 2, startY, innerRadius, paint);

                    canvas.drawLine((rect.left + rect.right) / 2, startY, (rect.left + rect.right) / 2, outerRadius + startY + signalOffset, paint);
                } else {
                    float imageTop = valueToY(entity.getHigh()) - outerRadius;
                    canvas.drawBitmap(icon, (rect.left + rect.right) / 2 - buyWidth / 2,
                            imageTop - outerRadius * 2 - signalOffset - 5 - buyHeight, createStrokePaint());
                    paint.setColor(upFillColor);
                    canvas.drawCircle((rect.left + rect.right) / 2, imageTop - outerRadius - signalOffset, outerRadius, paint);
                    paint.setColor(downColor);
                    canvas.drawCircle((rect.left + rect.right) / 2, imageTop - outerRadius - signalOffset, innerRadius, paint);
                    canvas.drawCircle((rect.left + rect.right) / 2, imageTop, outerRadius, paint);
                    paint.setColor(downColor);
                    canvas.drawCircle((rect.left + rect.right) / 2, imageTop, innerRadius, paint);
                    canvas.drawLine((rect.left + rect.right) / 2, imageTop, (rect.left + rect.right) / 2, imageTop - outerRadius - signalOffset, paint);
                }
            }
            rect.right -= lineStrokeWidth;  // 左移
        }
    }

    private void drawZoomButton(Canvas canvas) {
        // The button lives in the strip between the panes, which exists only in the split layout.
        if (isSplitLayout()) {
            if (zoomBitmap == null || zoomBitmap.isRecycled()) {
                zoomBitmap = ((BitmapDrawable) context.getResources().getDrawable(QuoteResourceIds.mipmap.ic_kline_zoom)).getBitmap();
            }
            float width = zoomBitmap.getWidth();
            float height = zoomBitmap.getHeight();

            canvas.drawBitmap(zoomBitmap, getContentWidth() / 2.0f - width / 2.0f,
                    axisPadding + getMainChartHeight() + (getAxisLabelHeight() - height) / 2.0f,
                    createStrokePaint());
        }
    }

    private void drawWatermark(Canvas canvas) {
        // Drawn at the bottom-left of the main chart. drawGrid also draws it for an empty chart.
        if (watermarkBitmap == null || watermarkBitmap.isRecycled()) {
            watermarkBitmap = ((BitmapDrawable) context.getResources().getDrawable(QuoteResourceIds.mipmap.ic_kline_watermark)).getBitmap();
        }
        float height = watermarkBitmap.getHeight();
        canvas.drawBitmap(watermarkBitmap, leftMargin + 5, axisPadding + getMainChartHeight() - height - 10, createStrokePaint());
    }

    protected void drawAreaChart(Canvas canvas, boolean showArea) {
        // Draws the close-price polyline. The path starts at the chart bottom, follows the closes
        // leftward and returns to the bottom at the last point, and is filled with the gradient
        // only when showArea is true.
        if (candles == null || candles.size() == 0) {
            return;
        }

        Path path = new Path();  //面积区域

        Paint mPaint = createStrokePaint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setShader(new LinearGradient(leftMargin, axisPadding, //起始坐标
                0, getChartHeight() - bottomLabelHeight,  //结束坐标
                Color.parseColor("#334877e6"),
                Color.parseColor("#024867BD"),
                Shader.TileMode.CLAMP));

        Paint pLine = createStrokePaint();//画线画笔
        pLine.setStyle(Paint.Style.FILL);
        pLine.setColor(accentBlue);
        pLine.setStrokeWidth(3.5f);


        Paint pElse = createStrokePaint();
        pElse.setColor(lineColor);
        pElse.setStrokeWidth(lineWidth);
        // Points are placed at slot right edges, not at the 0.44 w candle centres.
        float lastPositionX = getContentWidth() - rightMargin - getPositiveOffset() * lineStrokeWidth, lastPositionY = 0;   // 当前k线位置
        float p = lastPositionX;  //上一个K线位置

        for (int i = sideMarginPx; i >= bottomPadding; i--) {
            KCandleObj entity = candles.get(i);

            if (i >= bottomPadding && i < sideMarginPx - 1 && candles.size() > 3) {   //日期轴线

                String text = ChartUtil.formatTime(entity.getCtm(), getTitle(), true);
                // gap uses integer division, for example 93 / 3 = 31 with rem 0. A date line and
                // label go at every i where (i - 1 - rem) is a multiple of gap, so dates land
                // about every third of the page.
                int gap =(int)Math.ceil( pageIndex/3);
                int rem = pageIndex % 3;
                if (i < sideMarginPx && i >= bottomPadding && (i-1-rem)%gap==0) {
                    canvas.drawLine(p, axisPadding, p, axisPadding + getMainChartHeight(), pElse);        //竖线

                    Paint textPaint2 = createLabelPaint();
                    float textWidth2 = textPaint2.measureText(text);    //文字宽度

                    float x = p - textWidth2 / 2;

                    // The label is kept inside the plot horizontally.
                    if (x < leftMargin) {
                        x = leftMargin;
                    }
                    if (x + textWidth2 > getContentWidth() - rightMargin) {
                        x = getContentWidth() - rightMargin - textWidth2;
                    }
                    canvas.drawText(text, x, getChartHeight() - (getBottomLabelHeight() - textPaint2.getTextSize()) / 2, textPaint2);   //文字
                }


            }

            //绘制线
            float nowPositionY = valueToY(entity.getClose());

            // The first point rises from the chart bottom so that the fill path starts on the
            // baseline.
            if (i == sideMarginPx) {
                path.moveTo(lastPositionX, axisPadding + getMainChartHeight());
                path.lineTo(lastPositionX, nowPositionY);
            } else {
                path.lineTo(lastPositionX, nowPositionY);
                canvas.drawLine(p, lastPositionY, lastPositionX, nowPositionY, pLine);   //绘制连续线
            }
            p = lastPositionX;

            lastPositionX = lastPositionX - lineStrokeWidth;
            lastPositionY = nowPositionY;
        }
        //下部闭合处理
        path.lineTo(p < leftMargin ? leftMargin : p, getMainChartHeight() + axisPadding);
        path.close();
        if (showArea) {
            canvas.drawPath(path, mPaint);   //绘制路径
        }
    }

    protected void drawBambooChart(Canvas canvas) {
        // Draws an OHLC bar per candle: a high-low stem, an open tick on the left and a close tick
        // on the right, then the signal markers.
        if (candles == null || candles.size() == 0) {
            return;
        }

        //绘制竹节线
        Paint mPaint = createStrokePaint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(upColor);
        mPaint.setStrokeWidth(thickLineWidth);

        Paint pElse = createStrokePaint();
        pElse.setColor(lineColor);
        pElse.setStrokeWidth(lineWidth);


        Paint pElse2 = createStrokePaint();
        pElse2.setColor(Color.BLUE);
        pElse2.setStrokeWidth(4f);

        RectF rectF = new RectF();
        rectF.right = getContentWidth() - rightMargin - getPositiveOffset() * lineStrokeWidth;                //起始

        int start = sideMarginPx; //最大绘制索引
        int count = 0;    //左侧越界的k线数
        for (int i = start; i >= bottomPadding; i--) {
            KCandleObj entity = candles.get(i);

            if (i >= bottomPadding && i < sideMarginPx - 1 && candles.size() > 3) {   //日期轴线

                String text = ChartUtil.formatTime(entity.getCtm(), getTitle(), true);
                float x = rectF.right - lineStrokeWidth * 0.88f / 2;

                int gap = (int) Math.ceil(pageIndex / 3);
                int rem = pageIndex % 3;
                if (i < sideMarginPx && i >= bottomPadding && (i - 1 - rem) % gap == 0) {
                    canvas.drawLine(x, axisPadding, x, axisPadding + getMainChartHeight(), pElse);        //竖线

                    Paint textPaint2 = createLabelPaint();
                    float textWidth2 = textPaint2.measureText(text);    //文字宽度
                    x = x - textWidth2 / 2;

                    if (x < leftMargin) {
                        x = leftMargin;
                    }
                    if (x + textWidth2 > getContentWidth() - rightMargin) {
                        x = getContentWidth() - rightMargin - textWidth2;
                    }
                    canvas.drawText(text, x, getChartHeight() - (getBottomLabelHeight() - textPaint2.getTextSize()) / 2, textPaint2);   //文字
                }
            }


            rectF.left = rectF.right - lineStrokeWidth * 0.88f;
            float xValue = rectF.right - lineStrokeWidth * 0.88f / 2;      // k线中心X坐标
            float yValueHigh = valueToY(entity.getHigh());                        // 最高点Y坐标
            float yValueLow = valueToY(entity.getLow());                        // 最低点Y坐标

            float yValueClose = valueToY(entity.getClose());
            float yValueOpen = valueToY(entity.getOpen());
            // The wick colour follows direction: up when close is at least open. The open tick is
            // drawn on the left and the close tick on the right.
            if (entity.getClose() >= entity.getOpen()) {
                pElse2.setColor(upColor);
            } else {
                pElse2.setColor(downColor);
            }
            //画最高最低线
            canvas.drawLine(xValue, yValueHigh, xValue, yValueLow, pElse2);
            //画开盘收盘短线
            canvas.drawLine(xValue - lineStrokeWidth * 0.88f / 2, yValueOpen,
                    xValue, yValueOpen, pElse2);
            canvas.drawLine(xValue, yValueClose,
                    xValue + lineStrokeWidth * 0.88f / 2, yValueClose, pElse2);
            //左边越界标识
            if (rectF.left < leftMargin) {
                // After the second slot that reaches past leftMargin, rectF.right stops moving, so
                // any later candles fall on that same clipped slot.
                count++;
                rectF.left = leftMargin;
            }

            if (count <= 1) {
                rectF.right -= lineStrokeWidth;                                    // 左移
            }
        }
        //绘制买卖信号
        drawSignalMarkers(canvas);
    }

    protected void drawCandleChart(Canvas canvas) {
        // Draws a candle per visible index, then the signal markers. Rising, falling and flat
        // candles each choose their colour and wick segments.
        if (candles == null || candles.size() == 0) {
            return;
        }

        //绘制k线图蜡烛
        Paint mPaint = createStrokePaint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(upColor);
        mPaint.setStrokeWidth(thickLineWidth);

        Paint pElse = createStrokePaint();
        pElse.setColor(lineColor);
        pElse.setStrokeWidth(lineWidth);

        RectF rectF = new RectF();
        rectF.right = getContentWidth() - rightMargin - getPositiveOffset() * lineStrokeWidth;                //起始

        int start = sideMarginPx; //最大绘制索引
        int count = 0;    //左侧越界的k线数

        for (int i = start; i >= bottomPadding; i--) {
            KCandleObj entity = candles.get(i);

            if (i >= bottomPadding && i < sideMarginPx - 1 && candles.size() > 3) {   //日期轴线
                String text = ChartUtil.formatTime(entity.getCtm(), getTitle(), true);

                float x = rectF.right - lineStrokeWidth * 0.88f / 2;

                int gap = (int) Math.ceil(pageIndex / 3);
                int rem = pageIndex % 3;
                if (i < sideMarginPx && i >= bottomPadding && (i - 1 - rem) % gap == 0) {
                    canvas.drawLine(x, axisPadding, x, axisPadding + getMainChartHeight(), pElse);        //竖线

                    Paint textPaint2 = createLabelPaint();
                    float textWidth2 = textPaint2.measureText(text);    //文字宽度
                    x = x - textWidth2 / 2;
                    if (x < leftMargin) {
                        x = leftMargin;
                    }
                    if (x + textWidth2 > getContentWidth() - rightMargin) {
                        x = getContentWidth() - rightMargin - textWidth2;
                    }
                    canvas.drawText(text, x, getChartHeight() - (getBottomLabelHeight() - textPaint2.getTextSize()) / 2, textPaint2);   //文字
                }
            }

            rectF.left = rectF.right - lineStrokeWidth * 0.88f;
            float xValue = rectF.right - lineStrokeWidth * 0.88f / 2;                       // k线中心线X坐标
            if (entity.getClose() > entity.getOpen()) {                        //看涨
                mPaint.setColor(upColor);
                // Rising candle: the body runs from close (top) to open. One wick goes from close
                // up to high and one from low up to open.
                rectF.top = valueToY(entity.getClose());
                rectF.bottom = valueToY(entity.getOpen());
                // Wicks are skipped for a candle whose centre lies left of the plot.
                if (xValue > leftMargin) {
                    float yValueHigh1 = valueToY(entity.getClose());
                    float yValueHigh2 = valueToY(entity.getHigh());

                    // A wick is kept at least 1 px long, so a close equal to the high still shows
                    // a stub.
                    if (yValueHigh1 - yValueHigh2 < 1f) {
                        yValueHigh2 = yValueHigh1 - 1f;
                    }
                    canvas.drawLine(xValue,
                            yValueHigh1,
                            xValue,
                            yValueHigh2, mPaint);

                    float yValueLow1 = valueToY(entity.getLow());
                    float yValueLow2 = valueToY(entity.getOpen());
                    if (yValueLow1 - yValueLow2 < 1f) {
                        yValueLow2 = yValueLow1 - 1f;
                    }
                    canvas.drawLine(xValue,
                            yValueLow1,
                            xValue,
                            yValueLow2, mPaint);
                }
            } else if (entity.getClose() < entity.getOpen()) {   //看跌
                mPaint.setColor(downColor);
                rectF.top = valueToY(entity.getOpen());
                rectF.bottom = valueToY(entity.getClose());
                if (xValue > leftMargin) {
                    float yValueHigh1 = valueToY(entity.getOpen());
                    float yValueHigh2 = valueToY(entity.getHigh());

                    if (yValueHigh1 - yValueHigh2 < 1f) {
                        yValueHigh2 = yValueHigh1 - 1f;
                    }
                    canvas.drawLine(xValue,
                            yValueHigh1,
                            xValue,
                            yValueHigh2, mPaint);

                    float yValueLow1 = valueToY(entity.getLow());
                    float yValueLow2 = valueToY(entity.getClose());
                    if (yValueLow1 - yValueLow2 < 1f) {
                        yValueLow2 = yValueLow1 - 1f;
                    }
                    canvas.drawLine(xValue,
                            yValueLow1,
                            xValue,
                            yValueLow2, mPaint);
                }
            } else {
                // Open equals close: a single neutral line from low to high, and a body that the
                // code below draws 1 px tall.
                mPaint.setColor(neutralColor);
                rectF.top = valueToY(entity.getOpen());
                rectF.bottom = valueToY(entity.getClose());
                if (xValue > leftMargin) {
                    float yValueHigh1 = valueToY(entity.getLow());
                    float yValueHigh2 = valueToY(entity.getHigh());

                    if (yValueHigh1 - yValueHigh2 < 1f) {
                        yValueHigh2 = yValueHigh1 - 1f;
                    }
                    canvas.drawLine(xValue,
                            yValueHigh1,
                            xValue,
                            yValueHigh2, mPaint);
                }
            }

            //左边越界标识
            if (rectF.left < leftMargin) {
                count++;
                rectF.left = leftMargin;
            }

            if (count <= 1) {
                // A flat body is forced to 1 px so that it stays visible.
                if ((rectF.bottom - rectF.top) < 1) {
                    rectF.bottom = rectF.top + 1;
                }
                canvas.drawRect(rectF, mPaint);                      // 画矩形

                rectF.right -= lineStrokeWidth;                                    // 左移
            }
        }
        //绘制买卖信号
        drawSignalMarkers(canvas);
    }

    /** 绘制主图主线指标*/
    protected void drawMainLines(Canvas canvas) {
        // Connects consecutive non-zero values of each displayed main indicator. rectF.right moves
        // one slot per drawn point, and a zero value, treated as missing, leaves x unchanged.
        if (mainIndicators == null || mainIndicators.size() == 0) {
            return;
        }

        Paint p = createStrokePaint();
        p.setStrokeWidth(gridLineWidth);
        RectF rectF = new RectF();
        PointF lastPointF = new PointF();

        for (int j = 0; j < mainIndicators.size(); j++) {
            rectF.right = getContentWidth() - rightMargin - getPositiveOffset() * lineStrokeWidth;

            KLineObj<KCandleObj> indicator = mainIndicators.get(j);
            if (indicator == null) {
                continue;
            }

            p.setColor(indicator.getLineColor());
            p.setStrokeWidth(indicator.getLineWidth());

            int start = sideMarginPx; //最大绘制索引
            if (indicator.isDisplay()) {   //是否在屏幕上显示线

                for (int i = start; i >= bottomPadding; i--) {
                    KCandleObj entity = indicator.getLineData().get(i);

                    if (entity.getNormValue() == 0) {
                        continue;
                    }
                    rectF.left = rectF.right - lineStrokeWidth * 0.88f;
                    float xValue = rectF.right - lineStrokeWidth * 0.88f / 2;      // k线中心X坐标
                    PointF nextPoint = new PointF();
                    nextPoint.set(xValue, valueToY(entity.getNormValue()));

                    //左边越界标识
                    int count;
                    if (rectF.left < leftMargin) {
                        rectF.left = leftMargin;
                        count = 1;
                    } else {
                        count = 0;
                    }

                    if (count <= 1) {
                        // Joins to the previous point only after the first index, so the first
                        // point of each line has no segment to its right.
                        if (xValue > leftMargin && i < sideMarginPx) {
                            canvas.drawLine(lastPointF.x, lastPointF.y, nextPoint.x, nextPoint.y, p);
                        }
                        rectF.right -= lineStrokeWidth;
                        lastPointF = nextPoint;
                    }
                }
            }
        }
    }

    /**
     * 绘制SR水平线
     * @param canvas
     */
    protected void drawSingleLine(Canvas canvas) {
        // Draws a horizontal line at every value of the first main indicator, not just the visible
        // window. Levels below the main chart are skipped, and each line is labelled at its right
        // end.
        if (mainIndicators == null || mainIndicators.size() == 0) {
            return;
        }
        Paint p = createStrokePaint();
        p.setStrokeWidth(gridLineWidth);

        Paint textPaint2 = createSmallTextPaint();
        textPaint2.setTextSize(smallTextSize * 2 / 3);

        List<KCandleObj> dataList = mainIndicators.get(0).getLineData();
        p.setColor(mainIndicators.get(0).getLineColor());
        p.setStrokeWidth(mainIndicators.get(0).getLineWidth());
        textPaint2.setColor(mainIndicators.get(0).getLineColor());
        for (int i = 0; i < dataList.size(); i++) {
            float y = valueToY(dataList.get(i).getNormValue());
            if (y > axisPadding + getMainChartHeight()) {
               continue; //可见区域外
            }
            canvas.drawLine(leftMargin, y,
                    getContentWidth() - getRightMargin(), y, p);

            String text = MathUtil.formatDecimal(dataList.get(i).getNormValue(), priceDecimals);
            float textWidth2 = textPaint2.measureText(text);    //文字宽度
            canvas.drawText(text, getContentWidth() - rightMargin - textWidth2, y - labelPadding / 2, textPaint2);
        }
    }

    protected void drawCombinedSub(Canvas canvas) {
        // The bars are drawn first so that the MACD lines appear on top of them.
        drawMacdBars(canvas);    //绘制MACD柱
        drawSubLines(canvas);       //绘制MACD线
    }

    protected void drawSubLines(Canvas canvas) { //绘制副图指标线
        // Same polyline method as drawMainLines, scaled with subPriceToY. For KDJ, RSI and CCI a
        // band between rangeMin and rangeMax is then shaded and clamped to the lower pane.
        if (subIndicators == null || subIndicators.size() == 0) {
            return;
        }

        //绘制线
        Paint p = createStrokePaint();
        p.setStrokeWidth(gridLineWidth);
        RectF rectF = new RectF();
        PointF lastPointF = new PointF();
        float highY = 0;
        float lowY = 0;

        for (int j = 0; j < subIndicators.size(); j++) {
            rectF.right = getContentWidth() - rightMargin - getPositiveOffset() * lineStrokeWidth;

            KLineObj<KCandleObj> indicator = subIndicators.get(j);
            if (indicator == null || indicator.getLineData() == null) {
                continue;
            }
            p.setColor(indicator.getLineColor());
            p.setStrokeWidth(indicator.getLineWidth());

            int start = sideMarginPx; //最大绘制索引
            if (indicator.isDisplay()) {

                for (int i = start; i >= bottomPadding; i--) {
                    if (indicator.getLineData().get(i).getNormValue() == 0) {
                        continue;
                    }
                    rectF.left = rectF.right - lineStrokeWidth * 0.88f;
                    float xValue = rectF.right - lineStrokeWidth * 0.88f / 2;      // k线中心X坐标
                    PointF nextPoint = new PointF();
                    nextPoint.set(xValue, subPriceToY(indicator.getLineData().get(i).getNormValue()));

                    //左边越界标识
                    int count;
                    if (rectF.left < leftMargin) {
                        rectF.left = leftMargin;
                        count = 1;
                    } else {
                        count = 0;
                    }

                    if (count <= 1) {
                        if (xValue > leftMargin && i < sideMarginPx) {
                            canvas.drawLine(lastPointF.x, lastPointF.y, nextPoint.x, nextPoint.y, p);
                        }
                        rectF.right -= lineStrokeWidth;//每次绘制线左移k线宽度
                        lastPointF = nextPoint;
                    }
                }
            }
        }

        //用于画辅助区域
        float leftStart = leftMargin;
        float rightEnd = getContentWidth() - rightMargin - getPositiveOffset() * lineStrokeWidth;
        //各指标辅助区域
        if (subIndicatorType == 8) {       //kdj
            // A lower value maps to a larger y, so highY comes from rangeMin and lowY from
            // rangeMax.
            highY = subPriceToY(rangeMin);
            lowY = subPriceToY(rangeMax);
        } else if (subIndicatorType == 7) {      //rsi
            highY = subPriceToY(rangeMin);
            lowY = subPriceToY(rangeMax);
        } else if (subIndicatorType == 9) {    //cci
            highY = subPriceToY(rangeMin);
            lowY = subPriceToY(rangeMax);
        }
        // Other types leave both at 0, which skips the band.
        if (highY != 0 && lowY != 0) {   //辅助区域范围
            if (highY > getChartHeight() - bottomLabelHeight) {
                highY = getChartHeight() - bottomLabelHeight;
            }
            if (lowY < getChartHeight() - bottomLabelHeight - getSubChartHeight()) {
                lowY = getChartHeight() - bottomLabelHeight - getSubChartHeight();
            }
            Path path = new Path();
            Paint paint = createStrokePaint();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#334877e6"));
            path.moveTo(leftStart, highY);
            path.lineTo(leftStart, lowY);
            path.lineTo(rightEnd, lowY);
            path.lineTo(rightEnd, highY);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    //绘制成交量
    protected void drawVolumeBars(Canvas canvas) {
        // Draws a bar per candle from the pane bottom up to its volume, coloured by close >= open.
        // paddRight is reset for each candle, so every candle in the window is drawn.
        if (candles == null || candles.size() == 0) {
            return;
        }
        Paint paint = createStrokePaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(thickLineWidth);

        Paint pElse = createStrokePaint();
        pElse.setColor(lineColor);
        pElse.setStrokeWidth(lineWidth);


        float bottomY = getChartHeight() - bottomLabelHeight;    // bottom.
        RectF rightRect = new RectF();
        rightRect.right = getContentWidth() - rightMargin - getPositiveOffset() * lineStrokeWidth;


        int start = sideMarginPx; //绘制的第一个k线
        for (int i = start; i >= bottomPadding; i--) {
            KCandleObj entity = candles.get(i);

            rightRect.left = rightRect.right - lineStrokeWidth * 0.88f;
            int paddRight = 0;

            //左侧溢出x坐标修正
            if (rightRect.left < leftMargin) {   // 最旧边界
                rightRect.left = leftMargin;
                paddRight = 1;
            }

            if (paddRight <= 1) {

                float yValue = subPriceToY(entity.getVol());    //当前成交量Y坐标

                RectF barRect = new RectF();
                barRect.left = rightRect.left;
                barRect.right = rightRect.right;
                barRect.top = yValue;
                barRect.bottom = bottomY;
                if (entity.getClose() >= entity.getOpen()) {   //看涨
                    paint.setColor(upColor);
                } else {    //看跌
                    paint.setColor(downColor);
                }
                // A volume that rounds to no height still gets a 1 px bar.
                if ((barRect.bottom - barRect.top) < 1) {
                    barRect.bottom = barRect.top + 1;
                }
                canvas.drawRect(barRect, paint);   //直接绘制矩形

                rightRect.right -= lineStrokeWidth;       //左移
            }
        }
    }
    protected void drawMacdBars(Canvas canvas) {
        // Draws each MACD bar between the zero line and its value, in upColor for getHigh and
        // downColor for the getLow fallback. It also draws the lower pane's vertical date lines at
        // the same indices as the price chart.
        if (macdCandles == null || macdCandles.size() == 0) {
            return;
        }

        Paint mPaint = createStrokePaint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(thickLineWidth);

        Paint pElse = createStrokePaint();
        pElse.setColor(lineColor);
        pElse.setStrokeWidth(lineWidth);

        float parentY = subPriceToY(0);
        RectF rectF = new RectF();
        rectF.right = getContentWidth() - rightMargin - getPositiveOffset() * lineStrokeWidth;        // 起始

        int start = sideMarginPx; //最大绘制索引

        int count = 0;    //左侧越界的k线数
        for (int i = start; i >= bottomPadding; i--) {
            KCandleObj entity = macdCandles.get(i);

            float xValue = rectF.right - lineStrokeWidth * 0.88f / 2;
            int gap = (int) Math.ceil(pageIndex / 3);
            int rem = pageIndex % 3;
            if (i < sideMarginPx && i >= bottomPadding && (i - 1 - rem) % gap == 0) {
                canvas.drawLine(xValue, getChartHeight() - bottomLabelHeight - getSubChartHeight(),
                        xValue, getChartHeight() - bottomLabelHeight, pElse);        //竖线
            }

            rectF.left = rectF.right - lineStrokeWidth * 0.88f;

            //左侧溢出x坐标修正
            if (rectF.left < leftMargin) {   // 最旧边界
                count++;
                rectF.left = leftMargin;
            }
            if (count <= 1) {

                double macd = entity.getHigh();

                mPaint.setColor(upColor);

                if (macd == 0) {
                    macd = entity.getLow();
                    mPaint.setColor(downColor);
                }

                float yValue = subPriceToY(macd);
                RectF barRect = new RectF();
                barRect.left = rectF.left;
                barRect.right = rectF.right;
                barRect.top = yValue;
                barRect.bottom = parentY;
                // Negative values lie below the zero line, so top and bottom are swapped to keep
                // the rectangle ordered.
                if (yValue > parentY) {
                    barRect.top = parentY;
                    barRect.bottom = yValue;
                }
                // Zero bars stay empty, while every non-zero bar is at least 1 px tall.
                if (macd != 0 && (barRect.bottom - barRect.top) < 1) {
                    barRect.bottom = barRect.top + 1;
                }
                canvas.drawRect(barRect, mPaint);   //直接绘制矩形

                rectF.right -= lineStrokeWidth;       //左移
            }
        }
    }

    @Override
    public float valueToY(double value) {
        double size = value - minPrice;
        if (isSplitLayout()) {
            float Y = (float) (getChartHeight() * mainChartRatio - size * getMainChartHeight() / (maxPrice - minPrice));
            return Y;
        } else {
            float Y = (float) (getChartHeight() - bottomLabelHeight - getMainChartHeight() * size / (maxPrice - minPrice));
            return Y;
        }
    }

    @Override
    public double pixelToValue(float valueY) {
        // Inverse of valueToY, measured from the main chart bottom at axisPadding + main height,
        // clamped to the range and rounded to the tool decimals, or to priceDecimals when
        // getToolIndex is negative.
        double value = (maxPrice - minPrice) * (getMainChartHeight() + axisPadding - valueY)
                / getMainChartHeight() + minPrice;
        if (value < minPrice) {
            value = minPrice;
        }
        if (value > maxPrice) {
            value = maxPrice;
        }
        int decimals = getToolIndex();
        return MathUtil.round(value, decimals < 0 ? priceDecimals : decimals);
    }

    public double subYToPrice(float valueY) {
        // Inverse of subPriceToY, clamped to scaleY..scaleX and not rounded.
        double value = (scaleX - scaleY) * (getChartHeight() - bottomLabelHeight - valueY)
                / getSubChartHeight() + scaleY;
        if (value < scaleY) {
            value = scaleY;
        }
        if (value > scaleX) {
            value = scaleX;
        }
        return value;
    }

    /**
     * 副图价格转y坐标
     *
     * @param value
     * @return
     */
    public float subPriceToY(double value) {
        // Example: pane height 200 and bounds -3.6..3.6 map a value of 0 to 100 px above the pane
        // bottom.
        double size = getSubChartHeight() * (value - scaleY) / (scaleX - scaleY);
        float Y = (float) (getChartHeight() - bottomLabelHeight - size);
        return Y;
    }

    /** 绘制横向格子*/
    protected void drawGridLines(Canvas canvas) {
        // Rebuilds axisLabels from the bottom up: index 0 is minPrice. Example: 990..1110 with 5
        // lines gives steps of 30. It then draws solid main lines and, when split, lower-pane
        // lines that are dashed inside and solid at the edges.
        if (candles == null || candles.size() == 0) {
            return;
        }

        axisLabels.clear();
        double gridGap = (maxPrice - minPrice) / (bottomSpacing - 1);
        for (int i = 0; i < bottomSpacing; i++) {
            double value = minPrice + i * gridGap;
            axisLabels.add("" + MathUtil.round(value, priceDecimals));
        }

        int linesCount = bottomSpacing;
        //主图标线
        float height = getMainChartHeight();
        Paint p = createStrokePaint();
        p.setColor(secondaryLineColor);
        p.setStrokeWidth(lineWidth);
        float startX1 = leftMargin;
        float startX2 = getContentWidth() - rightMargin;
        float startY = axisPadding + getMainChartHeight();
        // A single line gets a gap of 0 instead of a division by zero.
        float gap = (linesCount > 1) ? height / (linesCount - 1) : 0;


        //副图标线
        Paint linePaint = createStrokePaint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(defaultLineColor);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setPathEffect(dashEffect);
        //绘制主图横线
        for (int i = 0; i < linesCount; i++) {
            canvas.drawLine(startX1, startY - i * gap, startX2, startY - i * gap, p);
        }

        if (isSplitLayout()) {
            float startY2 = getChartHeight() - bottomLabelHeight;
            float lineGap2 = getSubChartHeight() / (subGridLineCount - 1);
            for (int i = 0; i < subGridLineCount; i++) {
                // startX holds a y position here, the height of the i-th lower-pane line.
                float startX = startY2 - i * lineGap2;
                if (i != 0 && i != subGridLineCount - 1) {
                    Path linePath = new Path();
                    linePath.moveTo(startX1, startX);//起始点
                    linePath.lineTo(startX2, startX);//终止点
                    canvas.drawPath(linePath, linePaint);
                } else {
                    canvas.drawLine(startX1, startX, startX2, startX, p);
                }
            }
        }
    }

    /** 绘制右侧价格轴*/
    protected void drawPriceAxis(Canvas canvas) {

        // Writes the price labels into the right strip and, when split, the lower-pane bounds. It
        // rebuilds axisLabels as drawGridLines does, so the labels match this frame's range.
        if (candles == null || candles.size() == 0) {
            return;
        }


        axisLabels.clear();
        double gridGap = (maxPrice - minPrice) / (bottomSpacing - 1);
        for (int i = 0; i < bottomSpacing; i++) {
            double value = minPrice + i * gridGap;
            axisLabels.add("" + MathUtil.round(value, priceDecimals));
        }

        int count = bottomSpacing;
        float height = getMainChartHeight();
        Paint p = createSmallTextPaint();
        float startY = axisPadding + getMainChartHeight();
        float subGap = getSubChartHeight() / (subGridLineCount - 1);

        String maxStr = formatPrice(scaleX);    //格式化最大边界。最小边界
        String minStr = formatPrice(scaleY);
        double val = (scaleX - scaleY) / (subGridLineCount - 1);
        float maxLabelWidth = Math.max(p.measureText(maxStr), p.measureText(minStr));
        float leftOffsetX = getContentWidth() - rightMargin + baseMargin / 2.0f;    //副图价格起点

        if (isSplitLayout()) {
            for (int i = 0; i < subGridLineCount; i++) {
                float labelY = mainChartRatio * getChartHeight() + axisPadding + axisLabelHeight + i * subGap;
                String valStr = formatPrice(scaleY + i * val);
                p.setColor(axisLineColor);
                // The top and bottom lower-pane labels show scaleX and scaleY and are nudged
                // inward so that they stay inside the pane.
                if (i == 0) {
                    canvas.drawText(maxStr,
                            leftOffsetX,
                            mainChartRatio * getChartHeight() + secondaryFontSize + axisLabelHeight, p);
                } else if (i == subGridLineCount - 1) {
                    canvas.drawText(minStr,
                            leftOffsetX,
                            getChartHeight() - bottomLabelHeight - secondaryFontSize / 2, p);
                } else {
                    canvas.drawText(valStr,
                            leftOffsetX,
                            labelY + secondaryFontSize / 2 - 2, p);
                }
            }
        }

        float gap = 0;
        if (count > 1)
            gap = height / (count - 1);
        //绘制右侧价格
        String topStr = axisLabels.get(0);                  //第一个价格数据
        String bottomStr = axisLabels.get(axisLabels.size() - 1);   //最后一个价格数据

        maxLabelWidth = Math.max(p.measureText(topStr), p.measureText(bottomStr));

        float mLeft = getContentWidth() - rightMargin;    //左边界
        float mRight = getContentWidth();              //右边界

        for (int i = 0; i < count; i++) {
            float startX = startY - i * gap;

            p.setColor(axisTextColor);
            Rect targetRect = new Rect((int) mLeft, (int) (startX - secondaryFontSize / 2), (int) mRight,
                    (int) (secondaryFontSize / 2 + startX));  //定位右侧文字矩形
            p.setTextAlign(Paint.Align.CENTER);

            // The bottom label (i 0) is drawn just below its line and the top label just below the
            // top line, so both stay in the strip. The rest are centred on their lines.
            if (i == 0) {
                canvas.drawText(axisLabels.get(i), targetRect.centerX(), startX + baseMargin / 2.0f, p);
            } else if (i == count - 1) {
                canvas.drawText(axisLabels.get(i), targetRect.centerX(), startX + secondaryFontSize, p);
            } else {
                drawCenteredText(canvas, axisLabels.get(i), targetRect, p);
            }
        }
    }

    private String formatPrice(double value) {
        // VOL uses volume formatting and every other type uses the plain value format.
        if (subIndicatorType == 5) {
            return MathUtil.formatVolume(value);
        }
        return MathUtil.formatValue(value);
    }

    /** 画坐标轴*/
    protected void drawChartBorders(Canvas canvas) {  //画坐标轴
        // Draws the vertical left and right borders of the main chart and, when split, of the
        // lower pane below the label strip.
        if (candles == null || candles.size() == 0) {
            return;
        }

        float height = getMainChartHeight();

        Paint bPaint = createStrokePaint();
        bPaint.setColor(lineColor);
        bPaint.setStrokeWidth(lineWidth);

        Paint bPaintText = createStrokePaint();
        bPaintText.setColor(axisTextColor);
        bPaintText.setTextSize(primaryFontSize);
        float x1 = leftMargin;
        float x2 = leftMargin + getPlotWidth();
        float y1 = axisPadding;


        //副图
        if (splitLayout) {
            canvas.drawLine(x1, axisPadding + getMainChartHeight() + axisLabelHeight,
                    x1, getChartHeight() - bottomLabelHeight, bPaint);    //左

            canvas.drawLine(x2, axisPadding + getMainChartHeight() + axisLabelHeight,
                    x2, getChartHeight() - bottomLabelHeight, bPaint);    //右
        }


        //主图
        float y2 = height + y1;
        canvas.drawLine(x1, y1, x1, y2, bPaint);//左
        canvas.drawLine(x2, y1, x2, y2, bPaint);//右
    }

    public float getIndicatorSwitchIconHeight() {
        // Loads the switch icon lazily, with the same recycle check as drawIndicatorSwitchers, so
        // the tap handler can use its height before the first draw.
        if (switchBitmap == null || switchBitmap.isRecycled()) {
            switchBitmap = ((BitmapDrawable) context.getResources().getDrawable(QuoteResourceIds.mipmap.ic_kline_normal_switch)).getBitmap();
        }
        return switchBitmap.getHeight();
    }

    /** 绘制切换指标提醒的矩形框*/
    public void drawIndicatorSwitchers(Canvas canvas) {

        if (switchBitmap == null || switchBitmap.isRecycled()) {
            switchBitmap = ((BitmapDrawable) context.getResources().getDrawable(QuoteResourceIds.mipmap.ic_kline_normal_switch)).getBitmap();
        }
        float iconWC = switchBitmap.getWidth();
        float iconHC = switchBitmap.getHeight();

        String text = "主图指标";
        if (mainIndicatorType == 3) {
            text = "  SR  ";
        } else if (mainIndicatorType == 1) {
            text = " SMA ";
        } else if (mainIndicatorType == 2) {
            text = "BOLL";
        }
        Paint textPaint = createAxisTextPaint();
        textPaint.setColor(dimColor);
        textPaint.setTextSize(tradeLabelPadding);
        float textWidth = textPaint.measureText(text);
        float width = textWidth + iconWC + baseMargin * 3;
        // The main button spans from y 0 to just below axisPadding.
        mainSwitchRect = new RectF(leftMargin,
                0,
                leftMargin + width,
                axisPadding + tradeLabelPadding + baseMargin * 2);
        canvas.drawRect(mainSwitchRect, textPaint);

        canvas.drawBitmap(switchBitmap, mainSwitchRect.left + baseMargin * 2 + textWidth,
                mainSwitchRect.top + (mainSwitchRect.height() - iconHC) / 2, textPaint);

        mainSwitchRect.right = leftMargin + baseMargin * 2 + textWidth;
        textPaint.setColor(accentColor);
        drawCenteredText(canvas, text, mainSwitchRect, textPaint);
        mainSwitchRect.right = leftMargin + width + 4;


        String text2 = "附图指标";
        if (subIndicatorType == 10) {
            text2 = " ATR ";
        } else if (subIndicatorType == 9) {
            text2 = " CCI ";
        } else if (subIndicatorType == 8) {
            text2 = " KDJ ";
        } else if (subIndicatorType == 6) {
            text2 = "MACD";
        } else if (subIndicatorType == 7) {
            text2 = " RSI ";
        } else if (subIndicatorType == 5) {
            text2 = " VOL ";
        }
        float textWidth2 = textPaint.measureText(text2);
        float width2 = iconWC + textWidth2 + baseMargin * 3;
        // The lower button takes the main button's height and is centred vertically in the label
        // strip.
        float spacingY2 = (axisLabelHeight - mainSwitchRect.height()) / 2;
        subSwitchRect = new RectF(leftMargin,
                axisPadding + getMainChartHeight() + spacingY2,
                leftMargin + width2,
                axisPadding + getMainChartHeight() + axisLabelHeight - spacingY2);
        textPaint.setColor(dimColor);
        canvas.drawRect(subSwitchRect, textPaint);

        canvas.drawBitmap(switchBitmap, subSwitchRect.left + baseMargin * 2 + textWidth2,
                subSwitchRect.top + (subSwitchRect.height() - iconHC) / 2, textPaint);


        subSwitchRect.right = leftMargin + baseMargin * 2 + textWidth2;
        textPaint.setColor(accentColor);
        drawCenteredText(canvas, text2, subSwitchRect, textPaint);
        subSwitchRect.right = leftMargin + width2 + 4;

    }

    /** 绘制指标提示文字*/
    public void drawIndicatorTitles(Canvas canvas) {
        // Titles show values at the newest visible candle, or at the crosshair candle when it is
        // shown. Any exception silently ends the title drawing.
        try {
            Paint textPaint = createAxisTextPaint();
            textPaint.setTextSize(tradeLabelPadding);
            int index = sideMarginPx;
            if (crosshairEnabled) {
                index = getVisibleStartIndex();
            }
            //主图
            if (mainIndicators != null && !mainIndicators.isEmpty() && mainIndicatorType >= 0) {    //主指标
                float startX = 0;
                for (int i = 0; i < mainIndicators.size(); i++) {
                    if (mainIndicators.get(i) != null && mainIndicators.get(i).getLineData() != null
                            && mainIndicators.get(i).getLineData().size() >= index) {
                        KLineObj<KCandleObj> indicator = mainIndicators.get(i);
                        textPaint.setColor(indicator.getLineColor());
                        textPaint.setStrokeWidth(indicator.getLineWidth());
                        String text = indicator.getTitle() + ":" + MathUtil.round(indicator.getLineData().get(index).getNormValue(), priceDecimals);
                        if (titleRightAligned) {
                            if (crosshairEnabled && markerRadius < getPlotWidth() / 2.0f) {    //十字线 左触摸
                                StringBuilder maText = new StringBuilder();
                                for (int k = 0; k < mainIndicators.size(); k++) {
                                    maText.append(mainIndicators.get(k).getTitle())
                                            .append(":")
                                            .append(MathUtil.round(mainIndicators.get(k).getLineData().get(index).getNormValue(), priceDecimals));
                                }
                                getContentWidth();
                                textPaint.measureText(maText.toString());
                            }
                        }
                        // The first title starts 10 px right of the main switch button, and later
                        // ones follow with 10 px gaps.
                        if (startX == 0) {
                            startX = mainSwitchRect != null ? ((mainSwitchRect.right) + 10) : 10;
                        }
                        canvas.drawText(text, startX, axisPadding + tradeLabelPadding + 2, textPaint);
                        startX += textPaint.measureText(text) + 10;
                    }
                }
            }

            //附图
            if (subIndicatorType == 5) {           //VOL
                // The volume title needs an index above 0 and inside the list.
                if (index > 0 && index < candles.size()) {
                    canvas.drawText("成交量:" + MathUtil.formatVolume(candles.get(index).getVol()), leftMargin,
                            getMainChartHeight() + axisPadding + axisLabelHeight + tradeLabelPadding + 2, textPaint);
                }
            } else {
                if (subIndicators != null && !subIndicators.isEmpty() && subIndicatorType >= 0) {
                    float startX = 0;
                    for (int i = 0; i < subIndicators.size(); i++) {
                        if (subIndicators.get(i).getLineData() != null && subIndicators.get(i).getLineData().size() > index) {
                            KLineObj<KCandleObj> indicator = subIndicators.get(i);
                            textPaint.setColor(indicator.getLineColor());
                            textPaint.setStrokeWidth(indicator.getLineWidth());
                            String text = indicator.getTitle() +
                                    "  " + MathUtil.formatValue(indicator.getLineData().get(index).getNormValue());
                            float textX;
                            if (titleRightAligned) {
                                if (crosshairEnabled && markerRadius < getPlotWidth() / 2.0f) {        //十字线 左触摸，显示在右侧
                                    StringBuilder maText = new StringBuilder();
                                    for (int k = 0; k < subIndicators.size(); k++) {
                                        maText.append(subIndicators.get(k).getTitle() + ":")
                                                .append(MathUtil.formatValue(subIndicators.get(k).getLineData().get(index).getNormValue()));
                                    }

                                    switch (subIndicatorType) {
                                        case 6: // MACD

                                            double macd = macdCandles.get(index).getHigh();
                                            if (macd == 0) {
                                                macd = macdCandles.get(index).getLow();
                                            }
                                            maText.append("MACD:" + MathUtil.round(macd, priceDecimals));
                                            break;
                                    }

                                    // With the crosshair in the left half, the titles move so that
                                    // the combined text ends about 10 px per title short of the
                                    // plot's right edge.
                                    textX = (getContentWidth() - rightMargin)
                                            - textPaint.measureText(maText.toString())
                                            - (subIndicators.size() + 1) * 10;
                                } else {
                                    textX = leftMargin;
                                }
                            } else {
                                textX = leftMargin;
                            }
                            if (startX == 0) {
                                startX = textX + 10;
                            }
                            canvas.drawText(text, startX,
                                    getMainChartHeight() + axisPadding + axisLabelHeight + tradeLabelPadding + 2, textPaint);
                            startX += textPaint.measureText(text) + 10;
                            if (subIndicators == null){
                                return;
                            }
                            if(macdCandles == null){
                                return;
                            }
                            // The MACD value follows the last title, coloured by sign in the same
                            // way as the bars.
                            if (subIndicatorType == 6 && i == subIndicators.size() - 1 && macdCandles.size() >= subIndicators.size()) {
                                textPaint.setColor(upColor);
                                double macd = macdCandles.get(index).getHigh();
                                if (macd == 0) {
                                    macd = macdCandles.get(index).getLow();
                                    textPaint.setColor(downColor);
                                }
                                canvas.drawText("MACD:" + MathUtil.round(macd, priceDecimals), startX,
                                        getMainChartHeight() + axisPadding + axisLabelHeight + tradeLabelPadding + 2, textPaint);
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }


    /**  设置k线集合*/
    public void setCandles(List<KCandleObj> candles) {
        // Setters only store their value. The next drawOverlay picks it up, and no redraw is
        // requested here.
        this.candles = candles;
    }

    public void setMainIndicators(List<KLineObj<KCandleObj>> mainIndicators) {
        this.mainIndicators = mainIndicators;
    }

    public void setSubIndicatorType(int subIndicatorType) {
        this.subIndicatorType = subIndicatorType;
    }

    public void setMainIndicatorType(int mainIndicatorType) {
        this.mainIndicatorType = mainIndicatorType;
    }

    public void setRangeMax(double rangeMax) {
        this.rangeMax = rangeMax;
    }

    public void setRangeMin(double rangeMin) {
        this.rangeMin = rangeMin;
    }

    public void setSubIndicators(List<KLineObj<KCandleObj>> subIndicators) {
        this.subIndicators = subIndicators;
    }

    public void setMacdCandles(List<KCandleObj> macdCandles) {
        this.macdCandles = macdCandles;
    }

    /** 如果手指触摸在图表的左半部*/
    public boolean isTouchInLeftHalf() {
        // Midpoint of the area between the two margins. A touch exactly on it counts as left.
        float center = getContentWidth() - leftMargin - rightMargin;
        center = leftMargin + center / 2;
        return markerRadius > center ? false : true;
    }

    public void setLastPrice(double lastPrice) {
        // Also requests a redraw so that the price line follows each update.
        this.lastPrice = lastPrice;
        postInvalidateAll();
    }

    public void setBasePrice(double basePrice) {
        this.basePrice = basePrice;
    }

    public void updatePriceDecimals() {
        // Takes the digits after the point of the last price, or of the first candle's close when
        // there is no price. It keeps the larger of that and the current value, so decimals only
        // grow, up to 6. Example: "1.23456" gives 7 - 1 - 1 = 5.
        if (TextUtils.isEmpty(String.valueOf(lastPrice)) || lastPrice <= 0) {
            if (candles != null && !candles.isEmpty()) {
                double close = candles.get(0).getClose();
                priceDecimals = Math.max(String.valueOf(close).length() -
                                String.valueOf(close).indexOf(".") - 1,
                        priceDecimals);
            }
            priceDecimals = Math.max(0, priceDecimals);
        } else {
            if (String.valueOf(lastPrice).indexOf(".") > 0) {
                try {
                    priceDecimals = Math.max(String.valueOf(lastPrice).length() -
                                    String.valueOf(lastPrice).indexOf(".") - 1,
                            priceDecimals);
                } catch (Exception e) {
                    priceDecimals = Math.max(0, priceDecimals);
                }
            } else {
                // A price string without a point resets the decimals to 0.
                priceDecimals = 0;
            }
        }

        if (priceDecimals >= 6) {
            priceDecimals = 6;
        }
    }

    private float[][] clipLineEndpoints(float[][] temp, float k, float b) {
        // Works in a y-up frame from the plot's bottom-left: x' = x - leftMargin and y' = main
        // bottom - y, with y' = kx' + b. Ends past the right edge move onto it, and ends past the
        // top or bottom move to where the line meets that edge.
        if (temp[0][0] > getContentWidth() - rightMargin) {    //A点越右外
            temp[0][0] = getContentWidth() - rightMargin;
            //y=kx+b;「k=该直线的斜率，b=常量」
            temp[0][1] = getMainChartHeight() - ((temp[0][0] - leftMargin) * k + b) + axisPadding;  //重新画方程
        }
        if (temp[1][0] > getContentWidth() - rightMargin) {   //B
            temp[1][0] = getContentWidth() - rightMargin;
            temp[1][1] = getMainChartHeight() - ((temp[1][0] - leftMargin) * k + b) + axisPadding;
        }
        if (temp[0][1] < axisPadding) {   // < y1 A越过上边沿
            temp[0][1] = axisPadding;
            // At the top edge y' equals the main height, so x' = (height - b) / k.
            temp[0][0] = (getMainChartHeight() - b) / k + leftMargin;
            if (temp[0][0] > getContentWidth() - rightMargin) {  //如果右越界了
                temp[0][0] = getContentWidth() - rightMargin;
                temp[0][1] = getMainChartHeight() - ((temp[0][0] - leftMargin) * k + b) + axisPadding;//求交点（交替上边框与右边框）
            }
        } else if (temp[0][1] > (axisPadding + getMainChartHeight())) { // A 越过底边沿
            temp[0][1] = axisPadding + getMainChartHeight();
            // At the bottom edge y' = 0, so x' = -b / k.
            temp[0][0] = -b / k + leftMargin;
            if (temp[0][0] > getContentWidth() - rightMargin) {  //如果右越界了
                temp[0][0] = getContentWidth() - rightMargin;
                temp[0][1] = getMainChartHeight() - ((temp[0][0] - leftMargin) * k + b) + axisPadding;//求交点（交替底边框与右边框）
            }
        }

        if (temp[1][1] < axisPadding) {  //判断B点越界
            temp[1][1] = axisPadding;
            temp[1][0] = (getMainChartHeight() - b) / k + leftMargin;
            if (temp[1][0] > getContentWidth() - rightMargin) {
                temp[1][0] = getContentWidth() - rightMargin;
                temp[1][1] = getMainChartHeight() - (k * (temp[1][0] - leftMargin) + b) + axisPadding;
            }
        } else if (temp[1][1] > (axisPadding + getMainChartHeight())) {  //B点
            temp[1][1] = axisPadding + getMainChartHeight();
            temp[1][0] = -b / k + leftMargin;
            if (temp[1][0] > getContentWidth() - rightMargin) {
                temp[1][0] = getContentWidth() - rightMargin;
                temp[1][1] = getMainChartHeight() - (k * (temp[1][0] - leftMargin) + b) + axisPadding;
            }
        }
        return temp;
    }

    /** 线所在位置绘制，求出起点和终点的坐标*/
    @Override
    public float[][] toLinePoints(LineObj lineObj) {
        // Turns the two time/price points into pixels. Segments are clipped, rays run from the
        // start through the end to a border, straight lines span border to border, and any other
        // type gives null.
        if (lineObj == null) {
            return null;
        }
        float[][] temp = new float[2][2];

        PointObj start = lineObj.getStartPoint();
        PointObj end = lineObj.getEndPoint();
        if (start == null || end == null) {
            return null;
        }
        int startIndex = indexOfTime(start.getTime());    //点索引
        int endIndex = indexOfTime(end.getTime());

        // The slot centre for an index: the right edge minus empty slots, minus the slots between
        // it and sideMarginPx, minus half a slot.
        temp[0][0] = getContentWidth() - rightMargin-
                getPositiveOffset() * lineStrokeWidth -
                (sideMarginPx - startIndex) * lineStrokeWidth - lineStrokeWidth / 2.0f; //获取点x坐标
        temp[0][1] = valueToY(start.getValue());  //获取Y坐标
        temp[1][0] = getContentWidth() - rightMargin - getPositiveOffset() * lineStrokeWidth -
                (sideMarginPx - endIndex) * lineStrokeWidth
                - lineStrokeWidth / 2.0f;
        temp[1][1] = valueToY(end.getValue());
        //方程式y= kx +b 。求起点和终点坐标
        float y1 = getMainChartHeight() + axisPadding - temp[0][1];    //坐标计算点y坐标
        float y2 = getMainChartHeight() + axisPadding - temp[1][1];    //坐标计算点y坐标
        float x1 = (temp[0][0] - leftMargin);   //坐标计算点x坐标
        float x2 = (temp[1][0] - leftMargin);
        // k and b describe the line in the y-up plot frame that clipLineEndpoints and the ray and
        // line branches use.
        float k = (y1 - y2) / (x1 - x2);    //斜率
        float b = y1 - x1 * k;     //常量
        if (lineObj.getLineType() == LineType.Segment) {    //固定线段
            return clipLineEndpoints(temp, k, b);
        } else if (lineObj.getLineType() == LineType.Ray || lineObj.getLineType() == LineType.Straight) {  //射线和直线
            temp = new float[2][2];
            if (lineObj.getLineType() == LineType.Ray) {    //若是射线。
                temp[0][0] = getContentWidth() - rightMargin -
                        getPositiveOffset() * lineStrokeWidth -
                        (sideMarginPx - startIndex) * lineStrokeWidth
                        - lineStrokeWidth / 2.0f;
                temp[0][1] = valueToY(start.getValue());
                // A ray whose start lies outside the main chart is not drawn.
                if (temp[0][0] < leftMargin || temp[0][0] > getContentWidth() -
                        rightMargin || temp[0][1] < axisPadding || temp[0][1] > axisPadding +
                        getMainChartHeight()) {
                    return null;
                }
                if (endIndex < startIndex) {    //射线向左延伸
                    // Extending left, b is the line's height at the left edge: above the chart it
                    // meets the top, inside it ends on the left edge, and below it meets the
                    // bottom.
                    if (b > getMainChartHeight()) {  // 越过上边沿
                        temp[1][0] = (getMainChartHeight() - b) / k + leftMargin;
                        temp[1][1] = axisPadding;
                    } else if (b > 0.0f) {   //延长至左边沿
                        temp[1][0] = getLeftMargin();
                        temp[1][1] = getMainChartHeight() + axisPadding - b;
                    } else {  // 延长至底边沿
                        temp[1][0] = getLeftMargin() + (-b / k);
                        temp[1][1] = getMainChartHeight() + axisPadding;
                    }
                } else {   //射线向右延伸
                    // Extending right, the height at the plot's right edge decides the border in
                    // the same way.
                    float rightValueY = getPlotWidth() * k + b;
                    if (rightValueY > getMainChartHeight()) {     //射线越过上边沿
                        temp[1][0] = (getMainChartHeight() - b) / k + leftMargin;
                        temp[1][1] = axisPadding;
                    } else if (rightValueY < 0.0f) {  //射线越过底边沿
                        temp[1][0] = getLeftMargin() + (-b / k);
                        temp[1][1] = getMainChartHeight() + axisPadding;
                    } else {
                        temp[1][0] = getLeftMargin() + getPlotWidth();
                        temp[1][1] = getMainChartHeight() + axisPadding - rightValueY;
                    }
                }
            } else {
                // A straight line clips both ends to the borders, and an end crossing the top or
                // bottom outside the plot gives null.
                float leftValueY = b;     //直线时处理越外框
                if (leftValueY > getMainChartHeight()) {     //越上边
                    temp[0][0] = (getMainChartHeight() - b) / k + leftMargin;
                    if (temp[0][0] < leftMargin || temp[0][0] > leftMargin + getPlotWidth()) {
                        return null;   //起点越左边或右边
                    }
                    temp[0][1] = axisPadding;
                } else if (leftValueY > 0.0f) {
                    temp[0][0] = getLeftMargin();
                    temp[0][1] = getMainChartHeight() + axisPadding - b;
                } else {
                    temp[0][0] = getLeftMargin() + (-b / k);
                    if (temp[0][0] < leftMargin || temp[0][0] > leftMargin + getPlotWidth()) {
                        return null;
                    }
                    temp[0][1] = getMainChartHeight() + axisPadding;
                }

                float rightValueY = getPlotWidth() * k + b;
                if (rightValueY > getMainChartHeight()) {
                    temp[1][0] = (getMainChartHeight() - b) / k + leftMargin;
                    if (temp[1][0] < leftMargin || temp[1][0] > leftMargin + getPlotWidth()) {
                        return null;   //终点越左边或右边
                    }
                    temp[1][1] = axisPadding;
                } else if (rightValueY < 0.0f) {  //延长线越过底边沿
                    temp[1][0] = getLeftMargin() + (-b / k);
                    if (temp[1][0] < leftMargin || temp[1][0] > leftMargin + getPlotWidth()) {
                        return null;
                    }
                    temp[1][1] = getMainChartHeight() + axisPadding;
                } else {
                    temp[1][0] = getLeftMargin() + getPlotWidth();
                    temp[1][1] = getMainChartHeight() + axisPadding - rightValueY;
                }
            }
        } else {
            return null;//其它不支持的线型
        }
        return temp;
    }

    @Override
    public double valueAt(float valueY) {
        return pixelToValue(valueY);
    }

    @Override
    public int indexOfPrice(float x) {
        // Maps an x pixel to the candle index under it, with the same slot arithmetic and clamps
        // as getVisibleStartIndex.
        int startVisibleIndex = MathUtil.toInt((getContentWidth() - rightMargin - x) / lineStrokeWidth) - getPositiveOffset();
        if (startVisibleIndex <= 0) {
            startVisibleIndex = 1;
        }
        if (startVisibleIndex >= pageIndex) {
            startVisibleIndex = pageIndex;
        }
        int touchCandleIndex = sideMarginPx - startVisibleIndex + 1;
        LogUtils.debug(logTag, "drawIndexEnd drawIndexEnd=" + sideMarginPx);
        LogUtils.debug(logTag, "drawCrossLine touchX=" + x);
        if (touchCandleIndex <= 0) {
            touchCandleIndex = 0;
        }
        if (touchCandleIndex > candles.size() - 1) {
            touchCandleIndex = candles.size() - 1;
        }

        return touchCandleIndex;
    }

    @Override
    public float[] toPixels(PointObj point) {
        // Returns null for a null point or a time not found in candles. Otherwise x is the slot
        // centre and y comes from valueToY.
        if (point == null) {
            return null;
        }
        int i = indexOfTime(point.getTime());
        if (i < 0) return null;
        float x = getContentWidth() - rightMargin-
                getPositiveOffset() * lineStrokeWidth-
                (sideMarginPx - i) * lineStrokeWidth - lineStrokeWidth / 2.0f;
        float y = valueToY(point.getValue());
        return new float[]{x, y};
    }

    @Override
    public KCandleObj getCandleAt(int index) {
        // Any failure, such as an index out of range or no list, gives null instead of throwing.
        try {
            return candles.get(index);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public float[] getLinePixels(LineObj line) {
        if (line == null)
            return null;
        if (line.getStartPoint() == null || line.getEndPoint() == null)
            return null;
        int i = indexOfTime(line.getStartPoint().getTime());
        int j = indexOfTime(line.getEndPoint().getTime());
        if (i > sideMarginPx || i < bottomPadding || j > sideMarginPx || j < bottomPadding)
            return null;
        float y = (float) Math.abs(line.getStartPoint().getValue() - line.getEndPoint().getValue());
        float percent = y * 1.0f / (float) Math.max(line.getStartPoint().getValue(), line.getEndPoint().getValue());
        return new float[]{y, percent};
    }

    public void setLoadMoreListener(ActionListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 偏移绘制索引（K线插到了列表前面）。画线工具的点按K线时间定位，随K线一起移动，不用改。
     *
     * @param offset 偏移根数
     */
    public void shiftIndices(int offset) {
        // Moves both window ends by the number of candles inserted at the front, so the same
        // candles stay on screen.
        sideMarginPx += offset;
        bottomPadding += offset;
        postInvalidateAll();
    }

    /** 绘制画线工具*/
    public void drawTools(Canvas canvas, List<ToolsLine> toolsLines) {
        // Draws each tool by its strategy. Vertical, horizontal, Fibonacci levels and measure use
        // only the first line.
        if (toolsLines == null || toolsLines.isEmpty())
            return;

        for (int i = 0; i < toolsLines.size(); i++) {
            ToolsLine toolsLine = toolsLines.get(i);
            if (toolsLine.getStrategy() == Strategy.Trendline || toolsLine.getStrategy() == Strategy.Ray) {//绘制射线或趋势线
                if (toolsLine.getLines() != null && !toolsLine.getLines().isEmpty()) {
                    for (int j = 0; j < toolsLine.getLines().size(); j++) {
                        drawToolLine(canvas, (LineObj) toolsLine.getLines().get(j), toolsLine.getStrategy());
                    }
                }
            } else if (toolsLine.getStrategy() == Strategy.Vertical) {
                drawVerticalTool(canvas, toolsLine.getLines() != null && !toolsLine.getLines().isEmpty() ? (LineObj) toolsLine.getLines().get(0) : null);
            } else if (toolsLine.getStrategy() == Strategy.Horizontal) {
                drawHorizontalTool(canvas, (toolsLine.getLines() != null && !toolsLine.getLines().isEmpty() ? (LineObj) toolsLine.getLines().get(0) : null));
            } else if (toolsLine.getStrategy() == Strategy.Aisle) {
                drawAisleTool(canvas, toolsLine.getLines());
            } else if (toolsLine.getStrategy() == Strategy.FibonacciHigh || toolsLine.getStrategy() == Strategy.FibonacciClose) {
                if (toolsLine.getLines() != null && !toolsLine.getLines().isEmpty()) {
                    for (int j = 0; j < toolsLine.getLines().size(); j++) {
                        drawToolLine(canvas, (LineObj) toolsLine.getLines().get(j), toolsLine.getStrategy());
                    }
                }
                drawFibonacci(canvas, (toolsLine.getLines() != null && !toolsLine.getLines().isEmpty()) ? (LineObj) toolsLine.getLines().get(0) : null);
            } else if (toolsLine.getStrategy() == Strategy.Measure || toolsLine.getStrategy() == Strategy.MeasureFree) {
                drawMeasureTool(canvas, (toolsLine.getLines() != null && !toolsLine.getLines().isEmpty()) ? (LineObj) toolsLine.getLines().get(0) : null);
            }
        }
    }

    /** 绘制工具线*/
    public void drawToolLine(Canvas canvas, LineObj line, Strategy strategy) {
        if (line == null)
            return;
        // toLinePoints gives null for clipped-away or unsupported lines, and those are skipped.
        float[][] temp = toLinePoints(line);
        if (temp == null || temp.length != 2) return;
        Paint linePaint = createStrokePaint();
        linePaint.setColor(line.getLineColors());
        linePaint.setStrokeWidth(markerSize);
        canvas.drawLine(temp[0][0], temp[0][1], temp[1][0], temp[1][1], linePaint);
        // Trend and Fibonacci lines mark both ends, while a ray marks only its start.
        if (strategy == Strategy.Trendline || strategy == Strategy.FibonacciHigh || strategy == Strategy.FibonacciClose) {
            drawAnchorPoint(canvas, toPixels(line.getStartPoint()));
            drawAnchorPoint(canvas, toPixels(line.getEndPoint()));
        } else if (strategy == Strategy.Ray) {//射线
            drawAnchorPoint(canvas, toPixels(line.getStartPoint()));
        }
    }

    public boolean isXInChart(float x) {
        // Both bounds are strict, so a point on a margin counts as outside.
        if (x < getContentWidth() - getRightMargin() && x > getLeftMargin()) {
            return true;
        }
        return false;
    }

    public boolean isYInChart(float y) {
        if (y < getMainChartHeight() + getAxisPadding() && y > getAxisPadding()) {
            return true;
        }
        return false;
    }

    /** 绘制垂直的工具线*/
    public void drawVerticalTool(Canvas canvas, LineObj line) {
        // Draws a full-height line at the start point's candle, with an anchor at mid height and a
        // time box in the label strip below the main chart. The box is shifted to stay inside the
        // plot.
        if (line == null || line.getStartPoint() == null)
            return;
        Paint linePaint = createStrokePaint();
        linePaint.setColor(line.getLineColors());
        linePaint.setStrokeWidth(markerSize);
        float[] temp = toPixels(line.getStartPoint());
        if (temp != null) {
            canvas.drawLine(temp[0], getAxisPadding(), temp[0], getMainChartHeight() + getAxisPadding(), linePaint);
            drawAnchorPoint(canvas, new float[]{temp[0], getAxisPadding() + getMainChartHeight() / 2.0f});
            KCandleObj entity = getCandleAt(indexOfPrice(temp[0]));
            if (entity != null) {
                Paint textPaint2 = createStrokePaint();
                textPaint2.setColor(getGridColor());
                textPaint2.setTextSize(getTertiaryFontSize());
                textPaint2.setStyle(Paint.Style.FILL);
                float width = textPaint2.measureText(ChartUtil.formatTime(entity.getCtm(), ChartUtil.TOOL_PATTERN)) + 12;
                float x0 = temp[0] - width / 2;
                float x1 = temp[0] + width / 2;
                if (x0 < getLeftMargin()) {
                    x0 = getLeftMargin();
                    x1 = width * 1 + x0;
                }
                if (x1 > getContentWidth() - getRightMargin()) {
                    x1 = getContentWidth() - getRightMargin();
                    x0 = x1 - width * 1;
                }
                RectF rect = new RectF(x0, getAxisPadding() + getMainChartHeight(), x1, getAxisPadding() + getMainChartHeight() + getAxisLabelHeight());
                canvas.drawRect(rect, textPaint2);//绘制文字框
                textPaint2.setColor(getHighlightColor());
                drawCenteredText(canvas, ChartUtil.formatTime(entity.getCtm(), ChartUtil.TOOL_PATTERN), rect, textPaint2);
            }
        }
    }

    /** 绘制水平工具线*/
    public void drawHorizontalTool(Canvas canvas, LineObj line) {
        // Draws a line across the plot at the start value, with an arrow and a value box in the
        // right strip. The value is read back from the pixel, so it is clamped and rounded.
        if (line == null || line.getStartPoint() == null)
            return;
        Paint linePaint = createStrokePaint();
        linePaint.setStrokeWidth(markerSize);
        linePaint.setColor(line.getLineColors());
        float[] temp = toPixels(line.getStartPoint());
        if (temp != null) {
            canvas.drawLine(getLeftMargin(), temp[1], getContentWidth() - getRightMargin(), temp[1], linePaint);
            /*############绘制右侧价格########*/
            //右侧价格填充画笔
            Paint textPaint1 = createStrokePaint();
            textPaint1.clearShadowLayer();
            textPaint1.reset();
            textPaint1.setStrokeWidth(getBorderWidth());
            textPaint1.setColor(getUpColor());
            textPaint1.setStyle(Paint.Style.FILL);
            //右侧价格文字画笔
            Paint textPaint2 = createAxisTextPaint();
            textPaint2.setColor(getHighlightColor());
            textPaint2.setTextSize(getLabelFontSize());
            textPaint2.setStyle(Paint.Style.FILL);

            String text1 = "" + MathUtil.round(pixelToValue(temp[1]), getToolIndex());    //文字
            float right = getContentWidth() - getRightMargin() - arrowSize;
            float left = getLeftMargin();
            //绘制右侧箭头
            Path path = new Path();
            path.moveTo(arrowSize + right, temp[1] + arrowSize / 2);
            path.lineTo(right, temp[1]);
            path.lineTo(arrowSize + right, temp[1] - arrowSize / 2);
            path.close();
            canvas.drawPath(path, textPaint1);
            RectF rect1 = new RectF(right + arrowSize, temp[1] - getSecondaryFontSize() / 2 - 5, getContentWidth(), temp[1] + getSecondaryFontSize() / 2 + 5);
            canvas.drawRect(rect1, textPaint1);//绘制填充面
            drawCenteredText(canvas, text1, rect1, textPaint2);

        }
    }

    /** 绘制走廊工具*/
    public void drawAisleTool(Canvas canvas, List<LineObj> lines) {
        // One line draws itself and its midpoint anchor. Two lines draw both, plus anchors at the
        // first line's ends and the second line's midpoint. Other counts draw nothing.
        if (lines == null || lines.isEmpty())
            return;
        if (lines.size() == 1) {
            drawToolLine(canvas, lines.get(0), Strategy.Aisle);
            drawAnchorPoint(canvas, toPixels(lines.get(0).getStartPoint()));
            drawAnchorPoint(canvas, toPixels(lines.get(0).getEndPoint()));
            float[] temp = toPixels(lines.get(0).getStartPoint());
            float[] temp2 = toPixels(lines.get(0).getEndPoint());

            if (temp != null && temp2 != null)
                drawAnchorPoint(canvas, new float[]{(temp[0] + temp2[0]) / 2, (temp[1] + temp2[1]) / 2});
        } else if (lines.size() == 2) {
            drawToolLine(canvas, lines.get(0), Strategy.Aisle);
            drawToolLine(canvas, lines.get(1), Strategy.Aisle);
            drawAnchorPoint(canvas, toPixels(lines.get(0).getStartPoint()));
            drawAnchorPoint(canvas, toPixels(lines.get(0).getEndPoint()));

            float[] temp = toPixels(lines.get(1).getStartPoint());
            float[] temp2 = toPixels(lines.get(1).getEndPoint());

            if (temp != null && temp2 != null)
                drawAnchorPoint(canvas, new float[]{(temp[0] + temp2[0]) / 2, (temp[1] + temp2[1]) / 2});
        }
    }

    /** 斐波那契 绘制线的工具*/
    public void drawFibonacci(Canvas canvas, LineObj line) {
        if (line == null || line.getStartPoint() == null || line.getEndPoint() == null)
            return;
        //求出高点与低点
        double percentMax = 0, percentMin = 0;
        // The later point's value is taken as percentMax. Each level is percentMax - ratio *
        // (percentMax - percentMin), for example 100 then 200 gives 176.4 at 0.236 and 150 at 0.5.
        if (indexOfTime(line.getStartPoint().getTime()) < indexOfTime(line.getEndPoint().getTime())) {
            percentMax = line.getEndPoint().getValue();
            percentMin = line.getStartPoint().getValue();
        } else {
            percentMax = line.getStartPoint().getValue();
            percentMin = line.getEndPoint().getValue();
        }

        double top = percentMax - percentMin;
        double p = percentMax - 0.236f * top;
        String text = "0.236(" + MathUtil.round(p, getToolIndex()) + ")";
        drawFibLevel(canvas, fibColor, (float) p, text, line);
        p = percentMax - 0.382f * top;
        text = "0.382(" + MathUtil.round(p, getToolIndex()) + ")";
        drawFibLevel(canvas, fibColor, (float) p, text, line);
        p = percentMax - 0.5 * top;
        text = "0.5(" + MathUtil.round(p, getToolIndex()) + ")";
        drawFibLevel(canvas, fibColor, (float) p, text, line);
        p = percentMax - 0.618f * top;
        text = "0.618(" + MathUtil.round(p, getToolIndex()) + ")";
        drawFibLevel(canvas, fibColor, (float) p, text, line);
        p = percentMax - top * 0.786f;
        text = "0.786(" + MathUtil.round(p, getToolIndex()) + ")";
        drawFibLevel(canvas, fibColor, (float) p, text, line);
    }

    /** 绘制斐波那契辅助线*/
    public void drawFibLevel(Canvas canvas, int color, float price, String letter, LineObj line) {
        // Draws a level from the leftmost tool point to the plot's right edge, with its label just
        // left of that point. Levels outside the main chart are skipped.
        Paint p = createStrokePaint();
        p.setColor(color);
        p.setStrokeWidth(markerSize);
        float valueY = valueToY((double) price);
        if (valueY < getAxisPadding() || valueY > getMainChartHeight() + getAxisPadding())//越界处理
            return;
        // toPixels returns null for an unknown time, and the level is then skipped.
        float[] startPixels = toPixels(line.getStartPoint());
        float[] endPixels = toPixels(line.getEndPoint());
        if (startPixels == null || endPixels == null)
            return;
        float startX = startPixels[0];
        float endX = endPixels[0];

        //绘制文字
        Paint paint = createAxisTextPaint();
        paint.setTextSize(DensityUtil.dpToPx(context, 8));
        paint.setColor(color);
        float letterWith = paint.measureText(letter);
        canvas.drawText(letter, Math.min(startX, endX) - letterWith - 4, paint.getTextSize() / 2 + valueY - 4, paint);
        //水平线
        canvas.drawLine(Math.min(startX, endX), valueY, getContentWidth() - getRightMargin(), valueY, p);
    }

    /** 绘制测量工具*/
    public void drawMeasureTool(Canvas canvas, LineObj line) {
        // Shades the box spanned by the two points, draws its edges, the diagonal and the anchors,
        // and writes the measurement labels below it.
        if (line == null)
            return;
        float[] temp = toPixels(line.getStartPoint());
        float[] temp2 = toPixels(line.getEndPoint());
        if (temp == null || temp2 == null)
            return;

        Paint p = createStrokePaint();
        p.setStyle(Paint.Style.FILL);
        p.setColor(Color.parseColor("#33cfd8db"));
        Path path = new Path();
        path.moveTo(temp[0], temp[1]);
        path.lineTo(temp2[0], temp[1]);
        path.lineTo(temp2[0], temp2[1]);
        path.lineTo(temp[0], temp2[1]);
        path.close();
        canvas.drawPath(path, p);

        drawAnchorPoint(canvas, toPixels(line.getStartPoint()));
        drawAnchorPoint(canvas, toPixels(line.getEndPoint()));
        drawToolLine(canvas, line, Strategy.Measure);
        drawMeasureLabels(canvas, line);//绘制测量文字
        drawSegment(canvas, temp, new float[]{temp2[0], temp[1]}, line.getLineColors());
        drawSegment(canvas, temp, new float[]{temp[0], temp2[1]}, line.getLineColors());
        drawSegment(canvas, temp2, new float[]{temp[0], temp2[1]}, line.getLineColors());
        drawSegment(canvas, temp2, new float[]{temp2[0], temp[1]}, line.getLineColors());

    }

    /** 绘制线段*/
    public void drawSegment(Canvas canvas, float[] start, float[] end, int color) {
        // Draws a 3 px line, and does nothing when either end is null.
        if (start == null || end == null)
            return;
        Paint p = createStrokePaint();
        p.setColor(color);
        p.setStrokeWidth(3);
        canvas.drawLine(start[0], start[1], end[0], end[1], p);
    }

    private void drawMeasureLabels(Canvas canvas, LineObj line) {
        // Writes three centred rows below the lower point: the candle count, the angle and the
        // price difference with its percent. The rows stay within the points' span when the
        // longest text fits, and are widened otherwise.
        if (line == null)
            return;
        Paint textPaint2 = createAxisTextPaint();
        textPaint2.setTextSize(DensityUtil.dpToPx(context, 8));
        textPaint2.setColor(fibColor);

        //背景色
        Paint paint = createStrokePaint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#88eaeaea"));

        float[] data = getLinePixels(line);    //价差与百分比
        if (data == null) {
            return;
        }
        //价差
        String vlaue = "" + MathUtil.round(data[0], getToolIndex());
        //求百分比
        String percent = MathUtil.formatValue(data[1] * 100) + "%";


        float[] temp = toPixels(line.getStartPoint());
        float[] temp2 = toPixels(line.getEndPoint());

        // The angle is measured from the vertical: equal horizontal and vertical spans give 45.
        double angle = Math.toDegrees(Math.atan(Math.abs(temp[0] - temp2[0]) / Math.abs(temp[1] - temp2[1])));
        float offV = 10;


        // Counts candles from the index difference, and the sign is dropped when shown.
        int count = indexOfTime(line.getStartPoint().getTime()) - indexOfTime(line.getEndPoint().getTime());

        float maxLabelWidth = textPaint2.measureText("烛线数: " + Math.abs(count) + "条  角度: "
                + MathUtil.formatValue(angle) + "℃ 价差: " + vlaue + "( " + percent + " )");
        float maxW = Math.abs(temp[0] - temp2[0]);
        if (maxW > maxLabelWidth) {
            RectF rect1 = new RectF(Math.min(temp[0], temp2[0]),  //left
                    Math.max(temp[1], temp2[1]) + offV,  //top
                    Math.max(temp[0], temp2[0]),    //right
                    Math.max(temp[1], temp2[1]) + offV + textPaint2.getTextSize()); //bottom
            drawCenteredText(canvas, "烛线数: " + Math.abs(count), rect1, textPaint2);
            rect1.top = rect1.bottom + 5;
            rect1.bottom = rect1.top + textPaint2.getTextSize();
            drawCenteredText(canvas, "角度: " + MathUtil.formatValue(angle) + "℃", rect1, textPaint2);
            rect1.top = rect1.bottom + 5;
            rect1.bottom = rect1.top + textPaint2.getTextSize();
            drawCenteredText(canvas, " 价差: " + vlaue + "( " + percent + " )", rect1, textPaint2);
        } else {
            float off = (maxLabelWidth - maxW) / 2 + 5;
            RectF rect1 = new RectF(Math.min(temp[0], temp2[0]) - off,  //left
                    Math.max(temp[1], temp2[1]) + offV,  //top
                    Math.max(temp[0] + off, temp2[0]),    //right
                    Math.max(temp[1], temp2[1]) + offV + textPaint2.getTextSize()); //bottom
            drawCenteredText(canvas, "烛线数: " + Math.abs(count), rect1, textPaint2);
            rect1.top = rect1.bottom + 5;
            rect1.bottom = rect1.top + textPaint2.getTextSize();
            drawCenteredText(canvas, "角度: " + MathUtil.formatValue(angle) + "℃", rect1, textPaint2);
            rect1.top = rect1.bottom + 5;
            rect1.bottom = rect1.top + textPaint2.getTextSize();
            drawCenteredText(canvas, " 价差: " + vlaue + "( " + percent + " )", rect1, textPaint2);
        }
    }

    public void setShowType(KLineShowType showType) {
        this.showType = showType;
    }

    public void setTradeListener(PointListener tradeListener) {
        this.tradeListener = tradeListener;
    }

    /** 绘制委托线*/
    public void drawOrders(Canvas canvas) {
        // Draws a solid line at each trade price with a tag box at its left end. The box sits
        // above the line when getEntrustBs is 0 and below it otherwise.
        if (getTradeLines() == null || getTradeLines().size() == 0) {
            return;
        }
        //线画笔
        Paint textPaint1 = createStrokePaint();
        textPaint1.clearShadowLayer();
        textPaint1.reset();
        textPaint1.setStrokeWidth(markerSize);
        textPaint1.setColor(getUpColor());
        textPaint1.setStyle(Paint.Style.FILL);

        Paint textPaint2 = createSmallTextPaint();
        textPaint2.setTextSize(smallTextSize * 5 / 6);
        textPaint2.setColor(Color.WHITE);
        textPaint2.setStyle(Paint.Style.FILL);


        //文字背景框
        Paint textPaint3 = createStrokePaint();
        textPaint3.clearShadowLayer();
        textPaint3.reset();
        textPaint3.setStrokeWidth(borderWidth);
        textPaint3.setColor(Color.parseColor("#cc585e6a"));
        textPaint3.setStyle(Paint.Style.FILL);

        for (int i = 0; i < getTradeLines().size(); i++) {
            TradeLineInfoInter entity = (TradeLineInfoInter) getTradeLines().get(i);
            String tag = describeTradeLine(entity);
            float width = textPaint2.measureText(tag) + baseMargin * 2;    //矩形宽度

            float textRight = getLeftMargin() + width;              //右侧止
            float startY = valueToY(entity.getPrice());

            canvas.drawLine(leftMargin, startY,
                    getContentWidth() - rightMargin - getLineWidth(), startY, textPaint1);

            if (entity.getEntrustBs() == 0) {
                RectF rectF = new RectF(leftMargin, startY, textRight, startY - textPaint2.getTextSize() - labelPadding * 2);
                canvas.drawRect(rectF, textPaint3);
                drawCenteredText(canvas, tag, rectF, textPaint2);
            } else {
                RectF rectF = new RectF(leftMargin, startY, textRight, startY + textPaint2.getTextSize() + labelPadding * 2);
                canvas.drawRect(rectF, textPaint3);
                drawCenteredText(canvas, tag, rectF, textPaint2);
            }
        }
    }

    /** 绘制锚点，此处不绘制*/
    public void drawAnchorPoint(Canvas canvas, float[] p) {
    }

    /**
     * Scroller-driven fling. Each animation frame turns the x travel since the previous frame into
     * whole-candle moves and posts itself again until the scroller finishes.
     */
    private class FlingTask implements Runnable {
        private int lastX;
        private int lastY;
        private final Interpolator interpolator = new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                // Ease-out curve (t - 1)^5 + 1, for example an input of 0.5 gives 0.96875, so most
                // of the travel happens early.
                float t = input - 1.0f;
                return t * t * t * t * t + 1.0f;
            }
        };
        private ScrollerCompat scroller = ScrollerCompat.create(context, interpolator);

        public FlingTask() {
        }

        @Override
        public void run() {
            final ScrollerCompat scroller = this.scroller;
            if (scroller.computeScrollOffset()) {
                final int x = scroller.getCurrX();
                final int y = scroller.getCurrY();
                // lastX moves on every frame, so a frame travelling less than one candle width
                // shifts nothing and is not carried over.
                int diffX = x - lastX;
                lastX = x;
                lastY = y;
                int offset = MathUtil.toInt(Math.abs(diffX / lineStrokeWidth));
                // The direction follows a finger drag: negative travel shows newer candles.
                if (diffX < 0) {
                    moveIndexForward(offset);
                } else if (diffX > 0) {
                    moveIndexBack(offset);
                }
                if (!scroller.isFinished()) {
                    scheduleFrame();
                } else {
                    stopFling();
                }
            }
        }

        void scheduleFrame() {
            // Removes any pending post first, so that at most one frame callback is queued.
            chartView.removeCallbacks(this);
            ViewCompat.postOnAnimation(chartView, this);
        }

        public void startFling(int velocityX, int velocityY) {
            // No fling when all candles already fit on one page. The scroller starts at 0 with
            // open limits, so only the velocity bounds the travel.
            if (candles != null && candles.size() > 0 && candles.size() <= pageIndex) {
                return;
            }
            lastY = 0;
            lastX = 0;
            scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
            scheduleFrame();
        }

        public void stopFling() {
            // Also called when load more starts, so the window stops moving while data loads.
            chartView.removeCallbacks(this);
            scroller.abortAnimation();
        }
    }
}
