/*
 * Callback that delivers trade parameters, in one method together with symbol detail and in the
 * other on their own.
 */
package cn.ixrelor.tradebase.callback;

import cn.ixrelor.tradebase.bean.TradeParamDto;

import com.ixrelor.base.bean.hq.DetailSymbolInfo;

public interface TradeParamCallback {

    /***
     * 交易属性回调，同时带有品种信息
     */
    void handleParamDetail(TradeParamDto paramSymbolInfo, DetailSymbolInfo detailSymbolInfo);

    /***
     * 交易属性回调
     */
    void handleParam(TradeParamDto paramSymbolInfo);
}
