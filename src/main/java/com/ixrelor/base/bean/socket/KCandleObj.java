package com.ixrelor.base.bean.socket;

import java.io.Serializable;

/**
 * One K-line candle (K-line endpoints, quote socket event 2005), also used as a single indicator
 * point: then only normValue and ctm are set.
 */
public class KCandleObj implements Serializable {

    private String symbol;

    /**
     * 周期 in minutes (1 = one-minute candles).
     */
    private int cycle;

    /**
     * Candle time in seconds.
     */
    private long ctm;

    private double open;

    private double high;

    private double low;

    private double close;

    /**
     * 成交量
     */
    private double vol;

    /**
     * Indicator value of a point (MA, MACD, KDJ ...).
     */
    private double normValue;

    /**
     * 买卖信号 (a SignaltestEnum name), "" when the candle has none.
     */
    public String bsFlag;

    /**
     * Empty candle: numbers stay 0 and bsFlag stays null until set.
     */
    public KCandleObj() {
    }

    /**
     * Indicator point without a time: ctm stays 0, so getTimeLong gives 0.
     */
    public KCandleObj(double normValue) {
        this.normValue = normValue;
    }

    /**
     * Indicator point aligned to a candle; ctm is in seconds, as for candles.
     */
    public KCandleObj(double normValue, long ctm) {
        this.normValue = normValue;
        this.ctm = ctm;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public long getCtm() {
        return ctm;
    }

    public void setCtm(long ctm) {
        this.ctm = ctm;
    }

    /**
     * Candle time in milliseconds.
     */
    public long getTimeLong() {
        // Seconds to milliseconds in long arithmetic, e.g. ctm 60 gives 60000.
        return ctm * 1000;
    }

    public double getOpen() {
        return open;
    }

    public void setOpen(double open) {
        this.open = open;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getClose() {
        return close;
    }

    public void setClose(double close) {
        this.close = close;
    }

    public double getVol() {
        return vol;
    }

    public void setVol(double vol) {
        this.vol = vol;
    }

    public double getNormValue() {
        return normValue;
    }

    public void setNormValue(double normValue) {
        this.normValue = normValue;
    }
}
