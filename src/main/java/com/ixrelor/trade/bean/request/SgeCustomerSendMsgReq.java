/*
 * Carries a card number and a phone number on top of UserRequest. The fields and accessors use
 * snake_case names, such as getCard_no, unlike the other request beans.
 */
package com.ixrelor.trade.bean.request;

import com.ixrelor.account.bean.request.UserRequest;

/**
 * 类描述: 上海黄金开户发送短信验证码
 */
public class SgeCustomerSendMsgReq extends UserRequest {
    private String card_no;  //银行卡号
    private String phone_no;  //手机号

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }
}
