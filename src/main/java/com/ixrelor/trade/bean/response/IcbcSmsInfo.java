/*
 * Holds two strings of an SMS response, a partial phone value and an SMS number, which are read
 * and written through snake_case getters and setters.
 */
package com.ixrelor.trade.bean.response;

/**
 * 类描述: 工银短信信息
 */

public class IcbcSmsInfo {
    private String trusted_phone_part;
    private String sms_no;

    public String getTrusted_phone_part() {
        return trusted_phone_part;
    }

    public void setTrusted_phone_part(String trusted_phone_part) {
        this.trusted_phone_part = trusted_phone_part;
    }

    public String getSms_no() {
        return sms_no;
    }

    public void setSms_no(String sms_no) {
        this.sms_no = sms_no;
    }
}
