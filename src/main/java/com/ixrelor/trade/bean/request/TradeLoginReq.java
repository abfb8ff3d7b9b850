/*
 * Adds the password for a trade login to TradeReq; it is kept as the String given.
 */
package com.ixrelor.trade.bean.request;

/**
 * 类描述: 交易登录请求（clientId 为黄金编码）
 */
public class TradeLoginReq extends TradeReq {
    private String password;  //交易密码

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
