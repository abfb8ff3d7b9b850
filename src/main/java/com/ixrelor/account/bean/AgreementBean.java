/*
 * Holds seven address strings for the agreement, policy, support, sharing and trading-document
 * pages, each reached only through a getter and setter pair. AccountCache turns the whole bean
 * into JSON text and back with fastjson, which names each property after its accessor, so
 * getUser_agreement maps to the key user_agreement.
 */
package com.ixrelor.account.bean;

/**
 * 协议与相关页面的地址（/sys/getAgreement），经 AccountCache 保存
 */
public class AgreementBean {
    //用户协议
    private String user_agreement;
    //隐私政策
    private String privacy_protocol;
    //免责声明
    private String disclaimer;
    //联系客服
    private String contact_customer_service;
    //分享应用的落地页
    private String share_immediately;
    //风险揭示书（交易）
    private String risk_disclosure;
    //合规承诺书（交易）
    private String compliance_commitment_letter;

    /**
     * Any getter here returns null when the server left that field out or when the cached text
     * lacked it, so check before loading a page.
     */
    public String getUser_agreement() {
        return user_agreement;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }

    public String getPrivacy_protocol() {
        return privacy_protocol;
    }

    public void setPrivacy_protocol(String privacy_protocol) {
        this.privacy_protocol = privacy_protocol;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getContact_customer_service() {
        return contact_customer_service;
    }

    public void setContact_customer_service(String contact_customer_service) {
        this.contact_customer_service = contact_customer_service;
    }

    public String getShare_immediately() {
        return share_immediately;
    }

    public void setShare_immediately(String share_immediately) {
        this.share_immediately = share_immediately;
    }

    public String getRisk_disclosure() {
        return risk_disclosure;
    }

    public void setRisk_disclosure(String risk_disclosure) {
        this.risk_disclosure = risk_disclosure;
    }

    /**
     * Renaming an accessor changes the key that JSON.toJSONString writes in AccountCache.
     */
    public String getCompliance_commitment_letter() {
        return compliance_commitment_letter;
    }

    public void setCompliance_commitment_letter(String compliance_commitment_letter) {
        this.compliance_commitment_letter = compliance_commitment_letter;
    }
}
