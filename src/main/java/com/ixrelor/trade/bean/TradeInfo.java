/*
 * Wraps one mutable double, totalFloat, set at construction and changeable through its setter.
 */
package com.ixrelor.trade.bean;

public class TradeInfo {

    private double totalFloat;

    public TradeInfo(double totalFloat) {
        this.totalFloat = totalFloat;
    }

    public double getTotalFloat() {
        return totalFloat;
    }

    public void setTotalFloat(double totalFloat) {
        this.totalFloat = totalFloat;
    }
}
