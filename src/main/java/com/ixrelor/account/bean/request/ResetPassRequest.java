/*
 * Holds the password reset form, reused for both the login and the trade password; the endpoint
 * called decides which one changes. authCode comes from an AuthCodeRequest of type 4 or 5
 * respectively.
 */
package com.ixrelor.account.bean.request;

import com.ixrelor.base.net.http.bean.BaseRequest;

/**
 * 重置登录/交易密码（/api/v1/user/resetPass、resetTradePass）表单参数
 */
public class ResetPassRequest extends BaseRequest {
    private String mobile;
    //新密码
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
