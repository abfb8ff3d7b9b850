/*
 * Carries the filters for an order query: contract, a paging reference, a reference order number,
 * a date range, a trade date, order type, query range, declare time, query flag and row count. It
 * extends TradeReq, so the client id comes from init() or setClientId. Every filter is null until
 * set, except queryRow.
 */
package com.ixrelor.trade.bean.request;

/**
 * 类描述: 委托查询请求
 */

public class TradeEntrustQueryReq extends TradeReq {
    private String contractId;  //合同名称
    /**
     * Kept as a String, while orderNo below is a Long, so the two reference numbers are set and
     * passed on separately.
     */
    private String pagingOrderNo;   //分页委托号
    private Long orderNo;   //查询参考委托号
    private String beginDate;   //开始日期
    private String endDate;     //结束日期
    private String tradeDate; //交易日期
    private Integer orderType;  //订单类型
    private Integer queryRange; //查询委托范围标志
    private String declareTime; //委托时间

    /**
     * No default value, unlike queryRow, so it stays null unless setQueryFlag is called.
     */
    private Integer queryFlag;
    /**
     * Defaults to 5, so a query built without setQueryRow still asks for 5 rows. The setter
     * accepts any Integer, including null.
     */
    private Integer queryRow = 5;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public Long getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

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

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Integer getQueryRange() {
        return queryRange;
    }

    public void setQueryRange(Integer queryRange) {
        this.queryRange = queryRange;
    }

    public String getPagingOrderNo() {
        return pagingOrderNo;
    }

    public void setPagingOrderNo(String pagingOrderNo) {
        this.pagingOrderNo = pagingOrderNo;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getDeclareTime() {
        return declareTime;
    }

    public void setDeclareTime(String declareTime) {
        this.declareTime = declareTime;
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
