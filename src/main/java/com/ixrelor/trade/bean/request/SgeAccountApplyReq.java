/*
 * Holds the fields of a gold account opening application as plain strings, on top of whatever
 * UserRequest carries. The setters only store and the getters only return, so no value is checked,
 * trimmed or converted here.
 */
package com.ixrelor.trade.bean.request;

import com.ixrelor.account.bean.request.UserRequest;

/**
 * 类描述: 上海黄金开户申请
 */
public class SgeAccountApplyReq extends UserRequest {
    /**
     * Kept as a String, so leading zeros survive and no length or format is checked.
     */
    private String mdcardno;  //银行卡号
    private String address_detail;  //详细地址
    private String cer_type;  //证件类型
    private String cer_num;  //证件号
    private String city;
    private String prov;  //省份
    /**
     * The risk test score is text too, so a score of 85 is set as "85", not as a number.
     */
    private String score;  //风险测评分数
    private String cust_name;  //真实姓名
    private String post_code;  //邮政编码
    private String mobile_phone;
    /**
     * Belongs with force_mobile_code below, but the two are set separately and nothing here ties
     * them together.
     */
    private String force_message_seq;  //短信序号
    private String force_mobile_code;  //短信验证码
    /**
     * Stays null unless a setter call fills it, which fits sending it only when a gold code
     * already exists.
     */
    private String client_id;  //黄金编码，已有时才传

    public String getMdcardno() {
        return mdcardno;
    }

    public void setMdcardno(String mdcardno) {
        this.mdcardno = mdcardno;
    }

    /**
     * Accessor names copy the field names with their underscores, so address_detail is read
     * through getAddress_detail.
     */
    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public void setCer_type(String cer_type) {
        this.cer_type = cer_type;
    }

    public String getCer_num() {
        return cer_num;
    }

    public void setCer_num(String cer_num) {
        this.cer_num = cer_num;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getPost_code() {
        return post_code;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getForce_message_seq() {
        return force_message_seq;
    }

    public void setForce_message_seq(String force_message_seq) {
        this.force_message_seq = force_message_seq;
    }

    public String getForce_mobile_code() {
        return force_mobile_code;
    }

    public void setForce_mobile_code(String force_mobile_code) {
        this.force_mobile_code = force_mobile_code;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }
}
