/*
 * Holds the password change form with the current and the new password. Unlike ResetPassRequest it
 * carries no SMS code, and the same class serves both the login and trade password endpoints.
 */
package com.ixrelor.account.bean.request;

import com.ixrelor.base.net.http.bean.BaseRequest;

/**
 * 修改登录/交易密码（/api/v1/user/updatePass、updateTradePwd）表单参数
 */
public class UpdatePassRequest extends BaseRequest {
    private String oldPassword;
    private String newPassword;

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
