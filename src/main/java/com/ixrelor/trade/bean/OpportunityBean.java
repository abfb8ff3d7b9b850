/*
 * Holds one trade opportunity as the server sends it: a direction command, instrument name,
 * analysis text, opening price and the contract code used when the item is tapped. It has fields
 * only, so callers judge direction by comparing cmd.
 */
package com.ixrelor.trade.bean;

/**
 * 交易机会；字段名即服务端的 snake_case 键。cmd 为 "OP_BUY" 时看涨，其他非空值看跌
 */
public class OpportunityBean {

    private int id;
    /**
     * Compare with "OP_BUY" in a null-safe way. Per the class comment, only non-empty values count
     * as bearish, so null or empty is neither direction.
     */
    private String cmd;
    private String symbol_name;
    private String analyze;
    private double open_price;
    /**
     * 合约代码，点击后作为行情详情的 symbol
     */
    private String contract;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getSymbol_name() {
        return symbol_name;
    }

    public void setSymbol_name(String symbol_name) {
        this.symbol_name = symbol_name;
    }

    public String getAnalyze() {
        return analyze;
    }

    public void setAnalyze(String analyze) {
        this.analyze = analyze;
    }

    public double getOpen_price() {
        return open_price;
    }

    public void setOpen_price(double open_price) {
        this.open_price = open_price;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }
}
