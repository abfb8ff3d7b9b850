/*
 * Names the order to cancel by its number, a String here, and its order type, on top of TradeReq's
 * fields. Both stay null until set.
 */
package com.ixrelor.trade.bean.request;

/**
 * 类描述: 委托撤单请求
 */
public class EntrustCancelRequest extends TradeReq {
    private String orderNo;  //委托号
    private Integer orderType;  //订单类型

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }
}
