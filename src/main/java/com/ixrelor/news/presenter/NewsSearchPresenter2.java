/*
 * Runs keyword searches over news items with cursor paging and keeps the accumulated results in
 * this presenter. A refresh starts from cursor 0 and clears the list only once a successful
 * response arrives. A load-more uses the id of the last stored item as its cursor. The view always
 * receives the whole accumulated list, not just the new page, and then onCompleted when the page
 * comes back short.
 */
package com.ixrelor.news.presenter;

import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.news.bean.NewsSearchBean;
import com.ixrelor.news.bean.request.NewsSearchReq;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.view.NewsSearchView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻相关 - 资讯搜索
 */
public class NewsSearchPresenter2 extends BasePresenter<NewsRepository, NewsSearchView> {

    /**
     * Holds every item from the latest refresh onward, in arrival order. Its last element supplies
     * the next cursor.
     */
    private List<NewsSearchBean> searchResults = new ArrayList<>();

    public void searchNews(String keywords, int infoType, boolean isRefresh){
        int lastId;
        if (!isRefresh) {
            // A load-more with nothing stored returns here, with no request and no view callback.
            if (searchResults.isEmpty()) {
                return;
            }
            // For example, with stored ids 31, 30 and 29, the next request carries last_id 29.
            lastId = searchResults.get(searchResults.size()-1).getId();
        } else {
            lastId = 0;
        }
        NewsSearchReq req = new NewsSearchReq();
        req.keyWorld = keywords;
        req.information_type = infoType;
        req.last_id = lastId;

        Observable<BaseResponse<BaseList<NewsSearchBean>>> observable = model.searchNewsBeans(req);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<BaseList<NewsSearchBean>>>(this) {
                @Override
                public void onSuccess(BaseResponse<BaseList<NewsSearchBean>> result) {
                    if (result == null) {
                        return;
                    }
                    if (result.isSuccess()) {
                        if (isRefresh) {
                            // Clearing waits for success, so a failed refresh keeps the old
                            // results.
                            searchResults.clear();
                        }

                        if (result.getData() != null && result.getData().getList() != null) {
                            searchResults.addAll(result.getData().getList());
                        }

                        view.onResult(isRefresh, searchResults);

                        // 返回不足 10 条时视为没有更多数据
                        if (result.getData() == null || result.getData().getList() == null || result.getData().getList().size() < 10) {
                            view.onCompleted();
                        }
                    } else {
                        view.showToast(result.getMsg());
                        // The error path sends the message both to a toast and to the String
                        // onResult overload. Stored results are kept.
                        view.onResult(isRefresh,result.getMsg());
                    }
                }

                @Override
                public void onFailure(String message) {
                    super.onFailure(message);
                    view.showToast(message);
                    view.onResult(isRefresh,message);
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }
}
