package cn.ixrelor.quote.chart.treemap.model;

import android.graphics.RectF;

/**
 * One labelled cell of the treemap: a symbol whose weight sets its area, with the prices shown in
 * the callout. Its bounds are the rectangle the layout gave it.
 */
public class MapCell extends TreeNodeImpl implements LabeledTreeNode {

    private String label;

    /**
     * 涨跌幅(%)
     */
    public double changePercent;

    /**
     * 最新价
     */
    public double lastPrice;

    /**
     * 昨收价
     */
    public double prevPrice;

    /**
     * weight sets the share of area the layout gives this cell; weight and index are kept by
     * TreeNodeImpl.
     */
    public MapCell(String label, double weight, int index) {
        super(weight, index);
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The layout rectangle in view pixels.
     */
    @Override
    public RectF getBounds() {
        // A new RectF on every call, so changing it does not move the cell. x 10 with width 40
        // gives right 50.
        Rect2 r = getRect();
        return new RectF((float) r.x, (float) r.y, (float) (r.x + r.width), (float) (r.y + r.height));
    }
}
