/*
 * Requests one strategy detail by id and shows it on the view when the response reports success.
 * Every other outcome leaves the view untouched.
 */
package com.ixrelor.news.presenter;

import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.news.bean.StrategyDetailBean;
import com.ixrelor.news.bean.request.StrategyDetailReq;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.view.StrategyDetailView;

import io.reactivex.Observable;

public class StrategyDetailPresenter extends BasePresenter<NewsRepository, StrategyDetailView> {

    public void loadStrategyDetail(int id){
        Observable<BaseResponse<StrategyDetailBean>> observable = model.getStrategyDetail(new StrategyDetailReq(id));
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<StrategyDetailBean>>(this) {
                @Override
                public void onSuccess(BaseResponse<StrategyDetailBean> result) {
                    if (result != null && result.isSuccess() && result != null) {
                        // The data is passed on as returned.
                        view.showStrategyDetail(result.getData());
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }
}
