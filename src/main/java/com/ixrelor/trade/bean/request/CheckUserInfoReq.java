/*
 * Bundles a mobile number, a card number and an optional clientId with the UserRequest fields, and
 * all three start null.
 */
package com.ixrelor.trade.bean.request;

import com.ixrelor.account.bean.request.UserRequest;

/**
 * 类描述: 开户前核对客户信息（银行卡号、手机号，已有黄金编码时带上）
 */
public class CheckUserInfoReq extends UserRequest {
    private String mobile;
    private String cardNo;  //银行卡号
    private Long clientId;  //黄金编码，可不传

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public Long getClientId() {
        return clientId;
    }

    /**
     * Takes a primitive long, so null can't be passed in; leaving clientId out means never calling
     * this setter.
     */
    public void setClientId(long clientId) {
        this.clientId = clientId;
    }
}
