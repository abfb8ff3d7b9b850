/*
 * Two-way link used by the order presenter: the set methods push input values, equity, margin,
 * symbol and volume text and the take-profit and stop-loss hints to the implementer, while the get
 * methods pull last price, leverage, equity and the long and short volumes from it.
 */
package com.ixrelor.hq.presenter;

public interface OrderPresenterCallback {
    void setInputValue(String value, int id);

    void setEquityText(double availableEquity, String equityCurrency);

    void setMarginText(double margin, String marginMark);

    void setSymbolText(String hint);

    void setMinVolumeText(String value);

    void setTakeProfitHint(String sign, String takeProfit, String profitText);

    void setStopLossHint(String sign, String stopLoss, String lossText);

    double getLastPrice();

    double getLeverage();

    double getAccountEquity();

    //当前的多空仓size
    double getBuyVolume();

    double getSellVolume();

    public void resetInput();
}
