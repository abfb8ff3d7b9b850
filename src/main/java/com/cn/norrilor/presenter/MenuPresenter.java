/*
 * Builds a fixed search menu of five categories and loads search suggestion words from the quote
 * repository. loadMenus fills a MenuBean list for the view and a parallel menuNames list. It
 * clears the names first so repeated calls do not duplicate them. getMenuNames returns that same
 * list.
 */
package com.cn.norrilor.presenter;

import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.hq.model.QuoteRepository;
import com.cn.norrilor.mvp.view.SearchView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class MenuPresenter extends BasePresenter<QuoteRepository, SearchView>{


    private List<String> menuNames = new ArrayList<>();

    public List<String> getMenuNames() {
        return menuNames;
    }

    public void loadMenus() {
        // Only the names need clearing, because menuBeans is built fresh on every call.
        menuNames.clear();
        List<MenuBean> menuBeans = new ArrayList<>();
        // The five menus are appended in a fixed order and each name is added right after its
        // bean, so index i in menuNames matches index i in menuBeans.
        MenuBean comprehensiveMenu = new MenuBean();
        comprehensiveMenu.name = "综合";
        menuBeans.add(comprehensiveMenu);
        MenuBean hqMenu = new MenuBean();
        menuNames.add(comprehensiveMenu.name);
        hqMenu.name = "行情";
        menuBeans.add(hqMenu);
        MenuBean zxMenu = new MenuBean();
        menuNames.add(hqMenu.name);
        zxMenu.name = "资讯";
        // The first two menus keep the default type; the remaining three get types 2, 1 and 4.
        zxMenu.type = 2;
        menuBeans.add(zxMenu);
        MenuBean clMenu = new MenuBean();
        menuNames.add(zxMenu.name);
        clMenu.name = "策略";
        clMenu.type = 1;
        menuBeans.add(clMenu);
        MenuBean kxMenu = new MenuBean();
        menuNames.add(clMenu.name);
        kxMenu.name = "快讯";
        kxMenu.type = 4;
        menuBeans.add(kxMenu);
        menuNames.add(kxMenu.name);
        view.showMenus(menuBeans);
    }

    public void loadTitles() {
        Observable<BaseResponse<List<String>>> observable = model.fetchSymbolNames();
        // A null observable skips the request, and the words reach the view only when the response
        // reports success.
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<List<String>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<String>> listBaseResponse) {
                    if (listBaseResponse.isSuccess()) {
                        view.showSearchWords(listBaseResponse.getData());
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }
}
