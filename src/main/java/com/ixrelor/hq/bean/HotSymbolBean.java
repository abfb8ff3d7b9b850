/*
 * Carries one hot symbol's code, display name, last price and yesterday's close. The change is not
 * stored and has to be computed from the two prices, for example a price of 105 against a close of
 * 100 is a 5% rise.
 */
package com.ixrelor.hq.bean;

/**
 * 热门品种（GET /api/symbol/hot）：品种、中文名、最新价和昨收，涨跌幅由两价算出。
 */
public class HotSymbolBean {

    /**
     * 品种英文名
     */
    private String symbol;

    /**
     * 品种中文名
     */
    private String symbolName;

    /**
     * 最新价
     */
    private double price;

    /**
     * 昨收价
     */
    private double yesterdayClose;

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Both prices default to 0 when not set.
     */
    public double getYesterdayClose() {
        return yesterdayClose;
    }

    public void setYesterdayClose(double yesterdayClose) {
        this.yesterdayClose = yesterdayClose;
    }
}
