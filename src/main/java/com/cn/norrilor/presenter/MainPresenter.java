/*
 * Feeds the main screen. It picks the bottom tab titles according to login state and pairs them
 * with five menu icons. It also fetches the user agreement and stores it in UserManager when the
 * response succeeds.
 */
package com.cn.norrilor.presenter;

import com.cn.norrilor.R;
import com.cn.norrilor.api.MainApi;
import com.cn.norrilor.mvp.view.MenuDataView;
import com.ixrelor.account.UserManager;
import com.ixrelor.account.bean.AgreementBean;
import com.ixrelor.base.AppContext;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;

import io.reactivex.Observable;

public class MainPresenter extends BasePresenter<MainApi, MenuDataView> {

    public void updateTabs(boolean isLogin) {

        String[] mainTabs;
        // Logged-in users get the main_tab titles and everyone else gets no_trade_main_tab; both
        // cases use the same icon array.
        if (isLogin) {
            mainTabs = AppContext.getInstance().getResources().getStringArray(R.array.main_tab);
        } else {
            mainTabs = AppContext.getInstance().getResources().getStringArray(R.array.no_trade_main_tab);
        }
        // Exactly five icons in a fixed order are passed alongside the titles, so a title array of
        // another length gives arrays that differ in size.
        int[] icons = new int[] {
                R.drawable.optional_menu,
                R.drawable.hq_menu,
                R.drawable.trade_menu,
                R.drawable.strategy_menu,
                R.drawable.mine_menu
        };
        view.setMenuData(mainTabs, icons);
    }

    public void loadAgreement() {
        Observable<BaseResponse<AgreementBean>> observable = model.fetchAgreement();
        // A null observable means no request is made and nothing is subscribed.
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<AgreementBean>>(this) {
                @Override
                public void onSuccess(BaseResponse<AgreementBean> bean) {
                    // A failed response is ignored, which leaves any agreement stored earlier in
                    // place.
                    if (bean.isSuccess()) {
                        UserManager.getInstance().setAgreement(bean.getData());
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }
}
