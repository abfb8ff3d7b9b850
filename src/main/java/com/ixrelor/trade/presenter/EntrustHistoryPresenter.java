/*
 * Queries historical entrusts over a date range and shows the list on the view. Both dates are
 * required. The request carries fixed query values and reuses the end date as its trade date.
 */
package com.ixrelor.trade.presenter;

import android.text.TextUtils;

import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.trade.bean.ICBCTradeConstant;
import com.ixrelor.trade.bean.TradeEntrustInfo;
import com.ixrelor.trade.bean.request.TradeEntrustQueryReq;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.callback.EntrustHistoryView;

import io.reactivex.Observable;

import java.util.List;

public class EntrustHistoryPresenter extends BasePresenter<TradeModel, EntrustHistoryView> {


    /**
     * 历史委托
     */
    public void queryEntrustHistory(String beginDate, String endDate) {
        // Validation checks the begin date first, then the end date. Either empty value shows its
        // own toast and returns before any request is built.
        if (TextUtils.isEmpty(beginDate)) {
            view.showToast("开始时间为空");
            return;
        }
        if (TextUtils.isEmpty(endDate)) {
            view.showToast("结束时间为空");
            return;
        }


        TradeEntrustQueryReq req = new TradeEntrustQueryReq();
        req.init();
        req.setBeginDate(beginDate);
        req.setEndDate(endDate);
        // The declare time is always the same fixed string. The trade date reuses endDate, so two
        // fields of the request share that one value.
        req.setDeclareTime("23.59.59");//报盘时间
        req.setOrderType(ICBCTradeConstant.TD);
        req.setQueryFlag(1);//查询标识
        req.setQueryRow(5);//最大条数
        req.setTradeDate(endDate);
        req.setQueryRange(0);//查询范围
        Observable<BaseResponse<List<TradeEntrustInfo>>> resultObservable = model.queryHistoryEntrusts(req);
        if (resultObservable != null) {
            resultObservable.subscribe(new BaseObserver<BaseResponse<List<TradeEntrustInfo>>>(this) {

                @Override
                public void onSuccess(BaseResponse<List<TradeEntrustInfo>> result) {

                    // A null result, an unsuccessful response or a null list leaves the view
                    // unchanged and shows no message.
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        view.showHistoryEntrusts(result.getData());
                    }

                }

                @Override
                public void onFailure(String e) {
                    super.onFailure(e);
                    if (view != null)
                        view.showToast(e);
                }

                @Override
                public void onFinish() {
                    // Checks view for null before signalling readiness, so the signal is skipped
                    // when no view is attached.
                    if (view != null)
                        view.onViewReady();
                }
            });
        }
    }

}
