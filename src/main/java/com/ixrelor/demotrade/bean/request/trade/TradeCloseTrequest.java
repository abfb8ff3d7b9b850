/*
 * Close request holding the position's order number and the lots to close; both hold 0 until set,
 * and nothing here checks them against the position.
 */
package com.ixrelor.demotrade.bean.request.trade;

import com.ixrelor.demotrade.bean.request.MarginRequest;

/**
 * 平仓请求：order 为持仓单号，entrustAmount 为平仓手数（小于持仓手数时部分平仓）
 */
public class TradeCloseTrequest extends MarginRequest {
    private long order;
    private double entrustAmount;

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public double getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(double entrustAmount) {
        this.entrustAmount = entrustAmount;
    }
}
