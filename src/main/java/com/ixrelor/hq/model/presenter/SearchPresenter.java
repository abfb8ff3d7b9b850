/*
 * Runs the paged symbol search and lets the user add or remove a symbol straight from the results.
 * searchSymbols sends the keyword and last id, then returns the page together with its load-more
 * flag. Add and remove call the optional-list endpoints and, on success, update
 * ClassOptionalRepository and the row at the given position.
 */
package com.ixrelor.hq.model.presenter;

import android.text.TextUtils;

import com.ixrelor.account.bean.HqSearchBean;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.hq.bean.ClassOptionalInfo;
import com.ixrelor.hq.bean.request.AddOptionalRequest;
import com.ixrelor.hq.bean.request.DelOptionalSymbolReq;
import com.ixrelor.hq.bean.request.HQSearchReq;
import com.ixrelor.hq.dao.ClassOptionalRepository;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.view.SearchView;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

public class SearchPresenter extends BasePresenter<QuoteRepository, SearchView> {

    /**
     * lastId and isLoadMore are not checked here: lastId goes into the request as last_id, and
     * isLoadMore is handed back unchanged to showSearchResults, so the caller must keep them
     * consistent.
     */
    public void searchSymbols(String key, int lastId, final boolean isLoadMore) {

        HQSearchReq req = new HQSearchReq();
        req.keyWorld = key;
        req.last_id = lastId;

        Observable<BaseResponse<BaseList<HqSearchBean>>> queryObservable = model.searchHq(req);
        if (queryObservable == null) {
            return;
        }
        queryObservable.subscribe(new BaseObserver<BaseResponse<BaseList<HqSearchBean>>>(this) {
            @Override
            public void onSuccess(BaseResponse<BaseList<HqSearchBean>> listBaseResponse) {
                if (listBaseResponse != null && listBaseResponse.isSuccess()) {
                    view.showSearchResults(listBaseResponse.getData(), isLoadMore);
                }
            }

            @Override
            public void onFinish() {
                // Runs in onFinish without looking at the response, matching
                // OptionalPresenter.loadOptionalGroup.
                view.onViewReady();
            }
        });
    }

    public void addSymbolFromSearch(String symbol, int position) {

        // Empty or null symbols are ignored without a message.
        if (TextUtils.isEmpty(symbol)) {
            return;
        }

        AddOptionalRequest req = new AddOptionalRequest();
        req.setSymbol(symbol);
        Observable<BaseResponse<Object>> detailObservable = model.addOptional(req);
        if (detailObservable == null) {
            return;
        }

        detailObservable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(BaseResponse<Object> listBaseResponse) {
                if (listBaseResponse != null && listBaseResponse.isSuccess()) {
                    view.showToast(listBaseResponse.getMsg());
                    // A new ClassOptionalInfo built from the symbol alone is saved locally, so
                    // this code sets only its symbol.
                    ClassOptionalRepository.saveClassOptional(new ClassOptionalInfo(symbol));
                    view.showPosition(position);
                    EventMessage eventMessage=new EventMessage<Object>(10000);
                    // postSticky, unlike the plain post used elsewhere for code 10000, makes
                    // EventBus keep this event and also deliver it to subscribers that register
                    // later.
                    EventBus.getDefault().postSticky(eventMessage);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }


    public void removeSymbolFromSearch(String symbol, int position) {

        if (TextUtils.isEmpty(symbol)) {
            return;
        }

        DelOptionalSymbolReq req = new DelOptionalSymbolReq();
        req.setSymbol(symbol);
        Observable<BaseResponse<Object>> deleteObservable = model.deleteOptional(req);
        if (deleteObservable == null) {
            return;
        }

        deleteObservable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(BaseResponse<Object> listBaseResponse) {
                // Removal updates the local store and hides the row but posts no event, unlike
                // addSymbolFromSearch.
                if (listBaseResponse != null && listBaseResponse.isSuccess()) {
                    view.showToast(listBaseResponse.getMsg());
                    ClassOptionalRepository.deleteClassOptional(symbol);
                    view.hidePosition(position);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
