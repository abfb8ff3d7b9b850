/*
 * Loads menu entries through getNewsMenu, passes them to the menu view and caches them for
 * getMenus. Unlike the channel and tab presenters, it does not mark any entry as selected.
 */
package com.ixrelor.news.presenter;

import com.ixrelor.account.bean.request.UserRequest;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.news.bean.NewsMenuBean;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.view.NewsMenuView;

import io.reactivex.Observable;

import java.util.List;

public class NewsMenuPresenter extends BasePresenter<NewsRepository, NewsMenuView> {
    private List<NewsMenuBean> menus;

    public List<NewsMenuBean> getMenus(){
        return menus;
    }

    public void loadMenus() {
        Observable<BaseResponse<List<NewsMenuBean>>> observable = model.getNewsMenu(new UserRequest());
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<List<NewsMenuBean>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<NewsMenuBean>> result) {
                    if (result != null && result.isSuccess()) {
                        // Assigned as returned. A successful response with no data sets menus to
                        // null and passes null to showMenus.
                        menus = result.getData();
                        view.showMenus(menus);
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }
}
