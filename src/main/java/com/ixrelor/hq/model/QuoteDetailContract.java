/*
 * Defines the views and presenters behind the quote detail, symbol list, category, tick and symbol
 * detail screens. Each presenter pairs a QuoteRepository, reached through the inherited model
 * field, with its view. A load method builds a request, subscribes to the returned Observable
 * through a BaseObserver bound to the presenter, and in onSuccess stores the result in a presenter
 * field or pushes it to the view; some notify the view from onFinish instead. QuoteDetailPresenter
 * also holds lists that later calls mutate in place, such as price rows that live ticks patch, and
 * sends holdings queries and orders through a lazily created TradeModel. Views read stored state
 * back through presenter getters once the matching load has finished.
 */
package com.ixrelor.hq.model;

import android.text.TextUtils;

import cn.ixrelor.quote.indicator.IndicatorSettings;
import cn.ixrelor.quote.presenter.SymbolView;
import cn.ixrelor.tradebase.bean.TradeParamDto;
import cn.ixrelor.tradebase.bean.TradingInfoInter;
import cn.ixrelor.tradebase.callback.TradeInfoListener;
import cn.ixrelor.tradebase.format.TradeFormatter;

import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.bean.TradeLineInfoInter;
import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.bean.hq.SymbolInfo;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.callback.ViewCallback;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.base.utils.ToastUtils;
import com.ixrelor.hq.bean.ClassOptionalInfo;
import com.ixrelor.hq.bean.ClassSymbolBean;
import com.ixrelor.hq.bean.ContractTypesBean;
import com.ixrelor.hq.bean.MultiFeatureBean;
import com.ixrelor.hq.bean.QuoteCategoryInfo;
import com.ixrelor.hq.bean.QuotePriceInfo;
import com.ixrelor.hq.bean.QuoteStatBean;
import com.ixrelor.hq.bean.SiganatestName;
import com.ixrelor.hq.bean.SymbolInformationBean;
import com.ixrelor.hq.bean.request.AddOptionalRequest;
import com.ixrelor.hq.bean.request.DelOptionalSymbolReq;
import com.ixrelor.hq.bean.request.SignalListReq;
import com.ixrelor.hq.bean.request.SymbolInfoReq;
import com.ixrelor.hq.dao.ClassOptionalRepository;
import com.ixrelor.trade.TradeClientManager;
import com.ixrelor.trade.bean.ICBCTradeConstant;
import com.ixrelor.trade.bean.TradeHoldInfo;
import com.ixrelor.trade.bean.request.OrderInsertRequest;
import com.ixrelor.trade.bean.request.TradeSumaQryReq;
import com.ixrelor.trade.bean.response.OrderInsertResp;
import com.ixrelor.trade.mvp.TradeModel;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Groups the view and presenter pairs and holds no state of its own; member classes of an
 * interface are implicitly public and static, so each presenter is created on its own.
 */
public interface QuoteDetailContract {

    /**
     * Callbacks the quote detail screen implements; QuoteDetailPresenter pushes menu rows, price
     * info, statistics, symbol information pages and order results through them once its requests
     * complete.
     */
    interface QuoteDetailView extends ViewCallback, BaseView {

        void showMenuItems(List<MenuBean> menuItems);

        void showMessage(String message);

        void onOptionalAdded();

        void onTradeHoldsLoaded();

        void onOptionalRemoved();

        void getLastPrice();

        void showPriceInfo(QuotePriceInfo priceInfo);

        void showDetailSymbol(DetailSymbolInfo detailSymbol);

        void showSymbolInfos(BaseList<SymbolInformationBean> contractTypesBeans);

        void showQuoteStat(QuoteStatBean quoteStat);

        void showStatFeatures(List<MultiFeatureBean> features);

        void showSymbolFeatures(List<MultiFeatureBean> featureBeens);

        void refreshPriceItems();

        void showTradingInfo(TradingInfoInter tradingInfo);
    }

    /**
     * Drives the quote detail screen: signal menus, price rows patched by live ticks, statistics,
     * symbol information, optional-list changes, holdings and order entry. It keeps state across
     * calls in menuItems, priceItems, cachedPriceInfo, detailSymbol and tradeLines.
     */
    class QuoteDetailPresenter extends BasePresenter<QuoteRepository, QuoteDetailView> {

        /**
         * Row types that showPriceItems assigns from a price title; they sit at 10 to 13, so the
         * single check itemType >= TYPE_HIGH picks out all four.
         */
        public static final int TYPE_HIGH = 10;
        public static final int TYPE_LOW = 11;
        public static final int TYPE_BUY = 12;
        public static final int TYPE_SELL = 13;
        /**
         * Signal menu rows shared with the view through getMenuItems; loadSignals and
         * loadDefaultSignals replace the contents in place, so a reference the view already holds
         * sees the new rows.
         */
        private List<MenuBean> menuItems = new ArrayList<>();
        /**
         * Rows typed high, low, buy or sell, collected by showPriceItems and patched by
         * updatePriceItems; they are the same MenuBean objects handed to the view, which is why
         * refreshPriceItems needs no new list.
         */
        private List<MenuBean> priceItems = new ArrayList<>();
        /**
         * First successful price info response; once set, loadPriceInfo serves it without a
         * request. It isn't keyed by symbol and is only reassigned by a successful fetch.
         */
        private QuotePriceInfo cachedPriceInfo;
        /**
         * Last detail fetched by loadDetailSymbol; lets a repeat call for the same symbol skip the
         * request.
         */
        private DetailSymbolInfo detailSymbol;

        /**
         * Created on first use by loadTradeLines or placeOrder and reused afterwards.
         */
        private TradeModel tradeApi;

        /**
         * Returns the shared menu list unchanged, since expandMenuItems returns early for a null
         * description.
         */
        public List<MenuBean> getMenuItems() {
            return expandMenuItems(null);
        }

        /**
         * Marks every row whose desc equals the given description as open and returns the shared
         * list. Rows already open stay open because nothing here resets isOpen; an empty or null
         * desc leaves all rows as they are.
         */
        public List<MenuBean> expandMenuItems(String desc) {
            if (TextUtils.isEmpty(desc)) return menuItems;
            for (MenuBean item : menuItems) {
                if (desc.equals(item.desc)) {
                    item.isOpen = true;
                }
            }
            return menuItems;
        }

        /**
         * Fetches the signals for one symbol, K-line period and day and rebuilds menuItems, each
         * row taking the signal name as desc and its alias as name. The period index goes through
         * toMinutes, so index 3 is sent as 15 and an unmapped index as 0; start and end times come
         * from IndicatorSettings for dateStr.
         */
        public void loadSignals(int period, String symbol, String dateStr) {
            SignalListReq req = new SignalListReq();
            req.period = toMinutes(period);
            req.symbol = symbol;
            req.bTime = IndicatorSettings.getStartTime(dateStr);
            req.eTime = IndicatorSettings.getEndTime(dateStr);

            Observable<BaseResponse<List<SiganatestName>>> observable = model.fetchSignalList(req);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<List<SiganatestName>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<SiganatestName>> baseResponse) {
                        // A successful but empty or null result clears the menu, while a response
                        // that isn't successful keeps the previous rows.
                        if (baseResponse.isSuccess()) {
                            List<SiganatestName> siganatestNames = baseResponse.getData();
                            if (siganatestNames == null || siganatestNames.isEmpty()) {
                                menuItems.clear();
                                return;
                            }
                            menuItems.clear();
                            int size = siganatestNames.size();
                                for (int i = 0; i < size; i++) {
                                    MenuBean item = new MenuBean();
                                    item.desc = siganatestNames.get(i).getName();
                                    item.name = siganatestNames.get(i).getAlias();
                                    menuItems.add(item);
                                }
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        super.onFailure(errorMsg);
                        // A failed request also empties the menu, so the signal menu shown
                        // afterwards doesn't keep rows from an earlier load.
                        if (menuItems != null) if (!menuItems.isEmpty()) menuItems.clear();
                    }

                    @Override
                    public void onFinish() {
                        view.showSignalMenu();
                    }
                });
            }
        }

        /**
         * Loads the default signal list, with no symbol or period, and fills menuItems the same
         * way as loadSignals. Unlike loadSignals, an empty result keeps the existing rows and
         * nothing is pushed to the view, so callers read the rows later through getMenuItems.
         */
        public void loadDefaultSignals() {
            Observable<BaseResponse<List<SiganatestName>>> observable = model.fetchSiganatestNames();
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<List<SiganatestName>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<SiganatestName>> baseResponse) {
                        if (baseResponse.isSuccess()) {
                            List<SiganatestName> siganatestNames = baseResponse.getData();
                            if (siganatestNames == null || siganatestNames.isEmpty()) return;
                            menuItems.clear();
                            int size = siganatestNames.size();
                            for (int i = 0; i < size; i++) {
                                MenuBean item = new MenuBean();
                                item.desc = siganatestNames.get(i).getName();
                                item.name = siganatestNames.get(i).getAlias();
                                menuItems.add(item);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        }

        /**
         * Turns parallel title and value lists into menu rows and sends them to the view. Without
         * showAll the loop stops once i passes 5, so at most six rows, indices 0 to 5, are built.
         * Rows whose title carries the high, low, buy or sell label get the matching type.
         */
        public void showPriceItems(QuotePriceInfo priceInfo, boolean showAll) {
            if (priceInfo == null) return;
            List<MenuBean> menuBeenList = new ArrayList<>();
            for (int i = 0; i < priceInfo.getTitles().size(); i++) {
                if (!showAll && i > 5) break;
                MenuBean menuBean = new MenuBean();
                menuBean.name = priceInfo.getTitles().get(i);
                if (menuBean.name != null) {
                    if (menuBean.name.contains("最高")) {
                        menuBean.itemType = TYPE_HIGH;
                    } else if (menuBean.name.contains("最低")) {
                        menuBean.itemType = TYPE_LOW;
                    } else if (menuBean.name.contains("买入")) {
                        menuBean.itemType = TYPE_BUY;
                    } else if (menuBean.name.contains("卖出")) {
                        menuBean.itemType = TYPE_SELL;
                    }
                }
                // A value that is missing, null or not numeric leaves this placeholder, because
                // any exception from the lookup or the parse is caught; a value of "abc" shows as
                // -.-.
                String value = "-.-";
                try {
                    value = NumberUtils.formatWithUnit(Double.parseDouble(priceInfo.getValues().get(i)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                menuBean.text = value;
                // Typed rows are also appended to priceItems, so later ticks can update the very
                // objects the view displays.
                if (menuBean.itemType >= TYPE_HIGH) {
                    priceItems.add(menuBean);
                }
                menuBeenList.add(menuBean);
            }
            view.showMenuItems(menuBeenList);
        }

        /**
         * Patches the typed price rows from a tick and asks the view to redraw only if something
         * changed. Buy rows always take the ask and sell rows the bid; high and low rows move only
         * when the last price breaks them. A high row showing 12.5 becomes 12.8 on a tick with
         * last price 12.8, while a tick at 12.3 leaves it.
         */
        public void updatePriceItems(TickInfo detailSymbol) {
            if (priceItems == null || priceItems.isEmpty()) return;
            if (detailSymbol == null) return;
            boolean needRefresh = false;
            for (int i = 0; i < priceItems.size(); i++) {
                MenuBean menuBean = priceItems.get(i);
                if (menuBean.itemType == TYPE_BUY) {
                    menuBean.text = detailSymbol.getAsk() + "";
                    needRefresh = true;
                    continue;
                }
                if (menuBean.itemType == TYPE_SELL) {
                    menuBean.text = detailSymbol.getBid() + "";
                    needRefresh = true;
                    continue;
                }
                if (menuBean.itemType != TYPE_HIGH && menuBean.itemType != TYPE_LOW) continue;
                // If the text can't be parsed and the 0.0 fallback is used, an unparsable high row
                // such as -.- is replaced by any positive last price, while an unparsable low row
                // would need a negative one.
                double lowHigh = TradeFormatter.parseDoubleOr(menuBean.text, 0.0);
                if (menuBean.itemType == TYPE_HIGH) {
                    if (detailSymbol.getLastPrice() > lowHigh) {
                        menuBean.text = detailSymbol.getLastPrice() + "";
                        needRefresh = true;
                    }
                } else if (menuBean.itemType == TYPE_LOW) {
                    if (detailSymbol.getLastPrice() < lowHigh) {
                        menuBean.text = detailSymbol.getLastPrice() + "";
                        needRefresh = true;
                    }
                }
            }
            if (needRefresh) view.refreshPriceItems();
        }

        /**
         * Adds the symbol through model.addOptional; an empty symbol only shows a toast. On
         * success it shows the server message, records the symbol in ClassOptionalRepository,
         * tells the view and posts EventMessage(10000) on the default EventBus for other
         * subscribers; an unsuccessful response changes nothing locally.
         */
        public void addOptional(final String symbol) {
            if (TextUtils.isEmpty(symbol)) {
                view.showToast("未选中品种");
                return;
            }
            AddOptionalRequest req = new AddOptionalRequest();
            req.setSymbol(symbol);
            Observable<BaseResponse<Object>> observable = model.addOptional(req);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        if (objectBaseResponse != null) if (objectBaseResponse.isSuccess()) {
                            view.showToast(objectBaseResponse.getMsg());
                            ClassOptionalRepository.saveClassOptional(new ClassOptionalInfo(symbol));
                            view.onOptionalAdded();
                            EventBus.getDefault().post(new EventMessage(10000));
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }

        /**
         * Counterpart of addOptional: an empty symbol is ignored without a toast, and on success
         * the local record is deleted and the same event code 10000 is posted.
         */
        public void removeOptional(final String symbol) {
            if (TextUtils.isEmpty(symbol)) return;
            DelOptionalSymbolReq req = new DelOptionalSymbolReq();
            req.setSymbol(symbol);
            Observable<BaseResponse<Object>> observable = model.deleteOptional(req);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<Object>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<Object> objectBaseResponse) {
                        if (objectBaseResponse != null) if (objectBaseResponse.isSuccess()) {
                            view.showToast(objectBaseResponse.getMsg());
                            ClassOptionalRepository.deleteClassOptional(symbol);
                            view.onOptionalRemoved();
                            EventBus.getDefault().post(new EventMessage(10000));
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }

        /**
         * Serves the cached price info through showPriceItems when present; otherwise fetches it
         * and hands the result to view.showPriceInfo instead, so showAll only takes effect on the
         * cached path. An unsuccessful response still calls showPriceInfo with whatever
         * cachedPriceInfo held, null on a first load.
         */
        public void loadPriceInfo(String symbol, final boolean showAll) {
            if (TextUtils.isEmpty(symbol)) return;
            if (cachedPriceInfo != null) {
                showPriceItems(cachedPriceInfo, showAll);
            } else {
                Observable<BaseResponse<QuotePriceInfo>> observable = model.fetchQuotePrice(symbol);
                if (observable != null) {
                    observable.subscribe(new BaseObserver<BaseResponse<QuotePriceInfo>>(this) {
                        @Override
                        public void onSuccess(BaseResponse<QuotePriceInfo> quotePriceInfoBaseResponse) {
                            if (quotePriceInfoBaseResponse.isSuccess()) {
                                cachedPriceInfo = quotePriceInfoBaseResponse.getData();
                            }
                            view.showPriceInfo(cachedPriceInfo);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }
            }

        }

        /**
         * Requests one page of three information entries for the symbol, passing last_id through
         * as given, and forwards the list only on a successful response.
         */
        public void loadSymbolInfos(String symbol, int last_id) {
            SymbolInfoReq symbolInfoReq = new SymbolInfoReq();
            symbolInfoReq.last_id = last_id;
            symbolInfoReq.symbol = symbol;
            symbolInfoReq.page_size = 3;
            Observable<BaseResponse<BaseList<SymbolInformationBean>>> observable = model.fetchSymbolInfo(symbolInfoReq);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<BaseList<SymbolInformationBean>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<BaseList<SymbolInformationBean>> baseListBaseResponse) {
                        if (baseListBaseResponse.isSuccess()) {
                            view.showSymbolInfos(baseListBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }

        /**
         * An empty symbol stops with a toast. Otherwise the response data is forwarded without
         * checking isSuccess, so the view may receive null; the presenter's showQuoteStat renders
         * null as all placeholders.
         */
        public void loadQuoteStat(String symbol) {
            if (TextUtils.isEmpty(symbol)) {
                view.showToast("品种错误");
                return;
            }
            Observable<BaseResponse<QuoteStatBean>> observable = model.fetchQuoteStat(symbol);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<QuoteStatBean>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<QuoteStatBean> quoteStatBeanBaseResponse) {
                        view.showQuoteStat(quoteStatBeanBaseResponse.getData());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }

        /**
         * Builds fourteen type-1 feature rows: the 52-week high and low, then an absolute change
         * row and a percentage row for one week, one month, three, six and twelve months and one
         * year. A null bean or an empty field shows -.-, and rate fields get a % suffix, so a week
         * rate of 1.25 shows as 1.25%.
         */
        public void showQuoteStat(QuoteStatBean quoteStatBean) {
            List<MultiFeatureBean> featureBeens = new ArrayList<>();
            MenuBean item0 = new MenuBean();
            item0.name = "52周高位";
            item0.text = quoteStatBean != null ? (TextUtils.isEmpty(quoteStatBean.getWeek52High()) ? "-.-" : quoteStatBean.getWeek52High()) : "-.-";
            featureBeens.add(new MultiFeatureBean(1, item0, null));

            MenuBean item1 = new MenuBean();
            item1.name = "52周低位";
            item1.text = quoteStatBean != null ? (TextUtils.isEmpty(quoteStatBean.getWeek52Low()) ? "-.-" : quoteStatBean.getWeek52Low()) : "-.-";
            featureBeens.add(new MultiFeatureBean(1, item1, null));
            MenuBean item2 = new MenuBean();
            item2.name = "1周+/-";
            item2.text = quoteStatBean != null ? (TextUtils.isEmpty(quoteStatBean.getWeek()) ? "-.-" : quoteStatBean.getWeek()) : "-.-";
            featureBeens.add(new MultiFeatureBean(1, item2, null));

            MenuBean item3 = new MenuBean();
            item3.name = "1周+/-";
            item3.text = quoteStatBean != null ? (TextUtils.isEmpty(quoteStatBean.getWeekRate()) ? "-.-" : quoteStatBean.getWeekRate() + "%") : "-.-";
            featureBeens.add(new MultiFeatureBean(1, item3, null));

            MenuBean item4 = new MenuBean();
            item4.name = "1月+/-";
            item4.text = quoteStatBean != null ? (TextUtils.isEmpty(quoteStatBean.getMonth()) ? "-.-" : quoteStatBean.getMonth()) : "-.-";
            featureBeens.add(new MultiFeatureBean(1, item4, null));

            MenuBean item5 = new MenuBean();
            item5.name = "1月+/-";
            item5.text = quoteStatBean != null ? (TextUtils.isEmpty(quoteStatBean.getMonthRate()) ? "-.-" : quoteStatBean.getMonthRate() + "%") : "-.-";
            featureBeens.add(new MultiFeatureBean(1, item5, null));

            MenuBean item6 = new MenuBean();
            item6.name = "3月+/-";
            item6.text = quoteStatBean != null ? (TextUtils.isEmpty(quoteStatBean.getMonth3()) ? "-.-" : quoteStatBean.getMonth3()) : "-.-";
            featureBeens.add(new MultiFeatureBean(1, item6, null));

            MenuBean item7 = new MenuBean();
            item7.name = "3月+/-";
            item7.text = quoteStatBean != null ? (TextUtils.isEmpty(quoteStatBean.getMonth3Rate()) ? "-.-" : quoteStatBean.getMonth3Rate() + "%") : "-.-";
            featureBeens.add(new MultiFeatureBean(1, item7, null));

            MenuBean item8 = new MenuBean();
            item8.name = "6月+/-";
            item8.text = quoteStatBean != null ? (TextUtils.isEmpty(quoteStatBean.getMonth6()) ? "-.-" : quoteStatBean.getMonth6()) : "-.-";
            featureBeens.add(new MultiFeatureBean(1, item8, null));

            MenuBean item9 = new MenuBean();
            item9.name = "6月+/-";
            item9.text = quoteStatBean != null ? (TextUtils.isEmpty(quoteStatBean.getMonth6Rate()) ? "-.-" : quoteStatBean.getMonth6Rate() + "%") : "-.-";
            featureBeens.add(new MultiFeatureBean(1, item9, null));

            MenuBean item10 = new MenuBean();
            item10.name = "12月+/-";
            item10.text = quoteStatBean != null ? (TextUtils.isEmpty(quoteStatBean.getMonth12()) ? "-.-" : quoteStatBean.getMonth12()) : "-.-";
            featureBeens.add(new MultiFeatureBean(1, item10, null));

            MenuBean item11 = new MenuBean();
            item11.name = "12月+/-";
            item11.text = quoteStatBean != null ? (TextUtils.isEmpty(quoteStatBean.getMonth12Rate()) ? "-.-" : quoteStatBean.getMonth12Rate() + "%") : "-.-";
            featureBeens.add(new MultiFeatureBean(1, item11, null));

            MenuBean item12 = new MenuBean();
            item12.name = "1年+/-";
            item12.text = quoteStatBean != null ? (TextUtils.isEmpty(quoteStatBean.getYear()) ? "-.-" : quoteStatBean.getYear()) : "-.-";
            featureBeens.add(new MultiFeatureBean(1, item12, null));

            MenuBean item13 = new MenuBean();
            item13.name = "1年+/-";
            item13.text = quoteStatBean != null ? (TextUtils.isEmpty(quoteStatBean.getYearRate()) ? "-.-" : quoteStatBean.getYearRate() + "%") : "-.-";
            featureBeens.add(new MultiFeatureBean(1, item13, null));
            view.showStatFeatures(featureBeens);
        }

        /**
         * Wraps each information entry as a type-0 feature row; a null or empty result still sends
         * an empty list, so the view is told there are no rows.
         */
        public void showSymbolInfos(BaseList<SymbolInformationBean> result) {
            if (result != null && result.getList() != null && !result.getList().isEmpty()) {
                List<MultiFeatureBean> featureBeens = new ArrayList<>();
                for (int i = 0; i < result.getList().size(); i++) {
                    featureBeens.add(new MultiFeatureBean(0, null, result.getList().get(i)));
                }
                view.showSymbolFeatures(featureBeens);
            } else view.showSymbolFeatures(new ArrayList<MultiFeatureBean>());
        }

        public DetailSymbolInfo getDetailSymbol() {
            return detailSymbol;
        }

        /**
         * Skips the request when the stored detail already has this symbol. The view gets the new
         * detail before the field is updated; an unsuccessful response shows the server message
         * and keeps the old detail.
         */
        public void loadDetailSymbol(final String symbol) {
            if (detailSymbol != null && detailSymbol.getSymbol().equals(symbol)) return;
            Observable<BaseResponse<DetailSymbolInfo>> observable = model.fetchSymbolDetail(symbol);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<DetailSymbolInfo>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<DetailSymbolInfo> detailSymbolInfoBaseResponse) {
                        if (detailSymbolInfoBaseResponse.isSuccess()) {
                            view.showDetailSymbol(detailSymbolInfoBaseResponse.getData());
                            detailSymbol = detailSymbolInfoBaseResponse.getData();
                        } else {
                            view.showToast(detailSymbolInfoBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }

        /**
         * Holding lines from the last loadTradeLines call, read by getTradeLines and
         * findTradeLine.
         */
        private List<TradeLineInfoInter> tradeLines = new ArrayList<>();

        public List<TradeLineInfoInter> getTradeLines() {
            return tradeLines;
        }

        /**
         * Queries holdings for the contract, with query flag 1 and a row count of 5, and only when
         * TradeClientManager has client info. The list is cleared before the request, so it reads
         * empty until the response arrives, and onFinish tells the view after the response is
         * handled, including when nothing was added.
         */
        public void loadTradeLines(String symbol) {
            if (!TradeClientManager.getInstance().hasClientInfo())return;
            TradeSumaQryReq req = new TradeSumaQryReq();
            req.setContractId(symbol);
            req.setQueryFlag(1);
            req.setQueryRow(5);
            req.init();
            if (tradeApi == null) tradeApi = new TradeModel();
            tradeLines.clear();
            Observable<BaseResponse<List<TradeHoldInfo>>> observable = tradeApi.queryHoldings(req);
            if (observable != null){
                observable.subscribe(new BaseObserver<BaseResponse<List<TradeHoldInfo>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<TradeHoldInfo>> listBaseResponse) {
                        if (listBaseResponse != null) if (listBaseResponse.isSuccess()) {
                            List<TradeHoldInfo> holds = listBaseResponse.getData();
                            if (holds != null){
                                tradeLines.addAll(holds);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        view.onTradeHoldsLoaded();
                    }
                });
            }
        }

        /**
         * Returns the first held line for the symbol whose entrust direction differs from odds, or
         * null when none matches or the list is empty. With one line for the symbol at direction
         * 1, asking with 1 returns null and asking with 2 returns that line.
         */
        public TradeLineInfoInter findTradeLine(String symbol, int odds) {
                for (TradeLineInfoInter line : tradeLines){
                    if (line.getSymbol().equals(symbol)) {
                        if (line.getEntrustBs() != odds) return line;
                    }
                }
            return null;
        }

        /**
         * Rejects zero or negative prices with a toast; submitOrder stops here before placeOrder
         * is reached.
         */
        private boolean checkPrice(double price) {
            if (price <= 0) {
                ToastUtils.showShort("委托价格不能为空");
                return false;
            }
            return true;
        }

        /**
         * Same rule for the lot count: zero or negative volumes are refused with a toast.
         */
        private boolean checkVolume(double volume) {
            if (volume <= 0) {
                ToastUtils.showShort("委托手数不能为空");
                return false;
            }
            return true;
        }

        /**
         * Builds an order-insert request from the trade parameters and sends it through
         * TradeModel, with a loading indicator that onFinish hides. The direction string must
         * parse as an int, or parseInt throws before any request is made. The position flag is the
         * direction minus one, so 2 becomes 1, and the volume is truncated to a whole number, so
         * 2.9 gives 2.
         */
        private void placeOrder(TradeParamDto paramDto) {
            if (tradeApi == null) tradeApi = new TradeModel();
            view.showDefaultLoading();
            OrderInsertRequest req = new OrderInsertRequest();
            req.init();
            req.setContractId(paramDto.getSymbol());
            req.setTradeDirection(Integer.parseInt(paramDto.getLiveFutuEntrustBs()));
            req.setPositionFlag(paramDto.getDirection() - 1);
            req.setEntrustNumber(new Double(paramDto.getEntrustVol()).longValue());
            req.setEntrustPrice(paramDto.getEntrustPrice());
            req.setOrderType(ICBCTradeConstant.TD);

            Observable<BaseResponse<OrderInsertResp>> observable =  tradeApi.insertOrder(req);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<OrderInsertResp>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<OrderInsertResp> orderInsertRespBaseResponse) {
                        // On success the response is tagged with the contract, position flag and
                        // direction read back from the request, and the value setSymbol returns is
                        // what the view receives.
                        if (orderInsertRespBaseResponse.isSuccess()) {
                            view.showTradingInfo(orderInsertRespBaseResponse.getData()
                                    .setSymbol(req.getContractId(), req.getPositionFlag(), req.getTradeDirection()));
                        } else {
                            view.showToast(orderInsertRespBaseResponse.getMsg());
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
         * Checks the account, then the price, then the volume, and stops at the first failure with
         * a toast; only an order passing all three reaches placeOrder.
         */
        public void submitOrder(TradeParamDto paramDto) {

            if (TextUtils.isEmpty(paramDto.getTradeAccount())) {
                ToastUtils.showShort("没有获取到交易账号");
                return;
            }
            if (!checkPrice(paramDto.getEntrustPrice())) return;
            if (!checkVolume(paramDto.getEntrustVol())) return;

            placeOrder(paramDto);
        }

        // Maps a K-line period index to its length in minutes; 0 for unsupported periods.
        private int toMinutes(int type) {
            int minutes = 0;
            switch (type) {
                case 2:
                    minutes = 5;
                    break;
                case 3:
                    minutes = 15;
                    break;
                case 4:
                    minutes = 30;
                    break;
                case 5:
                    minutes = 60;
                    break;
                case 6:
                    minutes = 240;
                    break;
                case 7:
                    minutes = 1440;
                    break;
                case 8:
                    // One week: 1440 minutes a day times 7 gives 10080.
                    minutes = 1440 * 7;
                    break;
            }
            return minutes;
        }

    }

    /**
     * View for the symbol list screen; showLoading(true) is how SymbolListPresenter signals that a
     * load has ended.
     */
    interface SymbolListView extends ViewCallback,BaseView {

        void showLoading(boolean load);
    }

    /**
     * Loads the symbol classification for one type and category and exposes its parts through
     * getters, each returning null, or false for isShowVol, until a load succeeds.
     */
    class SymbolListPresenter extends BasePresenter<QuoteRepository, SymbolListView> {

        private ClassSymbolBean classSymbol;

        public List<SymbolInfo> getHotSymbols() {
            if (classSymbol == null) return null;
            return classSymbol.getHot();
        }

        public List<SymbolInfo> getSymbolInfos(){
            if (classSymbol == null) return null;
            return classSymbol.getSymbolInfos();
        }

        public List<ContractTypesBean> getContractTypes() {
            if (classSymbol == null) return null;
            return classSymbol.getContractTypes();
        }

        public boolean isShowVol() {
            if (classSymbol == null) return false;
            return classSymbol.isShowVol();
        }

        /**
         * After the first successful load, later calls skip the request and only signal the view,
         * even when type or id differ. Parameters are the repository's base parameters plus type
         * and category; onFinish signals the view whether or not data arrived, so the getters may
         * still return null at that point.
         */
        public void loadSymbolClass(int type, long id) {
            if (classSymbol != null) {
                view.showLoading(true);
                return;
            }
            Map<String, Object> params = model.getBaseParams();
            params.put("type", type);
            params.put("category", id);
            Observable<BaseResponse<ClassSymbolBean>> observable = model.fetchClassSymbols(params);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<ClassSymbolBean>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<ClassSymbolBean> classSymbolBeanBaseResponse) {
                        if (classSymbolBeanBaseResponse.isSuccess()) {
                            classSymbol = classSymbolBeanBaseResponse.getData();
                        }
                    }

                    @Override
                    public void onFinish() {
                        view.showLoading(true);
                    }
                });
            }
        }
    }

    interface QuoteCategoryView extends BaseView {

        void showCategories(List<QuoteCategoryInfo> categories);
    }

    /**
     * Loads the quote categories and hands the current list to the view from onFinish, so after a
     * failed request the view gets the previous list.
     */
    class QuoteCategoryPresenter extends BasePresenter<QuoteRepository, QuoteCategoryView> {

        private List<QuoteCategoryInfo> categories = new ArrayList<>();

        /**
         * Guards against null because a successful response may carry null data, which replaces
         * the initial empty list.
         */
        public int getCategoryCount() {
            return categories == null ? 0 : categories.size();
        }

        public void loadCategories() {
            Observable<BaseResponse<List<QuoteCategoryInfo>>> observable = model.fetchQuoteCategories();
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<List<QuoteCategoryInfo>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<QuoteCategoryInfo>> listBaseResponse) {
                        if (listBaseResponse.isSuccess()) {
                            categories = listBaseResponse.getData();
                        }
                    }

                    @Override
                    public void onFinish() {
                        view.showCategories(categories);
                    }
                });
            }
        }
    }

    /**
     * View for the tick list; the isRefresh flag of showTicks tells whether the list was rebuilt
     * from scratch, and addTick always passes false.
     */
    interface TickView extends SymbolView, BaseView {

        void onNoMoreTicks();

        void showTicks(List<TickInfo> ticks, boolean isRefresh);
    }

    class TickPresenter extends BasePresenter<QuoteRepository, TickView> {

        /**
         * Tick list with the newest tick at index 0; shared by reference with the view through
         * getTicks and showTicks.
         */
        private List<TickInfo> ticks = new ArrayList<>();

        public List<TickInfo> getTicks() {
            return ticks;
        }

        /**
         * Prepends a live tick to a list that loadTicks has already filled; nothing happens while
         * the list is empty. A tick whose id isn't greater than the head's id is dropped. A tick
         * with a positive volume change is always added, one without only when its strike differs
         * from the head's, and the view is redrawn even when nothing was added.
         */
        public void addTick(TickInfo tick) {
            if (ticks.isEmpty()) return;
            if (ticks.get(0).getId() != null) {
                if (ticks.get(0).getId().compareTo(tick.getId()) >= 0) return;
            }
            TickInfo oldTick = ticks.get(0);
            if (tick.getVolChange() > 0) ticks.add(0, tick);
            else if (oldTick.getStrike() != null && tick.getStrike() != null) {
                if (oldTick.getStrike().compareTo(tick.getStrike()) != 0) ticks.add(0, tick);
            }
            // 超过150条时只保留最新的50条
            if (ticks.size() >= 150) ticks.subList(50, ticks.size()).clear();
            view.showTicks(ticks, false);
        }

        /**
         * Loads a page of ticks for the symbol; a non-empty offset is sent as end to page back
         * from it. A refresh clears the list first and, when fewer than 20 ticks come back, tells
         * the view there are no more pages. Each page is reversed before it is appended after the
         * ticks already held, since addTick treats index 0 as the newest tick.
         */
        public void loadTicks(String symbol, String offset, boolean isRefresh) {
            Map<String, Object> params = model.getBaseParams();
            params.put("symbol", symbol);
            if (!TextUtils.isEmpty(offset)) params.put("end", offset);
            Observable<BaseResponse<List<TickInfo>>> observable = model.fetchTicks(params);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<List<TickInfo>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<TickInfo>> listBaseResponse) {
                        if (listBaseResponse.isSuccess()) {
                            List<TickInfo> newTicks = listBaseResponse.getData();
                            if (newTicks != null) {
                                if (isRefresh) {
                                    ticks.clear();
                                    if (newTicks.size() < 20) view.onNoMoreTicks();
                                }
                                Collections.reverse(newTicks);
                                ticks.addAll(newTicks);
                                view.showTicks(ticks, isRefresh);
                            } else {
                                // Null data counts as the end of paging, and the existing ticks
                                // are redrawn unchanged.
                                view.onNoMoreTicks();
                                view.showTicks(ticks, isRefresh);
                            }
                        } else {
                            view.showTicks(ticks, isRefresh);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }
    }


    /**
     * View for the symbol detail screen; besides the trade callbacks it inherits, it receives the
     * fetched detail.
     */
    interface SymbolDetailView extends TradeInfoListener{

        void showDetailSymbol(DetailSymbolInfo detailSymbol);
    }

    /**
     * Holds one SymbolInfo that callers can set directly or that loadSymbolDetail replaces with a
     * fetched detail.
     */
    class SymbolDetailPresenter extends BasePresenter<QuoteRepository, SymbolDetailView>  {

        private SymbolInfo symbolInfo;

        public SymbolInfo getSymbolInfo() {
            return symbolInfo;
        }

        public void setSymbolInfo(SymbolInfo symbolInfo) {
            this.symbolInfo = symbolInfo;
        }

        /**
         * Fetches the detail on every call, with no same-symbol check, shows it and stores it as
         * symbolInfo, which compiles because DetailSymbolInfo is assignable to SymbolInfo. An
         * unsuccessful response shows the server message and keeps the old value.
         */
        public void loadSymbolDetail(String symbol) {
            Observable<BaseResponse<DetailSymbolInfo>> observable = model.fetchSymbolDetail(symbol);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<DetailSymbolInfo>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<DetailSymbolInfo> detailSymbolInfoBaseResponse) {
                        if (detailSymbolInfoBaseResponse.isSuccess()) {
                            view.showDetailSymbol(detailSymbolInfoBaseResponse.getData());
                            symbolInfo = detailSymbolInfoBaseResponse.getData();
                        } else {
                            view.showToast(detailSymbolInfoBaseResponse.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }
    }
}
