package com.ixrelor.demotrade.bean.request;

/**
 * <p>
 * 功能:修改挂单请求
 * </P>
 *
 */

public class UpdatePendingOrderReq extends BaseTradeRequest {
    /**
     * marginId              long              否               保证金号数
     * entrustNo             long              是               委托单号
     * entrustAmount         double            否               手数
     * entrustPrice          double            否               委托价
     * tp                    double            否               止盈
     * sl                    double            否               止损
     * expiration            long              否               过期时间时间戳
     */
    //非空；可空
    public long marginId;
    //非空；必填
    public long entrustNo;
    //非空；可空
    public double entrustAmount;
    //非空；可空
    public double entrustPrice;
    //非空；可空
    public double tp;
    //非空；可空
    public double sl;
    //非空；可空
    public long expiration;
}
