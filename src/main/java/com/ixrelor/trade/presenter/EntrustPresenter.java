/*
 * Lists current entrusts and cancels one by order number, both using the TD order type. The list
 * query takes no dates and signals the view ready when it finishes. A successful cancel tells the
 * view to clear its entrust list, and the server message is shown after every cancel response.
 * This presenter does not query the list again after a cancel.
 */
package com.ixrelor.trade.presenter;

import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.trade.bean.ICBCTradeConstant;
import com.ixrelor.trade.bean.TradeEntrustInfo;
import com.ixrelor.trade.bean.request.EntrustCancelRequest;
import com.ixrelor.trade.bean.request.TradeEntrustQueryReq;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.callback.EntrustListView;

import io.reactivex.Observable;

import java.util.List;

public class EntrustPresenter extends BasePresenter<TradeModel, EntrustListView> {


    public void queryEntrust() {
         /*
            查询委托
         */
        TradeEntrustQueryReq req = new TradeEntrustQueryReq();
        req.init();
        // Uses the same fixed values as the history query (range 0, the fixed declare time, flag 1
        // and 5 rows) but sets no dates or trade date.
        req.setQueryRange(0);
        req.setDeclareTime("23.59.59");
        req.setQueryFlag(1);//查询标识
        req.setQueryRow(5); // 最大条数
        req.setOrderType(ICBCTradeConstant.TD);
        Observable<BaseResponse<List<TradeEntrustInfo>>> resultObservable = model.queryEntrusts(req);
        if (resultObservable != null) {
            resultObservable.subscribe(new BaseObserver<BaseResponse<List<TradeEntrustInfo>>>(this) {

                @Override
                public void onSuccess(BaseResponse<List<TradeEntrustInfo>> result) {
                    if (result.isSuccess() && result.getData() != null) {
                        view.showEntrusts(result.getData());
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
                    view.onViewReady();
                }
            });
        }
    }


    public void cancelEntrust(String orderNo) {
        // orderNo is sent exactly as given, with no empty check before the request.
        EntrustCancelRequest req = new EntrustCancelRequest();
        req.init();
        req.setOrderNo(orderNo);
        req.setOrderType(ICBCTradeConstant.TD);
        Observable<BaseResponse<Object>> resultObservable = model.cancelEntrust(req);
        if (resultObservable != null) {
            resultObservable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {

                @Override
                public void onSuccess(BaseResponse<Object> result) {
                    // The toast below runs on both branches, so a successful cancel also shows
                    // result.getMsg().
                    if (result.isSuccess()) {
                        view.clearEntrusts();
                    }
                    view.showToast(result.getMsg());
                }

                @Override
                public void onFailure(String e) {
                    super.onFailure(e);
                    if (view != null)
                        view.showToast(e);
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }
}
