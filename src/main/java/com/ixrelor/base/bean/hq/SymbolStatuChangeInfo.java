package com.ixrelor.base.bean.hq;

import java.io.Serializable;

/**
 * Trading status change of a symbol (quote socket event 2003).
 */
public class SymbolStatuChangeInfo implements Serializable {

    private String symbol;

    /**
     * 1 = a new trading day began; yesterdayClose then holds the new previous close.
     */
    private int status;

    private Double yesterdayClose;

    /**
     * Whether trading of the symbol is closed now.
     */
    private boolean tradeClose;

    public SymbolStatuChangeInfo() {
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * Only 1 has a meaning in this class; other values carry no defined meaning here.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Read it only when status is 1. It is boxed and may be null.
     */
    public Double getYesterdayClose() {
        return yesterdayClose;
    }

    public void setYesterdayClose(Double yesterdayClose) {
        this.yesterdayClose = yesterdayClose;
    }

    /**
     * False unless set, so an event without this value reads as trading open.
     */
    public boolean isTradeClose() {
        return tradeClose;
    }

    public void setTradeClose(boolean tradeClose) {
        this.tradeClose = tradeClose;
    }
}
