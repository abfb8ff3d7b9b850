/*
 * Display callbacks that receive computed margin, hints, pending ranges, prices and field values,
 * with setInputValue keyed by the INPUT_* ids, plus getters that return the entered volume,
 * target, stop-loss and entrust price as doubles.
 */
package com.ixrelor.demotrade.widget.order;

public interface TradeView {
    void showRequiredMargin(double v, String moneyMark);
    void refreshState();

    void showMarginAvailable(double marginFree, String moneyMark);

    void setVolumeText(String text);

    void setInputValue(String str, int inputType);

    void showStopLossHint(String symbol, String stopPrice, String stopProfit);

    void showTakeProfitHint(String symbol, String targetPrice, String profit);

    void showPendingRange(String pendingRang);

    void setPriceText(String quotePrice);

    void clearInputs();

    double getBuyNumber();

    double getTargetPrice();

    double getStopLossPrice();

    double getBuyPrice();
}
