/*
 * Carries one row of the historical pending-order list returned by getHistoryEntrustList: what was
 * requested, how much of it filled, its status, and when it was placed or cancelled. It is a plain
 * bean of getter and setter pairs with no derived values or checks.
 */
package com.ixrelor.demotrade.bean;

/**
 * 历史委托列表实体bean
 */

public class HisEntBean {
    /**
     * Filled lots are a double, so fractional lot sizes are kept. Compare it with entrustAmount to
     * see how much of the order was executed.
     */
    private double businessAmount;//成交手数
    /**
     * Cancel time is held as an int, whereas entrustDate below is a long.
     */
    private int cancelTime;     //撤单时间
    private int contractSize;   //合约手数
    private double currEntrustFare;     //委托金额
    /**
     * A plain digit count with no formatting logic here. The pending-order adapter uses a field of
     * the same name as the digit count when formatting prices.
     */
    private int digits;
    private int direction;      //方向
    private double entrustAmount;      //委托数量

    /**
     * Kept separately from direction above. The shown adapters color an entrustBs of 0 with the up
     * color.
     */
    private int entrustBs;      //买卖方向
    private long entrustDate;       //委托时间
    private int entrustNo;
    private double entrustPrice;    //委托价格
    /**
     * Status is a raw string, and this class has no mapping from it to display labels.
     */
    private String entrustStatus;   //委托状态

    /**
     * login and marginId are ints here, while MarginLevelInfo stores fields of the same names as
     * long.
     */
    private int login;      //交易号
    private int marginId;
    private String symbol;      //商品代码

    public double getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(double businessAmount) {
        this.businessAmount = businessAmount;
    }

    public int getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(int cancelTime) {
        this.cancelTime = cancelTime;
    }

    public int getContractSize() {
        return contractSize;
    }

    public void setContractSize(int contractSize) {
        this.contractSize = contractSize;
    }

    public double getCurrEntrustFare() {
        return currEntrustFare;
    }

    public void setCurrEntrustFare(double currEntrustFare) {
        this.currEntrustFare = currEntrustFare;
    }

    public int getDigits() {
        return digits;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public double getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(double entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public int getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(int entrustBs) {
        this.entrustBs = entrustBs;
    }

    public long getEntrustDate() {
        return entrustDate;
    }

    public void setEntrustDate(long entrustDate) {
        this.entrustDate = entrustDate;
    }

    public int getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(int entrustNo) {
        this.entrustNo = entrustNo;
    }

    public double getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(double entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public String getEntrustStatus() {
        return entrustStatus;
    }

    public void setEntrustStatus(String entrustStatus) {
        this.entrustStatus = entrustStatus;
    }

    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public int getMarginId() {
        return marginId;
    }

    public void setMarginId(int marginId) {
        this.marginId = marginId;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
