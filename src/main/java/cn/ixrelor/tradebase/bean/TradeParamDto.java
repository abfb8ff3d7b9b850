/*
 * Mutable holder of order parameters: symbol, exchange type, price, volume, take-profit,
 * stop-loss, limit bounds, account strings and integer codes for side, direction, time type and
 * order type. Each field has a plain getter and setter with no validation. Unset numbers read 0
 * and unset strings read null. clone() gives an independent copy, so one order can be tweaked
 * without touching the other.
 */
package cn.ixrelor.tradebase.bean;

public class TradeParamDto implements Cloneable{
    private String symbol;
    private String exchType;
    private double entrustPrice;
    private double entrustVol;
    private double tp;
    private double sl;
    private String tradeProperty;
    private double limitUp;
    private double limitDown;
    private String login;
    private String tradeAccount;
    private int direction;
    private int entrustBs;
    private int entrustTimeType;
    private int entrustType;

    public int getEntrustBs() {
        return entrustBs;
    }

    public void setEntrustBs(int entrustBs) {
        this.entrustBs = entrustBs;
    }

    public double getEntrustPrice() {
        return entrustPrice;
    }

    public void setEntrustPrice(double entrustPrice) {
        this.entrustPrice = entrustPrice;
    }

    public double getEntrustVol() {
        return entrustVol;
    }

    public void setEntrustVol(double entrustVol) {
        this.entrustVol = entrustVol;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getEntrustTimeType() {
        return entrustTimeType;
    }

    public void setEntrustTimeType(int entrustTimeType) {
        this.entrustTimeType = entrustTimeType;
    }

    public int getEntrustType() {
        return entrustType;
    }

    public void setEntrustType(int entrustType) {
        this.entrustType = entrustType;
    }

    public String getTradeAccount() {
        return tradeAccount;
    }

    public void setTradeAccount(String tradeAccount) {
        this.tradeAccount = tradeAccount;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public double getTp() {
        return tp;
    }

    public void setTp(double tp) {
        this.tp = tp;
    }

    public double getSl() {
        return sl;
    }

    public void setSl(double sl) {
        this.sl = sl;
    }

    public String getTradeProperty() {
        return tradeProperty;
    }

    public void setTradeProperty(String tradeProperty) {
        this.tradeProperty = tradeProperty;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public double getLimitUp() {
        return limitUp;
    }

    public void setLimitUp(double limitUp) {
        this.limitUp = limitUp;
    }

    public double getLimitDown() {
        return limitDown;
    }

    public void setLimitDown(double limitDown) {
        this.limitDown = limitDown;
    }

    public String getExchType() {
        return exchType;
    }

    public void setExchType(String exchType) {
        this.exchType = exchType;
    }

    /**
     * 买卖方向加一后的字符串形式
     */
    public String getLiveFutuEntrustBs() {
        // Adds one before converting, so entrustBs 0 gives "1" and 1 gives "2"; the stored field
        // is unchanged.
        return String.valueOf(entrustBs + 1);
    }

    /**
     * Object.clone copies field by field, which is allowed because the class implements Cloneable,
     * so the declared exception is not raised here. Every field is a primitive or an immutable
     * String, so calling a setter on the copy never changes the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
