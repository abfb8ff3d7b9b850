/*
 * Adds or removes a collected article by id through the repository; both calls send an
 * AddCollectionReq built from that id. On add, the view gets a toast and startRefresh only when
 * the server reports success. On remove, stopRefresh runs only on success, but the toast with the
 * server message is shown either way.
 */
package com.ixrelor.news.presenter;

import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.news.bean.request.AddCollectionReq;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.view.ArticleActionView;

import io.reactivex.Observable;

public class CollectionPresenter2 extends BasePresenter<NewsRepository, ArticleActionView> {

    /**
     * 添加 收藏
     */
    public void addCollection(int articleId){
        Observable<BaseResponse<Object>> observable = model.addCollection(new AddCollectionReq(articleId));
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                @Override
                public void onSuccess(BaseResponse<Object> result) {
                    if(result.isSuccess()) {
                        // An unsuccessful add shows nothing, not even the server's message.
                        view.showToast(result.getMsg());
                        view.startRefresh();
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    /**
     * 取消 收藏
     */
    public void removeCollection(int articleId){
        Observable<BaseResponse<Object>> observable = model.removeCollection(new AddCollectionReq(articleId));
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                @Override
                public void onSuccess(BaseResponse<Object> result) {
                    if(result.isSuccess()) {
                        view.stopRefresh();
                    }
                    // This sits outside the success check, so a failed removal still shows the
                    // server's message.
                    view.showToast(result.getMsg());
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }
}
