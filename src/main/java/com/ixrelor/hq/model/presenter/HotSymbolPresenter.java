/*
 * Loads the hot-symbol list from QuoteRepository and hands it to HotSymbolView; null or
 * unsuccessful responses leave the view untouched.
 */
package com.ixrelor.hq.model.presenter;

import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.hq.bean.HotSymbolBean;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.view.HotSymbolView;

import io.reactivex.Observable;

import java.util.List;

public class HotSymbolPresenter extends BasePresenter<QuoteRepository, HotSymbolView> {

    public void loadHotSymbols() {
        Observable<BaseResponse<List<HotSymbolBean>>> queryObservable = model.fetchHotSymbols();
        if (queryObservable == null) {
            return;
        }
        queryObservable.subscribe(new BaseObserver<BaseResponse<List<HotSymbolBean>>>(this) {
            @Override
            public void onSuccess(BaseResponse<List<HotSymbolBean>> response) {
                if (response == null) {
                    return;
                }
                if (response.isSuccess()) {
                    // getData is not null-checked here, so a successful response without data
                    // passes null to showHotSymbols.
                    view.showHotSymbols(response.getData());
                }
            }

            // Empty override: the end of the request triggers nothing here.
            @Override
            public void onFinish() {

            }
        });
    }
}
