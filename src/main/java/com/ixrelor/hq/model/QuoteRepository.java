/*
 * Builds the network calls behind the quote screens. Each method gets a Retrofit service from
 * ApiConfig.getApiRetrofit() (HqService, MarketApi or TradeApi), calls one endpoint and returns
 * the resulting Observable after passing it through the inherited applySchedulers. Inputs reach
 * the endpoints as plain arguments, as maps from getBaseParams or ApkUtils.toParams, as the output
 * of the inherited encodeRequest, or as a PhpRequest whose qdata carries that output. The class
 * declares no fields. The presenters in this package subscribe to the returned Observables and
 * read BaseResponse.isSuccess and getData.
 */
package com.ixrelor.hq.model;

import cn.ixrelor.quote.presenter.QuoteModel;

import com.ixrelor.account.bean.HqSearchBean;
import com.ixrelor.account.bean.request.GlobalAdsRequest;
import com.ixrelor.account.bean.request.TipsReq;
import com.ixrelor.account.bean.request.UserRequest;
import com.ixrelor.base.bean.GlobalAdsInfo;
import com.ixrelor.base.net.http.ApiConfig;
import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.net.http.bean.PhpRequest;
import com.ixrelor.base.utils.ApkUtils;
import com.ixrelor.demotrade.api.TradeApi;
import com.ixrelor.demotrade.bean.TbjBindAccountInfo;
import com.ixrelor.hq.api.HqService;
import com.ixrelor.hq.api.MarketApi;
import com.ixrelor.hq.bean.ClassOptionalInfo;
import com.ixrelor.hq.bean.ClassSymbolBean;
import com.ixrelor.hq.bean.HotSymbolBean;
import com.ixrelor.hq.bean.QuoteCategoryInfo;
import com.ixrelor.hq.bean.QuotePriceInfo;
import com.ixrelor.hq.bean.QuoteStatBean;
import com.ixrelor.hq.bean.SiganatestName;
import com.ixrelor.hq.bean.SymbolInfoSimple;
import com.ixrelor.hq.bean.SymbolInformationBean;
import com.ixrelor.hq.bean.TipsBean;
import com.ixrelor.hq.bean.request.AddOptionalRequest;
import com.ixrelor.hq.bean.request.DelOptionalSymbolReq;
import com.ixrelor.hq.bean.request.HQSearchReq;
import com.ixrelor.hq.bean.request.SignalListReq;
import com.ixrelor.hq.bean.request.SymbolInfoReq;
import com.ixrelor.hq.bean.request.UpdateOptionalRequest;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Inherits from QuoteModel the helpers used below: applySchedulers on every return, plus
 * getBaseParams and encodeRequest where requests are built.
 */
public class QuoteRepository extends QuoteModel {

    /**
     * 加载搜索结果
     * @param key 搜索的键
     * @return 搜索结果列表
     */
    public Observable<BaseResponse<List<SymbolInfoSimple>>> fetchSymbolsByCode(String key) {
        // key goes to the endpoint as a bare string; fetchSymbolsByCategory below sends the same
        // kind of key plus a type to a different endpoint.
        return applySchedulers(ApiConfig.getApiRetrofit().create(HqService.class)
                .getTradePropertySymbols(key));
    }

    /**
     * 加载搜索结果
     * @param key 搜索的键
     * @param type 搜索类型
     * @return 搜索结果列表
     */
    public Observable<BaseResponse<List<SymbolInfoSimple>>> fetchSymbolsByCategory(String key, String type) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(HqService.class)
                .searchSymbols(key, type));
    }

    /**
     * 加载报价分组类型
     * @return 分组信息
     */
    public Observable<BaseResponse<List<QuoteCategoryInfo>>> fetchQuoteCategories() {
        // Only the inherited base parameters are sent; nothing else is added here.
        return applySchedulers(ApiConfig.getApiRetrofit().create(HqService.class)
                .getQuoteCategories(getBaseParams()));
    }

    /**
     * 加载分类品种
     * @return 品种列表
     */
    public Observable<BaseResponse<ClassSymbolBean>> fetchClassSymbols(Map<String, Object> params) {
        // params is passed through untouched; ClassSymbolPresenter fills it from getBaseParams
        // plus type and category.
        return applySchedulers(ApiConfig.getApiRetrofit().create(HqService.class)
                .getClassSymbols(params));
    }


    /**
     * Flattens the request into a field map with ApkUtils.toParams. OptionalPresenter puts a
     * comma-joined symbol string such as "A,B," in it, and addOptional and deleteOptional below
     * build their maps the same way.
     */
    public Observable<BaseResponse<Object>> updateOptional(UpdateOptionalRequest request) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(MarketApi.class)
                .updateOptional(ApkUtils.toParams(request)));
    }

    /**
     * 添加自选
     */
    public Observable<BaseResponse<Object>> addOptional(AddOptionalRequest request) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(MarketApi.class)
                .addOptional(ApkUtils.toParams(request)));
    }

    /**
     * 删除自选
     */
    public Observable<BaseResponse<Object>> deleteOptional(DelOptionalSymbolReq request) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(MarketApi.class)
                .deleteOptional(ApkUtils.toParams(request)));
    }

    /**
     * 获取自选列表
     * @param request 分组id
     * @return 自选品种列表
     */
    public Observable<BaseResponse<List<ClassOptionalInfo>>> fetchOptionalGroups(UserRequest request) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(MarketApi.class)
                .listOptional(ApkUtils.toParams(request)));
    }

    /**
     * 获取热门品种
     *
     * @return 热门品种列表
     */
    public Observable<BaseResponse<List<HotSymbolBean>>> fetchHotSymbols() {
        return applySchedulers(ApiConfig.getApiRetrofit().create(MarketApi.class)
                .getHotSymbols());
    }

    /**
     * 获取广告数据
     */
    public Observable<BaseResponse<List<GlobalAdsInfo>>> fetchGlobalAds(GlobalAdsRequest request) {
        // Unlike the signal and keyword calls below, the PhpRequest itself is handed to getAds
        // rather than first being flattened with ApkUtils.toParams.
        PhpRequest phpRequest = new PhpRequest();
        phpRequest.qdata = encodeRequest(request);
        return applySchedulers(ApiConfig.getApiRetrofit().create(MarketApi.class)
                .getAds(phpRequest));
    }

    public Observable<BaseResponse<List<SiganatestName>>> fetchSiganatestNames() {
        PhpRequest request = new PhpRequest();
        // An empty UserRequest is encoded into qdata, and the wrapper is then flattened into a map
        // for getSignalList.
        request.qdata = encodeRequest(new UserRequest());
        return applySchedulers(ApiConfig.getApiRetrofit().create(MarketApi.class)
                .getSignalList(ApkUtils.toParams(request)));
    }

    public Observable<BaseResponse<List<SiganatestName>>> fetchSignalList(SignalListReq req) {
        PhpRequest request = new PhpRequest();
        // Uses the same wrapping as fetchSiganatestNames, but encodes the caller's SignalListReq
        // and calls a separate endpoint, getSignalList2.
        request.qdata = encodeRequest(req);
        return applySchedulers(ApiConfig.getApiRetrofit().create(MarketApi.class)
                .getSignalList2(ApkUtils.toParams(request)));
    }


    /**
     * 品种中搜索
     */
    public Observable<BaseResponse<BaseList<HqSearchBean>>> searchHq(HQSearchReq searchReq) {
        // The encoded request is passed directly, with no PhpRequest wrapper; SearchPresenter sets
        // keyWorld and last_id on it for paging.
        return applySchedulers(ApiConfig.getApiRetrofit().create(MarketApi.class)
                .searchInformation(encodeRequest(searchReq)));
    }

    public Observable<BaseResponse<List<String>>> fetchSymbolNames() {
        PhpRequest request = new PhpRequest();
        // Builds the same payload as fetchSiganatestNames, an encoded empty UserRequest in qdata,
        // but sends it to getHotKeywords.
        request.qdata = encodeRequest(new UserRequest());
        return applySchedulers(ApiConfig.getApiRetrofit().create(MarketApi.class)
                .getHotKeywords(ApkUtils.toParams(request)));
    }

    public Observable<BaseResponse<List<TipsBean>>> fetchTips() {
        // Encodes an empty UserRequest. AlertMenuPresenter calls this both on load and after each
        // successful addAlert.
        return applySchedulers(ApiConfig.getApiRetrofit().create(HqService.class)
                .getPersonalPriceTips(encodeRequest(new UserRequest())));
    }


    /**
     * 添加价格预警：symbol、type（AlertMenuPresenter 的条件序号，从 1 起）、value（价格或涨跌幅 %）
     */
    public Observable<BaseResponse<Object>> addAlert(String symbol, int type, String value) {
        // The map starts from an empty UserRequest, and the three alert fields are put on top.
        // type is the menu index plus one, so picking the third menu entry (index 2) sends type 3.
        Map<String, Object> params = ApkUtils.toParams(new UserRequest());
        params.put("symbol", symbol);
        params.put("type", type);
        params.put("value", value);
        return applySchedulers(ApiConfig.getApiRetrofit().create(HqService.class).addAlert(params));
    }

    /**
     * Uses the same encoding as fetchTips, but with the caller's TipsReq and the getSmallHornTips
     * endpoint.
     */
    public Observable<BaseResponse<List<TipsBean>>> fetchFilteredTips(TipsReq req) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(HqService.class)
                .getSmallHornTips(encodeRequest(req)));
    }

    /**
     * symbol is sent as a bare argument, as in fetchQuoteStat below.
     */
    public Observable<BaseResponse<QuotePriceInfo>> fetchQuotePrice(String symbol) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(HqService.class)
                .getPriceInfo(symbol));
    }

    /**
     * 获取品种数据
     */
    public Observable<BaseResponse<QuoteStatBean>> fetchQuoteStat(String symbol) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(HqService.class)
                .getQuoteStat(symbol));
    }

    /**
     * 获取品种详情
     */
    public Observable<BaseResponse<BaseList<SymbolInformationBean>>> fetchSymbolInfo(SymbolInfoReq req) {
        return applySchedulers(ApiConfig.getApiRetrofit().create(HqService.class)
                .getSymbolInformation(encodeRequest(req)));
    }

    /**
     * 获取绑定的模拟账户
     */
    public Observable<BaseResponse<TbjBindAccountInfo>> fetchBindAccount() {
        // This is the only call that goes to TradeApi; it sends an empty UserRequest flattened
        // with ApkUtils.toParams.
        UserRequest userRequest = new UserRequest();
        return applySchedulers(ApiConfig.getApiRetrofit().create(TradeApi.class)
                .getDemoAccount(ApkUtils.toParams(userRequest)));
    }
}
