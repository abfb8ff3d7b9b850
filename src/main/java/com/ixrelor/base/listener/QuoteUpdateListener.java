package com.ixrelor.base.listener;

import com.ixrelor.base.bean.TradeLineInfoInter;
import com.ixrelor.base.bean.hq.SymbolInfo;
import com.ixrelor.base.chart.ChartPage;

import java.util.List;

/**
 * The minute chart page (FragLineChat) as a ChartPage that also takes the symbol's live values.
 */
public interface QuoteUpdateListener extends ChartPage {

    boolean isChartVisible();

    /**
     * Price at the first point of the drawn line.
     */
    double getFirstPointValue();

    void onIndexSelected(int position);

    void showSymbolInfo(SymbolInfo info);

    void showTradeLines(List<TradeLineInfoInter> tradeLines);

    @Override
    default double getPrice() {
        // For the minute chart, the page's price is the price at the first point of the drawn
        // line.
        return getFirstPointValue();
    }

    @Override
    default void setTradeLines(List<TradeLineInfoInter> tradeLines) {
        // Trade lines go through showTradeLines, as on the K-line page.
        showTradeLines(tradeLines);
    }
}
