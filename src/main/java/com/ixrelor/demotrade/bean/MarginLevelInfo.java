/*
 * Holds an account's margin snapshot returned by getMarginLevel. The snapshot covers balance,
 * equity, used and free margin, risk ratio, deposit and withdrawal totals, profit, interest and
 * commission. Through TradeMarginInter, shared trade code can read equity, free margin, used
 * margin and a currency sign. The class also labels the account type from tradeProperty and always
 * supplies a non-empty nickname, and being Serializable it can be passed whole between components.
 */
package com.ixrelor.demotrade.bean;

import android.text.TextUtils;

import cn.ixrelor.tradebase.bean.TradeMarginInter;

import java.io.Serializable;

/**
 * 保证金详情
 */

public class MarginLevelInfo implements TradeMarginInter, Serializable {

    private long marginId;
    private long login;
    private String group;
    private double marginRatio;     //保证金比例
    /**
     * The explicit 0 initializers give the same value as the default for a double field.
     */
    private double balance = 0;    //余额
    private double equity = 0;     //净值
    private double positionMargin;  //持仓保证金
    private double entrustMargin;   //委托保证金
    private double marginFree;      //可用余额
    private double marginLevel;     //风险率
    private double totalIn = 0;    //入金
    private double totalOut = 0;    //出金
    private int commissionPercent;     //委托手续费率
    private String tradeProperty;       //交易类型
    private long updateDate;        //更新时间
    private long createDate;        //创建时间
    private int moneyType;      //货币种类
    private String desc;        //描述
    private double profit = 0;    //盈亏
    /**
     * todayProfit is public and has no getter or setter, so it is read and written directly.
     * dropTodayProfit below is the floating same-day value and has accessors.
     */
    public double todayProfit = 0;    //当日盈亏
    private double storageTotal = 0;    //利息汇总
    private double commissionTotal = 0;    //手续费汇总
    private double dropTodayProfit;    //浮动当日盈亏

    private String nickName;
    public double getDropTodayProfit() {
        return dropTodayProfit;
    }

    public void setDropTodayProfit(double dropTodayProfit) {
        this.dropTodayProfit = dropTodayProfit;
    }

    /**
     * Uses the same mapping as BindDemoAccountInfo, but null or unknown types give an empty string
     * instead of "模拟". Lowercase "td" also gives an empty string here, even though isTD accepts
     * it.
     */
    public String getAccountType() {
        if ("CFD".equals(tradeProperty)) {
            return "外盘模拟";
        } else if ("TD".equals(tradeProperty)) {
            return "黄金延期";
        } else if ("Futures".equals(tradeProperty)) {
            return "期货模拟";
        } else {
            return "";
        }
    }

    //是否是外盘模拟
    public boolean isCFD() {
        // Case-sensitive: only exactly "CFD" counts, and null returns false.
        return "CFD".equals(tradeProperty);
    }

    //是否是黄金延期
    public boolean isTD() {
        // Case-insensitive, unlike isCFD and getAccountType, so "td" or "Td" return true; null
        // returns false.
        return "TD".equalsIgnoreCase(tradeProperty);
    }

    public long getMarginId() {
        return marginId;
    }

    public void setMarginId(long marginId) {
        this.marginId = marginId;
    }

    public long getLogin() {
        return login;
    }

    public void setLogin(long login) {
        this.login = login;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public double getMarginRatio() {
        return marginRatio;
    }

    public void setMarginRatio(double marginRatio) {
        this.marginRatio = marginRatio;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    @Override
    public double getEquity() {
        return equity;
    }

    public void setEquity(double equity) {
        this.equity = equity;
    }

    public double getPositionMargin() {
        return positionMargin;
    }

    public void setPositionMargin(double positionMargin) {
        this.positionMargin = positionMargin;
    }

    public double getEntrustMargin() {
        return entrustMargin;
    }

    public void setEntrustMargin(double entrustMargin) {
        this.entrustMargin = entrustMargin;
    }

    public double getMarginFree() {
        return marginFree;
    }

    public void setMarginFree(double marginFree) {
        this.marginFree = marginFree;
    }

    public double getMarginLevel() {
        return marginLevel;
    }

    public void setMarginLevel(double marginLevel) {
        this.marginLevel = marginLevel;
    }

    public double getTotalIn() {
        return totalIn;
    }

    public void setTotalIn(double totalIn) {
        this.totalIn = totalIn;
    }

    public double getTotalOut() {
        return totalOut;
    }

    public void setTotalOut(double totalOut) {
        this.totalOut = totalOut;
    }

    public int getCommissionPercent() {
        return commissionPercent;
    }

    public void setCommissionPercent(int commissionPercent) {
        this.commissionPercent = commissionPercent;
    }

    public String getTradeProperty() {
        return tradeProperty;
    }

    public void setTradeProperty(String tradeProperty) {
        this.tradeProperty = tradeProperty;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getProfit() {
        return profit;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public double getStorageTotal() {
        return storageTotal;
    }

    public void setStorageTotal(double storageTotal) {
        this.storageTotal = storageTotal;
    }

    public double getCommissionTotal() {
        return commissionTotal;
    }

    public void setCommissionTotal(double commissionTotal) {
        this.commissionTotal = commissionTotal;
    }

    public String getNickName() {
        // A null or empty name becomes a single space rather than an empty string, so the getter
        // never returns null or empty text.
        if (TextUtils.isEmpty(nickName)) {
            return " ";
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    @Override
    public double getEnableMargin() {
        // Available margin for the interface is the free margin as received, with no adjustment.
        return marginFree;
    }

    @Override
    public double getUseMargin() {
        // Used margin is derived rather than read from positionMargin or entrustMargin. For
        // example, equity 10000 with marginFree 7500 gives 2500. The result can differ from the
        // sum of the two margin fields, because neither is consulted here.
        return equity - marginFree;
    }

    @Override
    public String getMoneyMark() {
        // moneyType 0 gives the yuan sign; every other value, including unknown codes, gives the
        // dollar sign.
        return moneyType == 0 ? "¥" : "$";
    }
}
