/*
 * Serializable holding summary row with totals such as total and available lots and an average
 * open price, exposed through TradingInfoInter. Two live fields, newCurPrice and newTodayProfit,
 * overlay the stored curPrice and todayProfit: their getters return the live value once it is
 * non-zero. Interface members with no matching field here (order, trade time, stop levels) return
 * empty text or 0.
 */
package com.ixrelor.demotrade.bean.trade;

import android.text.TextUtils;

import cn.ixrelor.tradebase.bean.TradingInfoInter;

import java.io.Serializable;

public class HoldingDetailSummaInfo implements TradingInfoInter,Serializable{
    private String symbol;    // 标的物代码
    private String exchangeInfo;    // 标的描述
    private int moneyType;    // 货币类型 0、现金交易   2、保证金交易
    private int entrustBs;    // 买卖方向 1：买入  0：卖出
    private double enableAmount;    // 可用手数
    private double todayAmount = 0.0;    // 今日新加仓数量
    private double totalAmount;    // 总手数
    private double openAvePrice;    // 开仓均价
    private double curPrice;    // 当前价
    private double squarePrice;    // 盈亏平衡价
    private double holdMargin;    // 持仓保证金
    private double holdFare;    // 持仓手续费或面值
    /**
     * Stays 0 until a live value is set, and the getter treats 0 as no update.
     */
    private double newCurPrice; //实时价格
    private double newTodayProfit; //实时今日盈亏
    private double todayProfit;    // 今日盈亏
    private double profit;    // 总盈亏
    private double contractSize;    // 合约单位
    private String showSymbol;        // 标的物显示名称
    private int digits;    // 标的物的小数点位数
    private long login;
    private long marginId;

    public long getLogin() {
        return login;
    }

    public void setLogin(long login) {
        this.login = login;
    }

    public long getMarginId() {
        return marginId;
    }

    public void setMarginId(long marginId) {
        this.marginId = marginId;
    }

    public String getExchangeInfo() {
        return exchangeInfo;
    }

    public void setExchangeInfo(String exchangeInfo) {
        this.exchangeInfo = exchangeInfo;
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
    @Override
    public int getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(int entrustBs) {
        this.entrustBs = entrustBs;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public double getEnableAmount() {
        return enableAmount;
    }

    public void setEnableAmount(double enableAmount) {
        this.enableAmount = enableAmount;
    }

    public double getTodayAmount() {
        return todayAmount;
    }

    public void setTodayAmount(double todayAmount) {
        this.todayAmount = todayAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    @Override
    public double getOpenAvePrice() {
        return openAvePrice;
    }

    public void setOpenAvePrice(double openAvePrice) {
        this.openAvePrice = openAvePrice;
    }

    public double getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(double curPrice) {
        this.curPrice = curPrice;
    }

    public double getSquarePrice() {
        return squarePrice;
    }

    public void setSquarePrice(double squarePrice) {
        this.squarePrice = squarePrice;
    }

    public double getHoldMargin() {
        return holdMargin;
    }

    public void setHoldMargin(double holdMargin) {
        this.holdMargin = holdMargin;
    }

    public double getHoldFare() {
        return holdFare;
    }

    public void setHoldFare(double holdFare) {
        this.holdFare = holdFare;
    }

    public double getTodayProfit() {
        return todayProfit;
    }

    public void setTodayProfit(double todayProfit) {
        this.todayProfit = todayProfit;
    }

    @Override
    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public double getContractSize() {
        return contractSize;
    }

    public void setContractSize(double contractSize) {
        this.contractSize = contractSize;
    }

    /**
     * An unset or empty display name falls back to symbol, as in the per-position record.
     */
    public String getShowSymbol() {
        if (TextUtils.isEmpty(showSymbol)) {
            return symbol;
        }
        return showSymbol;
    }

    public void setShowSymbol(String showSymbol) {
        this.showSymbol = showSymbol;
    }

    public int getDigits() {
        return digits;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    /**
     * Falls back to curPrice while newCurPrice is exactly 0. For example, curPrice 1.2345 with no
     * live value set returns 1.2345, and once a live value of 1.2350 is set it returns 1.2350. A
     * live price of exactly 0 cannot be told apart from no update.
     */
    public double getNewCurPrice() {
        return newCurPrice == 0 ? curPrice : newCurPrice;
    }

    public void setNewCurPrice(double newCurPrice) {
        this.newCurPrice = newCurPrice;
    }

    /**
     * Uses the same zero test, so a live profit of exactly 0 is replaced by the stored figure:
     * stored 15.0 with live 0 returns 15.0.
     */
    public double getNewTodayProfit() {
        return newTodayProfit == 0 ? todayProfit : newTodayProfit;
    }

    public void setNewTodayProfit(double newTodayProfit) {
        this.newTodayProfit = newTodayProfit;
    }
    /**
     * The volume reported through the interface is enableAmount rather than totalAmount.
     */
    @Override
    public double getVolume() {
        return getEnableAmount();
    }

    /**
     * Returns todayAmount, which reads 0.0 until set.
     */
    @Override
    public double getTodayVolume() {
        return todayAmount;
    }

    /**
     * Margin id as decimal text, the same mapping as in the per-position record.
     */
    @Override
    public String getAccount() {
        return String.valueOf(marginId);
    }

    /**
     * Constant 1, independent of entrustBs.
     */
    @Override
    public int getDirection() {
        return 1;
    }

    /**
     * There is no date field here, so this method and getOrder return empty strings rather than
     * null.
     */
    @Override
    public String getTradeTime() {
        return "";
    }

    @Override
    public String getOrder() {
        return "";
    }

    /**
     * Stop levels are not stored here, so both getSl and getTp report 0.
     */
    @Override
    public double getSl() {
        return 0;
    }

    @Override
    public double getTp() {
        return 0;
    }
}
