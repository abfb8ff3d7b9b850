/*
 * Fetches menu entries through getNewsMenuWithType, marks the first one as selected and hands the
 * list to the filter view. The list is kept for getMenus.
 */
package com.ixrelor.news.presenter;

import com.ixrelor.account.bean.request.UserRequest;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.news.bean.NewsMenuBean;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.view.NewsMenuFilterView;

import io.reactivex.Observable;

import java.util.List;

public class ChannelPresenter extends BasePresenter<NewsRepository, NewsMenuFilterView> {

    private List<NewsMenuBean> menus;

    public List<NewsMenuBean> getMenus(){
        return menus;
    }

    public void loadMenus() {
        Observable<BaseResponse<List<NewsMenuBean>>> observable = model.getNewsMenuWithType(new UserRequest());
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<List<NewsMenuBean>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<NewsMenuBean>> result) {
                    // A null, unsuccessful or data-less response leaves menus unchanged and does
                    // not call the view. getMenus then keeps returning the earlier list or null.
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        menus = result.getData();
                        if(menus!=null&&!menus.isEmpty()) {
                            // Only the first entry is flagged. Other entries keep whatever
                            // isSelected value came with the response.
                            menus.get(0).isSelected=true;
                        }
                        view.showMenuFilters(menus);
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

}
