/*
 * Drives the demo-trading screens through presenter and view pairs that share a TradeRepository
 * model. Most network calls follow one pattern: build a request bean, call init with
 * DemoAccountManager's public key, get an RxJava Observable from the model and subscribe a
 * BaseObserver whose onSuccess, onFailure and onFinish hooks push results to the paired view.
 * Several presenters keep the last loaded list, symbol set or symbol detail in fields that
 * onSuccess replaces and that getters and onFinish then hand out, so those fields are shared
 * between the callbacks and callers. Account binding and creation store the returned account in
 * the DemoAccountManager singleton. TradeSubmitPresenter is driven from outside through
 * TradeParamCallback: handleParam validates an order ticket and routes it to a market open or a
 * pending entrust, and handleParamDetail fetches margin data to derive a price.
 */
package com.ixrelor.demotrade.repository;

import android.text.TextUtils;

import cn.ixrelor.tradebase.bean.TradeParamDto;
import cn.ixrelor.tradebase.bean.TradingInfoInter;
import cn.ixrelor.tradebase.callback.TradeInfoListener;
import cn.ixrelor.tradebase.callback.TradeParamCallback;

import com.ixrelor.account.AccountManager;
import com.ixrelor.base.bean.hq.AppCacheDataContext;
import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.bean.hq.TradePropertyEnum;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.base.ui.mvp.ListView;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.base.utils.ToastUtils;
import com.ixrelor.base.view.IBaseView;
import com.ixrelor.demotrade.DemoAccountManager;
import com.ixrelor.demotrade.bean.MarginLevelInfo;
import com.ixrelor.demotrade.bean.TbjBindAccountInfo;
import com.ixrelor.demotrade.bean.request.EntrustCancelRequest;
import com.ixrelor.demotrade.bean.request.ForexHoldingReq;
import com.ixrelor.demotrade.bean.request.MarginRequest;
import com.ixrelor.demotrade.bean.request.cfd.CFDHistoryQryRequest;
import com.ixrelor.demotrade.bean.request.trade.EntrustOpenRequest;
import com.ixrelor.demotrade.bean.request.trade.HoldingResetRequest;
import com.ixrelor.demotrade.bean.request.trade.TradeCloseTrequest;
import com.ixrelor.demotrade.bean.request.trade.TradeOpenRequest;
import com.ixrelor.demotrade.bean.trade.DealDetailInfo;
import com.ixrelor.demotrade.bean.trade.HoldingDetailInfo;
import com.ixrelor.demotrade.bean.trade.HoldingDetailSummaInfo;
import com.ixrelor.demotrade.bean.trade.PendingEntrustInfo;
import com.ixrelor.demotrade.DemoTradeR;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * D:模拟交易模块所使用到的协议组
 */
public interface TradeContract {

    /**
     * 当日成交列表
     */
    class DealDetailPresenter extends BasePresenter<TradeRepository, DealDetailView> {
        /**
         * Holds the last successfully loaded deals; a successful response replaces it wholesale
         * and onFinish passes this same list object to the view, so after an unsuccessful response
         * the view receives the previous rows again.
         */
        List<DealDetailInfo> dealDetails = new ArrayList<>();

        /**
         * Tab titles come straight from a string-array resource; no request is made.
         */
        public void loadDealTabs() {
            view.showDealTabs(getResources().getStringArray(DemoTradeR.array.str_today_tab));
        }

        /**
         * The Observable from the repository may be null, in which case nothing is subscribed and
         * the view receives no result at all, not even an empty list.
         */
        public void loadDealDetails(long marginId) {
            MarginRequest request = new MarginRequest();
            request.setMarginId(marginId);
            request.init(DemoAccountManager.getInstance().getPublicKey());

            Observable<BaseResponse<List<DealDetailInfo>>> observable = model.queryDealDetails(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<List<DealDetailInfo>>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<List<DealDetailInfo>> response) {
                        if (response.isSuccess()) {
                            dealDetails.clear();
                            dealDetails.addAll(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // The base failure handling runs before the toast, so whatever
                        // BaseObserver does on failure is kept.
                        super.onFailure(message);
                        view.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        // The first argument is the flag HoldingHistoryPresenter uses for refresh;
                        // here it is always true because every call reloads the full list rather
                        // than a page.
                        view.onResult(true, dealDetails);
                    }
                });
            }
        }
    }

    /**
     * ListView supplies the onResult callback used above; this contract only adds the tab titles.
     */
    interface DealDetailView extends ListView<DealDetailInfo> {

        void showDealTabs(String[] tabs);
    }

    /**
     * 模拟交易主页面：保证金信息与模拟账号
     */
    class AccountPresenter extends BasePresenter<TradeRepository, AccountView> {

        /**
         * Ids of zero or below stop here with a toast and no request, so onViewReady, which is
         * only called from onFinish, is not reached for them.
         */
        public void loadMarginLevel(long marginId) {
            if (marginId <= 0L) {
                view.showToast("保证金ID错误");
                return;
            }
            MarginRequest request = new MarginRequest();
            request.setMarginId(marginId);
            request.init(DemoAccountManager.getInstance().getPublicKey());

            Observable<BaseResponse<MarginLevelInfo>> observable = model.queryMarginLevel(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<MarginLevelInfo>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<MarginLevelInfo> response) {
                        // Only a successful response reaches showMarginLevel; otherwise onFinish
                        // still marks the view ready without new margin data.
                        if (response.isSuccess()) {
                            view.showMarginLevel(response.getData());
                        }
                    }

                    @Override
                    public void onFinish() {
                        view.onViewReady();
                    }
                });
            }
        }

        /**
         * Returns silently when no user is logged in; the check comes before showDefaultLoading,
         * so no loading indicator is left showing.
         */
        public void bindTradeAccount() {
            if (AccountManager.getInstance().isNotLogin()) {
                return;
            }
            view.showDefaultLoading();

            Observable<BaseResponse<TbjBindAccountInfo>> observable = model.queryBindAccount();
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<TbjBindAccountInfo>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<TbjBindAccountInfo> response) {
                        if (response.isSuccess()) {
                            TbjBindAccountInfo info = response.getData();
                            // The account is stored in the DemoAccountManager singleton before the
                            // view shows it, so code reading the singleton afterwards sees the
                            // same account.
                            DemoAccountManager.getInstance().setBindAccount(info);
                            view.showBindAccount(info);
                        } else if (response.getStatus() == 50005) {
                            view.showCreateAccount();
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
         * Creates a demo account for the logged-in user; a successful result is handled like a
         * successful bind, stored in DemoAccountManager and shown.
         */
        public void createSimulationAccount() {
            if (AccountManager.getInstance().isNotLogin()) {
                return;
            }
            view.showDefaultLoading();

            Observable<BaseResponse<TbjBindAccountInfo>> observable = model.createDemoAccount();
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<TbjBindAccountInfo>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<TbjBindAccountInfo> response) {
                        // The server message is toasted before the outcome is checked, so a
                        // success shows it followed by the fixed success text.
                        view.showToast(response.getMsg());
                        if (response.isSuccess()) {
                            TbjBindAccountInfo info = response.getData();
                            DemoAccountManager.getInstance().setBindAccount(info);
                            view.showBindAccount(info);
                            view.showToast("创建模拟账号成功");
                        } else {
                            view.showToast(response.getMsg());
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
         * Chooses tab titles by the account's CFD flag: CFD accounts get the CFD tab array, every
         * other account the futures array; info must not be null.
         */
        public String[] getTradeTabs(MarginLevelInfo info) {
            if (info.isCFD()) {
                return getResources().getStringArray(DemoTradeR.array.str_trade_tab_cfd);
            }
            return getResources().getStringArray(DemoTradeR.array.str_trade_tab_future);
        }
    }

    interface AccountView extends BaseView {

        void showCreateAccount();

        void showMarginLevel(MarginLevelInfo info);

        void showBindAccount(TbjBindAccountInfo info);
    }

    /**
     * 模拟账号相关
     */
    class AccountBindPresenter extends BasePresenter<TradeRepository, AccountBindView> {

        /**
         * Same flow as AccountPresenter.bindTradeAccount, but a null response is ignored and
         * unsuccessful responses other than status 50005 toast the server message.
         */
        public void bindAccount() {
            if (AccountManager.getInstance().isNotLogin()) {
                return;
            }
            view.showDefaultLoading();

            Observable<BaseResponse<TbjBindAccountInfo>> observable = model.queryBindAccount();
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<TbjBindAccountInfo>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<TbjBindAccountInfo> response) {
                        if (response != null) {
                            if (response.isSuccess()) {
                                TbjBindAccountInfo info = response.getData();
                                DemoAccountManager.getInstance().setBindAccount(info);
                                view.showBindAccount(info);
                            } else if (response.getStatus() == 50005) {
                                view.showCreateAccount();
                            } else {
                                view.showToast(response.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoading();
                    }
                });
            }
        }

        public String[] getTradeTabs(String tradeProperty) {
            // The constant is the receiver of equals, so a null trade property falls through to
            // the futures tabs instead of throwing.
            if ("CFD".equals(tradeProperty)) {
                return getResources().getStringArray(DemoTradeR.array.str_trade_tab_cfd);
            }
            return getResources().getStringArray(DemoTradeR.array.str_trade_tab_future);
        }

        public void createSimulationAccount() {
            if (AccountManager.getInstance().isNotLogin()) {
                return;
            }
            view.showDefaultLoading();

            Observable<BaseResponse<TbjBindAccountInfo>> observable = model.createDemoAccount();
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<TbjBindAccountInfo>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<TbjBindAccountInfo> response) {
                        view.showToast(response.getMsg());
                        if (response.isSuccess()) {
                            TbjBindAccountInfo info = response.getData();
                            DemoAccountManager.getInstance().setBindAccount(info);
                            // Here the success toast comes before showBindAccount, the reverse of
                            // the order in AccountPresenter.
                            view.showToast("创建模拟账号成功");
                            view.showBindAccount(info);
                        } else {
                            view.showToast(response.getMsg());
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

    interface AccountBindView extends BaseView {

        void showCreateAccount();

        void showBindAccount(TbjBindAccountInfo info);
    }

    /**
     * 保证金信息
     */
    class MarginLevelPresenter extends BasePresenter<TradeRepository, MarginLevelView> {

        /**
         * Same margin-level flow as AccountPresenter.loadMarginLevel, for a view that only needs
         * the margin data.
         */
        public void loadMarginLevel(long marginId) {
            if (marginId <= 0L) {
                view.showToast("保证金ID错误");
                return;
            }
            MarginRequest request = new MarginRequest();
            request.setMarginId(marginId);
            request.init(DemoAccountManager.getInstance().getPublicKey());

            Observable<BaseResponse<MarginLevelInfo>> observable = model.queryMarginLevel(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<MarginLevelInfo>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<MarginLevelInfo> response) {
                        if (response.isSuccess()) {
                            view.showMarginLevel(response.getData());
                        }
                    }

                    @Override
                    public void onFinish() {
                        view.onViewReady();
                    }
                });
            }
        }
    }

    interface MarginLevelView extends BaseView {

        void showMarginLevel(MarginLevelInfo info);
    }

    class TradingInfoPresenter extends BasePresenter<TradeRepository, TradingInfoView> {

        /**
         * Shared by loadHoldings and loadHoldingSummaries, which fill it with their own element
         * types through the TradingInfoInter interface; whichever response completes last decides
         * what findTradingInfo searches.
         */
        private List<TradingInfoInter> tradingInfos = new ArrayList<>();

        /**
         * Linear scan returning the first entry whose symbol equals the argument, or null when the
         * list is empty or nothing matches; because equals is called on the entry's symbol, a null
         * argument never matches.
         */
        public TradingInfoInter findTradingInfo(String symbol) {
            if (tradingInfos == null || tradingInfos.isEmpty()) {
                return null;
            }
            for (TradingInfoInter info : tradingInfos) {
                if (info.getSymbol().equals(symbol)) {
                    return info;
                }
            }
            return null;
        }

        /**
         * Unlike HoldingListPresenter.loadHoldings, the symbol narrows the query to one
         * instrument. The list is cleared only on a successful response; a success with null data
         * leaves it empty.
         */
        public void loadHoldings(long marginId, String symbol) {
            MarginRequest request = new MarginRequest();
            request.setMarginId(marginId);
            request.setSymbol(symbol);
            request.init(DemoAccountManager.getInstance().getPublicKey());

            Observable<BaseResponse<List<HoldingDetailInfo>>> observable = model.queryHoldings(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<List<HoldingDetailInfo>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<HoldingDetailInfo>> response) {
                        if (response.isSuccess()) {
                            tradingInfos.clear();
                            if (response.getData() != null) {
                                tradingInfos.addAll(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The view receives the presenter's own list, not a copy, so a later load
                        // changes what the view holds.
                        view.showTradingInfos(tradingInfos);
                    }
                });
            }
        }

        /**
         * Same flow as loadHoldings but with summary rows; it overwrites the same tradingInfos
         * list.
         */
        public void loadHoldingSummaries(long marginId, String symbol) {
            MarginRequest request = new MarginRequest();
            request.setMarginId(marginId);
            request.setSymbol(symbol);
            request.init(DemoAccountManager.getInstance().getPublicKey());

            Observable<BaseResponse<List<HoldingDetailSummaInfo>>> observable = model.queryHoldingSummaries(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<List<HoldingDetailSummaInfo>>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<List<HoldingDetailSummaInfo>> response) {
                        if (response.isSuccess()) {
                            tradingInfos.clear();
                            if (response.getData() != null) {
                                tradingInfos.addAll(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        view.showTradingInfos(tradingInfos);
                    }
                });
            }
        }
    }

    interface TradingInfoView extends BaseView {
        void showTradingInfos(List<TradingInfoInter> tradingInfos);
    }

    class HoldingListPresenter extends BasePresenter<TradeRepository, HoldingListView> {
        /**
         * Replaced on each successful load; getHoldings returns this same list object, so callers
         * see later loads without asking again.
         */
        private List<HoldingDetailInfo> holdings = new ArrayList<>();

        public HoldingListPresenter() {

        }

        public List<HoldingDetailInfo> getHoldings() {
            return holdings;
        }

        /**
         * Builds a deduplicated set of every holding's symbol plus its profit currency when that
         * is non-empty; for example positions on X with currency C, on X again with C, and on Y
         * with no currency give the set {X, C, Y}.
         */
        public Set<String> getHoldingSymbols() {
            Set<String> symbols = new HashSet<>();
            for (HoldingDetailInfo info: holdings) {
                symbols.add(info.getSymbol());

                if (!TextUtils.isEmpty(info.getProfitCurrency())) {
                    symbols.add(info.getProfitCurrency());
                }
            }
            return symbols;
        }

        public void loadHoldings(long marginId) {
            MarginRequest request = new MarginRequest();
            request.setMarginId(marginId);
            request.init(DemoAccountManager.getInstance().getPublicKey());

            Observable<BaseResponse<List<HoldingDetailInfo>>> observable = model.queryHoldings(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<List<HoldingDetailInfo>>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<List<HoldingDetailInfo>> response) {
                        // An unsuccessful response leaves the previous holdings untouched and
                        // onFinish reports them again; only a success with null data empties the
                        // list.
                        if (response.isSuccess()) {
                            holdings.clear();
                            if (response.getData() != null) {
                                holdings.addAll(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        view.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        view.onResult(true, holdings);
                    }
                });
            }
        }
    }

    interface HoldingListView extends ListView<HoldingDetailInfo> {

    }

    /**
     * Pages through CFD holding history; page is the next page to request and starts at 1.
     */
    class HoldingHistoryPresenter extends BasePresenter<TradeRepository, ListView<HoldingDetailInfo>> {
        private int page = 1;
        /**
         * Also the threshold for detecting the last page in onSuccess.
         */
        private final int pageSize = 10;

        public HoldingHistoryPresenter() {

        }

        /**
         * refresh resets the cursor so the request starts again from page 1; it is final because
         * the observer reads it later to pass on to onResult.
         */
        public void loadHistory(final boolean refresh, long marginId) {
            if (refresh) {
                page = 1;
            }

            CFDHistoryQryRequest request = new CFDHistoryQryRequest();
            request.setPage(page);
            request.setPageSize(pageSize);
            request.setMarginId(marginId);
            request.init(DemoAccountManager.getInstance().getPublicKey());

            Observable<BaseResponse<List<HoldingDetailInfo>>> observable = model.queryCfdHoldings(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<List<HoldingDetailInfo>>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<List<HoldingDetailInfo>> response) {
                        if (response.isSuccess()) {
                            // Advanced only on a successful response, so after a failure or
                            // unsuccessful status the next call asks for the same page again.
                            page++;
                            List<HoldingDetailInfo> list = response.getData();
                            // A short page ends paging: with pageSize 10, a page of 7 records
                            // calls onCompleted and still delivers the 7 records; a full page of
                            // 10 leaves paging open, and if nothing follows the next call returns
                            // an empty page, which also completes. A null list skips onCompleted
                            // but is still passed to onResult.
                            if (list != null && (list.isEmpty() || list.size() < pageSize)) {
                                view.onCompleted();
                            }
                            view.onResult(refresh, list);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        view.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        // Results are delivered from onSuccess, so onFinish only marks the view
                        // ready.
                        view.onViewReady();
                    }
                });
            }
        }
    }



    class HoldingSummaryPresenter extends BasePresenter<TradeRepository, HoldingSummaryView> {
        private List<HoldingDetailSummaInfo> holdingSummaries = new ArrayList<>();
        /**
         * Rebuilt together with holdingSummaries on each successful load, so it always holds
         * exactly the symbols of the current summaries.
         */
        private Set<String> holdingSymbols = new HashSet<>();

        public HoldingSummaryPresenter() {

        }

        public Set<String> getHoldingSymbols() {
            return holdingSymbols;
        }

        public List<HoldingDetailSummaInfo> getHoldingSummaries() {
            return holdingSummaries;
        }

        /**
         * Only an exact match with the string form of TradePropertyEnum.TD picks the TD tab set;
         * any other value, including null, gets the general holding tabs.
         */
        public void switchTabs(String type) {
            if (TradePropertyEnum.TD.toString().equals(type)) {
                view.showHoldingTabs(getResources().getStringArray(DemoTradeR.array.str_hold_tab_td));
            } else {
                view.showHoldingTabs(getResources().getStringArray(DemoTradeR.array.str_hold_tab));
            }
        }

        public void loadHoldingSummaries(long marginId) {
            MarginRequest request = new MarginRequest();
            request.setMarginId(marginId);
            request.init(DemoAccountManager.getInstance().getPublicKey());

            Observable<BaseResponse<List<HoldingDetailSummaInfo>>> observable = model.queryHoldingSummaries(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<List<HoldingDetailSummaInfo>>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<List<HoldingDetailSummaInfo>> response) {
                        if (response.isSuccess()) {
                            // Both collections are cleared before refilling so symbols of
                            // positions no longer returned drop out; the set collapses several
                            // summaries on one symbol into a single entry.
                            holdingSummaries.clear();
                            holdingSymbols.clear();
                            for (HoldingDetailSummaInfo info : response.getData()) {
                                holdingSymbols.add(info.getSymbol());
                            }
                            holdingSummaries.addAll(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        view.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        view.onResult(true, holdingSummaries);
                    }
                });
            }
        }

    }

    /**
     * The view combines IBaseView with the list callbacks and adds the holding tabs.
     */
    interface HoldingSummaryView extends IBaseView, ListView<HoldingDetailSummaInfo>  {

        void showHoldingTabs(String[] tabs);
    }

    class PendingListPresenter extends BasePresenter<TradeRepository, PendingListView> {
        private List<PendingEntrustInfo> pendingEntrusts = new ArrayList<>();

        public List<PendingEntrustInfo> getPendingEntrusts() {
            return pendingEntrusts;
        }

        /**
         * Recomputed from the current pending entrusts on each call; duplicates collapse, so two
         * entrusts on one symbol yield one entry.
         */
        public Set<String> getPendingSymbols() {
            Set<String> symbols = new HashSet<>();
            for (PendingEntrustInfo info: pendingEntrusts) {
                symbols.add(info.getSymbol());
            }
            return symbols;
        }

        public void loadPendingEntrusts(long marginId) {
            MarginRequest request = new MarginRequest();
            request.setMarginId(marginId);
            request.init(DemoAccountManager.getInstance().getPublicKey());

            Observable<BaseResponse<List<PendingEntrustInfo>>> observable = model.queryPendingList(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<List<PendingEntrustInfo>>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<List<PendingEntrustInfo>> response) {
                        if (response.isSuccess()) {
                            pendingEntrusts.clear();
                            if (response.getData() != null) {
                                pendingEntrusts.addAll(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        view.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        view.onResult(true, pendingEntrusts);
                    }
                });
            }
        }

        /**
         * pendingEntrusts is not changed here; the entrust returned by the server goes to
         * onEntrustCancelled, and updating the list on screen is left to the view.
         */
        public void cancelEntrust(long entrustNo, long marginId) {
            EntrustCancelRequest request = new EntrustCancelRequest();
            request.setEntrustNo(entrustNo);
            request.setMarginId(marginId);
            request.init(DemoAccountManager.getInstance().getPublicKey());

            Observable<BaseResponse<PendingEntrustInfo>> observable = model.cancelEntrust(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<PendingEntrustInfo>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<PendingEntrustInfo> response) {
                        // An unsuccessful status toasts the server message; a transport failure
                        // toasts through onFailure instead.
                        if (response.isSuccess()) {
                            view.onEntrustCancelled(response.getData());
                        } else {
                            view.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        view.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        // nothing to do
                    }
                });
            }
        }
    }

    interface PendingListView extends ListView<PendingEntrustInfo> {

        void onEntrustCancelled(PendingEntrustInfo entrust);
    }

    /**
     * Pending entrusts with their tab titles; cancellation here takes the whole entrust rather
     * than its ids.
     */
    class PendingEntrustPresenter extends BasePresenter<TradeRepository, PendingEntrustView> {
        private List<PendingEntrustInfo> pendingEntrusts = new ArrayList<>();

        public PendingEntrustPresenter() {

        }

        public List<PendingEntrustInfo> getPendingEntrusts() {
            return pendingEntrusts;
        }

        public void loadPendingTabs() {
            view.showPendingTabs(getResources().getStringArray(DemoTradeR.array.str_en_tab));
        }

        public void loadPendingEntrusts(long marginId) {
            MarginRequest request = new MarginRequest();
            request.setMarginId(marginId);
            request.init(DemoAccountManager.getInstance().getPublicKey());

            Observable<BaseResponse<List<PendingEntrustInfo>>> observable = model.queryPendingList(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<List<PendingEntrustInfo>>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<List<PendingEntrustInfo>> response) {
                        if (response.isSuccess()) {
                            pendingEntrusts.clear();
                            pendingEntrusts.addAll(response.getData());
                        } else {
                            view.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        view.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        view.onResult(true, pendingEntrusts);
                    }
                });
            }
        }

        /**
         * A null entrust is ignored; otherwise its entrust number and margin id are read from it
         * and passed to requestCancel.
         */
        public void cancelEntrust(PendingEntrustInfo token) {
            if (token == null) {
                return;
            }
            requestCancel(token.getEntrustNo(), token.getMarginId());
        }

        private void requestCancel(long entrustNo, long marginId) {
            EntrustCancelRequest request = new EntrustCancelRequest();
            request.setEntrustNo(entrustNo);
            request.setMarginId(marginId);
            request.init(DemoAccountManager.getInstance().getPublicKey());

            Observable<BaseResponse<PendingEntrustInfo>> observable = model.cancelEntrust(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<PendingEntrustInfo>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<PendingEntrustInfo> response) {
                        if (response.isSuccess()) {
                            PendingEntrustInfo cancelledToken = response.getData();
                            // The view gets the entrust returned by the server, not the one passed
                            // in, so it reflects the server's state after cancellation.
                            view.showCancelledEntrust(cancelledToken);
                        } else {
                            view.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        view.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        }
    }



    interface PendingEntrustView extends ListView<PendingEntrustInfo> {

        void showCancelledEntrust(PendingEntrustInfo token);

        void showPendingTabs(String[] tabs);
    }

    class TradeOrderPresenter extends BasePresenter<TradeRepository, TradeOrderView> {

        /**
         * Detail of the last successfully fetched symbol; set only in onSuccess, so it stays null
         * until the first fetch succeeds.
         */
        private DetailSymbolInfo symbolInfo;

        public DetailSymbolInfo getSymbolInfo() {
            return symbolInfo;
        }

        public void loadSymbolInfo(String symbol) {
            // Skips the request when the cached detail is for the same symbol. The cache fills
            // only on success, so two quick calls for a new symbol both send requests.
            if (symbolInfo != null && symbolInfo.getSymbol().equals(symbol)) {
                return;
            }
            Observable<BaseResponse<DetailSymbolInfo>> observable = model.fetchSymbolDetail(symbol);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<DetailSymbolInfo>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<DetailSymbolInfo> response) {
                        if (response.isSuccess()) {
                            // The view is shown the detail before the cache is updated, so
                            // getSymbolInfo called from inside showSymbolInfo still returns the
                            // previous detail.
                            view.showSymbolInfo(response.getData());
                            symbolInfo = response.getData();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }

        /**
         * Loading is shown first and hidden in onFinish. On success the returned holding is not
         * used; the view is only told through getLastPrice. An unsuccessful status calls
         * onOpenFailed and then toasts the server message.
         */
        public void openTrade(String symbol, int entrustBs, double entrustAmount, double sl, double tp) {
            view.showDefaultLoading();
            TradeOpenRequest request = new TradeOpenRequest();
            request.setSymbol(symbol);
            request.setEntrustBs(entrustBs);
            request.setEntrustAmount(entrustAmount);
            request.setSl(sl);
            request.setTp(tp);
            request.init(DemoAccountManager.getInstance().getPublicKey());


            Observable<BaseResponse<HoldingDetailInfo>> observable = model.openTrade(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<HoldingDetailInfo>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<HoldingDetailInfo> response) {
                        if (response.isSuccess()) {
                            view.getLastPrice();
                        } else {
                            view.onOpenFailed();
                            view.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        view.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoading();
                    }
                });
            }
        }

        /**
         * closed is not sent to the server; it is passed back unchanged to onCloseResult on
         * success so the caller can tell which close this was, and it is final because the
         * observer reads it later.
         */
        public void closeTrade(long marginId, long order, double entrustAmount, final boolean closed) {
            TradeCloseTrequest trequest = new TradeCloseTrequest();
            trequest.setMarginId(marginId);
            trequest.setOrder(order);
            trequest.setEntrustAmount(entrustAmount);
            trequest.init(DemoAccountManager.getInstance().getPublicKey());

            Observable<BaseResponse<HoldingDetailInfo>> observable = model.closeTrade(trequest);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<HoldingDetailInfo>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<HoldingDetailInfo> response) {
                        if (response.isSuccess()) {
                            view.onCloseResult(closed);
                        } else {
                            view.showToast(response.getMsg());
                            view.onCloseFailed();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        view.showToast(message);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }

        /**
         * Sends the order and margin id through queryHoldingInfo; on success a fixed text is
         * toasted and the holding returned by the server is shown.
         */
        public void reverseHolding(long order, long marginId) {
            ForexHoldingReq request = new ForexHoldingReq();
            request.order = order;
            request.marginId = marginId;
            request.init(DemoAccountManager.getInstance().getPublicKey());

            Observable<BaseResponse<HoldingDetailInfo>> observable = model.queryHoldingInfo(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<HoldingDetailInfo>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<HoldingDetailInfo> response) {
                        if (response.isSuccess()) {
                            view.showToast("反手成功");
                            view.showHolding(response.getData());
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

    }

    interface TradeOrderView  extends BaseView {

        void showSymbolInfo(DetailSymbolInfo info);

        void showHolding(HoldingDetailInfo token);

        void onCloseResult(boolean closed);

        void onCloseFailed();

        void getLastPrice();

        void onOpenFailed();
    }

    class EntrustPresenter extends BasePresenter<TradeRepository, EntrustView> {

        private DetailSymbolInfo symbolInfo;

        /**
         * Once anything is cached it is returned without comparing symbols. While the cache is
         * empty it starts a load and returns null, so callers must handle null and receive the
         * detail later through showSymbolInfo; for example, a first call for X returns null and
         * requests X.
         */
        public DetailSymbolInfo getSymbolInfo(String symbol) {
            if (symbolInfo == null) {
                loadSymbolInfo(symbol);
                return null;
            }
            return symbolInfo;
        }

        /**
         * Same caching rule as TradeOrderPresenter.loadSymbolInfo: a matching cached symbol skips
         * the request.
         */
        public void loadSymbolInfo(String symbol) {
            if (symbolInfo != null && symbolInfo.getSymbol().equals(symbol)) {
                return;
            }
            Observable<BaseResponse<DetailSymbolInfo>> observable = model.fetchSymbolDetail(symbol);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<DetailSymbolInfo>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<DetailSymbolInfo> response) {
                        if (response.isSuccess()) {
                            view.showSymbolInfo(response.getData());
                            symbolInfo = response.getData();
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }

        /**
         * A null or empty symbol is rejected before showDefaultLoading, so the indicator is never
         * left on for it; the other arguments are sent unchecked.
         */
        public void placeEntrust(String symbol, int entrustBs, double entrustPrice, double entrustAmount, int direction, long marginId) {
            if (TextUtils.isEmpty(symbol)) {
                return;
            }
            view.showDefaultLoading();
            EntrustOpenRequest request = new EntrustOpenRequest();
            request.setSymbol(symbol);
            request.setMarginId(marginId);
            request.setEntrustBs(entrustBs);
            request.setEntrustAmount(entrustAmount);
            request.setEntrustPrice(entrustPrice);
            request.setDirection(direction);
            request.init(DemoAccountManager.getInstance().getPublicKey());


            Observable<BaseResponse<PendingEntrustInfo>> observable = model.placePendingEntrust(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<PendingEntrustInfo>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<PendingEntrustInfo> response) {
                        if (response.isSuccess()) {
                            // On success the view shows the returned entrust; on an unsuccessful
                            // status it gets the server message and onEntrustFailed.
                            view.showToast("挂单成功");
                            view.showPendingEntrust(response.getData());
                        } else {
                            view.showToast(response.getMsg());
                            view.onEntrustFailed();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        view.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoading();
                    }
                });
            }
        }

        public void reserveEntrust(String symbol, String entrustPrice, int marginId) {

        }

        /**
         * The type argument is sent as the request's entrustBs; a null or empty symbol stops
         * before loading is shown.
         */
        public void resetHolding(long marginId, String symbol, int type) {
            if (TextUtils.isEmpty(symbol)) {
                return;
            }
            view.showDefaultLoading();
            HoldingResetRequest request = new HoldingResetRequest();
            request.setSymbol(symbol);
            request.setMarginId(marginId);
            request.setEntrustBs(type);
            request.init(DemoAccountManager.getInstance().getPublicKey());

            Observable<BaseResponse<Object>> observable = model.resetHolding(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<Object> response) {
                        // Loading is hidden here and again in onFinish, which a failure reaches too.
                        view.hideLoading();
                        if (response.isSuccess()) {
                            view.getLastPrice();
                            //toast reset success
                            view.showToast("反手成功");
                        } else {
                            view.showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        view.showToast(message);
                    }

                    @Override
                    public void onFinish() {
                        view.hideLoading();
                    }
                });
            }
        }

    }

    interface EntrustView extends BaseView {

        void showSymbolInfo(DetailSymbolInfo info);

        void showPendingEntrust(PendingEntrustInfo token);

        void onEntrustFailed();

        void getLastPrice();

    }

    class TradeSubmitPresenter extends BasePresenter<TradeRepository, TradeInfoListener> implements TradeParamCallback {

        /**
         * Returns the next 05:00:00 cut-off as text: before 5 a.m. the current day, otherwise the
         * following day. At 03:10 it is today; at exactly 05:00 the hour is 5, so it is tomorrow;
         * adding one day through Calendar rolls over month and year ends.
         */
        public String getExpirationDate() {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            if((hour >= 0) && (hour < 5)) {//5点前当天到期
                return cn.ixrelor.quote.indicator.ChartUtil.formatDate(new Date(), cn.ixrelor.quote.indicator.ChartUtil.DATE_FORMAT) + " 05:00:00";
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            return cn.ixrelor.quote.indicator.ChartUtil.formatDate(calendar.getTime(), cn.ixrelor.quote.indicator.ChartUtil.DATE_FORMAT) + " 05:00:00";
        }

        /**
         * Reached only from handleParam, which has already rejected an empty trade account, so
         * parseLong receives a non-empty string; a non-numeric one throws NumberFormatException.
         */
        private void submitEntrust(TradeParamDto paramDto) {
            EntrustOpenRequest request = new EntrustOpenRequest();
            request.setMarginId(Long.parseLong(paramDto.getTradeAccount()));
            request.setSymbol(paramDto.getSymbol());
            request.setEntrustBs(paramDto.getEntrustBs());
            request.setEntrustAmount(paramDto.getEntrustVol());
            request.setSl(paramDto.getSl());
            request.setDirection(paramDto.getDirection());
            request.setTp(paramDto.getTp());
            // CFD orders use the entered price; an expiration, parsed to seconds from
            // getExpirationDate, is set only when entrustTimeType is 1, otherwise none is set.
            if (TradePropertyEnum.CFD.toString().equals(paramDto.getTradeProperty())) {//CFD
                request.setEntrustPrice(paramDto.getEntrustPrice());
                if (paramDto.getEntrustTimeType() == 1) {//设置过期时间,默认5:00
                    request.setExpiration(DateUtils.parseDateTimeToSeconds(getExpirationDate()));
                }
            } else {//TD
                // For TD entrustType 2 the entered price is replaced by a limit price: entrustBs 0
                // takes the limit-up price and any other value the limit-down price. A
                // non-positive limit toasts and returns; these returns come before
                // showDefaultLoading, so no loading is left showing and no request is sent.
                if (paramDto.getEntrustType() == 2) {//以涨跌停价委托
                    if (paramDto.getEntrustBs() == 0) {//买入  价格为涨停价
                        if (paramDto.getLimitUp() <= 0) {
                            ToastUtils.showShort("获取涨停价失败，无法用涨停价委托");
                            return;
                        }
                        request.setEntrustPrice(paramDto.getLimitUp());
                    } else {
                        if (paramDto.getLimitDown() <= 0) {
                            ToastUtils.showShort("获取跌停价失败，无法用跌停价委托");
                            return;
                        }
                        request.setEntrustPrice(paramDto.getLimitDown());
                    }
                } else {
                    request.setEntrustPrice(paramDto.getEntrustPrice());
                }

            }
            // init runs only after every field is set, then loading is shown just before the
            // request.
            request.init(DemoAccountManager.getInstance().getPublicKey());
            view.showDefaultLoading();
            Observable<BaseResponse<PendingEntrustInfo>> observable = model.placePendingEntrust(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<PendingEntrustInfo>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<PendingEntrustInfo> response) {
                        if (response.isSuccess()) {
                            view.showToast("挂单成功");
                            view.setTradingInfo(response.getData());
                        } else {
                            view.showToast(response.getMsg());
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
         * Opens a market position from the ticket; on success the returned holding goes to
         * setTradingInfo, on an unsuccessful status the view is cleared before the server message
         * is toasted.
         */
        private void submitMarketOrder(TradeParamDto paramDto) {
            view.showDefaultLoading();
            TradeOpenRequest request = new TradeOpenRequest();
            request.setSymbol(paramDto.getSymbol());
            request.setEntrustBs(paramDto.getEntrustBs());
            request.setEntrustAmount(paramDto.getEntrustVol());
            request.setSl(paramDto.getSl());
            request.setTp(paramDto.getTp());
            request.init(DemoAccountManager.getInstance().getPublicKey());

            Observable<BaseResponse<HoldingDetailInfo>> observable = model.openTrade(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<HoldingDetailInfo>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<HoldingDetailInfo> response) {
                        if (response.isSuccess()) {
                            view.setTradingInfo(response.getData());
                        } else {
                            view.onClear();
                            view.showToast(response.getMsg());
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
         * Validation runs in order: trade account present, volume positive, then the CFD or TD
         * branch; each failure toasts and returns before any request or loading indicator.
         */
        @Override
        public void handleParam(TradeParamDto paramDto) {
            if (TextUtils.isEmpty(paramDto.getTradeAccount())) {
                ToastUtils.showShort("没有获取到模拟交易账号");
                return;
            }
            //委托手数
            if (!isVolumeValid(paramDto.getEntrustVol())) {
                return;
            }
            if (TradePropertyEnum.CFD.toString().equals(paramDto.getTradeProperty())) {
                if (paramDto.getEntrustType() == 1) {//限价
                    if (!isPriceValid(paramDto.getEntrustPrice())) {
                        return;
                    }
                    //近一步验证价格条件
                    TickInfo tickInfo = AppCacheDataContext.getTickInfo(paramDto.getSymbol());
                    if (tickInfo == null) {
                        ToastUtils.showShort("正在获取最新报价");
                        return;
                    }
                    int entrustBs;
                    if (paramDto.getEntrustBs() == 0) {//buy
                        // The side code is rewritten against the cached ask: with ask 1.2000, a
                        // buy at 1.1950 becomes 2 and a buy at 1.2050 becomes 4; a sell at 1.2050
                        // becomes 3 and a sell at 1.1950 becomes 5. Both sides compare with the
                        // ask, and the value is written back into the caller's paramDto.
                        entrustBs = paramDto.getEntrustPrice() <= tickInfo.getAsk() ? 2 : 4;
                    } else {//sell
                        entrustBs = paramDto.getEntrustPrice() >= tickInfo.getAsk() ? 3 : 5;
                    }
                    paramDto.setEntrustBs(entrustBs);
                    submitEntrust(paramDto);
                } else {//市价单
                    submitMarketOrder(paramDto);
                }
            } else {//TD
                // Only entrustType 1 needs a valid entered price; other types go to submitEntrust
                // without this check because type 2 takes its price from the limit-up or
                // limit-down value there.
                if (paramDto.getEntrustType() == 1) {//限价
                    if (!isPriceValid(paramDto.getEntrustPrice())) {
                        return;
                    }
                }
                submitEntrust(paramDto);
            }
        }

        /**
         * Zero or negative prices fail with a toast; NaN passes because the comparison with 0 is
         * false for it.
         */
        private boolean isPriceValid(double price) {
            if (price <= 0) {
                ToastUtils.showShort("委托价格不能为空");
                return false;
            }
            return true;
        }

        /**
         * Same rule as isPriceValid, applied to the order volume.
         */
        private boolean isVolumeValid(double volume) {
            if (volume <= 0) {
                ToastUtils.showShort("委托手数不能为空");
                return false;
            }
            return true;
        }




        /**
         * The trade account is parsed without the empty check that handleParam makes. Margin data
         * is fetched for it, sent to the view, and a price is derived from it.
         */
        @Override
        public void handleParamDetail(final TradeParamDto paramDto, final DetailSymbolInfo detailsymbol) {
            view.showDefaultLoading();
            MarginRequest request = new MarginRequest();
            request.setMarginId(Long.parseLong(paramDto.getTradeAccount()));
            request.init(DemoAccountManager.getInstance().getPublicKey());
            Observable<BaseResponse<MarginLevelInfo>> observable = model.queryMarginLevel(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<MarginLevelInfo>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<MarginLevelInfo> response) {
                        if (response.isSuccess()) {
                            MarginLevelInfo marginInfo = response.getData();
                            if (marginInfo != null) {
                                view.setMarginInfo(marginInfo);
                                //每一次重新计算price
                                double price = marginInfo.getMarginRatio() * (detailsymbol.getMarginDivider() / 100.0d);
                                view.setPrice(price);
                            }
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
}
