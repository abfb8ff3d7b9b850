/*
 * Extends a quoted symbol with its trading rules, held as plain stored values: lot bounds, price
 * step, stop distance, margin percentage, commissions and currencies. Nothing is computed here;
 * each getter returns the field as it was set, and a field never set keeps Java's default of 0,
 * false or null. The inherited SymbolInfo state, such as digits, last price and the last tick,
 * still applies, so one object serves both quote display and order rules.
 */
package com.ixrelor.base.bean.hq;

/**
 * Trading details of one symbol (GET /api/symbol/symbolsDetail): contract, volume, price step,
 * margin and commission rules. Passed between screens as Serializable.
 */
public class DetailSymbolInfo extends SymbolInfo {

    /**
     * 合约单位 (units per lot)
     */
    private double contractSize;

    /**
     * 最小下单手数
     */
    private double minVolume;

    /**
     * 最大下单手数
     */
    private double maxVolume;

    /**
     * 最小变动价位
     */
    private double priceStep;

    /**
     * 止盈止损距离, in price steps
     */
    private double stopsLevel;

    /**
     * 保证金比例, in percent
     */
    private double marginDivider;

    /**
     * 手续费
     */
    private double commission;

    /**
     * 平今手续费
     */
    private double closeTodayCommission;

    /**
     * 平今手续费率
     */
    private double closeTodayCommissionRatio;

    /**
     * 开平仓手续费率
     */
    private double openCloseCommissionRatio;

    /**
     * 保证金币种
     */
    private String marginCurrency;

    /**
     * 盈亏币种
     */
    private String profitCurrency;

    /**
     * 货币符号
     */
    private String moneyMark;

    /**
     * 交易属性, "TD" or "CFD" (see TradePropertyEnum)
     */
    private String tradeProperty;

    /**
     * 交易所类型
     */
    private String exchageType;

    /**
     * 保证金类型
     */
    private int mlType;

    /**
     * 是否可平今
     */
    private boolean canCloseToday;

    /**
     * 模拟账户提示
     */
    private String demoAccountTips;

    /**
     * Leaves every rule at its default until the setters fill it.
     */
    public DetailSymbolInfo() {
    }

    /**
     * Names the symbol only, so the trading rules stay at 0, false or null; a priceStep or
     * minVolume of 0 then means the detail was never filled in.
     */
    public DetailSymbolInfo(String symbol, String symbolName) {
        // Goes through the inherited setters because the SymbolInfo fields are private.
        setSymbol(symbol);
        setSymbolName(symbolName);
    }

    public double getContractSize() {
        return contractSize;
    }

    public void setContractSize(double contractSize) {
        this.contractSize = contractSize;
    }

    /**
     * Lower bound on an order's lots; nothing here checks it against maxVolume or against zero.
     */
    public double getMinVolume() {
        return minVolume;
    }

    public void setMinVolume(double minVolume) {
        this.minVolume = minVolume;
    }

    public double getMaxVolume() {
        return maxVolume;
    }

    public void setMaxVolume(double maxVolume) {
        this.maxVolume = maxVolume;
    }

    public double getPriceStep() {
        return priceStep;
    }

    public void setPriceStep(double priceStep) {
        this.priceStep = priceStep;
    }

    /**
     * This is a count of price steps, so convert it before comparing it with prices: 50 steps at a
     * priceStep of 0.01 is a distance of 0.5.
     */
    public double getStopsLevel() {
        return stopsLevel;
    }

    public void setStopsLevel(double stopsLevel) {
        this.stopsLevel = stopsLevel;
    }

    /**
     * A percentage, not a fraction: 10 means 10%, which is 0.10 as a multiplier.
     */
    public double getMarginDivider() {
        return marginDivider;
    }

    public void setMarginDivider(double marginDivider) {
        this.marginDivider = marginDivider;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public double getCloseTodayCommission() {
        return closeTodayCommission;
    }

    public void setCloseTodayCommission(double closeTodayCommission) {
        this.closeTodayCommission = closeTodayCommission;
    }

    public double getCloseTodayCommissionRatio() {
        return closeTodayCommissionRatio;
    }

    public void setCloseTodayCommissionRatio(double closeTodayCommissionRatio) {
        this.closeTodayCommissionRatio = closeTodayCommissionRatio;
    }

    public double getOpenCloseCommissionRatio() {
        return openCloseCommissionRatio;
    }

    public void setOpenCloseCommissionRatio(double openCloseCommissionRatio) {
        this.openCloseCommissionRatio = openCloseCommissionRatio;
    }

    public String getMarginCurrency() {
        return marginCurrency;
    }

    public void setMarginCurrency(String marginCurrency) {
        this.marginCurrency = marginCurrency;
    }

    public String getProfitCurrency() {
        return profitCurrency;
    }

    public void setProfitCurrency(String profitCurrency) {
        this.profitCurrency = profitCurrency;
    }

    public String getMoneyMark() {
        return moneyMark;
    }

    public void setMoneyMark(String moneyMark) {
        this.moneyMark = moneyMark;
    }

    /**
     * Test it with TradePropertyEnum.isMatch, which is true only for the exact text "TD"; null or
     * any other value counts as not exchange-matched.
     */
    public String getTradeProperty() {
        return tradeProperty;
    }

    public void setTradeProperty(String tradeProperty) {
        this.tradeProperty = tradeProperty;
    }

    public String getExchageType() {
        return exchageType;
    }

    public void setExchageType(String exchageType) {
        this.exchageType = exchageType;
    }

    public int getMlType() {
        return mlType;
    }

    public void setMlType(int mlType) {
        this.mlType = mlType;
    }

    public boolean isCanCloseToday() {
        return canCloseToday;
    }

    public void setCanCloseToday(boolean canCloseToday) {
        this.canCloseToday = canCloseToday;
    }

    public String getDemoAccountTips() {
        return demoAccountTips;
    }

    public void setDemoAccountTips(String demoAccountTips) {
        this.demoAccountTips = demoAccountTips;
    }
}
