/*
 * Wraps a deal query reply: a row count and a list of TradeDealInfo entries.
 */
package com.ixrelor.trade.bean.response;

import com.ixrelor.trade.bean.TradeDealInfo;

import java.util.List;

/**
 * 类描述: 成交信息应答
 */

public class TradeDealResp {
    /**
     * Set on its own and never compared with the list, so actual_row and transaction_detail.size()
     * can differ.
     */
    private int actual_row;
    /**
     * The setter stores the list it is given, so the list stays null until setTransaction_detail
     * is called.
     */
    private List<TradeDealInfo> transaction_detail;

    public int getActual_row() {
        return actual_row;
    }

    public void setActual_row(int actual_row) {
        this.actual_row = actual_row;
    }

    public List<TradeDealInfo> getTransaction_detail() {
        return transaction_detail;
    }

    public void setTransaction_detail(List<TradeDealInfo> transaction_detail) {
        this.transaction_detail = transaction_detail;
    }
}
