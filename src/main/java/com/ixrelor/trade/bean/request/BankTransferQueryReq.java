/*
 * Carries the parameters of a bank transfer query: a date range, query flag, row count, transfer
 * type and a serial number. It adds these to the client id that it inherits from TradeReq. Every
 * field is a nullable wrapper or String that stays null until set, except tradeDate.
 */
package com.ixrelor.trade.bean.request;

/**
 * 类描述: 转账查询请求实体
 */

public class BankTransferQueryReq extends TradeReq {
    private String beginDate;
    private String endDate;
    private Integer queryFlag;
    private Integer queryRow;
    private Integer transferType; //转账类型
    private String icbcSerialNno;
    /**
     * Starts as the fixed string "9999-12-31", so getTradeDate returns that value until
     * setTradeDate replaces it.
     */
    private String tradeDate = "9999-12-31";

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Integer getQueryFlag() {
        return queryFlag;
    }

    public void setQueryFlag(Integer queryFlag) {
        this.queryFlag = queryFlag;
    }

    public Integer getQueryRow() {
        return queryRow;
    }

    public void setQueryRow(Integer queryRow) {
        this.queryRow = queryRow;
    }

    public Integer getTransferType() {
        return transferType;
    }

    public void setTransferType(Integer transferType) {
        this.transferType = transferType;
    }

    public String getIcbcSerialNno() {
        return icbcSerialNno;
    }

    public void setIcbcSerialNno(String icbcSerialNno) {
        this.icbcSerialNno = icbcSerialNno;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }
}
