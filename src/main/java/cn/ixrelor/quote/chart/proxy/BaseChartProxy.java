/*
 * Holds the layout, color, font and stroke settings that a chart drawn on a KChartView works from,
 * and gives default CrossLineCallback answers that return -1, 0, null or empty arrays or do
 * nothing. The constructor stores the view and context and then calls initStyle, which reads
 * colors from resources and converts dp sizes to pixels, replacing most field initializer values.
 * Layout helpers derive content width and main or sub chart heights from the view's current size
 * and the ratio and padding fields. Drawing tool lines collect in toolsLines through addToolsLine
 * and are undone through backOut, and postInvalidateAll redraws both the chart and the attached
 * DrawToolsView.
 */
package cn.ixrelor.quote.chart.proxy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import cn.ixrelor.quote.CrossLineCallback;
import cn.ixrelor.quote.QuoteResourceIds;
import cn.ixrelor.quote.bean.MinuteAxisPointInfo;
import cn.ixrelor.quote.bean.tools.LineObj;
import cn.ixrelor.quote.bean.tools.PointObj;
import cn.ixrelor.quote.bean.tools.Strategy;
import cn.ixrelor.quote.bean.tools.ToolsLine;
import cn.ixrelor.quote.callback.StateChecker;
import cn.ixrelor.quote.chart.DrawToolsView;
import cn.ixrelor.quote.chart.KChartView;
import cn.ixrelor.quote.indicator.DensityUtil;

import com.ixrelor.base.bean.socket.KCandleObj;

import java.util.ArrayList;
import java.util.List;

/**
 * 图表基础类
 */
public class BaseChartProxy implements CrossLineCallback {

    /**
     * Shared by every instance and 0 until the first initStyle runs, so the font fields below that
     * copy defaultTextSize at construction start at 0 on the first proxy until initStyle sets
     * them.
     */
    public static int defaultTextSize, smallTextSize;
    public final static int MODE_NONE = 0;
    public final static int MODE_FIRST = 1;
    public final static int MODE_SECOND = 2;
    public final static int MODE_THIRD = 3;
    /**
     * 宿主视图
     */
    protected KChartView chartView;
    /**
     * 文字大小
     */
    protected int primaryFontSize = defaultTextSize, secondaryFontSize = defaultTextSize,
            labelFontSize = defaultTextSize, tertiaryFontSize = defaultTextSize;
    /**
     * 线条宽度
     */
    protected float lineWidth = 1f, gridLineWidth = 1f, thickLineWidth = 1f, borderWidth = 1f;
    /**
     * Set to 18dp by initStyle and subtracted in getSubChartHeight, so it reserves room for axis
     * labels in the sub chart.
     */
    protected float axisLabelHeight;
    protected float markerOffset = 10;
    protected float markerSize = 3f;
    /**
     * 标签高度
     */
    protected float bottomLabelHeight;
    /**
     * Becomes 5dp in initStyle and is subtracted from the main chart height in both the split and
     * the non-split layout.
     */
    protected float axisPadding;
    /**
     * 左右间距
     */
    protected float baseMargin = 8, leftMargin = baseMargin, rightMargin = baseMargin;
    protected int bottomSpacing = 5;
    protected int lineRadius = 3;
    protected int topSpacing = 5;
    /**
     * toolsLines stays null until addToolsLine or setToolsLines runs, so getToolsLines can return
     * null.
     */
    protected List<ToolsLine> toolsLines, backupToolsLines;
    /**
     * 主背景图占比
     */
    protected float mainChartRatio = 0.75f;
    /**
     * 副背景图占比
     */
    protected float subChartRatio = 0.25f;
    protected float topRatio = 0.2f, bottomRatio = 0.8f;
    /**
     * 是否分割布局，默认true
     */
    protected boolean splitLayout = true;
    /**
     * 价格小数位数
     */
    protected int priceDecimals = 0;
    protected int pointRadius = 3;
    /**
     * 分时图坐标轴上的点
     */
    protected List<MinuteAxisPointInfo> axisPoints = new ArrayList<>();
    /**
     * 标签文字
     */
    protected List<String> axisLabels = new ArrayList<>();
    protected float touchSlop = 10;
    /**
     * 颜色
     */
    protected int backgroundColor = Color.parseColor("#ffffff"), lineColor, secondaryLineColor,
            labelTextColor = Color.parseColor("#353535"), axisTextColor = Color.parseColor("#353535"),
            upColor = Color.parseColor("#f8404a"), downColor = Color.parseColor("#45c98d"),
            neutralColor = Color.parseColor("#848999"), gridColor = Color.parseColor("#999999"),
            alertColor = Color.parseColor("#FB4748"), dimColor = Color.parseColor("#9a9a9a"),
            upFillColor = Color.parseColor("#99f8404a"), accentColor = Color.parseColor("#ffa56a");
    protected StateChecker indicatorConfig;
    protected boolean crosshairEnabled, clickable = true;
    protected int crossLineColor = Color.parseColor("#999999");
    private DrawToolsView toolsView;
    /**
     * Starts at -1 and changes only through setActiveIndex.
     */
    protected int activeIndex = -1;
    protected int highlightColor = Color.parseColor("#FFFFFF");
    private String title;
    protected int downFillColor = Color.parseColor("#9945c98d");


    /**
     * initStyle is overridable, so a subclass override runs here before that subclass's own field
     * initializers have run.
     */
    public BaseChartProxy(Context context, KChartView view) {
        chartView = view;
        // Stored before initStyle because setSplitLayout later calls initStyle again with this
        // field.
        this.context = context;
        initStyle(context);
    }

    protected Context context;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns a new paint on each call with round joins and caps in stroke style; the caller must
     * set color and width.
     */
    public Paint createStrokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * Reads axisTextColor and secondaryFontSize at call time, so a setter change affects only
     * paints created afterwards.
     */
    public Paint createAxisTextPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(axisTextColor);
        paint.setTextSize(secondaryFontSize);
        return paint;
    }

    public Paint createLabelPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(labelTextColor);
        paint.setTextSize(primaryFontSize);
        return paint;
    }

    /**
     * 初始化样式
     */
    protected void initStyle(Context context) {
        lineColor = context.getResources().getColor(QuoteResourceIds.color.default_line_color);
        secondaryLineColor = context.getResources().getColor(QuoteResourceIds.color.default_line_color);
        axisTextColor = context.getResources().getColor(QuoteResourceIds.color.default_font_color);
        labelTextColor = context.getResources().getColor(QuoteResourceIds.color.default_font_color);
        smallTextSize = DensityUtil.dpToPx(context, 10f);
        defaultTextSize = DensityUtil.dpToPx(context, 12);
        primaryFontSize = DensityUtil.dpToPx(context, 11f);
        secondaryFontSize = DensityUtil.dpToPx(context, 10f);
        tertiaryFontSize = DensityUtil.dpToPx(context, 10f);
        labelFontSize = DensityUtil.dpToPx(context, 10f);
        lineWidth = 1.5f;
        gridLineWidth = 1.5f;
        gridLineWidth = 1.5f;
        thickLineWidth = 1.5f;
        borderWidth = 1.5f;
        axisPadding = DensityUtil.dpToPx(context, 5f);
        axisLabelHeight = DensityUtil.dpToPx(context, 18f);
        bottomLabelHeight = DensityUtil.dpToPx(context, 18f);
    }

    /**
     * The baseline centers the glyph box vertically: with top 0, bottom 40, fm.top -11 and
     * fm.bottom 3 it is (40 + 0 - 3 + 11) / 2 = 24, putting text from 13 to 27 around the center
     * 20. The CENTER alignment stays set on the passed paint afterwards.
     */
    public void drawCenteredText(Canvas canvas, String text, Rect rect, Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int baseline = (rect.bottom + rect.top - fm.bottom - fm.top) / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, rect.centerX(), baseline, paint);
    }


    /**
     * Same centering as the Rect overload, but top and bottom are cut to int before the integer
     * division, so fractional edges are dropped.
     */
    public void drawCenteredText(Canvas canvas, String text, RectF rect, Paint paint) {
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int baseline = ((int) rect.bottom + (int) rect.top - fm.bottom - fm.top) / 2;
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, rect.centerX(), baseline, paint);
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * Depends on the view's current width, so before layout (width 0) the result is negative.
     */
    public float getContentWidth() {
        return chartView.getWidth() - leftMargin - rightMargin;
    }

    /**
     * With a height of 1000px and axisPadding of 15px, the split layout gives 1000 * 0.75 - 15 =
     * 735; the non-split layout also subtracts bottomLabelHeight, so it gives 1000 - 15 -
     * bottomLabelHeight.
     */
    public float getMainChartHeight() {
        if (isSplitLayout()) {
            return chartView.getHeight() * mainChartRatio - axisPadding;
        } else {
            return chartView.getHeight() - axisPadding - bottomLabelHeight;
        }
    }

    /**
     * With a height of 1000px and both label heights at 54px, the result is 250 - 54 - 54 = 142.
     * When subChartRatio is 0 after setSplitLayout(false), the result is negative.
     */
    protected float getSubChartHeight() {
        return chartView.getHeight() * subChartRatio - bottomLabelHeight - axisLabelHeight;
    }

    public float getBaseMargin() {
        return baseMargin;
    }

    /**
     * Only baseMargin changes here; the left and right margins that layout uses keep their earlier
     * values.
     */
    public void setBaseMargin(float baseMargin) {
        this.baseMargin = baseMargin;
    }

    public int getPrimaryFontSize() {
        return primaryFontSize;
    }

    public void setPrimaryFontSize(int primaryFontSize) {
        this.primaryFontSize = primaryFontSize;
    }

    public int getSecondaryFontSize() {
        return secondaryFontSize;
    }

    public void setSecondaryFontSize(int secondaryFontSize) {
        this.secondaryFontSize = secondaryFontSize;
    }

    public int getLabelTextColor() {
        return labelTextColor;
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
    }

    public int getAxisTextColor() {
        return axisTextColor;
    }

    public void setAxisTextColor(int axisTextColor) {
        this.axisTextColor = axisTextColor;
    }

    public int getSecondaryLineColor() {
        return secondaryLineColor;
    }

    public void setSecondaryLineColor(int secondaryLineColor) {
        this.secondaryLineColor = secondaryLineColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public float getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(float leftMargin) {
        this.leftMargin = leftMargin;
    }

    public float getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(float rightMargin) {
        this.rightMargin = rightMargin;
    }

    public float getAxisPadding() {
        return axisPadding;
    }

    public void setAxisPadding(float axisPadding) {
        this.axisPadding = axisPadding;
    }

    public float getBottomLabelHeight() {
        return bottomLabelHeight;
    }

    public void setBottomLabelHeight(float bottomLabelHeight) {
        this.bottomLabelHeight = bottomLabelHeight;
    }

    /**
     * An int argument selects this overload, which stores the value just as the float overload
     * does.
     */
    public void setBottomLabelHeight(int bottomLabelHeight) {
        this.bottomLabelHeight = bottomLabelHeight;
    }

    public int getTopSpacing() {
        return topSpacing;
    }

    public void setTopSpacing(int topSpacing) {
        this.topSpacing = topSpacing;
    }

    public int getBottomSpacing() {
        return bottomSpacing;
    }

    public void setBottomSpacing(int bottomSpacing) {
        this.bottomSpacing = bottomSpacing;
    }

    public float getMainChartRatio() {
        return mainChartRatio;
    }

    public void setMainChartRatio(float mainChartRatio) {
        this.mainChartRatio = mainChartRatio;
    }

    public float getSubChartRatio() {
        return subChartRatio;
    }

    public void setSubChartRatio(float subChartRatio) {
        this.subChartRatio = subChartRatio;
    }

    public float getAxisLabelHeight() {
        return axisLabelHeight;
    }

    public void setAxisLabelHeight(float axisLabelHeight) {
        this.axisLabelHeight = axisLabelHeight;
    }

    public int getPointRadius() {
        return pointRadius;
    }

    public void setPointRadius(int pointRadius) {
        this.pointRadius = pointRadius;
    }

    public int getLineRadius() {
        return lineRadius;
    }

    public void setLineRadius(int lineRadius) {
        this.lineRadius = lineRadius;
    }

    public int getLabelFontSize() {
        return labelFontSize;
    }

    public void setLabelFontSize(int labelFontSize) {
        this.labelFontSize = labelFontSize;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void setGridLineWidth(float gridLineWidth) {
        this.gridLineWidth = gridLineWidth;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public int getTertiaryFontSize() {
        return tertiaryFontSize;
    }

    public void setTertiaryFontSize(int tertiaryFontSize) {
        this.tertiaryFontSize = tertiaryFontSize;
    }

    public float getThickLineWidth() {
        return thickLineWidth;
    }

    public void setThickLineWidth(float thickLineWidth) {
        this.thickLineWidth = thickLineWidth;
    }

    public int getUpColor() {
        return upColor;
    }

    public void setUpColor(int upColor) {
        this.upColor = upColor;
    }

    public int getDownColor() {
        return downColor;
    }

    public void setDownColor(int downColor) {
        this.downColor = downColor;
    }

    public int getNeutralColor() {
        return neutralColor;
    }

    public void setNeutralColor(int neutralColor) {
        this.neutralColor = neutralColor;
    }

    public void setGridColor(int gridColor) {
        this.gridColor = gridColor;
    }

    public int getGridColor() {
        return gridColor;
    }

    /**
     * Returns priceDecimals.
     */
    public int getToolIndex() {
        return priceDecimals;
    }

    public void setToolIndex(int toolIndex) {
        this.priceDecimals = toolIndex;
    }

    public boolean isSplitLayout() {
        return splitLayout;
    }

    /**
     * Turning the split layout off forces the main chart to the full ratio and the sub chart to
     * none; setting it back to true does not restore the earlier ratios.
     */
    public void setSplitLayout(boolean splitLayout) {
        this.splitLayout = splitLayout;
        if (!splitLayout) {
            mainChartRatio = 1;
            subChartRatio = 0;
            // initStyle on the next line sets bottomLabelHeight back to 18dp, so this zero does
            // not last.
            bottomLabelHeight = 0.0f;
            // Reapplies resource colors, font sizes, line widths and axis sizes, replacing values
            // set earlier through the setters; on a subclass, its override runs.
            initStyle(context);
        }
    }

    public StateChecker getIndicatorConfig() {
        return indicatorConfig;
    }

    public void setIndicatorConfig(StateChecker indicatorConfig) {
        this.indicatorConfig = indicatorConfig;
    }

    public int getCrossLineColor() {
        return crossLineColor;
    }

    public void setCrossLineColor(int crossLineColor) {
        this.crossLineColor = crossLineColor;
    }

    public int getHighlightColor() {
        return highlightColor;
    }

    public int getAlertColor() {
        return alertColor;
    }

    public void setCrosshairEnabled(boolean crosshairEnabled) {
        this.crosshairEnabled = crosshairEnabled;
    }

    public boolean isClickable() {
        return clickable;
    }

    /**
     * 字符串为null、空白或"null"时返回true
     */
    public static boolean isEmpty(String s) {
        if (s == null) {
            return true;
        }
        if (s.trim().length() == 0) {
            return true;
        }
        if (s.trim().equalsIgnoreCase("null")) {
            return true;
        }
        return false;
    }

    public boolean isCrosshairEnabled() {
        return crosshairEnabled;
    }

    public Paint createSmallTextPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(axisTextColor);
        paint.setTextSize(smallTextSize);
        return paint;
    }

    /**
     * Uses View.invalidate, which must be called on the UI thread, and redraws only the host view.
     */
    public void invalidateChart() {
        chartView.invalidate();
    }

    /**
     * Uses postInvalidate, which may be called from any thread, and also redraws the tools view
     * when one is attached.
     */
    public void postInvalidateAll() {
        chartView.postInvalidate();
        if (toolsView != null) {
            toolsView.postInvalidate();
        }
    }

    public float getChartHeight() {
        return chartView.getHeight();
    }

    public float getChartWidth() {
        return chartView.getWidth();
    }

    /**
     * Right edge of the chart area; the plot ends rightMargin before it.
     */
    public float getChartRight() {
        return getChartWidth();
    }

    /**
     * Base default returns no points; toPixels below likewise returns an empty array.
     */
    @Override
    public float[][] toLinePoints(LineObj line) {
        return new float[0][];
    }

    @Override
    public float[] toPixels(PointObj point) {
        return new float[0];
    }

    public void setToolsView(DrawToolsView toolsView) {
        this.toolsView = toolsView;
    }

    /**
     * The list is created before validation, so toolsLines is non-null after any call, even one
     * that adds nothing. Vertical and Horizontal tools need only a start point, and every other
     * strategy needs both start and end points; only the first LineObj is checked.
     */
    public void addToolsLine(List<LineObj> toolline, Strategy type) {
        if (toolsLines == null) {
            toolsLines = new ArrayList<>();
        }
        if (type == Strategy.Vertical || type == Strategy.Horizontal) {
            if (toolline == null || toolline.isEmpty() || toolline.get(0).getStartPoint() == null) {
                return;
            }
        } else if (toolline == null || toolline.isEmpty() || toolline.get(0).getStartPoint() == null || toolline.get(0).getEndPoint() == null) {
            return;
        }
        toolsLines.add(new ToolsLine(toolline, type));
    }

    /**
     * With clearAll, both the active and backup lists are emptied. Otherwise only the most
     * recently added tool line is removed and the backup list is left alone. A null or empty list
     * is a no-op.
     */
    public void backOut(boolean clearAll) {
        if (toolsLines != null && !toolsLines.isEmpty()) {
            if (clearAll) {
                toolsLines.clear();
            } else {
                toolsLines.remove(toolsLines.size() - 1);
            }
        }
        if (clearAll && backupToolsLines != null) {
            backupToolsLines.clear();
        }
    }

    /**
     * Precondition: the event carries at least two pointers, since MotionEvent.getX(1) throws
     * otherwise; pointers at (0,0) and (30,40) give 50.
     */
    protected float getPointerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public List<ToolsLine> getToolsLines() {
        return toolsLines;
    }

    public void setToolsLines(List<ToolsLine> toolsLines) {
        this.toolsLines = toolsLines;
    }

    public List<ToolsLine> getBackupToolsLines() {
        return backupToolsLines;
    }

    public void setBackupToolsLines(List<ToolsLine> backupToolsLines) {
        this.backupToolsLines = backupToolsLines;
    }

    /**
     * Returns -1 for every x; valueToY, indexOfPrice and indexOfTime below also return -1,
     * pixelToValue returns 0, and getCandleAt and getLinePixels return null.
     */
    @Override
    public double valueAt(float x) {
        return -1;
    }

    public float valueToY(double price) {
        return -1f;
    }

    public int getActiveIndex() {
        return activeIndex;
    }

    public void setActiveIndex(int activeIndex) {
        this.activeIndex = activeIndex;
    }

    @Override
    public int indexOfPrice(float y) {
        return -1;
    }

    @Override
    public void drawOverlay(Canvas c) {

    }

    /**
     * Returning false reports the touch event as not consumed.
     */
    @Override
    public boolean handleTouch(MotionEvent ev) {
        return false;
    }

    @Override
    public int indexOfTime(long timeStamp) {
        return -1;
    }

    public KCandleObj getCandleAt(int index) {
        return null;
    }

    public float[] getLinePixels(LineObj lineInfo) {
        return null;
    }

    public double pixelToValue(float pixel) {
        return 0;
    }

    /**
     * Does nothing by default, so no cross line is drawn unless an override supplies one.
     */
    @Override
    public void drawCrossLine(Canvas canvas) {

    }
}
