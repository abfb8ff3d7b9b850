/*
 * Keeps one list of ticks for a tick-list screen, filled by loadTicks and then extended by live
 * ticks through addTick, which treats index 0 as the newest. Each change to the list ends by
 * handing the whole list to TickView.showTicks. addTick ignores ticks until a load has put at
 * least one tick in the list, so a load must come first.
 */
package cn.ixrelor.quote.presenter;

import android.text.TextUtils;

import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TickListPresenter extends BasePresenter<QuoteModel, TickView> {
    /** Tick */
    private List<TickInfo> ticks = new ArrayList<>();

    public List<TickInfo> getTicks() {
        return ticks;
    }

    public TickListPresenter() {
    }

    /**
     * Returns the tail entry's id, or null when the list is empty.
     */
    public String getLastTickId() {
        if (ticks == null || ticks.isEmpty()) {
            return null;
        }
        return ticks.get(ticks.size() - 1).getId();
    }

    public void addTick(TickInfo tick) {
        if (ticks.isEmpty()) {
            return;
        }
        // Ids compare as strings; a tick whose id is not after the head's id is dropped as already
        // seen.
        if (ticks.get(0).getId() != null && ticks.get(0).getId().compareTo(tick.getId()) >= 0) {
            return;
        }
        TickInfo lastTick = ticks.get(0);
        // A tick is kept if its volume changed or its strike differs from the head's. Otherwise it
        // is discarded, but the view is still refreshed.
        if (tick.getVolChange() > 0) {
            ticks.add(0, tick);
        } else if (lastTick.getStrike() != null && tick.getStrike() != null && lastTick.getStrike().compareTo(tick.getStrike()) != 0) {
            ticks.add(0, tick);
        }
        // 超过150条时只保留最新的50条
        if (ticks.size() >= 150) {
            // Trimming works in place and keeps indices 0 to 49: with 150 entries, subList(50,
            // 150) is cleared, leaving 50.
            ticks.subList(50, ticks.size()).clear();
        }
        view.showTicks(ticks, false);
    }

    public void loadTicks(final String symbol, String end, final boolean refresh) {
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
                                // On a refresh, fewer than 20 ticks also reports no more ticks; a
                                // load without refresh skips this check.
                                if (list.size() < 20) {
                                    view.showNoMoreTicks();
                                }
                            }
                            // The response is reversed before appending, so ticks holds it in the
                            // opposite order from the server.
                            Collections.reverse(list);
                            ticks.addAll(list);
                            view.showTicks(ticks, refresh);
                        } else {
                            view.showNoMoreTicks();
                            view.showTicks(ticks, refresh);
                        }
                    } else if(response.getStatus()==407||response.getStatus()==408){
                        view.showNoMoreTicks();
                    }else{
                        view.showTicks(ticks, refresh);
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

}
