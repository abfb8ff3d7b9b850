/*
 * Base request holding a primitive margin id that reads 0 until set and a symbol that reads null
 * until set; subclasses extend it with their own fields.
 */
package com.ixrelor.demotrade.bean.request;

public class MarginRequest extends BaseTradeRequest {
    private long marginId;
    private String symbol;

    public long getMarginId() {
        return marginId;
    }

    public void setMarginId(long marginId) {
        this.marginId = marginId;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

}
