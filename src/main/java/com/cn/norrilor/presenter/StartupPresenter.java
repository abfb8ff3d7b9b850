/*
 * Requests the ads for the app_startup_page slot and passes them to the view when the response
 * reports success.
 */
package com.cn.norrilor.presenter;

import com.cn.norrilor.api.MainApi;
import com.cn.norrilor.mvp.view.AdsView;
import com.ixrelor.account.bean.request.GlobalAdsRequest;
import com.ixrelor.base.bean.GlobalAdsInfo;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

public class StartupPresenter extends BasePresenter<MainApi, AdsView> {

    public void loadStartupAds() {
        GlobalAdsRequest ads = new GlobalAdsRequest("app_startup_page");
        Observable<BaseResponse<List<GlobalAdsInfo>>> observable = model.fetchAds(ads);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<List<GlobalAdsInfo>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<GlobalAdsInfo>> globalAdsBean) {
                    if (globalAdsBean.isSuccess()) {
                        view.showAds(globalAdsBean.getData());
                    }
                }

                @Override
                public void onFinish() {
                    // onViewReady is tied to onFinish rather than onSuccess, so it does not wait
                    // for a successful response; if the observable is null, neither callback runs.
                    view.onViewReady();
                }
            });
        }
    }
}
