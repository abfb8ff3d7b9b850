/*
 * Builds two network calls, one for ads and one for the user agreement. Each returns an Observable
 * wrapped by the base model's applySchedulers. Both encode a request object with encodeRequest.
 * The ads call puts the encoded value in a PhpRequest's qdata field. The agreement call passes the
 * encoded value of a freshly built UserRequest straight to the account service.
 */
package com.cn.norrilor.api;

import com.ixrelor.account.api.AccountApi;
import com.ixrelor.account.bean.AgreementBean;
import com.ixrelor.account.bean.request.GlobalAdsRequest;
import com.ixrelor.account.bean.request.UserRequest;
import com.ixrelor.base.bean.GlobalAdsInfo;
import com.ixrelor.base.net.http.ApiConfig;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.net.http.bean.PhpRequest;
import com.ixrelor.base.ui.mvp.BaseModel;
import com.ixrelor.hq.api.MarketApi;

import io.reactivex.Observable;

import java.util.List;

public class MainApi extends BaseModel {

    public Observable<BaseResponse<List<GlobalAdsInfo>>> fetchAds(GlobalAdsRequest request) {
        PhpRequest phpRequest = new PhpRequest();
        phpRequest.qdata = encodeRequest(request);
        return applySchedulers(ApiConfig.getApiRetrofit()
                .create(MarketApi.class).getAds(phpRequest));
    }

    public Observable<BaseResponse<AgreementBean>> fetchAgreement() {
        UserRequest request = new UserRequest();
        return applySchedulers(ApiConfig.getApiRetrofit()
                .create(AccountApi.class).getAgreement(encodeRequest(request)));
    }
}
