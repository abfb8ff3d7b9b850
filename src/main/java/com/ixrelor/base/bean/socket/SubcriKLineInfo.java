package com.ixrelor.base.bean.socket;

/**
 * K-line subscription sent to the quote socket as JSON: {"symbol":..., "cycle":...}.
 */
public class SubcriKLineInfo {

    private String symbol;

    /**
     * 周期, e.g. "1" for one-minute candles.
     */
    private String cycle;

    public SubcriKLineInfo() {
    }

    /**
     * cycle is text here, unlike the int cycle of KCandleObj; pass minutes as a string, e.g. "1".
     */
    public SubcriKLineInfo(String symbol, String cycle) {
        this.symbol = symbol;
        this.cycle = cycle;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }
}
