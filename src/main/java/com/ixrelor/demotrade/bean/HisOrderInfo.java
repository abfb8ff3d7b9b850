/*
 * Carries one executed deal from getHistoryDealList: the account, the symbol, the amount, price
 * and fare, the originating order number, and the realized and same-day profit. It has getter and
 * setter pairs only, with no derived values.
 */
package com.ixrelor.demotrade.bean;

/**
 * 历史成交列表实体bean
 */
public class HisOrderInfo {

    /**
     * order is a bare int with no logic here; entrustNo below ties the deal to its pending order.
     */
    private int order;
    private int login;      //交易号
    private int marginId;
    private String symbol;      //商品代码
    private int contractSize;   //合约手数
    /**
     * Amount and price are doubles. businessFare is stored as its own field, and nothing here
     * computes it from amount times price.
     */
    private double businessAmount;     //成交数量
    private double businessPrice;    //成交价格

    private int direction;      //方向
    private int entrustNo;      //委托序号
    /**
     * Held as a long, while most other numeric codes in this bean are ints.
     */
    private long businessDate;      //成交时间
    private double businessFare;        //成交金额

    private int entrustBs;      //买卖方向
    /**
     * state is a bare int code, and this class has no mapping from it to a label.
     */
    private int state;      //状态
    /**
     * profit is for the closed position and todayProfit for the current day. Neither is derived
     * from the other fields here.
     */
    private double profit;     //平仓盈亏
    private double todayProfit;    //当日盈亏

    public double getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(double businessAmount) {
        this.businessAmount = businessAmount;
    }

    public long getBusinessDate() {
        return businessDate;
    }

    public void setBusinessDate(long businessDate) {
        this.businessDate = businessDate;
    }

    public double getBusinessFare() {
        return businessFare;
    }

    public void setBusinessFare(double businessFare) {
        this.businessFare = businessFare;
    }

    public double getBusinessPrice() {
        return businessPrice;
    }

    public void setBusinessPrice(double businessPrice) {
        this.businessPrice = businessPrice;
    }

    public int getContractSize() {
        return contractSize;
    }

    public void setContractSize(int contractSize) {
        this.contractSize = contractSize;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(int entrustBs) {
        this.entrustBs = entrustBs;
    }

    public int getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(int entrustNo) {
        this.entrustNo = entrustNo;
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

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public double getTodayProfit() {
        return todayProfit;
    }

    public void setTodayProfit(double todayProfit) {
        this.todayProfit = todayProfit;
    }
}
