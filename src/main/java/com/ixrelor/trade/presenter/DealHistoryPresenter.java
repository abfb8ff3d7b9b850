/*
 * Queries historical deals between two caller-supplied dates and hands the list to the view. Both
 * dates must be non-empty, and their format is not checked here. Every request carries the same
 * fixed query and paging values. An other-token error calls clear() on the TradeClientManager
 * singleton.
 */
package com.ixrelor.trade.presenter;

import android.text.TextUtils;

import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.trade.TradeClientManager;
import com.ixrelor.trade.bean.ICBCTradeConstant;
import com.ixrelor.trade.bean.TradeDealInfo;
import com.ixrelor.trade.bean.request.TradeDealQueryReq;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.callback.DealHistoryView;

import io.reactivex.Observable;

import java.util.List;

public class DealHistoryPresenter extends BasePresenter<TradeModel, DealHistoryView> {


    /**
     * 历史成交
     */
    public void queryDeals(String beginDate, String endDate) {
        // beginDate is checked first, so when both dates are empty only its toast appears. Either
        // failure returns before a request is built.
        if (TextUtils.isEmpty(beginDate)) {
            view.showToast("开始时间为空");
            return;
        }
        if (TextUtils.isEmpty(endDate)) {
            view.showToast("结束时间为空");
            return;
        }

        TradeDealQueryReq req = new TradeDealQueryReq();
        req.init();
        req.setBeginDate(beginDate);
        req.setEndDate(endDate);
        // At most 5 rows with query flag 1, TD order type, zeroed order and paging numbers, and an
        // empty match number. So each call differs only in its two dates.
        req.setQueryRow(5);
        req.setQueryFlag(1);
        req.setOrderType(ICBCTradeConstant.TD);
        req.setOrderNo(0);
        req.setPagingOrderNo(0L);
        req.setMatchNo("");
        Observable<BaseResponse<List<TradeDealInfo>>> resultObservable = model.queryHistoryDeals(req);
        if (resultObservable != null) {
            resultObservable.subscribe(new BaseObserver<BaseResponse<List<TradeDealInfo>>>(this) {

                @Override
                public void onSuccess(BaseResponse<List<TradeDealInfo>> result) {
                    // An unsuccessful response or a null list leaves the view unchanged and shows
                    // no message.
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        view.showHistoryDeals(result.getData());
                    }

                }

                @Override
                public void onFailure(String e) {
                    super.onFailure(e);
                    if (view != null)
                        view.showToast(e);
                }

                @Override
                public void onOtherTokenError() {
                    // This handler only clears the client manager and does not notify the view.
                    TradeClientManager.getInstance().clear();
                }

                @Override
                public void onFinish() {
                    // The ready signal sits in onFinish rather than in the success branch. So it
                    // does not depend on the response carrying data.
                    view.onViewReady();

                }
            });
        }

    }

}
