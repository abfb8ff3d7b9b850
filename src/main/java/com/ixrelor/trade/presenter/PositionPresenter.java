/*
 * Places orders for positions. It caches the symbol detail fetched for a code, builds order-insert
 * requests, and offers two reverse actions. Each reverse action submits an order for the full held
 * quantity on the opposite side of a hold. getSymbolInfo returns null until loadSymbolInfo has
 * succeeded once, and each later success replaces the cached value.
 */
package com.ixrelor.trade.presenter;

import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.trade.bean.ICBCTradeConstant;
import com.ixrelor.trade.bean.TradeHoldInfo;
import com.ixrelor.trade.bean.request.OrderInsertRequest;
import com.ixrelor.trade.bean.response.OrderInsertResp;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.callback.OrderInsertView;

import io.reactivex.Observable;

public class PositionPresenter extends BasePresenter<TradeModel, OrderInsertView> {

    /**
     * Holds the last symbol detail that loaded successfully. Failures and empty responses leave it
     * unchanged, and nothing here clears it.
     */
    private DetailSymbolInfo symbolInfo;

    public DetailSymbolInfo getSymbolInfo() {
        return symbolInfo;
    }

    public void loadSymbolInfo(String code) {
        Observable<BaseResponse<DetailSymbolInfo>> resultObservable = model.querySymbolDetail(code);
        if (resultObservable != null) {
            resultObservable.subscribe(new BaseObserver<BaseResponse<DetailSymbolInfo>>(this) {

                @Override
                public void onSuccess(BaseResponse<DetailSymbolInfo> result) {
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        symbolInfo = result.getData();
                        view.showSymbolDetail(result.getData());
                    }
                }

                @Override
                public void onFailure(String e) {
                    super.onFailure(e);
                    if (view != null) {
                        view.showToast(e);
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        }

    }


    public void reverseHoldPosition(TradeHoldInfo holdInfo, Double short_bid_price, Double buy_ask_price) {
        // Reverses the side: a held direction of 1 gives 2, and any other value gives 1. The price
        // follows the new side, using short_bid_price when the hold's direction is 1 and
        // buy_ask_price otherwise.
        int dir = holdInfo.getBusiness_direction() ==
                1 ? 2 : 1;
        Double price = holdInfo.getBusiness_direction() == 1 ? short_bid_price : buy_ask_price;
        // The whole held position is ordered, and it is passed to insertOrder with flag 1 and
        // closeWhenDone set to true.
        long holde = holdInfo.getPosition();
        // The loading shown here is hidden in insertOrder's onFinish.
        view.showDefaultLoading();
        insertOrder(holdInfo.getContract_id(),
                price, holde, dir, 1, true);

    }


    /**
     * 反手持仓
     *
     * @param holdInfo
     * @param short_bid_price 做空价
     * @param buy_ask_price   做多价
     */
    public void reverseHoldPositionAt(TradeHoldInfo holdInfo, double short_bid_price, double buy_ask_price) {
        // A null hold shows a toast and returns before any loading indicator is shown.
        if (holdInfo == null) {
            view.showToast("反手失败");
            return;
        }
        view.showDefaultLoading();
        int dir = holdInfo.getBusiness_direction() ==
                1 ? 2 : 1;
        // Chooses the direction and price the same way as reverseHoldPosition. The primitive
        // prices are boxed here, and the order goes out with flag 0 instead of 1.
        Double price = holdInfo.getBusiness_direction() == 1 ? short_bid_price : buy_ask_price;
        insertOrder(holdInfo.getContract_id(),
                price, holdInfo.getPosition(), dir, 0, true);
    }


    /**
     * 直接录入
     *
     * @param contract_id   合约ID
     * @param price         报价
     * @param amount        数量
     * @param bus_direction 买卖方向 1买 2卖
     * @param offsetFlag    开平标志 0开仓 1平仓
     */
    public void insertOrder(String contract_id, Double price, long amount,
                            int bus_direction, int offsetFlag, boolean closeWhenDone) {

        OrderInsertRequest req = new OrderInsertRequest();
        req.init();
        req.setOrderType(ICBCTradeConstant.TD);
        req.setEntrustNumber(amount);//购买数量
        req.setEntrustPrice(price);//购买价格
        req.setTradeDirection(bus_direction);//买卖方向
        req.setPositionFlag(offsetFlag);//开平仓标志 0开仓 1平仓
        req.setContractId(contract_id);//合约代码

        Observable<BaseResponse<OrderInsertResp>> resultObservable = model.insertOrder(req);
        if (resultObservable != null) {
            resultObservable.subscribe(new BaseObserver<BaseResponse<OrderInsertResp>>(this) {

                @Override
                public void onSuccess(BaseResponse<OrderInsertResp> result) {
                    if (result.isSuccess()) {
                        // offsetFlag + 1 gives the view 1 for flag 0 and 2 for flag 1. Only
                        // isSuccess() is checked, so result.getData() is passed even when it is
                        // null.
                        view.onOrderInserted(result.getData(), closeWhenDone, offsetFlag + 1);
                    } else {
                        view.showToast(result.getMsg());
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
                    // Hides the loading shown by the reverse methods. hideLoading is also called
                    // when insertOrder is used directly and no loading was shown.
                    view.hideLoading();
                    view.onViewReady();
                }
            });
        }
    }


}
