/*
 * Extends the base proxy with K-line state: price and time ranges, scroll offset, selected index,
 * pixel stroke and padding sizes, a dash effect, and trade lines with a text description. Its
 * initStyle override adds resource colors and dp-based sizes and sets the axis label height to
 * 16dp in place of the base's 18dp.
 */
package cn.ixrelor.quote.chart.proxy;

import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.PathEffect;

import cn.ixrelor.quote.QuoteResourceIds;
import cn.ixrelor.quote.chart.KChartView;
import cn.ixrelor.quote.chart.cross.KCrossLineView;
import cn.ixrelor.quote.indicator.DensityUtil;

import com.ixrelor.base.bean.TradeLineInfoInter;
import com.ixrelor.base.utils.NumberUtils;

import java.util.List;

/**
 * K线代理基类
 */
public class KLineBaseProxy extends BaseChartProxy {
    protected int axisLineColor = Color.parseColor("#848999");
    /**
     * 当前加载状态
     */
    protected LoadStatus loadStatus;
    static final float defaultPadding = 3f;
    static final float defaultScale = 0.10f;
    /**
     * 价格/时间最大值、最小值
     */
    protected double priceMax, priceMin;
    protected double timeMin, timeMax;
    protected double rangeMax, rangeMin;
    /**
     * 滚动距离x轴最左边距离
     */
    protected float scrollOffset = 0;
    protected float maxZoomWidth = 200f;
    protected double minPrice;
    protected double maxPrice;
    protected int axisLabelSpacing = 10;

    /**
     * 选中了哪个点的索引
     */
    protected int selectedPosition = -1;

    public final float barWidthRatio = 0.12f;
    protected float markerSizeAlt;
    /**
     * 线条宽度
     */
    protected float strokeSize = 3f, lineStrokeWidth = strokeSize;
    /**
     * The intervals draw 10px dashes with 10px gaps, starting 1px into the pattern.
     */
    protected PathEffect dashEffect = new DashPathEffect(new float[]{10, 10, 10, 10}, 1);
    protected int sideMarginPx;
    protected int defaultLineColor;
    protected int bottomPadding;
    protected int tradeLabelPadding;

    protected int accentBlue = 0xFF0000FF;
    protected boolean showMarkers = false;
    protected boolean showLabels = false;
    public boolean drawGrid = true;
    protected KCrossLineView crossLineView;
    protected float markerRadius;
    protected int defaultFontColor;
    protected boolean lockedMode = false;
    protected boolean snapToPoints = false;
    protected boolean autoScale = false;
    protected int pageIndex = 0;

    public KLineBaseProxy(Context context, KChartView view) {
        super(context, view);
        // The super constructor already ran this override, but this class's field initializers run
        // after that and reset fields such as strokeSize and accentBlue, so this call restores the
        // resource-based values.
        initStyle(context);
    }

    @Override
    public void initStyle(Context context) {
        super.initStyle(context);
        defaultLineColor = context.getResources().getColor(QuoteResourceIds.color.default_line_color);
        defaultFontColor=context.getResources().getColor(QuoteResourceIds.color.default_font_color);
        // For example, if dpToPx returns 9, strokeSize becomes 9 * 1.13 = 10.17.
        strokeSize = DensityUtil.dpToPx(context, 3f) * 1.13f;
        lineStrokeWidth = strokeSize;
        tradeLabelPadding = DensityUtil.dpToPx(context, 8f);
        axisLabelSpacing = DensityUtil.dpToPx(context, 10f);
        // Runs after super.initStyle, so 16dp replaces the base's 18dp.
        setAxisLabelHeight(DensityUtil.dpToPx(context, 16f));
        accentBlue = Color.parseColor("#4877e6");
    }

    public void setDefaultLineColor(int defaultLineColor) {
        this.defaultLineColor = defaultLineColor;
    }

    /**
     * Null until setTradeLines runs; the list reference is stored as given.
     */
    private List<TradeLineInfoInter> tradeLines;

    public List<TradeLineInfoInter> getTradeLines() {
        return tradeLines;
    }

    public void setTradeLines(List<TradeLineInfoInter> positionLines) {
        this.tradeLines = positionLines;
    }

    /**
     * An entrustBs of 0 reads as 买入 and any other value as 卖出, with the volume passed through
     * NumberUtils.roundToInt before 手 is appended; a null line throws NullPointerException.
     */
    public String describeTradeLine(TradeLineInfoInter line) {
        return line.getPrice() + ", " + (line.getEntrustBs() == 0 ? "买入" : "卖出") + ", "
                + NumberUtils.roundToInt(line.getVolume()) + "手";
    }

    /**
     * loadStatus holds one of these values and stays null until assigned.
     */
    enum LoadStatus {
        Prepare, Release, Loading
    }
}
