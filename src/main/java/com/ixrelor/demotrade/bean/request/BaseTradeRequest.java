/*
 * Holds one mutable field written by init and read by its getter; subclasses inherit it together
 * with the UserRequest fields.
 */
package com.ixrelor.demotrade.bean.request;

import com.ixrelor.account.bean.request.UserRequest;

/**
 * 模拟交易请求的父类：在公共参数之外带上模拟账号的 publicKey，服务端据此找到用户的模拟账号
 */
public class BaseTradeRequest extends UserRequest {
    //模拟账号公钥，init 时写入；未绑定模拟账号时为空，不发送
    private String publicKey;

    /**
     * 写入当前绑定模拟账号的公钥，各请求在发送前调用
     */
    public void init(String publicKey) {
        // Overwrites any earlier key; passing null puts the field back to its unset state.
        this.publicKey = publicKey;
    }

    public String getPublicKey() {
        return publicKey;
    }
}
