/*
 * Value holder pairing one margin id with its total profit and today's profit. All three are set
 * together through the constructor and can be adjusted afterwards with setters.
 */
package com.ixrelor.demotrade.bean.trade;

/**
 * <p>
 * 功能:将持仓盈亏实时刷新
 * </P>
 *
 */
public class HoldingProfitInfo {
    private long marginId;
    private double profitTotal;// 盈亏总
    private double profitTotalToday;// 当日盈亏总

    /**
     * The arguments come in the order marginId, total profit, today profit. The two doubles share
     * a type, so passing them swapped still compiles.
     */
    public HoldingProfitInfo(long marginId, double profitTotal, double profitTotalToday) {
        this.profitTotal = profitTotal;
        this.profitTotalToday = profitTotalToday;
        this.marginId = marginId;
    }

    public double getProfitTotalToday() {
        return profitTotalToday;
    }

    public void setProfitTotalToday(double profitTotalToday) {
        this.profitTotalToday = profitTotalToday;
    }

    public double getProfitTotal() {
        return profitTotal;
    }

    public void setProfitTotal(double profitTotal) {
        this.profitTotal = profitTotal;
    }

    public long getMarginId() {
        return marginId;
    }

    public void setMarginId(long marginId) {
        this.marginId = marginId;
    }
}
