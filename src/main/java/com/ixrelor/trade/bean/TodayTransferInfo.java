/*
 * Holds one same-day bank transfer record: a direction flag, a creation time in Unix seconds and
 * an amount in yuan, exposed through plain getters and setters.
 */
package com.ixrelor.trade.bean;

/**
 * 当日银期转账明细
 */
public class TodayTransferInfo {

    /**
     * 0 银行转存（转入交易账户） 1 银行转取
     */
    private int accountingDirection;
    /**
     * 创建时间，Unix 秒
     */
    private long createTime;
    /**
     * 转账金额（元）
     */
    private double amount;

    public int getAccountingDirection() {
        return accountingDirection;
    }

    public void setAccountingDirection(int accountingDirection) {
        this.accountingDirection = accountingDirection;
    }

    /**
     * The value is in seconds, not milliseconds: multiply by 1000 before building a
     * java.util.Date, so 1,500,000,000 seconds becomes 1,500,000,000,000 ms.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
