/*
 * Response body of HqService.getSymbolsBase, wrapping a list of SymbolInfoSimple that stays null
 * unless set.
 */
package com.ixrelor.hq.bean;

import java.util.List;

/**
 * @describe: 品种基础数据bean
 */

public class SymbolBaseDtoResp {

    private List<SymbolInfoSimple> symbolInfos;

    public List<SymbolInfoSimple> getSymbolInfos() {
        return symbolInfos;
    }

    public void setSymbolInfos(List<SymbolInfoSimple> symbolInfos) {
        this.symbolInfos = symbolInfos;
    }
}
