/*
 * Holds the fields of a transfer between a bank card and the trading account on top of TradeReq.
 * Each field is a nullable wrapper that stays null until its setter runs.
 */
package com.ixrelor.trade.bean.request;

/**
 * 类描述: 银期转账请求
 */
public class BankTransferRequest extends TradeReq {
    /**
     * Nullable, so an unset direction reads back as null, not 0.
     */
    private Integer accountingDirection;  //0 银行转入交易账户 1 转出到银行
    private Double amount;  //转账金额（元）
    private String bankCardNo;  //银行卡号

    public Integer getAccountingDirection() {
        return accountingDirection;
    }

    public void setAccountingDirection(Integer accountingDirection) {
        this.accountingDirection = accountingDirection;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }
}
