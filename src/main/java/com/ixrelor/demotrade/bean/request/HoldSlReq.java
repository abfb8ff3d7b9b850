package com.ixrelor.demotrade.bean.request;

/**
 * <p>
 * 功能:持仓止盈止损请求
 * </P>
 *
 */
public class HoldSlReq extends BaseTradeRequest {
    //保证金号数必填
    public String marginId;
    //持仓号数 必填
    public String order;
    //止盈价  可空
    public double tp;
    //止损价 可空
    public double sl;
}
