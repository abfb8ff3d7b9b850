/*
 * Loads one page of strategies for a menu entry. It sends the entry's type and type id, with
 * lastId as the cursor, and passes the page and the isRefresh flag to the view.
 */
package com.ixrelor.news.presenter;

import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.news.bean.NewsMenuBean;
import com.ixrelor.news.bean.StrategyBean;
import com.ixrelor.news.bean.request.StrategyReq;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.view.StrategyListView;

import io.reactivex.Observable;

public class StrategyListPresenter extends BasePresenter<NewsRepository,StrategyListView> {


    public void loadStrategies(NewsMenuBean menuBean,int lastId,boolean isRefresh)
    {
        StrategyReq request = new StrategyReq();
        request.last_id=lastId;
        request.type_id = menuBean.getType_id();
        request.type = menuBean.getType();
        Observable<BaseResponse<BaseList<StrategyBean>>> observable = model.getStrategies(request);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<BaseList<StrategyBean>>>(this){
                @Override
                public void onSuccess(BaseResponse<BaseList<StrategyBean>> result) {
                    // Only a successful response reaches showStrategyPage. The finish hook calls
                    // onViewReady no matter what the response was.
                    if(result.isSuccess())
                    {
                        // isRefresh is not sent to the server; it is only echoed to the view with
                        // the page.
                        view.showStrategyPage(result.getData(),isRefresh);
                    }
                }

                @Override
                public void onFinish() {
                    view.onViewReady();
                }
            });
        }
    }

}
