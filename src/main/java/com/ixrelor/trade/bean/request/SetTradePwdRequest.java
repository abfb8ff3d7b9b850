/*
 * Adds only the password to TradeReq's fields; it is held and returned as the String given.
 */
package com.ixrelor.trade.bean.request;

/**
 * 类描述: 设置交易密码请求（clientId 由调用方设置）
 */
public class SetTradePwdRequest extends TradeReq {
    private String password;  //交易密码

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
