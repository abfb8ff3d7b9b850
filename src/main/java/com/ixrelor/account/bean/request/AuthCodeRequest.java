/*
 * Holds the form for requesting an SMS code: the phone number, the purpose type, and the captcha
 * answer with the requestId from ValideCodeInfo, added to the common BaseRequest parameters.
 */
package com.ixrelor.account.bean.request;

import com.ixrelor.base.net.http.bean.BaseRequest;

/**
 * 发送短信验证码（/api/v1/user/getAuthCode）表单参数
 */
public class AuthCodeRequest extends BaseRequest {
    private String mobile;
    //2 注册，4 重置登录密码，5 重置交易密码
    private int type;
    //图形验证码
    private String valideCode;
    //图形验证码的 requestId
    private String requestId;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * type is an int that defaults to 0, which is none of the listed purposes, so set it before
     * sending.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValideCode() {
        return valideCode;
    }

    public void setValideCode(String valideCode) {
        this.valideCode = valideCode;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
