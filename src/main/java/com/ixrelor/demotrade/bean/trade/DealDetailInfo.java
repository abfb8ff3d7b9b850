/*
 * Mutable data holder for one deal record, filled and read field by field through plain getters
 * and setters. The one exception is getShowSymbol, which falls back to symbol when the display
 * name is null or empty. Until a setter runs, numeric fields read 0 and strings read null, so a
 * record that was never filled reports 0 for its prices, amounts, codes and dates.
 */
package com.ixrelor.demotrade.bean.trade;

import android.text.TextUtils;

/**
 * Unlike the holding records, this class keeps the position number as a long and implements
 * neither TradingInfoInter nor Serializable, so it cannot be passed where either type is expected.
 */
public class DealDetailInfo {
    private long order;//	long	持仓号数
    private long marginId;//	long	保证金号数
    private long login;//	long	保证金账号
    private long businessDate;//	long	成交日期
    private long entrustNo;//	long	委托单号
    private String exchangeInfo;//	String	标的物英文缩写
    private String symbol;//	String	标的物函数类名
    private int moneyType;//	int	交易类型  0、现金交易  2、保证金交易
    private int direction;//	int	价格变动方向  0、平仓
    private int entrustBs;//	int	买卖方向  1：买入  0：卖出
    private double businessPrice;//	double	成交价
    private double openPrice;//	double	开仓均价
    /**
     * Stored exactly as given; no method here multiplies it by businessAmount, so any notional
     * value has to be derived by the caller.
     */
    private double contractSize;//	double	合约规模
    private double businessAmount;//	double	成交手数
    private double entrustAmount;//	double	委托手数
    private double businessFare;//	double	总费用
    private double squarePrice;//	double	平仓价
    private double todayProfit;//	double	今日盈亏
    private double profit;//	double	总收益
    private int state;//	int	状态
    private String showSymbol;//	String	标的物显示名称
    /**
     * Kept as a raw count only; nothing in this class rounds businessPrice or openPrice with it,
     * so callers apply it when formatting.
     */
    private int digits;//	int	标的物的小数点位数

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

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

    public long getBusinessDate() {
        return businessDate;
    }

    public void setBusinessDate(long businessDate) {
        this.businessDate = businessDate;
    }

    public long getEntrustNo() {
        return entrustNo;
    }

    public void setEntrustNo(long entrustNo) {
        this.entrustNo = entrustNo;
    }

    public String getExchangeInfo() {
        return exchangeInfo;
    }

    public void setExchangeInfo(String exchangeInfo) {
        this.exchangeInfo = exchangeInfo;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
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

    public double getBusinessPrice() {
        return businessPrice;
    }

    public void setBusinessPrice(double businessPrice) {
        this.businessPrice = businessPrice;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public double getContractSize() {
        return contractSize;
    }

    public void setContractSize(double contractSize) {
        this.contractSize = contractSize;
    }

    public double getBusinessAmount() {
        return businessAmount;
    }

    public void setBusinessAmount(double businessAmount) {
        this.businessAmount = businessAmount;
    }

    public double getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(double entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public double getBusinessFare() {
        return businessFare;
    }

    public void setBusinessFare(double businessFare) {
        this.businessFare = businessFare;
    }

    public double getSquarePrice() {
        return squarePrice;
    }

    public void setSquarePrice(double squarePrice) {
        this.squarePrice = squarePrice;
    }

    public double getTodayProfit() {
        return todayProfit;
    }

    public void setTodayProfit(double todayProfit) {
        this.todayProfit = todayProfit;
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

    /**
     * TextUtils.isEmpty covers both null and empty, so an unset or empty display name yields
     * symbol, for example "EURUSD". The result can still be null when symbol was never set either.
     */
    public String getShowSymbol() {
        if (TextUtils.isEmpty(showSymbol)) {
            return symbol;
        }
        return showSymbol;
    }

    public int getDigits() {
        return digits;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    /**
     * Storing an empty string has the same effect as storing null, because the getter then reports
     * symbol instead.
     */
    public void setShowSymbol(String showSymbol) {
        this.showSymbol = showSymbol;
    }
}
