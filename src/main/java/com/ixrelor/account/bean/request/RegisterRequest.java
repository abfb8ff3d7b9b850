/*
 * Holds the registration form with phone, password and SMS code. authCode is the code sent for an
 * AuthCodeRequest of type 2, so that request comes first in the sign-up flow.
 */
package com.ixrelor.account.bean.request;

import com.ixrelor.base.net.http.bean.BaseRequest;

/**
 * 注册（/api/v1/user/register）表单参数
 */
public class RegisterRequest extends BaseRequest {
    private String mobile;
    private String password;
    //短信验证码
    private String authCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
