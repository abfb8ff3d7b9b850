/*
 * Backs an order-detail screen for either a pending entrust or an open holding. It fetches symbol
 * details, submits edits to stop-loss, take-profit and pending-order fields, and builds the
 * summary rows shown at the top. All network calls go through model2, a repository instance the
 * presenter creates itself. Symbol details are cached in detailInfo, and the view is told through
 * getLastPrice once they arrive, so it should read getDetailInfo only after that callback.
 */
package com.ixrelor.demotrade.presenter;

import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.demotrade.DemoAccountManager;
import com.ixrelor.demotrade.bean.request.HoldSlReq;
import com.ixrelor.demotrade.bean.request.UpdatePendingOrderReq;
import com.ixrelor.demotrade.bean.trade.HoldingDetailInfo;
import com.ixrelor.demotrade.bean.trade.PendingEntrustInfo;
import com.ixrelor.demotrade.repository.TradeRepository;
import com.ixrelor.demotrade.view.OrderDetailView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailPresenter extends BasePresenter<TradeRepository, OrderDetailView> {

    /**
     * Own repository instance, used by every request in this presenter instead of the inherited
     * model.
     */
    TradeRepository model2 = new TradeRepository();
    /**
     * Null until loadDetail gets a successful response with data; a later success overwrites it.
     */
    private DetailSymbolInfo detailInfo;

    public DetailSymbolInfo getDetailInfo() {
        return detailInfo;
    }

    public void loadDetail(String code) {
        Observable<BaseResponse<DetailSymbolInfo>> observable = model2.fetchSymbolDetail(code);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<DetailSymbolInfo>>(this) {
                @Override
                public void onSuccess(BaseResponse<DetailSymbolInfo> response) {
                    // A failed or empty response leaves any earlier detailInfo in place and does
                    // not notify the view.
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        detailInfo = response.getData();
                        view.getLastPrice();
                    }
                }

                @Override
                public void onFinish() {

                }
            });

        }


    }

    public void modifyHolding(HoldingDetailInfo info, long marginId) {

        HoldSlReq param = new HoldSlReq();
        // The holding request carries the margin id as a string, while the pending-order request
        // takes it as a number.
        param.marginId = marginId + "";
        param.order = info.getOrder();
        param.sl = info.getSl();
        param.tp = info.getTp();
        param.init(DemoAccountManager.getInstance().getPublicKey());
        Observable<BaseResponse<HoldingDetailInfo>> observable = model2.modifyHoldingSl(param);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<HoldingDetailInfo>>(this) {
                @Override
                public void onSuccess(BaseResponse<HoldingDetailInfo> response) {

                    // On success the view is notified and a fixed toast is shown; a rejected save
                    // shows the server's message instead, without calling onSaveSuccess.
                    if (response.isSuccess()) {
                        view.onSaveSuccess();
                        view.showToast("保存成功");
                    } else {
                        view.showToast(response.getMsg());
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }

    }

    public void modifyPending(PendingEntrustInfo info, long marginId) {
        UpdatePendingOrderReq param = new UpdatePendingOrderReq();
        param.entrustNo = info.getEntrustNo();
        param.marginId = marginId;
        param.sl = info.getSl();
        param.tp = info.getTp();
        // Price, amount and expiration are sent exactly as they are on the info, so the caller
        // must write the edited values into it before calling.
        param.entrustPrice = info.getEntrustPrice();
        param.entrustAmount = info.getEntrustAmount();
        param.expiration = info.getExpiration();
        param.init(DemoAccountManager.getInstance().getPublicKey());
        Observable<BaseResponse<PendingEntrustInfo>> observable = model2.modifyPendingOrder(param);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<PendingEntrustInfo>>(this) {
                @Override
                public void onSuccess(BaseResponse<PendingEntrustInfo> response) {
                    if (response.isSuccess()) {
                        view.onSaveSuccess();
                        view.showToast("保存成功");
                    } else {
                        view.showToast(response.getMsg());
                    }

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }


    /**
     * Builds three rows: order number, open price and lot count. Each row prefers the pending
     * entrust, falls back to the holding, and shows an empty string when both are null.
     */
    public void showOrderInfo(PendingEntrustInfo pendingInfo, HoldingDetailInfo info) {

        List<MenuBean> list = new ArrayList<>();
        MenuBean order = new MenuBean();
        order.name = "订单号";
        order.type = 40;
        // Appending "" turns whichever value was chosen into the row's text string.
        order.text = (pendingInfo != null ? pendingInfo.getEntrustNo() : (info != null ? info.getOrder() : "")) + "";
        list.add(order);

        MenuBean openprice = new MenuBean();
        openprice.name = "开仓价格";
        openprice.type = 41;
        openprice.text = (pendingInfo != null ? pendingInfo.getEntrustPrice() : (info == null ? "" : info.getOpenPrice())) + "";
        list.add(openprice);

        MenuBean amoun = new MenuBean();
        amoun.name = "交易手数";
        amoun.type = 42;
        amoun.text = (pendingInfo != null ? pendingInfo.getEntrustAmount() : (info == null ? "" : info.getBusinessAmount())) + "";
        list.add(amoun);

        view.showInfoList(list);
    }

}
