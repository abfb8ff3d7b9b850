/*
 * Keeps the tick list and loads minute candles for a KCandleView. Like TickListPresenter, it
 * treats index 0 as the newest tick and trims the list to 50 at 150 entries. Unlike it, addTick
 * seeds an empty list with the first live tick instead of ignoring it, and end-of-data goes to
 * showEmpty. Each tick change ends with showTicks receiving the whole list.
 */
package cn.ixrelor.quote.presenter;

import android.text.TextUtils;

import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.bean.socket.KCandleObj;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TickPresenter extends BasePresenter<QuoteModel, KCandleView> {
    /** Tick */
    private List<TickInfo> ticks = new ArrayList<>();

    public TickPresenter() {
    }

    public List<TickInfo> getTicks() {
        return ticks;
    }

    private TickInfo latestTick = null;

    public void addTick(TickInfo tick) {
        // An empty list accepts any tick without checks, so a live tick can land before loadTicks
        // runs; a later refresh clears it.
        if (ticks.isEmpty()) {
            ticks.add(tick);
        } else {
            // Ids compare as strings; any tick whose id is not later than the head id is ignored.
            if (ticks.get(0).getId() != null && ticks.get(0).getId().compareTo(tick.getId()) >= 0) {
                return;
            }
            TickInfo lastTick = ticks.get(0);
            // Only a volume change or a strike that differs from the head's keeps a tick. Other
            // ticks fall through, and the view is redrawn unchanged.
            if (tick.getVolChange() > 0) {
                ticks.add(0, tick);
            } else if (lastTick.getStrike() != null && tick.getStrike() != null && lastTick.getStrike().compareTo(tick.getStrike()) != 0) {
                ticks.add(0, tick);
            }
        }
        // 超过150条时只保留最新的50条
        if (ticks.size() >= 150) {
            // Clearing subList(50, size) trims in place, so 150 entries leave indices 0 to 49.
            ticks.subList(50, ticks.size()).clear();
        }
        view.showTicks(ticks, false);
    }

    public void loadTicks(String symbol, String end, boolean refresh) {
        Map<String, Object> params = model.getBaseParams();
        params.put("symbol", symbol);
        if (!TextUtils.isEmpty(end)) {
            params.put("end", end);//结束的id
        }
        Observable<BaseResponse<List<TickInfo>>> observable = model.fetchTicks(params);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<List<TickInfo>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<TickInfo>> response) {
                    if (response.isSuccess()) {
                        List<TickInfo> list = response.getData();
                        if (list != null) {
                            if (refresh) {
                                ticks.clear();
                                // A refresh that returns fewer than 20 ticks calls showEmpty
                                // before showing the ticks that did arrive.
                                if (list.size() < 20) {
                                    view.showEmpty();
                                }
                            }
                            Collections.reverse(list);
                            ticks.addAll(list);
                            view.showTicks(ticks, refresh);
                        } else {
                            view.showEmpty();
                            view.showTicks(ticks, refresh);
                        }
                    } else {
                        // Any failed response just redraws the current list, with no handling
                        // specific to the status.
                        view.showTicks(ticks, refresh);
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    /**
     * Loads minute candles for one symbol. On success the server message travels with the data; on
     * failure both arguments are null, so the view must accept nulls.
     */
    public void loadKCandles(String symbol) {
        Map<String, Object> params = model.getBaseParams();
        params.put("symbol", symbol);
        Observable<BaseResponse<List<KCandleObj>>> observable = model.fetchKCandles(params);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<List<KCandleObj>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<KCandleObj>> response) {
                    if (response.isSuccess()) {
                        view.showKCandles(response.getData(), response.getMsg());
                    } else {
                        view.showKCandles(null, null);
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }
    public void loadRange(String symbol,long bTime,long eTime) {
    }
}
