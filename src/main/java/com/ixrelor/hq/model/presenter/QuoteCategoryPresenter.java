/*
 * Fetches the quote category groups and passes them to QuoteView; unsuccessful responses are
 * dropped.
 */
package com.ixrelor.hq.model.presenter;

import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.hq.bean.QuoteCategoryInfo;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.view.QuoteView;

import io.reactivex.Observable;

import java.util.List;

public class QuoteCategoryPresenter extends BasePresenter<QuoteRepository, QuoteView> {

    public void loadQuoteCategories() {
        Observable<BaseResponse<List<QuoteCategoryInfo>>> queryObservable = model.fetchQuoteCategories();
        if (queryObservable == null) {
            return;
        }
        queryObservable.subscribe(new BaseObserver<BaseResponse<List<QuoteCategoryInfo>>>(this) {
            @Override
            public void onSuccess(BaseResponse<List<QuoteCategoryInfo>> listBaseResponse) {
                // The response itself is not null-checked, and getData is passed on even when it
                // is null, so showQuoteCategories must accept a null list.
                if (listBaseResponse.isSuccess()) {
                    List<QuoteCategoryInfo> categoryInfoList = listBaseResponse.getData();
                    view.showQuoteCategories(categoryInfoList);
                }
            }

            // Empty override, so the end of the request does nothing here.
            @Override
            public void onFinish() {

            }
        });
    }
}
