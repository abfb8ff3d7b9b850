/*
 * Plain holder for one contract id and four margin rates, a long and a short rate under each of
 * the icbc and ex prefixes. It does no computation and declares no constructor, so every rate
 * starts at 0.0 and the id at null until a setter runs.
 */
package com.ixrelor.trade.bean;

public class TradeMarginInfo {

    private String contractId;
    /**
     * Rates are kept exactly as given; nothing here checks their range or scale, so the caller
     * decides whether, for example, 0.08 or 8 is meant.
     */
    private double icbcLongMarginRate;
    private double icbcShortMarginRate;
    private double exShortMarginRate;
    private double exLongMarginRate;

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public double getIcbcLongMarginRate() {
        return icbcLongMarginRate;
    }

    public void setIcbcLongMarginRate(double icbcLongMarginRate) {
        this.icbcLongMarginRate = icbcLongMarginRate;
    }

    public double getIcbcShortMarginRate() {
        return icbcShortMarginRate;
    }

    public void setIcbcShortMarginRate(double icbcShortMarginRate) {
        this.icbcShortMarginRate = icbcShortMarginRate;
    }

    public double getExShortMarginRate() {
        return exShortMarginRate;
    }

    public void setExShortMarginRate(double exShortMarginRate) {
        this.exShortMarginRate = exShortMarginRate;
    }

    public double getExLongMarginRate() {
        return exLongMarginRate;
    }

    public void setExLongMarginRate(double exLongMarginRate) {
        this.exLongMarginRate = exLongMarginRate;
    }
}
