package com.ixrelor.base.bean.hq;

import java.io.Serializable;

/**
 * A quoted symbol of the market lists plus the live values the screens copy from its ticks
 * (public fields).
 */
public class SymbolInfo implements Serializable {

    private String symbol;

    private String symbolName;

    /**
     * 显示代码
     */
    private String showSymbol;

    private String symbolType;

    /**
     * 期货品种类型, matched against the category tabs.
     */
    private String symbolFutuType;

    /**
     * 小数点位数; null until the server or a tick supplies it.
     */
    private Integer digits;

    /**
     * 昨收价; null until known.
     */
    private Double yestodayPrice;

    /**
     * 最新价
     */
    public double lastPrice;

    /**
     * Time of the last tick in milliseconds.
     */
    public long tm;

    /**
     * 成交量; null until a tick brings it.
     */
    public Double volume;

    /**
     * 是否已收盘
     */
    public boolean isClose;

    public boolean isSelected;

    /**
     * Price move of the last tick, drawn as a blink (0 none; 1/2 and 3/4 up and down states).
     */
    public int priceStatus;

    /**
     * The last tick applied to this symbol.
     */
    public TickInfo tickInfo;

    /**
     * 涨停价
     */
    public double limitUp;

    /**
     * 跌停价
     */
    public double limitDown;

    public SymbolInfo() {
    }

    public SymbolInfo(String symbol, String showSymbol) {
        this.symbol = symbol;
        this.showSymbol = showSymbol;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public void setSymbolName(String symbolName) {
        this.symbolName = symbolName;
    }

    public String getShowSymbol() {
        return showSymbol;
    }

    public void setShowSymbol(String showSymbol) {
        this.showSymbol = showSymbol;
    }

    public String getSymbolType() {
        return symbolType;
    }

    public void setSymbolType(String symbolType) {
        this.symbolType = symbolType;
    }

    public String getSymbolFutuType() {
        return symbolFutuType;
    }

    public void setSymbolFutuType(String symbolFutuType) {
        this.symbolFutuType = symbolFutuType;
    }

    /**
     * 小数点位数, 0 while unknown.
     */
    public int getDigits() {
        // Unboxing a null Integer would throw, hence the fallback. Callers cannot tell an unknown
        // digit count from 0 digits.
        return digits == null ? 0 : digits;
    }

    public void setDigits(Integer digits) {
        this.digits = digits;
    }

    /**
     * Null while unknown; unboxing without a check throws.
     */
    public Double getYestodayPrice() {
        return yestodayPrice;
    }

    public void setYestodayPrice(Double yestodayPrice) {
        this.yestodayPrice = yestodayPrice;
    }

    /**
     * 卖价 of the last tick, or the last price while no tick arrived.
     */
    public double getAsk() {
        // Before the first tick, ask and bid both return lastPrice, so the spread reads 0.
        return tickInfo == null ? lastPrice : tickInfo.getAsk();
    }

    /**
     * 买价 of the last tick, or the last price while no tick arrived.
     */
    public double getBid() {
        return tickInfo == null ? lastPrice : tickInfo.getBid();
    }

    /**
     * A new tick with this symbol's current values: the last tick's quote (ask/bid and amounts,
     * strike, limits) overlaid with symbol, last price, digits, previous close, time, volume and
     * the open state kept here.
     */
    public TickInfo toTickInfo() {
        TickInfo tick = new TickInfo();
        // The last tick's quote fields are carried over, so the new tick only refreshes the values
        // this symbol tracks.
        if (tickInfo != null) {
            tick.setId(tickInfo.getId());
            tick.setAsk(tickInfo.getAsk());
            tick.setBid(tickInfo.getBid());
            tick.setAskAmount(tickInfo.getAskAmount());
            tick.setBidAmount(tickInfo.getBidAmount());
            tick.setStrike(tickInfo.getStrike());
            tick.setVolChange(tickInfo.getVolChange());
            tick.setBearChange(tickInfo.getBearChange());
            tick.setPriceType(tickInfo.getPriceType());
            tick.setLimitUpPrice(tickInfo.getLimitUpPrice());
            tick.setLimitDownPrice(tickInfo.getLimitDownPrice());
        } else {
            tick.setAsk(lastPrice);
            tick.setBid(lastPrice);
            tick.setLimitUpPrice(limitUp);
            tick.setLimitDownPrice(limitDown);
        }
        // These always take this object's values, even where the last tick holds different ones.
        tick.setSymbol(symbol);
        tick.setLastPrice(lastPrice);
        // Passed boxed, so an unknown digit count stays null in the tick instead of becoming 0 as
        // it does in getDigits.
        tick.setDigits(digits);
        tick.setYesterdayClose(yestodayPrice);
        tick.setTm(tm);
        tick.setVolume(volume);
        // workingTime is the opposite of isClose.
        tick.setWorkingTime(!isClose);
        return tick;
    }
}
