/*
 * Drives the bank-transfer screen. It offers preset amount options read from a string-array
 * resource, loads the fund account, and submits transfers in or out. Both transfer methods run the
 * same sequence of validating, building and submitting, and differ only in the direction code they
 * pass to the request builder. A successful transfer stores the card number in the
 * TradeClientManager singleton, and showAccountInfo later reads it back for the view.
 */
package com.ixrelor.trade.presenter;

import android.text.TextUtils;

import com.ixrelor.base.AppContext;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.trade.R;
import com.ixrelor.trade.TradeClientManager;
import com.ixrelor.trade.bean.TradeDefPriceBean;
import com.ixrelor.trade.bean.TradeFundAccountInfo;
import com.ixrelor.trade.bean.request.BankTransferRequest;
import com.ixrelor.trade.bean.request.TradeReq;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.callback.FundAccountView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class BankTransferPresenter extends BasePresenter<TradeModel, FundAccountView> {


    public void loadBankPriceOptions() {
        String[] moneyNames = AppContext.getInstance().getResources().getStringArray(R.array.str_trade_in_price);
        // Each option starts unselected and keeps its resource label as its price text, which
        // priceToAmount later maps to a number.
        if (moneyNames != null) {
            List<TradeDefPriceBean> moneyList = new ArrayList<>();
            for (int i = 0; i < moneyNames.length; i++) {
                moneyList.add(new TradeDefPriceBean(false, moneyNames[i]));
            }
            view.showDefPrices(moneyList);
        }
    }


    public void loadFundAccount() {
        TradeReq req = new TradeReq();
        req.init();
        Observable<BaseResponse<TradeFundAccountInfo>> resultObservable = model.queryFundAccount(req);
        // The query goes out only if the model returns an observable. A null observable does
        // nothing and tells the view nothing.
        if (resultObservable != null) {
            resultObservable.subscribe(new BaseObserver<BaseResponse<TradeFundAccountInfo>>(this) {

                @Override
                public void onSuccess(BaseResponse<TradeFundAccountInfo> result) {
                    // An unsuccessful response, or one with null data, is ignored without any
                    // message. Only onFailure shows a toast.
                    if (result.isSuccess() && result.getData() != null) {
                        view.showFundAccount(result.getData());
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
                }
            });
        }
    }

    public void showAccountInfo() {
        // Passes the card number stored after the last successful transfer to the view's
        // showFundError method.
        view.showFundError(TradeClientManager.getInstance().getBankNo());
    }

    /**
     * Maps a preset label to a whole amount, where the 万 suffix means ten thousand: "5万" gives
     * 50000 and "30万" gives 300000. Null, an empty label or any label outside the six cases
     * returns 0.
     */
    public long priceToAmount(TradeDefPriceBean price) {
        if (price == null)
            return 0;
        if (!TextUtils.isEmpty(price.getPrice())) {
            switch (price.getPrice()) {
                case "5000":
                    return 5000;
                case "1万":
                    return 10000;
                case "5万":
                    return 50000;
                case "10万":
                    return 100000;
                case "30万":
                    return 300000;
                case "100万":
                    return 1000000;
            }
        }
        return 0;
    }


    //转入
    public void transferIn(Double bankPrice, String bankCardNo) {
        // validateTransfer returns true when the input fails, after it has already shown the
        // reason. So the method stops here and no request is built.
        if (validateTransfer(bankPrice, bankCardNo)) return;
        // Direction 0 is a transfer in; transferOut below sends 1.
        submitTransfer(buildTransferRequest(bankPrice, bankCardNo, 0));
    }

    //转出
    public void transferOut(Double bankPrice, String bankCardNo) {
        if (validateTransfer(bankPrice, bankCardNo)) return;
        submitTransfer(buildTransferRequest(bankPrice, bankCardNo, 1));
    }

    private void submitTransfer(final BankTransferRequest req) {
        // The loading indicator goes up before the model call, and onFinish below hides it again.
        view.showDefaultLoading();
        Observable<BaseResponse<Object>> resultObservable = model.submitBankTransfer(req);
        if (resultObservable != null) {
            resultObservable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                @Override
                public void onSuccess(BaseResponse<Object> result) {
                    if (result.isSuccess() && result.getData() != null) {
                        // The card number is stored only when the response succeeds with non-null
                        // data. A success flag with null data takes the else branch and shows the
                        // message instead.
                        TradeClientManager.getInstance().setBankNo(req.getBankCardNo());
                        view.refreshFunds();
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
                    view.hideLoading();
                }
            });
        }
    }

    //返回true表示校验未通过
    private boolean validateTransfer(Double bankPrice, String bankCardNo) {
        // The amount must be non-null and strictly positive. For example, 0.0 or -5.0 shows the
        // amount prompt and rejects the transfer.
        if (bankPrice == null || bankPrice <= 0) {
            view.showToast("请填入需要转账的金额");
            return true;
        }
        // The card check tests length only. Any non-empty string of 16 or more characters passes
        // whatever its characters, so a 15-character string fails.
        if (!TextUtils.isEmpty(bankCardNo) && bankCardNo.length() >= 16) {

        } else {
            view.showToast("请输入正确的银行卡号");
            return true;
        }
        return false;
    }

    /**
     * Returns an initialised request with the given direction, amount and card number. The amount
     * stays the caller's Double value.
     */
    private BankTransferRequest buildTransferRequest(Double bankPrice, String bankCardNo, int direction) {
        BankTransferRequest req = new BankTransferRequest();
        req.init();
        req.setAccountingDirection(direction);//0转入 1转出
        req.setAmount(bankPrice);
        req.setBankCardNo(bankCardNo);
        return req;
    }
}
