/*
 * Holds one instrument matched by a combined search: the code, name and category come from the
 * response, while isAdded is a local flag the page sets.
 */
package com.ixrelor.news.bean;

/**
 * 综合搜索里匹配到的品种（SearchAllbean.symbol_list）。
 */
public class SymbolListBean {

    private String symbol;//品种代码
    private String symbol_cn;//品种中文名
    private String symbol_type;//品种类别：Metal、Energy、Digiccy、currency、Stock、Index、Bond、Chemical、Agricultural

    /**
     * 是否已在自选里（本地查询后由页面写入）
     */
    public boolean isAdded;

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

    /**
     * Returns the category as the raw string. The listed values mix cases (currency beside Metal),
     * so comparisons must use the exact spelling.
     */
    public String getSymbol_type() {
        return symbol_type;
    }

    public void setSymbol_type(String symbol_type) {
        this.symbol_type = symbol_type;
    }
}
