/*
 * Fetches a page of collected articles and turns them into adapter items for the view.
 * loadCollections sends a CollectionReq and passes the raw BaseList to showArticlePage.
 * showCollections takes such a list and wraps each ArticleBean in a CollectionMultiItem of item
 * type 0. It then hands the items to showCollectionPage after RxSchedulers.ioToMain.
 */
package com.ixrelor.news.presenter;

import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.news.bean.ArticleBean;
import com.ixrelor.news.bean.CollectionMultiItem;
import com.ixrelor.news.bean.request.CollectionReq;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.view.CollectionView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CollectionPresenter extends BasePresenter<NewsRepository, CollectionView> {

    public void loadCollections(int information_type,int last_id, boolean isLoadMore) {
        // A fresh request is built on every call; information_type and last_id come straight from
        // the caller, and BasePageReq defaults cover the rest.
        CollectionReq collReq = new CollectionReq();
        collReq.information_type = information_type;
        collReq.last_id = last_id;
        Observable<BaseResponse<BaseList<ArticleBean>>> observable = model.getCollections(collReq);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<BaseList<ArticleBean>>>(this) {
                @Override
                public void onSuccess(BaseResponse<BaseList<ArticleBean>> response) {
                    // An unsuccessful response leaves the view unchanged apart from onViewReady in
                    // onFinish.
                    if (response.isSuccess()) {
                        view.showArticlePage(response.getData(),isLoadMore);
                    }
                }

                @Override
                public void onFinish() {
                    view.onViewReady();
                }
            });
        }
    }

    public void showCollections(BaseList<ArticleBean> beans, boolean isLoadMore) {
        // A null BaseList, or one with no items, still calls showCollectionPage, with a new empty
        // list and the same isLoadMore.
        if (beans == null || beans.getList().isEmpty()) {
            view.showCollectionPage(new ArrayList<>(),isLoadMore);
            return ;
        }
        // datas is created outside the stream and filled inside it; each call makes its own list,
        // so nothing carries over between pages.
        List<CollectionMultiItem> datas = new ArrayList<>();
        Observable<List<CollectionMultiItem>> observable = Observable.just(beans.getList()).flatMap(items -> {
            for (int i = 0; i < items.size(); i++) {
                CollectionMultiItem item = new CollectionMultiItem();
                // Every item gets type 0, so all entries share one view type here.
                item.itemType = 0;
                item.articleBean = items.get(i);
                datas.add(item);
            }
            return Observable.just(datas);
        });
        // The view is updated when ioToMain delivers the mapped list, which may come after
        // showCollections has returned.
        RxSchedulers.ioToMain(observable).subscribe(collectionMultiItems->{
              showCollectionsResult(isLoadMore, collectionMultiItems);
        });
    }

    private void showCollectionsResult(boolean isLoadMore, Object o) throws Exception {
        // Unchecked cast back to the item list that the stream produced.
        view.showCollectionPage((List<CollectionMultiItem>)o,isLoadMore);
    }

}
