/*
 * Wraps an order query reply: a row count and a list of TradeEntrustInfo entries.
 */
package com.ixrelor.trade.bean.response;

import com.ixrelor.trade.bean.TradeEntrustInfo;

import java.util.List;

/**
 * 类描述: 交易委托应答实体
 */
public class TradeEntrustResp {
    /**
     * Stored apart from the list, and nothing here keeps actual_row equal to the number of entries
     * in delegation_detail.
     */
    private int actual_row;  //行数
    /**
     * Holds whatever list the setter receives, and it stays null when the setter is not called.
     */
    private List<TradeEntrustInfo> delegation_detail; //委托明细

    public int getActual_row() {
        return actual_row;
    }

    public void setActual_row(int actual_row) {
        this.actual_row = actual_row;
    }

    public List<TradeEntrustInfo> getDelegation_detail() {
        return delegation_detail;
    }

    public void setDelegation_detail(List<TradeEntrustInfo> delegation_detail) {
        this.delegation_detail = delegation_detail;
    }
}
