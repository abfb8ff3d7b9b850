/*
 * Groups five presenter and view pairs for the trade onboarding flow: user check, client check,
 * risk rating, the risk questionnaire with its SMS code, and account opening with an area list.
 * Each presenter method builds a request bean, asks the inherited TradeModel for an Observable,
 * and subscribes with a BaseObserver given the presenter. A response whose isSuccess is true goes
 * to a success callback on the inherited view, while a rejected response or an onFailure call goes
 * to a failure callback, a toast, or both. Subscription happens only when the model returns a
 * non-null Observable, and methods that call showDefaultLoading hide it again in onFinish.
 */
package com.ixrelor.trade.mvp;

import android.text.TextUtils;

import com.ixrelor.account.bean.AreaBean;
import com.ixrelor.base.net.http.bean.BaseRequest;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.base.ui.mvp.ListView;
import com.ixrelor.trade.bean.RiskQuestionInfo;
import com.ixrelor.trade.bean.TradeClientInfo;
import com.ixrelor.trade.bean.request.CheckUserInfoReq;
import com.ixrelor.trade.bean.request.SgeAccountApplyReq;
import com.ixrelor.trade.bean.request.SgeCustomerSendMsgReq;
import com.ixrelor.trade.bean.request.SgeRiskRatingReq;
import com.ixrelor.trade.bean.response.IcbcSmsInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * 交易相关契约类
 */
public interface TradeContract {

    /**
     * 用户信息核对
     */
    class UserCheckPresenter extends BasePresenter<TradeModel, UserCheckView> {
        /**
         * auth goes into the card number field. No loading indicator is used, and a rejected
         * response and a transport failure both end in onUserCheckFailed, so the view cannot tell
         * them apart.
         */
        public void checkUser(String auth, String mobile) {
            CheckUserInfoReq req = new CheckUserInfoReq();
            req.setMobile(mobile);
            req.setCardNo(auth);
            Observable<BaseResponse<TradeClientInfo>> o = model.checkUserInfo(req);
            if( o != null ) {
                o.subscribe(new BaseObserver<BaseResponse<TradeClientInfo>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<TradeClientInfo> baseResponse) {
                        // A response that arrives but reports isSuccess false is treated the same
                        // as an onFailure call.
                        if (baseResponse.isSuccess() ) {
                            if( view != null ) {
                                view.onUserCheckPassed(baseResponse.getData());
                            }
                        }
                        else {
                            if( view != null ) {
                                view.onUserCheckFailed();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        super.onFailure(errorMsg);
                        if( view != null ) {
                            view.onUserCheckFailed();
                        }
                    }

                    // Left empty because checkUser never shows a loading indicator, so there is
                    // nothing to hide.
                    @Override
                    public void onFinish() {

                    }
                });
            }
        }
    }

    /**
     * The passed callback receives the TradeClientInfo from the response data; the failed one
     * carries no reason.
     */
    interface UserCheckView extends BaseView {
        void onUserCheckPassed(TradeClientInfo info);
        void onUserCheckFailed();
    }

    /**
     * 客户信息校验
     */
    class ClientCheckPresenter extends BasePresenter<TradeModel, ClientCheckView> {
        /**
         * Sends the same CheckUserInfoReq as checkUser, adding the client id when it is non-empty.
         * A non-empty clientId must be a decimal long: a value such as "12a" makes Long.parseLong
         * throw NumberFormatException before any request is built.
         */
        public void checkClient(String cardNo, String mobile, String clientId) {
            CheckUserInfoReq req = new CheckUserInfoReq();
            req.setMobile(mobile);
            req.setCardNo(cardNo);
            if( !TextUtils.isEmpty(clientId)) {
                req.setClientId(Long.parseLong(clientId));
            }
            Observable<BaseResponse<TradeClientInfo>> o = model.checkUserInfo(req);
            // The loading indicator is shown after the Observable is obtained but before
            // subscribing; onFinish hides it.
            view.showDefaultLoading();
            if( o != null ) {
                o.subscribe(new BaseObserver<BaseResponse<TradeClientInfo>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<TradeClientInfo> baseResponse) {
                        if( baseResponse.isSuccess() ) {
                            view.onClientChecked(baseResponse.getData());
                        }
                        else {
                            // On a rejected response only the server message is shown;
                            // onClientChecked is not called.
                            view.showToast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        super.onFailure(errorMsg);
                        if( view != null ) {
                            view.showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoading();
                    }
                });
            }
        }
    }

    interface ClientCheckView extends BaseView {
        void onClientChecked(TradeClientInfo info);
    }

    /**
     * 风险等级评估相关
     */
    class RiskRatingPresenter extends BasePresenter<TradeModel, RiskRatingView> {

        /**
         * Sends only the card number, through TradeModel.checkRiskRating. The view gets pass or
         * fail with no data, mapped as in checkUser, with a loading indicator shown before the
         * request is built.
         */
        public void submitRiskRating(String auth) {
            view.showDefaultLoading();
            SgeRiskRatingReq req = new SgeRiskRatingReq();
            req.setMdcardno(auth);
            Observable<BaseResponse<Object>> o = model.checkRiskRating(req);
            if( o != null ) {
                o.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Object> baseResponse) {
                        if( baseResponse.isSuccess() ) {
                            if( view != null ) {
                                view.onRiskRatingPassed();
                            }
                        }
                        else {
                            if( view != null ) {
                                view.onRiskRatingFailed();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        super.onFailure(errorMsg);
                        if( view != null ) {
                            view.onRiskRatingFailed();
                        }
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoading();
                    }

                });
            }
        }
    }


    interface RiskRatingView extends BaseView {
        void onRiskRatingPassed();
        void onRiskRatingFailed();
    }

    /**
     * 风险评估试卷相关
     */
    class RiskQuestionPresenter extends BasePresenter<TradeModel, RiskQuestionView> {

        /**
         * Sends an empty BaseRequest. The success branch, the rejected branch and onFailure all
         * call onResult with true first, passing the question list on success and a message string
         * otherwise; onFinish calls onCompleted, not hideLoading.
         */
        public void loadRiskQuestions() {
            BaseRequest req = new BaseRequest();
            Observable<BaseResponse<List<RiskQuestionInfo>>> o = model.queryRiskQuestions(req);
            if( o != null) {
                o.subscribe(new BaseObserver<BaseResponse<List<RiskQuestionInfo>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<RiskQuestionInfo>> baseResponse) {
                        if( baseResponse.isSuccess() ) {
                            view.onResult(true, baseResponse.getData());
                        }
                        else {
                            view.onResult(true, baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        super.onFailure(errorMsg);
                        if( view != null ) {
                            view.showToast(errorMsg);
                            view.onResult(true, errorMsg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        view.onCompleted();
                    }
                });
            }
        }

        /**
         * mobile goes to phone_no and auth to card_no. Success hands the returned IcbcSmsInfo to
         * onSmsSent; a rejection or a failure gives both onRequestFailed and a toast, though in
         * opposite order.
         */
        public void sendSms(String mobile, String auth) {
            SgeCustomerSendMsgReq req = new SgeCustomerSendMsgReq();
            req.setCard_no(auth);
            req.setPhone_no(mobile);
            Observable<BaseResponse<IcbcSmsInfo>> o = model.sendCustomerMessage(req);
            view.showDefaultLoading();
            if( o != null) {
                o.subscribe(new BaseObserver<BaseResponse<IcbcSmsInfo>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<IcbcSmsInfo> baseResponse) {
                        if( baseResponse.isSuccess() ) {
                            view.onSmsSent(baseResponse.getData());
                        }
                        else {
                            view.onRequestFailed();
                            view.showToast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        super.onFailure(errorMsg);
                        if( view != null ) {
                            view.showToast(errorMsg);
                            view.onRequestFailed();
                        }
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoading();
                    }
                });
            }
        }

        /**
         * Packs the card number, answers string, mobile, SMS code and SMS sequence into one
         * SgeRiskRatingReq. client_id is added only when non-empty and is kept as a string, unlike
         * checkClient. Success calls onAccountApplied with the returned TradeClientInfo; rejection
         * and failure both call onRiskRatingSubmitted with the message and show it as a toast.
         */
        public void submitRiskAnswers(String auth, String riskAnswers, String mobile, String mesCode, String mesSeq, String clientId) {
            SgeRiskRatingReq req = new SgeRiskRatingReq();
            req.setMdcardno(auth);
            req.setRisk_answers(riskAnswers);
            req.setMobile_phone(mobile);
            req.setMessage_seq(mesSeq);
            req.setMessage_code(mesCode);
            if( !TextUtils.isEmpty(clientId)) {
                req.setClient_id(clientId);
            }
            Observable<BaseResponse<TradeClientInfo>> o = model.submitRiskRating(req);
            view.showDefaultLoading();
            if( o != null ) {
                o.subscribe(new BaseObserver<BaseResponse<TradeClientInfo>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<TradeClientInfo> baseResponse) {
                        if( baseResponse.isSuccess() ) {
                            view.onAccountApplied(baseResponse.getData());
                        }
                        else {
                            view.onRiskRatingSubmitted(baseResponse.getMsg());
                            view.showToast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        super.onFailure(errorMsg);
                        if( view != null ) {
                            view.showToast(errorMsg);
                            view.onRiskRatingSubmitted(errorMsg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoading();
                    }
                });
            }
        }
    }

    /**
     * Because this extends ListView, it also receives the onResult and onCompleted calls made by
     * loadRiskQuestions.
     */
    interface RiskQuestionView extends ListView<RiskQuestionInfo> {
        void onSmsSent(IcbcSmsInfo info);
        void onRiskRatingSubmitted(String msg);
        void onRequestFailed();
        void onAccountApplied(TradeClientInfo info);
    }


    /**
     * Backs the account opening screen: the area list, the SMS code and the final application.
     */
    class AccountPresenter extends BasePresenter<TradeModel, AccountView> {

        /**
         * Only a successful response reaches the view. A rejected response is dropped, and
         * onFailure is not overridden here, so a failure gets only BaseObserver's own handling.
         */
        public void loadAreas() {
            BaseRequest req = new BaseRequest();
            Observable<BaseResponse<List<AreaBean>>> o = model.queryAreas(req);
            if( o != null ) {
                o.subscribe(new BaseObserver<BaseResponse<List<AreaBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<AreaBean>> baseResponse) {
                        if( baseResponse.isSuccess() ) {
                            view.onAreasLoaded(baseResponse.getData());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }

        /**
         * Sends the caller-built SgeAccountApplyReq unchanged. Success passes TradeClientInfo to
         * onAccountApplied; rejection and failure only show a toast and make no view callback.
         */
        public void applyAccount(SgeAccountApplyReq req) {
            Observable<BaseResponse<TradeClientInfo>> o = model.applyAccount(req);
            view.showDefaultLoading();
            if( o != null ) {
                o.subscribe(new BaseObserver<BaseResponse<TradeClientInfo>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<TradeClientInfo> baseResponse) {
                        if( baseResponse.isSuccess()) {
                            view.onAccountApplied(baseResponse.getData());
                        }
                        else {
                            view.showToast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        super.onFailure(errorMsg);
                        if( view != null ) {
                            view.showToast(errorMsg);
                        }
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoading();
                    }
                });
            }
        }

        /**
         * Same request and outcome handling as RiskQuestionPresenter.sendSms, with socIdNo placed
         * in phone_no and auth in card_no.
         */
        public void sendSms(String socIdNo, String auth) {
            SgeCustomerSendMsgReq req = new SgeCustomerSendMsgReq();
            req.setCard_no(auth);
            req.setPhone_no(socIdNo);
            Observable<BaseResponse<IcbcSmsInfo>> o = model.sendCustomerMessage(req);
            view.showDefaultLoading();
            if( o != null ) {
                o.subscribe(new BaseObserver<BaseResponse<IcbcSmsInfo>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<IcbcSmsInfo> baseResponse) {
                        if( baseResponse.isSuccess() ) {
                            view.onSmsSent(baseResponse.getData());
                        } else {
                            view.onRequestFailed();
                            view.showToast(baseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        super.onFailure(errorMsg);
                        if( view != null ) {
                            view.showToast(errorMsg);
                            view.onRequestFailed();
                        }
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoading();
                    }
                });
            }
        }
    }

    /**
     * Among the presenters here, onRequestFailed is called only by sendSms, after a rejected or
     * failed SMS request.
     */
    interface AccountView extends BaseView {
        void onSmsSent(IcbcSmsInfo info);
        void onAreasLoaded(List<AreaBean> velist);
        void onAccountApplied(TradeClientInfo info);
        void onRequestFailed();
    }


}
