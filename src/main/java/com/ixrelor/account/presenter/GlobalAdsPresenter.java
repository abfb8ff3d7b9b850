/*
 * Asks AccountModel for the global ads under the key "app_find". A success response's data is
 * passed to the view's showAds. A response that is not a success is dropped silently, and onFinish
 * does nothing.
 */
package com.ixrelor.account.presenter;

import com.ixrelor.account.mvp.AccountModel;
import com.ixrelor.account.mvp.view.AdsView;
import com.ixrelor.base.bean.GlobalAdsInfo;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

public class GlobalAdsPresenter extends BasePresenter<AccountModel, AdsView> {

    public GlobalAdsPresenter() {

    }

    public void loadGlobalAds() {
        Observable<BaseResponse<List<GlobalAdsInfo>>> observable = model.getGlobalAds("app_find");
        if (observable != null) {
            // safeSubscribe wraps the observer in RxJava's SafeObserver, so exceptions thrown from
            // these callbacks are routed instead of propagating.
            observable.safeSubscribe(new BaseObserver<BaseResponse<List<GlobalAdsInfo>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<GlobalAdsInfo>> data) {
                    if (data.isSuccess()) {
                        view.showAds(data.getData());
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }
}
