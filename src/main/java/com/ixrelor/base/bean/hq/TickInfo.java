/*
 * Carries one quote tick, with prices as primitives and optional quantities as boxed values that
 * stay null when the server leaves them out. SymbolInfo.toTickInfo builds ticks field by field
 * from a symbol's current state. AppCacheDataContext keeps the latest tick for each symbol. Each
 * setter simply overwrites its field.
 */
package com.ixrelor.base.bean.hq;

import java.io.Serializable;

/**
 * One quote tick of a symbol, as pushed by the quote socket (event 2002) or listed by the tick
 * endpoints. Values the server may leave out are boxed and can be null.
 */
public class TickInfo implements Serializable {

    /**
     * Paging key of tick lists.
     */
    private String id;

    /**
     * This is the cache key in AppCacheDataContext, which drops a tick whose symbol is null
     * instead of storing it.
     */
    private String symbol;

    /**
     * 最新价
     */
    private double lastPrice;

    /**
     * 卖价
     */
    private double ask;

    /**
     * 买价
     */
    private double bid;

    /**
     * 卖量
     */
    private Double askAmount;

    /**
     * 买量
     */
    private Double bidAmount;

    /**
     * 小数点位数
     */
    private Integer digits;

    /**
     * 昨收价
     */
    private Double yesterdayClose;

    /**
     * 成交价
     */
    private Double strike;

    /**
     * 成交量变化; 0 or less means the tick brought no new volume.
     */
    private Double volChange;

    /**
     * 持仓量变化
     */
    private Double bearChange;

    /**
     * Boxed like the other optional values; SymbolInfo.toTickInfo copies it unchanged from the
     * previous tick.
     */
    private Integer priceType;

    /**
     * Tick time in milliseconds.
     */
    private long tm;

    /**
     * 成交量
     */
    private Double volume;

    /**
     * Whether the market is open (inside working time).
     */
    private boolean workingTime;

    /**
     * 涨停价
     */
    private Double limitUpPrice;

    /**
     * 跌停价
     */
    private Double limitDownPrice;

    /**
     * Starts ask, bid and lastPrice at 0.0, tm at 0 and workingTime at false, so an unfilled tick
     * reads as closed with zero prices.
     */
    public TickInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public double getAsk() {
        return ask;
    }

    public void setAsk(double ask) {
        this.ask = ask;
    }

    public double getBid() {
        return bid;
    }

    public void setBid(double bid) {
        this.bid = bid;
    }

    public Double getAskAmount() {
        return askAmount;
    }

    public void setAskAmount(Double askAmount) {
        this.askAmount = askAmount;
    }

    public Double getBidAmount() {
        return bidAmount;
    }

    public void setBidAmount(Double bidAmount) {
        this.bidAmount = bidAmount;
    }

    /**
     * May be null, and assigning it to an int unboxes it and throws NullPointerException;
     * SymbolInfo keeps its own copy and turns null into 0.
     */
    public Integer getDigits() {
        return digits;
    }

    public void setDigits(Integer digits) {
        this.digits = digits;
    }

    public Double getYesterdayClose() {
        return yesterdayClose;
    }

    public void setYesterdayClose(Double yesterdayClose) {
        this.yesterdayClose = yesterdayClose;
    }

    public Double getStrike() {
        return strike;
    }

    public void setStrike(Double strike) {
        this.strike = strike;
    }

    /**
     * Check for null first, then compare with 0: both null and values of 0 or less mean the tick
     * brought no new volume.
     */
    public Double getVolChange() {
        return volChange;
    }

    public void setVolChange(Double volChange) {
        this.volChange = volChange;
    }

    public Double getBearChange() {
        return bearChange;
    }

    public void setBearChange(Double bearChange) {
        this.bearChange = bearChange;
    }

    public Integer getPriceType() {
        return priceType;
    }

    public void setPriceType(Integer priceType) {
        this.priceType = priceType;
    }

    /**
     * Milliseconds, unlike KCandleObj.ctm, which is in seconds, so 1000 here equals 1 there.
     */
    public long getTm() {
        return tm;
    }

    public void setTm(long tm) {
        this.tm = tm;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    /**
     * SymbolInfo.toTickInfo sets this as the opposite of its isClose flag.
     */
    public boolean getWorkingTime() {
        return workingTime;
    }

    public void setWorkingTime(boolean workingTime) {
        this.workingTime = workingTime;
    }

    /**
     * Null when not sent; toTickInfo fills it from the previous tick or, if there is none, from
     * the symbol's limitUp, which boxes 0.0 when that was never set.
     */
    public Double getLimitUpPrice() {
        return limitUpPrice;
    }

    public void setLimitUpPrice(Double limitUpPrice) {
        this.limitUpPrice = limitUpPrice;
    }

    public Double getLimitDownPrice() {
        return limitDownPrice;
    }

    public void setLimitDownPrice(Double limitDownPrice) {
        this.limitDownPrice = limitDownPrice;
    }
}
