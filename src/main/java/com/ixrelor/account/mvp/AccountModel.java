/*
 * Wraps each account-related HTTP call in an RxJava Observable for the presenters. Most methods
 * turn a request bean into parameters with ApkUtils.toParams and pass them to a Retrofit proxy of
 * AccountApi. Every result goes through applySchedulers, which is inherited from BaseModel, before
 * it is returned. uploadFile builds its own multipart parts instead. getGlobalAds wraps a request
 * encoded by the inherited encodeRequest in a PhpRequest. No method holds state, and each builds a
 * fresh AccountApi proxy from ApiConfig.getApiRetrofit() on every call, so the methods can be
 * called in any order.
 */
package com.ixrelor.account.mvp;

import com.ixrelor.account.api.AccountApi;
import com.ixrelor.account.bean.AreaBean;
import com.ixrelor.account.bean.SysMsgInfo;
import com.ixrelor.account.bean.UserBean;
import com.ixrelor.account.bean.ValideCodeInfo;
import com.ixrelor.account.bean.request.AuthCodeRequest;
import com.ixrelor.account.bean.request.GlobalAdsRequest;
import com.ixrelor.account.bean.request.LoginRequest;
import com.ixrelor.account.bean.request.PageRequest;
import com.ixrelor.account.bean.request.RegisterRequest;
import com.ixrelor.account.bean.request.ResetPassRequest;
import com.ixrelor.account.bean.request.UpdateInfoRequest;
import com.ixrelor.account.bean.request.UpdatePassRequest;
import com.ixrelor.base.bean.GlobalAdsInfo;
import com.ixrelor.base.net.http.ApiConfig;
import com.ixrelor.base.net.http.bean.BaseRequest;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.net.http.bean.PhpRequest;
import com.ixrelor.base.ui.mvp.BaseModel;
import com.ixrelor.base.utils.ApkUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AccountModel extends BaseModel {

    /**
     * Pattern shared by every parameter-based method: the bean's fields go through
     * ApkUtils.toParams, and the matching AccountApi endpoint receives the result.
     */
    public Observable<BaseResponse<UserBean>> register(RegisterRequest registerRequest) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(AccountApi.class).register(ApkUtils.toParams(registerRequest)));
    }

    public Observable<BaseResponse<UserBean>> login(LoginRequest loginRequest) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(AccountApi.class).login(ApkUtils.toParams(loginRequest)));
    }

    public Observable<BaseResponse<Object>> getAuthCode(AuthCodeRequest authCodeRequest) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(AccountApi.class).getAuthCode(ApkUtils.toParams(authCodeRequest)));
    }

    /**
     * The login and trade password resets take the same ResetPassRequest shape and differ only in
     * the endpoint they hit. RegisterPresenter picks between them by type.
     */
    public Observable<BaseResponse<Object>> resetLoginPassword(ResetPassRequest resetPassRequest) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(AccountApi.class).resetPassword(ApkUtils.toParams(resetPassRequest)));
    }

    public Observable<BaseResponse<Object>> resetTradePassword(ResetPassRequest resetPassRequest) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(AccountApi.class).resetTradePassword(ApkUtils.toParams(resetPassRequest)));
    }

    public Observable<BaseResponse<Object>> updateLoginPassword(UpdatePassRequest updatePassRequest) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(AccountApi.class).updatePassword(ApkUtils.toParams(updatePassRequest)));
    }

    public Observable<BaseResponse<List<SysMsgInfo>>> getSysMsgs(PageRequest pageRequest) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(AccountApi.class).getSysMessages(ApkUtils.toParams(pageRequest)));
    }

    public Observable<BaseResponse<Object>> updateTradePassword(UpdatePassRequest updatePassRequest) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(AccountApi.class).updateTradePassword(ApkUtils.toParams(updatePassRequest)));
    }

    /**
     * Sends a form with two parts: userId as text and the file with its own name. A null userId
     * becomes the text "null" through String.valueOf, and a null file throws on getName before any
     * request is made.
     */
    public Observable<BaseResponse<String>> uploadFile(File file, Long userId) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM)
                .addFormDataPart("userId", String.valueOf(userId));
        builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        // The built body is split back into its parts so the endpoint receives the part list
        // rather than one body.
        return applySchedulers(ApiConfig.getApiRetrofit().create(AccountApi.class).updateAvatar(builder.build().parts()));
    }

    public Observable<BaseResponse<UserBean>> updateUserInfo(UpdateInfoRequest updateInfoRequest) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(AccountApi.class).updateUserInfo(ApkUtils.toParams(updateInfoRequest)));
    }

    /**
     * Needs no caller input, so an empty BaseRequest supplies whatever common parameters toParams
     * adds.
     */
    public Observable<BaseResponse<ValideCodeInfo>> getValideCode() {
        return applySchedulers(ApiConfig.getApiRetrofit().create(AccountApi.class).getValidCode(ApkUtils.toParams(new BaseRequest())));
    }

    public Observable<BaseResponse<List<AreaBean>>> getAreaList(BaseRequest baseRequest) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(AccountApi.class).getAreaList(ApkUtils.toParams(baseRequest)));
    }


    /**
     * Unlike the other calls, this one does not go through toParams. The request carrying evkey is
     * encoded by the inherited encodeRequest and wrapped in a PhpRequest.
     */
    public Observable<BaseResponse<List<GlobalAdsInfo>>> getGlobalAds(String evkey) {
        GlobalAdsRequest request = new GlobalAdsRequest();
        request.evkey = evkey;
        return applySchedulers(ApiConfig.getApiRetrofit().create(AccountApi.class).getAds(new PhpRequest(encodeRequest(request))));
    }
}
