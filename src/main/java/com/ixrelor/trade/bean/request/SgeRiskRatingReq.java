/*
 * Holds a risk-rating submission: the answers string, client id, phone number, message code and
 * sequence, and a card number. It extends UserRequest directly, not TradeReq. Because of that it
 * has no init() and gets no client id from TradeClientManager.
 */
package com.ixrelor.trade.bean.request;

import com.ixrelor.account.bean.request.UserRequest;

/**
 * 类描述: 上海黄金风险评级
 */

public class SgeRiskRatingReq extends UserRequest {

    private String risk_answers;
    /**
     * This snake_case client_id is separate from TradeReq's clientId, and the caller must set it
     * through setClient_id.
     */
    private String client_id;
    private String mobile_phone;
    private String message_code;
    private String message_seq;
    private String mdcardno;

    public String getRisk_answers() {
        return risk_answers;
    }

    public void setRisk_answers(String risk_answers) {
        this.risk_answers = risk_answers;
    }

    public String getMdcardno() {
        return mdcardno;
    }

    public void setMdcardno(String mdcardno) {
        this.mdcardno = mdcardno;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getMessage_code() {
        return message_code;
    }

    public void setMessage_code(String message_code) {
        this.message_code = message_code;
    }

    public String getMessage_seq() {
        return message_seq;
    }

    public void setMessage_seq(String message_seq) {
        this.message_seq = message_seq;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }
}
