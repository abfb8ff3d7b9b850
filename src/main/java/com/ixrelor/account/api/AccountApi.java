/*
 * Declares the account module's HTTP calls as a Retrofit service, each returning an RxJava
 * Observable of a BaseResponse wrapper, and Retrofit starts each request when its Observable is
 * subscribed. The area list and valid-code lookups send their map as URL query parameters, the
 * agreement lookup sends one qdata query value, and ads go as a PhpRequest request body. Register,
 * login, auth code, the password calls, profile updates and system messages post their map as
 * URL-encoded form fields, and the avatar upload sends a list of multipart parts.
 */
package com.ixrelor.account.api;

import com.ixrelor.account.bean.AgreementBean;
import com.ixrelor.account.bean.AreaBean;
import com.ixrelor.account.bean.SysMsgInfo;
import com.ixrelor.account.bean.UserBean;
import com.ixrelor.account.bean.ValideCodeInfo;
import com.ixrelor.base.bean.GlobalAdsInfo;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.net.http.bean.PhpRequest;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The "url_name" header names which backend a call goes to: "td" for the user and system
 * endpoints, "ixrelor" for ads and agreement.
 */
public interface AccountApi {

    // 地区列表
    @Headers({"url_name:td"})
    @GET("/api/v1/user/get_area_all")
    Observable<BaseResponse<List<AreaBean>>> getAreaList(@QueryMap Map<String, Object> params);


    // 获取验证码
    @Headers({"url_name:td"})
    @GET("/api/v1/user/getValideCode")
    Observable<BaseResponse<ValideCodeInfo>> getValidCode(@QueryMap Map<String, Object> params);

    // 广告
    @Headers({"url_name:ixrelor"})
    @POST("/ads/getad")
    Observable<BaseResponse<List<GlobalAdsInfo>>> getAds(@Body PhpRequest request);

    /**
     * 获取协议文章地址
     */
    @Headers({"url_name:ixrelor"})
    @GET("/sys/getAgreement")
    Observable<BaseResponse<AgreementBean>> getAgreement(@Query("qdata") String qData);


    // 上传头像
    @Headers({"url_name:td"})
    @Multipart
    @POST("/api/v1/user/updateAvatar")
    Observable<BaseResponse<String>> updateAvatar(@Part List<MultipartBody.Part> params);

    // 注册
    @Headers({"url_name:td"})
    @FormUrlEncoded
    @POST("/api/v1/user/register")
    Observable<BaseResponse<UserBean>> register(@FieldMap Map<String, Object> params);

    // 登录
    @Headers({"url_name:td"})
    @FormUrlEncoded
    @POST("/api/v1/user/login")
    Observable<BaseResponse<UserBean>> login(@FieldMap Map<String, Object> params);

    /**
     * 获取验证码
     */
    @Headers({"url_name:td"})
    @FormUrlEncoded
    @POST("/api/v1/user/getAuthCode")
    Observable<BaseResponse<Object>> getAuthCode(@FieldMap Map<String, Object> params);

    // 忘记密码
    @Headers({"url_name:td"})
    @FormUrlEncoded
    @POST("/api/v1/user/resetPass")
    Observable<BaseResponse<Object>> resetPassword(@FieldMap Map<String, Object> params);

    /**
     * Resets the trade password by posting the map as form fields, with no typed data in the
     * reply.
     */
    @Headers({"url_name:td"})
    @FormUrlEncoded
    @POST("/api/v1/user/resetTradePass")
    Observable<BaseResponse<Object>> resetTradePassword(@FieldMap Map<String, Object> params);

    // 修改密码
    @Headers({"url_name:td"})
    @FormUrlEncoded
    @POST("/api/v1/user/updatePass")
    Observable<BaseResponse<Object>> updatePassword(@FieldMap Map<String, Object> params);

    // 修改交易密码
    @Headers({"url_name:td"})
    @FormUrlEncoded
    @POST("/api/v1/user/updateTradePwd")
    Observable<BaseResponse<Object>> updateTradePassword(@FieldMap Map<String, Object> params);

    /**
     * Posts profile changes as form fields, and the reply carries a UserBean.
     */
    @Headers({"url_name:td"})
    @FormUrlEncoded
    @POST("/api/v1/user/updateUserInfo")
    Observable<BaseResponse<UserBean>> updateUserInfo(@FieldMap Map<String, Object> params);

    // 系统消息
    @Headers({"url_name:td"})
    @FormUrlEncoded
    @POST("/api/v1/system/msglist")
    Observable<BaseResponse<List<SysMsgInfo>>> getSysMessages(@FieldMap Map<String, Object> params);
}
