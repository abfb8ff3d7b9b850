package com.ixrelor.demotrade.bean.request;

/**
 * <p>
 * 功能:获取持仓信息
 * </P>
 *
 */
public class ForexHoldingReq extends BaseTradeRequest {
    //保证金号数 非空；
    public long marginId;
    //持仓号数  可空
    public long order;
}
