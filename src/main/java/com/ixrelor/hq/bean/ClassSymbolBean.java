/*
 * Holds one category's symbol data: the hot symbols, the full symbol list, the contract type tabs
 * and whether the volume column is shown. It is a plain holder with no checks, so each list is
 * null until it is set.
 */
package com.ixrelor.hq.bean;

import com.ixrelor.base.bean.hq.SymbolInfo;

import java.util.List;

/**
 * 分类下的品种（GET /api/symbol/findByCategory）：热门品种、品种列表、合约类型，以及列表是否显示成交量。
 */
public class ClassSymbolBean {

    /**
     * 热门品种
     */
    private List<SymbolInfo> hot;

    /**
     * 分类下的全部品种
     */
    private List<SymbolInfo> symbolInfos;

    /**
     * 合约类型（内盘分类的横向标签）
     */
    private List<ContractTypesBean> contractTypes;

    /**
     * 列表是否显示成交量一列
     */
    private boolean showVol;

    public List<SymbolInfo> getHot() {
        return hot;
    }

    public void setHot(List<SymbolInfo> hot) {
        this.hot = hot;
    }

    public List<SymbolInfo> getSymbolInfos() {
        return symbolInfos;
    }

    public void setSymbolInfos(List<SymbolInfo> symbolInfos) {
        this.symbolInfos = symbolInfos;
    }

    public List<ContractTypesBean> getContractTypes() {
        return contractTypes;
    }

    public void setContractTypes(List<ContractTypesBean> contractTypes) {
        this.contractTypes = contractTypes;
    }

    /**
     * Defaults to false when the field was never set.
     */
    public boolean isShowVol() {
        return showVol;
    }

    public void setShowVol(boolean showVol) {
        this.showVol = showVol;
    }
}
