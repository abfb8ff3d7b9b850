/*
 * Holds the signed-in user's profile, from mobile and nickname to avatar and the province and city
 * display titles.
 */
package com.ixrelor.account.bean;

/**
 * 登录用户：登录/注册接口返回，经 AccountCache 以 JSON 保存。api_token 非空即为已登录。
 */
public class UserBean {
    /**
     * This is a boxed Long, so it is null rather than 0 when the data has no userId, and unboxing
     * it without a check would throw.
     */
    private Long userId;
    /**
     * 登录凭证，请求时作为 BaseRequest.api_token 发出
     */
    private String api_token;
    private String mobile;
    private String nick_name;
    /**
     * "1" 男，"2" 女
     */
    private String sex;
    private String head_img;
    private String province_title;
    private String city_title;

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /**
     * A null or empty token means there is no session. AccountCache.saveUser(null) is how the
     * saved user, and this token with it, is cleared.
     */
    public String getApi_token() {
        return api_token;
    }

    public void setApi_token(String api_token) {
        this.api_token = api_token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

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

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    /**
     * These are display titles. Changing the location goes through UpdateInfoRequest, which takes
     * province_id and city_id instead.
     */
    public String getProvince_title() {
        return province_title;
    }

    public void setProvince_title(String province_title) {
        this.province_title = province_title;
    }

    public String getCity_title() {
        return city_title;
    }

    public void setCity_title(String city_title) {
        this.city_title = city_title;
    }
}
