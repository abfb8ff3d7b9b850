/*
 * Describes one demo trading account bound to a user, as listed in TbjBindAccountInfo, and turns
 * its trade type string into a display label.
 */
package com.ixrelor.demotrade.bean;

/**
 * 绑定的模拟账号信息
 */

public class BindDemoAccountInfo {

    private long marginId;
    private long group;
    //模拟交易类型:CFD、期货、TD延期，这里处理为CFD外盘模拟，期货模拟，黄金延期模拟
    private String tradeProperty;
    private long login;
    private int moneyType;

    /**
     * Matching is exact and case-sensitive: "CFD", "TD" and "Futures" map to their labels. Null,
     * lowercase or any other value falls back to "模拟", whereas MarginLevelInfo returns an empty
     * string in that case.
     */
    public String getAccountType() {
        if ("CFD".equals(tradeProperty)) {
            return "外盘模拟";
        } else if ("TD".equals(tradeProperty)) {
            return "黄金延期";
        } else if ("Futures".equals(tradeProperty)) {
            return "期货模拟";
        } else {
            return "模拟";
        }
    }

    public long getMarginId() {
        return marginId;
    }

    public void setMarginId(long marginId) {
        this.marginId = marginId;
    }

    public long getGroup() {
        return group;
    }

    public void setGroup(long group) {
        this.group = group;
    }

    public String getTradeProperty() {
        return tradeProperty;
    }

    public void setTradeProperty(String tradeProperty) {
        this.tradeProperty = tradeProperty;
    }

    public long getLogin() {
        return login;
    }

    public void setLogin(long login) {
        this.login = login;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }
}
