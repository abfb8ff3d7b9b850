package cn.ixrelor.quote.bean;

import java.util.List;

/**
 * 指标线: one indicator line (title, colour, width) with one point per candle.
 * A line is displayed unless setDisplay(false) is called.
 */
public class KLineObj<T> {
    private String title;
    private int lineColor;
    private int lineWidth;
    private List<T> lineData;
    private boolean display = true;
    /**
     * 指标参数 (e.g. the MACD period behind the line).
     */
    private int value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * Returns the stored list itself, or null if setLineData was never called.
     */
    public List<T> getLineData() {
        return lineData;
    }

    /**
     * The list is kept as given, not copied, so later changes to it show up in the line.
     */
    public void setLineData(List<T> lineData) {
        this.lineData = lineData;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    /**
     * Zero until setValue is called.
     */
    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
