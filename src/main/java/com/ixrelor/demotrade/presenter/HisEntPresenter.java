/*
 * Loads historical entrust records for a margin account one page at a time and hands each page to
 * the view along with the refresh flag. The page counter is kept across calls: a refresh resets it
 * to 1, and only a successful response advances it.
 */
package com.ixrelor.demotrade.presenter;

import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.demotrade.DemoAccountManager;
import com.ixrelor.demotrade.bean.HisEntBean;
import com.ixrelor.demotrade.bean.request.TradePageRequest;
import com.ixrelor.demotrade.repository.TradeRepository;
import com.ixrelor.demotrade.view.HisEntView;

import io.reactivex.Observable;

import java.util.List;

public class HisEntPresenter extends BasePresenter<TradeRepository, HisEntView> {

    private int page = 1;

    public void loadHisEnts(final boolean refresh, long marginId, long symbolId) {
        TradePageRequest param = new TradePageRequest();
        if (refresh)
            page = 1;
        param.page = page;
        param.setMarginId(marginId);
        param.login = symbolId;
        param.init(DemoAccountManager.getInstance().getPublicKey());
        Observable<BaseResponse<List<HisEntBean>>> observable =  model.queryHisEntrusts(param);
        if (observable!=null){
            observable.subscribe(new BaseObserver<BaseResponse<List<HisEntBean>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<HisEntBean>> response) {
                    if (response.isSuccess()) {
                        // Because the counter advances only on success, a failed load-more retries
                        // the same page; e.g. a refresh sends page 1, and a success leaves 2 for
                        // the next call.
                        page++;
                        view.showHisEnts(response.getData(), refresh);
                    }
                }

                @Override
                public void onFinish() {
                    view.finishLoad(refresh);
                }
            });
        }
    }
}
