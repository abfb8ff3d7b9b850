/*
 * Holds one optional symbol row: server fields such as grouping id, symbol names, types, digits
 * and sort order, plus price fields tm, lastPrice, yestodayPrice and priceStatus and the UI flags
 * isChecked and isClose. Rows are built empty, from a symbol alone, or through the full
 * constructor, and MarketApi.listOptional returns lists of them. Several fields are public and are
 * read both directly and through accessors.
 */
package com.ixrelor.hq.bean;

/**
 * 自选品种
 */
public class ClassOptionalInfo {

    /**
     * Public and false by default; it is read and written directly and through isClose/setClose
     * and getIsClose/setIsClose, which all touch this single field.
     */
    public boolean isClose=false;

    private String id;
    private long userId;
    private int optional_grouping_id;
    private String symbol;
    private String symbol_type;
    private String symbol_futu_type;
    private String symbol_main;
    private int country_type;
    private int sort;
    private String created_at;
    private String updated_at;
    private String symbol_cn;
    private String show_symbol;
    private int digits;
    private String exchage_type;
    private String price_per_point;

    /**
     * tm and lastPrice are primitives, so they read 0 until set, unlike yestodayPrice.
     */
    public long tm;
    public double lastPrice;
    /**
     * Boxed Double, so it can be null when no previous price is set; getYestodayPrice may then
     * return null, and unboxing that to double throws NullPointerException.
     */
    private Double yestodayPrice;
    /**
     * Shared by isChecked/setChecked and getIsChecked/setIsChecked.
     */
    public boolean isChecked;  // 是否选中

    public int priceStatus;

    /**
     * Leaves id, symbol and the other references null and numbers 0; isClose stays false from its
     * initializer.
     */
    public ClassOptionalInfo() {
    }

    public ClassOptionalInfo(String symbol) {
        this.symbol = symbol;
        this.id = symbol; // 本地添加的行用品种作主键（ID 列非空）
    }

    /**
     * Parameters follow the field declaration order up to yestodayPrice, then take isChecked,
     * isClose and priceStatus, although isClose is declared first; swapping the two adjacent
     * booleans still compiles, so argument order must be checked by hand.
     */
    public ClassOptionalInfo(String id, long userId, int optional_grouping_id, String symbol, String symbol_type, String symbol_futu_type, String symbol_main, int country_type, int sort, String created_at, String updated_at, String symbol_cn, String show_symbol, int digits, String exchage_type, String price_per_point, long tm, double lastPrice, Double yestodayPrice, boolean isChecked, boolean isClose, int priceStatus) {
        this.id = id;
        this.userId = userId;
        this.optional_grouping_id = optional_grouping_id;
        this.symbol = symbol;
        this.symbol_type = symbol_type;
        this.symbol_futu_type = symbol_futu_type;
        this.symbol_main = symbol_main;
        this.country_type = country_type;
        this.sort = sort;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.symbol_cn = symbol_cn;
        this.show_symbol = show_symbol;
        this.digits = digits;
        this.exchage_type = exchage_type;
        this.price_per_point = price_per_point;
        this.tm = tm;
        this.lastPrice = lastPrice;
        this.yestodayPrice = yestodayPrice;
        this.isChecked = isChecked;
        this.isClose = isClose;
        this.priceStatus = priceStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getOptional_grouping_id() {
        return optional_grouping_id;
    }

    public void setOptional_grouping_id(int optional_grouping_id) {
        this.optional_grouping_id = optional_grouping_id;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol_type() {
        return symbol_type;
    }

    public void setSymbol_type(String symbol_type) {
        this.symbol_type = symbol_type;
    }

    public String getSymbol_futu_type() {
        return symbol_futu_type;
    }

    public void setSymbol_futu_type(String symbol_futu_type) {
        this.symbol_futu_type = symbol_futu_type;
    }

    public String getSymbol_main() {
        return symbol_main;
    }

    public void setSymbol_main(String symbol_main) {
        this.symbol_main = symbol_main;
    }

    public int getCountry_type() {
        return country_type;
    }

    public void setCountry_type(int country_type) {
        this.country_type = country_type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getSymbol_cn() {
        return symbol_cn;
    }

    public void setSymbol_cn(String symbol_cn) {
        this.symbol_cn = symbol_cn;
    }

    public String getShow_symbol() {
        return show_symbol;
    }

    public void setShow_symbol(String show_symbol) {
        this.show_symbol = show_symbol;
    }

    public int getDigits() {
        return digits;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    public String getExchage_type() {
        return exchage_type;
    }

    public void setExchage_type(String exchage_type) {
        this.exchage_type = exchage_type;
    }

    public String getPrice_per_point() {
        return price_per_point;
    }

    public void setPrice_per_point(String price_per_point) {
        this.price_per_point = price_per_point;
    }

    public long getTm() {
        return tm;
    }

    public void setTm(long tm) {
        this.tm = tm;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public Double getYestodayPrice() {
        return yestodayPrice;
    }

    public void setYestodayPrice(Double yestodayPrice) {
        this.yestodayPrice = yestodayPrice;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public int getPriceStatus() {
        return priceStatus;
    }

    public void setPriceStatus(int priceStatus) {
        this.priceStatus = priceStatus;
    }

    /**
     * Reads the same field as isChecked(), giving that boolean a second getter and setter naming.
     */
    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Reads the same field as isClose().
     */
    public boolean getIsClose() {
        return isClose;
    }

    public void setIsClose(boolean close) {
        isClose = close;
    }
}
