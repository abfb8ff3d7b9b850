/*
 * Request data on top of UserRequest: a symbol, two long times bTime and eTime, and an int period.
 */
package com.ixrelor.hq.bean.request;

import com.ixrelor.account.bean.request.UserRequest;

/** 交易信号列表
 */
public class SignalListReq extends UserRequest{
    public String symbol;
    public long bTime;
    public long eTime;
    public int period;

}
