/*
 * Holds a message verification request: message type, ID type and number, the verification code
 * and an action mark. The client id comes from TradeReq. messageType is the only field with a
 * starting value.
 */
package com.ixrelor.trade.bean.request;

/**
 * 类描述: 消息验证请求
 */

public class TradeMsgVerificationReq extends TradeReq {
    /**
     * Starts at 1 and can be changed through setMessageType at the end of the class. Every other
     * field here starts as null.
     */
    private Integer messageType = 1; //消息类型
    /**
     * 证件类型
     */
    private Integer idType;
    private String idNumber;
    private String verificationCode;
    private Integer actionMark;   //消息验证序号

    public Integer getIdType() {
        return idType;
    }

    public void setIdType(Integer idType) {
        this.idType = idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public Integer getActionMark() {
        return actionMark;
    }

    public void setActionMark(Integer actionMark) {
        this.actionMark = actionMark;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }
}
