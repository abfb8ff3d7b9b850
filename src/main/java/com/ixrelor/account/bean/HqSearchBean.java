/*
 * Describes one symbol found by search: a numeric id, the code, its Chinese name, a display code
 * and the category. The id of the last item on a page is what the next page request sends as
 * last_id, so keep the list in server order while paging.
 */
package com.ixrelor.account.bean;

/**
 * 行情搜索结果的一个品种（/information/symbolSearch）
 */
public class HqSearchBean {
    /**
     * 分页游标：下一页请求的 last_id
     */
    private int id;
    private String symbol;
    private String symbol_cn;
    private String show_symbol;
    /**
     * Metal / Energy / Digiccy / currency / Stock / Index / Bond / Chemical / Agricultural
     */
    private String symbol_type;
    /**
     * 是否已在自选中（本地标记，不来自服务器）
     */
    public boolean isAdded;

    /**
     * isAdded has no accessor and starts false, so it stays false until code sets it.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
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

    public String getSymbol_type() {
        return symbol_type;
    }

    public void setSymbol_type(String symbol_type) {
        this.symbol_type = symbol_type;
    }
}
