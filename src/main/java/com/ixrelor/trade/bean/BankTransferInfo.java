/*
 * Carries one bank transfer record as plain fields, with a getter and setter for each. Nothing is
 * validated or derived, so the coded ints hold whatever the caller sets and stay 0 until set.
 */
package com.ixrelor.trade.bean;

public class BankTransferInfo {

    /**
     * Field names keep their underscores and the accessors mirror them, such as getIcbc_serial_no,
     * so renaming a field also renames the accessor that callers use.
     */
    private String icbc_serial_no;
    private int transfer_type;  // 1银行转期 期转银行
    private String trade_date;
    private String trade_time;
    private int deposit_flag; //1借 2贷
    /**
     * Held as a long, so the amount carries no fraction; any decimal value must be scaled to a
     * whole number before it is stored here.
     */
    private long amount;
    private int business_type;
    private String summary;

    public String getIcbc_serial_no() {
        return icbc_serial_no;
    }

    public void setIcbc_serial_no(String icbc_serial_no) {
        this.icbc_serial_no = icbc_serial_no;
    }

    public int getTransfer_type() {
        return transfer_type;
    }

    public void setTransfer_type(int transfer_type) {
        this.transfer_type = transfer_type;
    }

    public String getTrade_date() {
        return trade_date;
    }

    public void setTrade_date(String trade_date) {
        this.trade_date = trade_date;
    }

    public String getTrade_time() {
        return trade_time;
    }

    public void setTrade_time(String trade_time) {
        this.trade_time = trade_time;
    }

    public int getDeposit_flag() {
        return deposit_flag;
    }

    public void setDeposit_flag(int deposit_flag) {
        this.deposit_flag = deposit_flag;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public int getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(int business_type) {
        this.business_type = business_type;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
