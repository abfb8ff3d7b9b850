/*
 * Holds the two result lists of a combined search response. Nothing here defaults them to empty
 * lists, so either one may be null until it is set.
 */
package com.ixrelor.news.bean;

import java.util.List;

/**
 * 综合搜索结果（/information/searchAll）：资讯列表加匹配到的品种。
 */
public class SearchAllbean {

    private List<InformationListBean> information_list;//策略、资讯、快讯混排
    private List<SymbolListBean> symbol_list;//匹配到的品种

    public List<InformationListBean> getInformation_list() {
        return information_list;
    }

    public void setInformation_list(List<InformationListBean> information_list) {
        this.information_list = information_list;
    }

    public List<SymbolListBean> getSymbol_list() {
        return symbol_list;
    }

    public void setSymbol_list(List<SymbolListBean> symbol_list) {
        this.symbol_list = symbol_list;
    }
}
