/*
 * Builds every quote network call. Each method gets QuoteApi from the shared RetrofitManager
 * instance, calls one endpoint and returns that result passed through the inherited
 * applySchedulers, so callers only subscribe. The map-based methods forward the caller's params
 * untouched. The two signal methods instead wrap a SignaltestsRequest in a PhpRequest and flatten
 * it with ApkUtils.toParams.
 */
package cn.ixrelor.quote.presenter;

import cn.ixrelor.quote.api.QuoteApi;
import cn.ixrelor.quote.bean.LastPriceInfo;
import cn.ixrelor.quote.bean.SignaltestInfo;
import cn.ixrelor.quote.bean.request.SignaltestsRequest;

import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.bean.socket.KCandleObj;
import com.ixrelor.base.net.http.RetrofitManager;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.net.http.bean.PhpRequest;
import com.ixrelor.base.ui.mvp.BaseModel;
import com.ixrelor.base.utils.ApkUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class QuoteModel extends BaseModel {
    /** 当前价格 */
    public Observable<BaseResponse<List<LastPriceInfo>>> fetchLastPrices(Map<String, Object> params) {
        return applySchedulers(RetrofitManager.getInstance().create(QuoteApi.class).getLastPrices(params));
    }

    /** 获取K线数据 */
    public Observable<BaseResponse<List<KCandleObj>>> fetchKCandlesRange(Map<String, Object> params) {
        // This method goes to getKlines, while fetchKCandles below goes to getMinuteCandles; both
        // return KCandleObj lists.
        return applySchedulers(RetrofitManager.getInstance().create(QuoteApi.class).getKlines(params));
    }

    /** 获取K线数据 */
    public Observable<BaseResponse<List<KCandleObj>>> fetchKCandles(Map<String, Object> params) {
        return applySchedulers(RetrofitManager.getInstance().create(QuoteApi.class).getMinuteCandles(params));
    }

    /** 获取Tick数据 */
    public Observable<BaseResponse<List<TickInfo>>> fetchTicks(Map<String, Object> params) {
        return applySchedulers(RetrofitManager.getInstance().create(QuoteApi.class).getTicks(params));
    }

    /** 获取品种详情 */
    public Observable<BaseResponse<DetailSymbolInfo>> fetchSymbolDetail(String symbol) {
        // The symbol goes straight to the API, with no params map.
        return applySchedulers(RetrofitManager.getInstance().create(QuoteApi.class).getSymbolDetail(symbol));
    }

    /** 获取智能信号数据 */
    public Observable<BaseResponse<List<SignaltestInfo>>> fetchSignaltests(SignaltestsRequest request) {
        // Signal requests are encoded into qdata and sent as the query parameter qdata.
        PhpRequest phpRequest = new PhpRequest();
        phpRequest.qdata = encodeRequest(request);
        return applySchedulers(RetrofitManager.getInstance().create(QuoteApi.class).getIntelligentSignals(ApkUtils.toParams(phpRequest)));
    }
    /** 获取智能信号数据 */
    public Observable<BaseResponse<List<Object>>> fetchSignaltestsList(SignaltestsRequest request) {
        PhpRequest phpRequest = new PhpRequest();
        phpRequest.qdata = encodeRequest(request);
        // Uses the same qdata encoding as fetchSignaltests but sends it to getEconomicCalendar,
        // with the payload left untyped as List<Object>.
        return applySchedulers(RetrofitManager.getInstance().create(QuoteApi.class).getEconomicCalendar(ApkUtils.toParams(phpRequest)));
    }
}
