/*
 * Loads one page of articles for a chosen menu entry and, separately, the list of banner ads, both
 * through the repository's observables. An article load reports either the returned list or a null
 * message to the view, then signals readiness from the finish hook. A banner load caches the ad
 * list and rebuilds a list of image strings, one per ad in the same order, which is handed to
 * showTags. getGlobalAds exposes the cached ads, so ads and image strings share indexes.
 */
package com.ixrelor.news.presenter;

import com.ixrelor.account.bean.request.GlobalAdsRequest;
import com.ixrelor.base.bean.GlobalAdsInfo;
import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.news.bean.ArticleBean;
import com.ixrelor.news.bean.NewsMenuBean;
import com.ixrelor.news.bean.request.ArticleReq;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.view.ArticleListView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ArticleListPresenter extends BasePresenter<NewsRepository,ArticleListView> {

    /**
     * Null until a banner load succeeds. Each successful response replaces it wholesale, even with
     * null.
     */
    private List<GlobalAdsInfo> globalAds=null;
    /**
     * Image strings parallel to globalAds. Cleared on each successful ad response so repeated
     * loads do not pile up entries.
     */
    private List<String> imageUrls = new ArrayList<>();

    public List<GlobalAdsInfo> getGlobalAds(){
        return globalAds;
    }

    /**
     * lastId is sent as the paging cursor. isRefresh is not sent; it is only echoed back to the
     * view in every onResult call.
     */
    public void loadArticles(NewsMenuBean menuBean,int lastId,boolean isRefresh)
    {
        ArticleReq request = new ArticleReq();
        request.type = menuBean.getType();
        request.type_id = menuBean.getType_id();
        request.last_id = lastId;
        Observable<BaseResponse<BaseList<ArticleBean>>> observable = model.getArticles(request);
        // A null observable means no request is made and the view gets no callback at all, not
        // even onViewReady.
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<BaseList<ArticleBean>>>(this){

                @Override
                public void onSuccess(BaseResponse<BaseList<ArticleBean>> result) {
                    if(result.isSuccess()&&result.getData()!=null)
                    {
                        view.onResult(isRefresh,result.getData().getList());
                    }
                    else
                    {
                        // An unsuccessful or data-less response uses the String overload with
                        // null. The cast picks that overload over the list one.
                        view.onResult(isRefresh,(String) null);
                    }
                }

                @Override
                public void onFailure(String message) {
                    super.onFailure(message);
                    // A network failure ends the same way as an unsuccessful response, after the
                    // base observer has handled the message.
                    view.onResult(isRefresh,(String) null);
                }

                @Override
                public void onFinish() {
                    view.onViewReady();
                }
            });
        }
    }


    /**
     * 加载 头部banner 业务
     */
    public void loadGlobalAds() {
        GlobalAdsRequest request = new GlobalAdsRequest();
        request.evkey="app_information_top";
        Observable<BaseResponse<List<GlobalAdsInfo>>> observable = model.getGlobalAds(request);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<List<GlobalAdsInfo>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<GlobalAdsInfo>> result) {
                    if (result.isSuccess()) {
                        globalAds = result.getData();
                        // Cleared only on success. An unsuccessful response leaves the previous
                        // ads and image strings in place for onFinish to show again.
                        imageUrls.clear();
                        if(globalAds!=null) {
                            for(GlobalAdsInfo info:globalAds)
                            {
                                imageUrls.add(info.getImages());
                            }
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // After a failed response this is the list from the last successful load, or
                    // empty if there was none.
                    view.showTags(imageUrls);
                }
            });
        }
    }
}
