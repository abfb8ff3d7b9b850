/*
 * Market open request built on BaseTradeRequest rather than MarginRequest, so it carries no
 * marginId and declares its own symbol; setters store values unchanged.
 */
package com.ixrelor.demotrade.bean.request.trade;

import com.ixrelor.demotrade.bean.request.BaseTradeRequest;

/**
 * 市价开仓请求：不带 marginId，由服务端按品种的交易属性选子账户；entrustBs 0买 1卖，sl/tp 为 0 表示不设置
 */
public class TradeOpenRequest extends BaseTradeRequest {
    /**
     * Stays null until setSymbol is called.
     */
    private String symbol;
    private int entrustBs;
    private double entrustAmount;
    /**
     * sl and tp hold 0.0 until set, which by the class comment means no stop loss or take profit.
     */
    private double sl;
    private double tp;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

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
}
