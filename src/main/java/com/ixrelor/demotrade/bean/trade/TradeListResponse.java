/*
 * Carries an order-list response with two lists, orders as HoldingDetailInfo and pendings as
 * PendingEntrustInfo. Each stays null until its setter runs, since the constructor sets neither.
 */
package com.ixrelor.demotrade.bean.trade;

import java.util.List;

//订单列表响应
public class TradeListResponse {
    private List<HoldingDetailInfo> orders;
    private List<PendingEntrustInfo> pendings;

    public TradeListResponse() {
    }

    public List<HoldingDetailInfo> getOrders() {
        return orders;
    }

    public void setOrders(List<HoldingDetailInfo> orders) {
        this.orders = orders;
    }

    public List<PendingEntrustInfo> getPendings() {
        return pendings;
    }

    public void setPendings(List<PendingEntrustInfo> pendings) {
        this.pendings = pendings;
    }
}
