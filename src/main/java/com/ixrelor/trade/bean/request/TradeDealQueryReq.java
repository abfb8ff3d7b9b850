/*
 * Describes a deal query on top of TradeReq: a date range as Strings, a row count and a flag, an
 * order type and a reference order number, a paging order number and a match number. Every field
 * is a nullable wrapper left null until set, so a caller fills only the filters it needs.
 */
package com.ixrelor.trade.bean.request;

/**
 * 类描述: 成交查询请求
 */
public class TradeDealQueryReq extends TradeReq {
    private String beginDate;  //开始日期
    private String endDate;  //结束日期
    private Integer queryRow;
    private Integer queryFlag;
    private Integer orderType;  //订单类型
    private Long orderNo;  //查询参考委托号
    private Long pagingOrderNo;  //分页委托号
    private String matchNo;  //成交号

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

    public Integer getQueryRow() {
        return queryRow;
    }

    public void setQueryRow(Integer queryRow) {
        this.queryRow = queryRow;
    }

    public Integer getQueryFlag() {
        return queryFlag;
    }

    public void setQueryFlag(Integer queryFlag) {
        this.queryFlag = queryFlag;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Long getOrderNo() {
        return orderNo;
    }

    /**
     * Takes a primitive long while the field and getter are Long, so a null here only comes from
     * never calling it; setPagingOrderNo, by contrast, accepts null.
     */
    public void setOrderNo(long orderNo) {
        this.orderNo = orderNo;
    }

    public Long getPagingOrderNo() {
        return pagingOrderNo;
    }

    public void setPagingOrderNo(Long pagingOrderNo) {
        this.pagingOrderNo = pagingOrderNo;
    }

    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }
}
