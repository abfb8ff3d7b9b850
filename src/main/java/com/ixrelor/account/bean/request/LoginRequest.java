/*
 * Holds the phone-and-password login form on top of the common BaseRequest fields. Nothing here
 * checks the number, so callers can test it against RegularTest.MOBILE_REGEX first.
 */
package com.ixrelor.account.bean.request;

import com.ixrelor.base.net.http.bean.BaseRequest;

/**
 * 登录（/api/v1/user/login）表单参数
 */
public class LoginRequest extends BaseRequest {
    private String mobile;
    private String password;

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
}
