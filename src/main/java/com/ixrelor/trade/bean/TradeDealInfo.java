/*
 * Holds one executed deal as plain fields, with a getter and setter for each, and serves as the
 * element type of the lists passed to DealListView and DealHistoryView. Nothing is computed or
 * checked here.
 */
package com.ixrelor.trade.bean;

public class TradeDealInfo {

    private String matchNo;
    private String contractId;
    private String clientId;
    private String matchDate;
    private String matchTime;
    /**
     * Direction and position codes are stored as raw ints with no conversion. TradeEntrustInfo, by
     * contrast, shifts businessDirection down by one and positionFlag up by one in its interface
     * getters, so values read from here are not in that shifted form.
     */
    private int businessDirection;
    private int positionFlag;
    private int orderType;
    private int icbcCloseFlag;
    /**
     * Price, amount, fee and margin rate are doubles, so sums and products carry binary
     * floating-point rounding; round or format them before display or comparison.
     */
    private double matchPrice;
    /**
     * Quantity is a whole-number long. tradingType is also a long here, but it is an int in
     * TradeEntrustInfo.
     */
    private long matchHand;
    private double amount;
    private String orderNo;
    private long tradingType;
    private double transactionFee;
    /**
     * No value here is derived from another; amount is stored as given rather than computed from
     * matchPrice and matchHand.
     */
    private double basicMarginRate;

    public String getMatchNo() {
        return matchNo;
    }

    public void setMatchNo(String matchNo) {
        this.matchNo = matchNo;
    }

    public String getContractId() {
        return contractId;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getMatchDate() {
        return matchDate;
    }

    public void setMatchDate(String matchDate) {
        this.matchDate = matchDate;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public int getBusinessDirection() {
        return businessDirection;
    }

    public void setBusinessDirection(int businessDirection) {
        this.businessDirection = businessDirection;
    }

    public int getPositionFlag() {
        return positionFlag;
    }

    public void setPositionFlag(int positionFlag) {
        this.positionFlag = positionFlag;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getIcbcCloseFlag() {
        return icbcCloseFlag;
    }

    public void setIcbcCloseFlag(int icbcCloseFlag) {
        this.icbcCloseFlag = icbcCloseFlag;
    }

    public double getMatchPrice() {
        return matchPrice;
    }

    public void setMatchPrice(double matchPrice) {
        this.matchPrice = matchPrice;
    }

    public long getMatchHand() {
        return matchHand;
    }

    public void setMatchHand(long matchHand) {
        this.matchHand = matchHand;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getTradingType() {
        return tradingType;
    }

    public void setTradingType(long tradingType) {
        this.tradingType = tradingType;
    }

    public double getTransactionFee() {
        return transactionFee;
    }

    public void setTransactionFee(double transactionFee) {
        this.transactionFee = transactionFee;
    }

    public double getBasicMarginRate() {
        return basicMarginRate;
    }

    public void setBasicMarginRate(double basicMarginRate) {
        this.basicMarginRate = basicMarginRate;
    }
}
