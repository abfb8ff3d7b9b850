/*
 * Carries the filters for a position query: a contract id, a query flag and a row count, plus the
 * client id from TradeReq. All three fields are null until set.
 */
package com.ixrelor.trade.bean.request;

/**
 * 类描述: 持仓查询请求
 */

public class TradeSumaQryReq extends TradeReq {
    /**合同代码 合约名称**/
    private String contractId;

    private Integer queryFlag;

    /**
     * Has no default, unlike TradeEntrustQueryReq, where the row count starts at 5, so it stays
     * null until setQueryRow is called.
     */
    private Integer queryRow;


    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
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
}
