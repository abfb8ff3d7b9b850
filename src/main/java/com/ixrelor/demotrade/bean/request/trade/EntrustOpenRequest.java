/*
 * Plain holder for a pending-order request: each setter stores its value unchanged with no range
 * check, and the codes the fields carry follow the class comment.
 */
package com.ixrelor.demotrade.bean.request.trade;

import com.ixrelor.demotrade.bean.request.MarginRequest;

/**
 * 委托下单（挂单）请求。entrustBs：0买 1卖，CFD 挂单 2 买入限价 3 卖出限价 4 买入止损 5 卖出止损；
 * direction：1开仓 2平仓 4平今；sl/tp 为 0 表示不设置；expiration 为过期时间（秒），不设置时不发送
 */
public class EntrustOpenRequest extends MarginRequest {
    private int entrustBs;
    private double entrustAmount;
    private double entrustPrice;
    private int direction;
    private double sl;
    private double tp;
    /**
     * Boxed Long so it stays null until setExpiration is called; null is the unset state.
     */
    private Long expiration;

    public int getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(int entrustBs) {
        this.entrustBs = entrustBs;
    }

    public double getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(double entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public double getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(double entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public double getSl() {
        return sl;
    }

    public void setSl(double sl) {
        this.sl = sl;
    }

    public double getTp() {
        return tp;
    }

    public void setTp(double tp) {
        this.tp = tp;
    }

    /**
     * Returns null when no expiration was set; unboxing that into a long throws
     * NullPointerException.
     */
    public Long getExpiration() {
        return expiration;
    }

    /**
     * Takes a primitive long, so once set the expiration cannot be put back to null through this
     * setter.
     */
    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }
}
