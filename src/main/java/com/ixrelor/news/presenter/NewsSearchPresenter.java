/*
 * Runs the combined news search and adds or removes an optional symbol from the search screen.
 * searchNews sends a keyword and last_id with information_type left at -1, and passes the
 * SearchAllbean to the view. The two symbol methods call MarketApi through NewsRepository. Only on
 * a successful reply do they show the server message, update the view, mirror the change in
 * ClassOptionalRepository and post EventMessage(10000) on the default EventBus.
 */
package com.ixrelor.news.presenter;

import android.text.TextUtils;

import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.hq.bean.ClassOptionalInfo;
import com.ixrelor.hq.bean.request.AddOptionalRequest;
import com.ixrelor.hq.bean.request.DelOptionalSymbolReq;
import com.ixrelor.hq.dao.ClassOptionalRepository;
import com.ixrelor.news.bean.SearchAllbean;
import com.ixrelor.news.bean.request.NewsSearchReq;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.view.SearchAllView;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class NewsSearchPresenter extends BasePresenter<NewsRepository, SearchAllView> {

    /**
     * 新闻搜索
     */
    public void searchNews(String keyWorld, int last_id) {
        // Only keyword and last_id are set; information_type keeps its -1 default from
        // NewsSearchReq.
        NewsSearchReq searchReq = new NewsSearchReq();
        searchReq.keyWorld = keyWorld;
        searchReq.last_id = last_id;
        Observable<BaseResponse<SearchAllbean>> observable = model.searchNews(searchReq);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<SearchAllbean>>(this) {
                @Override
                public void onSuccess(BaseResponse<SearchAllbean> response) {
                    // A null or failed reply sends nothing to showSearchResult.
                    if (response != null && response.isSuccess()){
                        view.showSearchResult(response.getData());
                    }
                }

                @Override
                public void onFinish() {
                    view.onViewReady();
                }
            });
        }
    }


    /**
     * 添加自选。
     */
    public void addOptionalSymbol(String symbol) {
        // A null or empty symbol is rejected with a toast before any request is made.
        if (TextUtils.isEmpty(symbol)){
            view.showToast("未选中品种");
            return;
        }
        // Only the symbol is set; ApkUtils.toParams in the repository flattens the request.
        AddOptionalRequest optionalRequest = new AddOptionalRequest();
        optionalRequest.setSymbol(symbol);
        Observable<BaseResponse<Object>> observable = model.addOptional(optionalRequest);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                @Override
                public void onSuccess(BaseResponse<Object> baseResponse) {
                    // Local state changes only after the server reports success, so a failed add
                    // leaves ClassOptionalRepository untouched.
                    if (baseResponse != null && baseResponse.isSuccess()) {
                        view.showToast(baseResponse.getMsg());
                        // After an add the view gets showNoData, while the delete path calls
                        // showLoadingMore instead.
                        view.showNoData();
                        // The local store gets a new ClassOptionalInfo built from the symbol
                        // alone.
                        ClassOptionalRepository.saveClassOptional(new ClassOptionalInfo(symbol));
                        // Add and delete both post event code 10000, so listeners for that code
                        // react to either change.
                        EventBus.getDefault().post(new EventMessage(10000));
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }


    /**
     * 删除品种自选。
     */
    public void deleteOptionalSymbol(String symbol){
        // Unlike addOptionalSymbol, an empty symbol returns silently, with no toast.
        if (TextUtils.isEmpty(symbol)){
            return;
        }
        DelOptionalSymbolReq request = new DelOptionalSymbolReq();
        request.setSymbol(symbol);
        Observable<BaseResponse<Object>> observable = model.deleteOptional(request);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                @Override
                public void onSuccess(BaseResponse<Object> baseResponse) {
                    // Same success gate as add: the local record is removed only when the server
                    // reports success.
                    if (baseResponse != null && baseResponse.isSuccess()) {
                        view.showToast(baseResponse.getMsg());
                        view.showLoadingMore();
                        // Removal is keyed by the symbol string alone.
                        ClassOptionalRepository.deleteClassOptional(symbol);
                        EventBus.getDefault().post(new EventMessage(10000));
                    }
                }

                // Neither symbol method does any work in onFinish, so neither calls onViewReady.
                @Override
                public void onFinish() {

                }
            });
        }
    }

}
