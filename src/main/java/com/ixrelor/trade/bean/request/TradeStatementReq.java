/*
 * Holds the trade date for a statement request, plus the client id from TradeReq.
 */
package com.ixrelor.trade.bean.request;

/**
 * 类描述: 对账单
 */

public class TradeStatementReq extends TradeReq {
    private String tradeDate;

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }
}
