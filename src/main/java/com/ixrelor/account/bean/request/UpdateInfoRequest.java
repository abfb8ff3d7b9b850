/*
 * Holds the profile edit form: nickname, sex code and location ids on top of the common
 * parameters. Every field starts null, so a caller sets only what changes.
 */
package com.ixrelor.account.bean.request;

import com.ixrelor.base.net.http.bean.BaseRequest;

/**
 * 修改用户信息（/api/v1/user/updateUserInfo）表单参数；为 null 的字段不发送
 */
public class UpdateInfoRequest extends BaseRequest {
    private String nick_name;
    //1 男，2 女
    private String sex;
    /**
     * These are ids from AreaBean and CityBean, not the titles UserBean shows, and the city should
     * belong to the chosen province's childs.
     */
    private String province_id;
    private String city_id;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }
}
