/*
 * Describes one tradable symbol: its code, name, display code, digits, trade value, domestic or
 * overseas type, futu and symbol types, add time and trade property. HqService search, base-data
 * and trade-property calls return it, and SymbolSearchAdapter reads showSymbol, symbolName and
 * symbolType from it to fill rows.
 */
package com.ixrelor.hq.bean;

import java.util.Date;

public class SymbolInfoSimple {

    /**
     * 品种英文名
     * symbol
     */
    private String symbol;

    /**
     * 品种中文名
     * symbolName
     */
    private String symbolName;

    /**
     * 品种代码
     * showSymbol
     */
    private String showSymbol;

    /**
     * 数字位
     * digits
     */
    private int digits;

    /**
     * trade
     */
    private int trade;


    /**
     * 国内-海外
     * countryType
     */
    private int countryType;


    /**
     * futu类型
     * symbolFutuType
     */
    private String symbolFutuType;

    /**
     * 品种类型
     * symbolType
     */
    private String symbolType;


    /**
     * 添加时间
     * addTime
     */
    private Date addTime;

    /**
     * 交易属性
     * tradeProperty
     */
    private String tradeProperty;

    /**
     * Parameters follow the field declaration order; digits, trade and countryType are adjacent
     * ints, so passing them out of order still compiles.
     */
    public SymbolInfoSimple(String symbol, String symbolName, String showSymbol, int digits, int trade, int countryType, String symbolFutuType, String symbolType, Date addTime, String tradeProperty) {
        this.symbol = symbol;
        this.symbolName = symbolName;
        this.showSymbol = showSymbol;
        this.digits = digits;
        this.trade = trade;
        this.countryType = countryType;
        this.symbolFutuType = symbolFutuType;
        this.symbolType = symbolType;
        this.addTime = addTime;
        this.tradeProperty = tradeProperty;
    }

    /**
     * Leaves every String and the Date null and every int 0; SymbolSearchAdapter then shows the
     * energy icon, because its getTypeIcon treats a null type as empty.
     */
    public SymbolInfoSimple(){

    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbolName() {
        return symbolName;
    }

    public void setSymbolName(String symbolName) {
        this.symbolName = symbolName;
    }

    public String getShowSymbol() {
        return showSymbol;
    }

    public void setShowSymbol(String showSymbol) {
        this.showSymbol = showSymbol;
    }

    public int getDigits() {
        return digits;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    public int getTrade() {
        return trade;
    }

    public void setTrade(int trade) {
        this.trade = trade;
    }

    public int getCountryType() {
        return countryType;
    }

    public void setCountryType(int countryType) {
        this.countryType = countryType;
    }

    public String getSymbolFutuType() {
        return symbolFutuType;
    }

    public void setSymbolFutuType(String symbolFutuType) {
        this.symbolFutuType = symbolFutuType;
    }

    /**
     * SymbolSearchAdapter compares this value case-insensitively against names such as Metal or
     * Stock to pick a row icon.
     */
    public String getSymbolType() {
        return symbolType;
    }

    public void setSymbolType(String symbolType) {
        this.symbolType = symbolType;
    }

    /**
     * Returns the stored Date reference itself, so changes made to it through the caller also
     * change this object's value.
     */
    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public String getTradeProperty() {
        return tradeProperty;
    }

    public void setTradeProperty(String tradeProperty) {
        this.tradeProperty = tradeProperty;
    }
}
