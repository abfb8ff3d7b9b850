package com.ixrelor.base.callback;

import com.ixrelor.base.bean.TradeLineInfoInter;
import com.ixrelor.base.chart.ChartPage;

import java.util.List;

/**
 * The K-line chart page (FragStickChat) as a ChartPage.
 */
public interface FragmentCallback extends ChartPage {

    /**
     * Price at the first point of the drawn line.
     */
    double getFirstPointValue();

    void onActiveIndexChanged(int index);

    void showTradeLines(List<TradeLineInfoInter> tradeLines);

    boolean isShowing();

    /**
     * The chart page's price is the price at the first point of the drawn line.
     */
    @Override
    default double getPrice() {
        return getFirstPointValue();
    }

    /**
     * Lines reach the chart through showTradeLines, so either name draws them.
     */
    @Override
    default void setTradeLines(List<TradeLineInfoInter> tradeLines) {
        showTradeLines(tradeLines);
    }
}
