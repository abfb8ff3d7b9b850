/*
 * Retrofit interface whose methods each map to a GET path and return an RxJava Observable wrapping
 * BaseResponse; the request runs when the Observable is subscribed. All but one take their query
 * parameters as a map, so parameter names are not checked at compile time.
 */
package cn.ixrelor.quote.api;

import cn.ixrelor.quote.bean.LastPriceInfo;
import cn.ixrelor.quote.bean.SignaltestInfo;

import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.bean.socket.KCandleObj;
import com.ixrelor.base.net.http.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface QuoteApi {

    /**
     * The url_name header is read by the HTTP layer to pick the base host; "quote" and "ixrelor"
     * select different servers.
     */
    @Headers("url_name:quote")
    @GET("/api/symbol/symbolsDetail")
    Observable<BaseResponse<DetailSymbolInfo>> getSymbolDetail(@Query("symbol") String symbol);

    @Headers("url_name:quote")
    @GET("/api/quote/price")
    Observable<BaseResponse<List<LastPriceInfo>>> getLastPrices(@QueryMap Map<String, Object> params);

    @Headers("url_name:quote")
    @GET("/api/quote/minute")
    Observable<BaseResponse<List<KCandleObj>>> getMinuteCandles(@QueryMap Map<String, Object> params);

    @Headers("url_name:quote")
    @GET("/api/quote/kline")
    Observable<BaseResponse<List<KCandleObj>>> getKlines(@QueryMap Map<String, Object> params);

    @Headers("url_name:quote")
    @GET("/api/quote/tick")
    Observable<BaseResponse<List<TickInfo>>> getTicks(@QueryMap Map<String, Object> params);


    /**
     * Uses the "ixrelor" host rather than the quote host.
     */
    @Headers("url_name:ixrelor")
    @GET("/CharacteristicData/IntelligentSignal")
    Observable<BaseResponse<List<SignaltestInfo>>> getIntelligentSignals(@QueryMap Map<String, Object> params);

    @Headers("url_name:ixrelor")
    @GET("/CharacteristicData/economicCalendar")
    Observable<BaseResponse<List<Object>>> getEconomicCalendar(@QueryMap Map<String, Object> params);

}
