package com.ixrelor.base.chart;

import com.ixrelor.base.bean.TradeLineInfoInter;

import java.util.List;

/**
 * A chart page of the quote detail screen (minute or K-line chart).
 */
public interface ChartPage {
    /**
     * Price of the line the user drew on the chart, 0 when there is none.
     */
    double getPrice();

    /**
     * Positions to draw as horizontal lines.
     */
    void setTradeLines(List<TradeLineInfoInter> tradeLines);

    /**
     * Decimal places of the symbol's prices. Pages that work the places out from their data keep
     * this default, which ignores it.
     */
    default void setDigits(int digits) {
    }
}
