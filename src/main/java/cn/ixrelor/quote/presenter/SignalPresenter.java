/*
 * Loads candles and smart signals for a chart screen through QuoteModel and pushes the results to
 * SignalView. Signals are kept in signalMap, keyed by candle time as a string. A composite request
 * key stops the same signal set from being fetched twice. loadSignals clears the map before each
 * new fetch, so anyone reading getSignalMap sees it empty until the response fills it.
 */
package cn.ixrelor.quote.presenter;

import cn.ixrelor.quote.bean.SignaltestInfo;
import cn.ixrelor.quote.bean.request.SignaltestsRequest;
import cn.ixrelor.quote.indicator.IndicatorSettings;

import com.ixrelor.base.bean.socket.KCandleObj;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智能信号
 */
public class SignalPresenter extends BasePresenter<QuoteModel, SignalView> {
    /**
     * Symbol, period, time range and name of the last signal set that loaded successfully; it is
     * used to skip repeat fetches.
     */
    private String lastRequestKey;
    /**
     * Maps each signal's kline time, as text, to its cmd. The map is filled asynchronously, and
     * getSignalMap hands out this same instance rather than a copy.
     */
    public Map<String, String> signalMap = new HashMap<>();

    public Map<String, String> getSignalMap() {
        return signalMap;
    }

    /**
     * The end time goes into the request unchanged, and the same more value reaches both
     * showKLines and showLoadingState.
     */
    public void loadKLines(String symbol, String period, final long end, final boolean more) {
        Map<String, Object> params = model.getBaseParams();
        params.put("symbol", symbol);
        params.put("type", period);
        params.put("end", end);
        Observable<BaseResponse<List<KCandleObj>>> observable = model.fetchKCandlesRange(params);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<List<KCandleObj>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<KCandleObj>> response) {
                    view.showKLines(response.getData(), more);
                }

                @Override
                public void onFinish() {
                    view.showLoadingState(more);
                }
            });
        }
    }

    public void loadSignals(String symbol, int period, final String name, final boolean showToast, String time_range) {
        // A null name or the same request as last time reuses the cached map and notifies at once.
        final String requestKey = symbol + "|" + period + "|" + time_range + "|" + name;
        if (name != null && !requestKey.equals(lastRequestKey)) {
            signalMap.clear();
            SignaltestsRequest request = new SignaltestsRequest();
            // Both the start and end times come from the time_range text through
            // IndicatorSettings.
            request.bTime = IndicatorSettings.getStartTime(time_range);
            request.eTime = IndicatorSettings.getEndTime(time_range);
            request.period = period;
            request.symbol = symbol;
            request.name =  name;
            Observable<BaseResponse<List<SignaltestInfo>>> observable = model.fetchSignaltests(request);
            if (observable != null) {
                observable.subscribe(new BaseObserver<BaseResponse<List<SignaltestInfo>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<SignaltestInfo>> response) {
                        if (response.isSuccess()) {
                            // The request is recorded only on success, so a failed request is retried
                            // next time.
                            lastRequestKey = requestKey;
                            List<SignaltestInfo> list = response.getData();
                            if (list != null && !list.isEmpty()) {
                                // If two signals share a kline time, the later one overwrites the
                                // earlier, so the last signal for a candle wins.
                                for (SignaltestInfo info : list) {
                                    signalMap.put(info.getKline_time() + "", info.getCmd());
                                }
                                if (showToast) {
                                    view.showToast("获取成功");
                                } else if (showToast) {
                                    view.showToast("暂无智能信号");
                                }
                                // The view is told only when the list has entries. An empty or
                                // null list still updates lastRequestKey but sends no notice.
                                view.onSignalsLoaded();
                            }
                        } else {
                            if (showToast) {
                                view.showToast(response.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                    }
                });
            }
        }else {
            view.onSignalsLoaded();
        }
    }

}
