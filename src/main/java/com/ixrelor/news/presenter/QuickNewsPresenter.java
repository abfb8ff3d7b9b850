/*
 * Loads pages of quick news. The isRefresh flag chooses between a refresh request keyed by firstId
 * and a load-more request keyed by lastId. The response is either shown as a page or, in
 * count-only mode, reduced to the number of items in it for setTotalCount. The four-argument
 * overload calls the five-argument one with count-only turned off.
 */
package com.ixrelor.news.presenter;

import com.ixrelor.account.bean.request.BasePageReq;
import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.base.utils.LogUtils;
import com.ixrelor.news.bean.QuickNewsBean;
import com.ixrelor.news.bean.request.QuickNewsMoreReq;
import com.ixrelor.news.bean.request.QuickNewsRefreshReq;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.view.QuickNewsView;

import io.reactivex.Observable;

public class QuickNewsPresenter extends BasePresenter<NewsRepository, QuickNewsView> {
    /**
     * Holds the most recent request. It is overwritten at the start of each load and read only to
     * make that load's call.
     */
    private BasePageReq pageRequest;

    /**
     * 获取 行情 资讯的 数据
     *
     * @param firstId        下拉刷新
     * @param lastId         上拉加载更多
     */
    public void loadQuickNews(int new_flash_type, int firstId, int lastId, final boolean isRefresh) {
        loadQuickNews(new_flash_type,firstId,lastId,isRefresh,false);
    }

    /**
     * 获取 行情 资讯的 数据
     *
     * @param firstId        下拉刷新
     * @param lastId         上拉加载更多
     * @param countOnly        仅获取接口返回的数据条数
     */
    public void loadQuickNews(int new_flash_type, int firstId, int lastId, final boolean isRefresh, final boolean countOnly) {
        LogUtils.logError("qnews", new_flash_type + "   " + firstId + "   " + lastId + "   " + isRefresh);
        // Only one cursor is sent: a refresh ignores lastId and a load-more ignores firstId.
        if (isRefresh) {
            QuickNewsRefreshReq refreshRequest = new QuickNewsRefreshReq();

            refreshRequest.first_id = firstId;
            refreshRequest.new_flash_type = new_flash_type;

            pageRequest = refreshRequest;
        } else {
            QuickNewsMoreReq loadMoreRequest = new QuickNewsMoreReq();

            loadMoreRequest.last_id = lastId;
            loadMoreRequest.new_flash_type = new_flash_type;

            pageRequest = loadMoreRequest;
        }
        Observable<BaseResponse<BaseList<QuickNewsBean>>> observable = model.getQuickNews(pageRequest);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<BaseList<QuickNewsBean>>>(this) {
                @Override
                public void onSuccess(BaseResponse<BaseList<QuickNewsBean>> result) {
                    if (result.isSuccess() && result.getData() != null) {
                        // Unsuccessful or data-less responses reach neither showQuickNewsPage nor
                        // setTotalCount.
                        if(!countOnly) {
                            view.showQuickNewsPage(result.getData(), isRefresh);
                        }else {
                            // For example, a page of 7 items yields 7 and a missing list yields 0.
                            // The count is the size of this one page.
                            view.setTotalCount(result.getData().getList() != null?result.getData().getList().size():0);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // The finish hook also calls onViewReady for count-only loads.
                    view.onViewReady();
                }
            });
        }
    }
}
