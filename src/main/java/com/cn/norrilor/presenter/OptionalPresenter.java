/*
 * Drives the optional-stocks home screen. It loads the top ads for the app_optional_top slot,
 * loads hot search words, and builds the page fragment for a given index. Ads live in a list owned
 * by the presenter that is refilled in place. The last successful word list is cached in
 * menuNames, which stays null until loadMenuNames succeeds.
 */
package com.cn.norrilor.presenter;

import com.ixrelor.account.bean.request.GlobalAdsRequest;
import com.ixrelor.base.bean.GlobalAdsInfo;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.ui.frag.ClassOptionalFrag;
import com.cn.norrilor.mvp.view.HomeView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class OptionalPresenter extends BasePresenter<QuoteRepository, HomeView> {

    private List<GlobalAdsInfo> ads = new ArrayList<>();
    /**
     * Null until the first successful loadMenuNames, so callers of getMenuNames must handle null.
     */
    private List<String> menuNames = null;

    public OptionalPresenter() {
    }

    public void onStart() {

    }

    public List<String> getMenuNames() {
        return menuNames;
    }

    public void loadAds() {
        GlobalAdsRequest ads = new GlobalAdsRequest();
        ads.evkey = "app_optional_top";
        Observable<BaseResponse<List<GlobalAdsInfo>>> observable = model.fetchGlobalAds(ads);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<List<GlobalAdsInfo>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<GlobalAdsInfo>> globalAdsBean) {
                    if (globalAdsBean.isSuccess()) {
                        // A successful response with null data keeps the previous ads, and those
                        // are still passed to showAds.
                        if (globalAdsBean.getData() != null) {
                            // Clearing and refilling keeps the same list instance, so a view that
                            // kept the list from an earlier showAds sees the new contents.
                            OptionalPresenter.this.ads.clear();
                            OptionalPresenter.this.ads.addAll(globalAdsBean.getData());
                        }
                        view.showAds(OptionalPresenter.this.ads);
                    }
                }

                @Override
                public void onFinish() {
                    // The second loading indicator is hidden from onFinish rather than onSuccess,
                    // so it does not depend on the response succeeding.
                    view.hideLoading2();
                }
            });
        }
    }

    public void loadMenuNames() {
        Observable<BaseResponse<List<String>>> observable = model.fetchSymbolNames();
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<List<String>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<String>> listBaseResponse) {
                    if (listBaseResponse.isSuccess()) {
                        // Keeps a reference to the response's own list, so getMenuNames and the
                        // view share the same instance.
                        menuNames = listBaseResponse.getData();
                        view.showHotWords(listBaseResponse.getData());
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    public void refreshView() {
        view.showLoading();
    }

    public BaseFrag createFragment(int index) {
        // The index goes straight to ClassOptionalFrag with no range check here.
        return ClassOptionalFrag.newInstance(index);
    }
}
