/*
 * Holds a fund account snapshot as doubles and adapts it to TradeMarginInter by mapping the
 * interface's margin and equity getters onto stored fields. No field is computed from another
 * here; floatProfit, for instance, is stored as given and never added to balance.
 */
package com.ixrelor.trade.bean;

import cn.ixrelor.tradebase.bean.TradeMarginInter;

public class TradeFundAccountInfo implements TradeMarginInter{

    private double curAccountBalance; //当前账户金额（静态权益）
    private double balance;           //动态权益
    private double transactionBalance; //可用预付款
    private double positionMargin;     //占用保证金
    private double floatProfit; // 浮动盈亏
    /**
     * freezeBalance, todayWithdrawal and todayIncomings have no interface mapping and are reached
     * only through their own accessors.
     */
    private double freezeBalance;
    private double todayWithdrawal;
    private double todayIncomings;
    private double extractableBalance; //可提金额

    @Override
    public double getEnableMargin() {
        // Available margin for the interface comes from transactionBalance; extractableBalance is
        // a separate value that the interface does not expose.
        return transactionBalance;
    }

    @Override
    public double getUseMargin() {
        // Used margin is read straight from positionMargin, with no frozen amount or fee added.
        return positionMargin;
    }

    @Override
    public double getEquity() {
        // Equity maps to the balance field, not to curAccountBalance.
        return balance;
    }

    @Override
    public String getMoneyMark() {
        // Fixed to "¥" and independent of every field.
        return "¥";
    }

    public double getCurAccountBalance() {
        return curAccountBalance;
    }

    public void setCurAccountBalance(double curAccountBalance) {
        this.curAccountBalance = curAccountBalance;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getTransactionBalance() {
        return transactionBalance;
    }

    public void setTransactionBalance(double transactionBalance) {
        this.transactionBalance = transactionBalance;
    }

    public double getPositionMargin() {
        return positionMargin;
    }

    public void setPositionMargin(double positionMargin) {
        this.positionMargin = positionMargin;
    }

    public double getFloatProfit() {
        return floatProfit;
    }

    public void setFloatProfit(double floatProfit) {
        this.floatProfit = floatProfit;
    }

    public double getFreezeBalance() {
        return freezeBalance;
    }

    public void setFreezeBalance(double freezeBalance) {
        this.freezeBalance = freezeBalance;
    }

    public double getTodayWithdrawal() {
        return todayWithdrawal;
    }

    public void setTodayWithdrawal(double todayWithdrawal) {
        this.todayWithdrawal = todayWithdrawal;
    }

    public double getTodayIncomings() {
        return todayIncomings;
    }

    public void setTodayIncomings(double todayIncomings) {
        this.todayIncomings = todayIncomings;
    }

    public double getExtractableBalance() {
        return extractableBalance;
    }

    public void setExtractableBalance(double extractableBalance) {
        this.extractableBalance = extractableBalance;
    }
}
