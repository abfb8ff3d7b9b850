/*
 * Paging request that defaults to page 1 with 20 rows and also carries a login number.
 */
package com.ixrelor.demotrade.bean.request;

public class TradePageRequest extends MarginRequest {
    public int page = 1;
    public int pageSize = 20;
    //模拟账号登录号
    public long login;
}
