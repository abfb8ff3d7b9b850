/*
 * Loads a symbol's detail and the user's bound demo account through the QuoteRepository model and
 * pushes both to SymbolDetailView. The detail is cached in detailInfo and the account in
 * DemoAccountManager's singleton. Each is shown from onFinish, so the view receives whatever is
 * cached at that point, which is the previous value if the latest response was not a success. If
 * the model returns no observable, nothing is requested and the view is not called.
 */
package com.ixrelor.hq.model.presenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrelor.account.UserManager;
import com.ixrelor.account.bean.UserBean;
import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.demotrade.DemoAccountManager;
import com.ixrelor.demotrade.bean.TbjBindAccountInfo;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.view.SymbolDetailView;

import io.reactivex.Observable;

public class SymbolDetailPresenter extends BasePresenter<QuoteRepository, SymbolDetailView> {

    /**
     * Replaced only by a successful response, so it may still hold an earlier symbol's detail, or
     * null if none has loaded.
     */
    private DetailSymbolInfo detailInfo;

    //加载品种详情
    public void loadDetail(String symbol) {
        Observable<BaseResponse<DetailSymbolInfo>> observable = model.fetchSymbolDetail(symbol);
        if (null != observable) {
            observable.subscribe(new BaseObserver<BaseResponse<DetailSymbolInfo>>(this) {
                @Override
                public void onSuccess(BaseResponse<DetailSymbolInfo> result) {
                    if (result.isSuccess()) {
                        detailInfo = result.getData();
                    }
                }

                @Override
                public void onFinish() {
                    // Skips the update if no view is attached when the request finishes.
                    if (null != view) {
                        view.showDetail(detailInfo);
                    }
                }
            });
        }
    }

    public void loadBindAccount() {
        Observable<BaseResponse<TbjBindAccountInfo>> observable = model.fetchBindAccount();
        if (null != observable) {
            observable.subscribe(new BaseObserver<BaseResponse<TbjBindAccountInfo>>(this) {
                @Override
                public void onSuccess(BaseResponse<TbjBindAccountInfo> result) {
                    if (result.isSuccess()) {
                        DemoAccountManager.getInstance().setBindAccount(result.getData());
                    }
                }

                @Override
                public void onOtherTokenError() {
                    super.onOtherTokenError();
                    // On a token error the stored user is cleared, then the app navigates to the
                    // /account/login route through ARouter.
                    UserManager.getInstance().setUser((UserBean) null);
                    ARouter.getInstance().build("/account/login").navigation();
                }

                @Override
                public void onFinish() {
                    if (null != view) {
                        view.showBindAccount(DemoAccountManager.getInstance().getBindAccount());
                    }
                }
            });
        }
    }

}
