/*
 * Holds the reply to an order placement and shows it through TradingInfoInter. Some interface
 * getters rescale raw fields, some pass them through, and the rest return fixed values. The
 * symbol, position flag and direction have no single setters and come only from setSymbol. The
 * other reply fields have their own snake_case getters and setters.
 */
package com.ixrelor.trade.bean.response;

import cn.ixrelor.tradebase.bean.TradingInfoInter;

/**
 * 类描述: 下单应答
 */

public class OrderInsertResp implements TradingInfoInter {
    private String symbol;
    private String declare_trading_date;    //委托日期 declare_trading_date
    private String declare_time;        //委托时间 declare_time
    private int position_flag;               //委托买卖标志 position_flag
    private int business_direction; //买卖方向 business_direction
    private int entrust_number;  //委托数量 entrust_number
    private String icbc_order_no;   //ICBC委托号 icbc_order_no
    private int order_status; //订单状态 order_status
    private long entrust_balance; //金额 entrust_balance
    private long exchange_fee; //交易所手续费 exchange_fee
    private long icbc_fee;//ICBC手续费 icbc_fee

    /**
     * Sets the symbol, position flag and direction together and returns this, so it can be chained
     * after the reply is built. Until it is called, getSymbol returns null and both flags are 0.
     * At 0, getEntrustBs returns -1 and getDirection returns 1.
     */
    public OrderInsertResp setSymbol(String symbol, int position_flag, int business_direction) {
        this.symbol = symbol;
        this.position_flag = position_flag;
        this.business_direction = business_direction;
        return this;
    }

    @Override
    public int getEntrustBs() {
        // Moves business_direction (1 买 2 卖) to the zero-based range TradingInfoInter expects,
        // e.g. 1 gives 0.
        return business_direction - 1;
    }

    @Override
    public int getDirection() {
        // Moves position_flag (0 开仓 1 平仓) up by one, e.g. 0 gives 1 and 1 gives 2.
        return position_flag + 1;
    }

    @Override
    public double getOpenAvePrice() {
        // Divides by 100.0 so the long amount becomes a fractional double instead of an integer
        // quotient; for example, an entrust_balance of 12345 gives 123.45.
        return entrust_balance / 100.0;//金额 entrust_balance
    }

    @Override
    public double getVolume() {
        // Widens the int quantity to the double that the interface returns, so an entrust_number
        // of 3 gives 3.0.
        return entrust_number;//委托数量 entrust_number
    }

    @Override
    public String getAccount() {
        // Always returns an empty string, never null, because the reply has no account field.
        return "";
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public double getProfit() {
        // Profit, stop-loss, take-profit and today's volume have no fields in this reply, so these
        // four getters always return 0.
        return 0;
    }

    @Override
    public double getSl() {
        return 0;
    }

    @Override
    public double getTp() {
        return 0;
    }

    @Override
    public String getOrder() {
        // Exposes the ICBC order number as the interface's order id, so it is null until
        // setIcbc_order_no is called.
        return icbc_order_no;//ICBC委托号 icbc_order_no
    }


    @Override
    public double getTodayVolume() {
        return 0;
    }

    @Override
    public String getTradeTime() {
        return declare_time;//委托时间 declare_time
    }

    public String getDeclare_trading_date() {
        return declare_trading_date;
    }

    public void setDeclare_trading_date(String declare_trading_date) {
        this.declare_trading_date = declare_trading_date;
    }

    public String getDeclare_time() {
        return declare_time;
    }

    public void setDeclare_time(String declare_time) {
        this.declare_time = declare_time;
    }

    public int getEntrust_number() {
        return entrust_number;
    }

    public void setEntrust_number(int entrust_number) {
        this.entrust_number = entrust_number;
    }

    public String getIcbc_order_no() {
        return icbc_order_no;
    }

    public void setIcbc_order_no(String icbc_order_no) {
        this.icbc_order_no = icbc_order_no;
    }

    /**
     * Order status and both fees do not pass through TradingInfoInter; they are reachable only
     * through their own getters here.
     */
    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public long getEntrust_balance() {
        return entrust_balance;
    }

    public void setEntrust_balance(long entrust_balance) {
        this.entrust_balance = entrust_balance;
    }

    public long getExchange_fee() {
        return exchange_fee;
    }

    public void setExchange_fee(long exchange_fee) {
        this.exchange_fee = exchange_fee;
    }

    public long getIcbc_fee() {
        return icbc_fee;
    }

    public void setIcbc_fee(long icbc_fee) {
        this.icbc_fee = icbc_fee;
    }
}
