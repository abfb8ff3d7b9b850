/*
 * Fetches a symbol's detail and the user's bound demo account from QuoteRepository for a
 * DetailAccountView. The detail goes to the view only on a successful response, and the presenter
 * keeps no copy of it. The bound account is stored in DemoAccountManager's singleton and read back
 * from there in onFinish. The view therefore sees the last stored account.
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
import com.ixrelor.hq.view.DetailAccountView;

import io.reactivex.Observable;

public class TradeDetailPresenter extends BasePresenter<QuoteRepository, DetailAccountView> {

    //加载品种详情
    public void loadDetail(String symbol) {
        Observable<BaseResponse<DetailSymbolInfo>> observable = model.fetchSymbolDetail(symbol);
        if (null != observable) {
            observable.subscribe(new BaseObserver<BaseResponse<DetailSymbolInfo>>(this) {
                @Override
                public void onSuccess(BaseResponse<DetailSymbolInfo> result) {
                    if (result.isSuccess()) {
                        // A non-success response produces no view call here, and onFinish is
                        // empty, so the view is not told about it.
                        view.showDetail(result.getData());
                    }
                }

                @Override
                public void onFinish() {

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
                    // A token error clears the stored user, then the app navigates to
                    // /account/login through ARouter.
                    UserManager.getInstance().setUser((UserBean) null);
                    ARouter.getInstance().build("/account/login").navigation();
                }

                @Override
                public void onFinish() {
                    // Reads the singleton rather than the response, so if this call stored nothing
                    // the view gets the account stored earlier, possibly null.
                    view.showBindAccount(DemoAccountManager.getInstance().getBindAccount());
                }
            });
        }
    }

}
