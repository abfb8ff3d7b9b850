/*
 * Shows a one-minute price chart for one symbol, with best bid and ask rows and a tick list, and
 * ties the chart, cross-line and drawing-tool views to one MinuteChartProxy. The presenter answers
 * through the KCandleView callbacks. Candles arrive in showKCandles and are cached in the candles
 * field. showCandles pushes them to the proxy, then recomputes MACD on a background thread and
 * redraws on the main thread. Symbol quotes in showSymbolInfo patch the last cached candle, and
 * event-bus kline updates trigger a full reload when a newer minute starts. initData must run
 * first, since it creates the proxy that later callbacks use.
 */
package cn.ixrelor.quote.ui.frag;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;

import cn.firefox.dianjin.R;
import cn.ixrelor.quote.QuoteResourceIds;
import cn.ixrelor.quote.adapter.EventPopupAdapter;
import cn.ixrelor.quote.adapter.TickDetailAdapter;
import cn.ixrelor.quote.bean.EventObj;
import cn.ixrelor.quote.bean.NormalData;
import cn.ixrelor.quote.bean.tools.Strategy;
import cn.ixrelor.quote.callback.EventListener;
import cn.ixrelor.quote.callback.StateChecker;
import cn.ixrelor.quote.callback.ToolsListener;
import cn.ixrelor.quote.chart.DrawToolsView;
import cn.ixrelor.quote.chart.KChartView;
import cn.ixrelor.quote.chart.cross.KCrossLineView;
import cn.ixrelor.quote.chart.proxy.MinuteChartProxy;
import cn.ixrelor.quote.indicator.KParseUtils;
import cn.ixrelor.quote.presenter.KCandleView;
import cn.ixrelor.quote.presenter.QuoteModel;
import cn.ixrelor.quote.presenter.TickPresenter;
import cn.ixrelor.quote.ui.TickListActivity;

import com.alibaba.fastjson.JSONObject;
import com.ixrelor.base.bean.TradeLineInfoInter;
import com.ixrelor.base.bean.hq.SymbolInfo;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.bean.socket.KCandleObj;
import com.ixrelor.base.bean.socket.SubcriKLineInfo;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.listener.QuoteUpdateListener;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.utils.LogUtils;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.base.utils.ScreenUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import me.grantland.widget.AutofitTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分时
 */

public class FragLineChat extends BaseLazyFrag<TickPresenter, QuoteModel> implements ToolsListener, StateChecker, KCandleView
        , QuoteUpdateListener, EventListener {
    @BindView(2131493273)
    KChartView minuteView;
    @BindView(R.id.ll_fenbi)
    LinearLayout llFenbi;
    @BindView(2131493325)
    AutofitTextView tvBuy1Price;
    @BindView(2131493326)
    AutofitTextView tvBuy1Vol;
    @BindView(2131493215)
    LinearLayout rlBuy1;
    @BindView(2131493363)
    AutofitTextView tvSell1Price;
    @BindView(2131493364)
    AutofitTextView tvSell1Vol;
    @BindView(2131493216)
    LinearLayout rlSell1;
    @BindView(2131493201)
    CustomRecycleView recyclerView;
    @BindView(R.id.draw_tools)
    DrawToolsView mDrawTools;
    @BindView(R.id.cross_line)
    KCrossLineView crossLineView;
    /**
     * Created only in initData once a symbol is known; it stays null when the symbol argument is
     * empty, which is why most callbacks test it first.
     */
    MinuteChartProxy chartProxy;
    /**
     * Latest candle list from the presenter; showSymbolInfo edits its last element in place, and
     * calculateMacd reads this field off the main thread.
     */
    private List<KCandleObj> candles = null;
    private String symbol;
    private TickDetailAdapter tickAdapter;

    /**
     * Kept so that a new event list can dismiss the popup already showing before it opens another.
     */
    PopupWindow eventPopup = null;

    /**
     * The symbol is stored in the arguments under "symbol", the key that initData reads back.
     */
    public static FragLineChat newInstance(String symbol) {
        FragLineChat frag = new FragLineChat();
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected void initData() {
        symbol = getArguments().getString("symbol");
        // An empty or missing symbol stops setup here, leaving chartProxy and tickAdapter unset.
        if (TextUtils.isEmpty(symbol)) return;
        // Chart view, drawing-tool view and proxy are linked both ways, and the proxy and the
        // tools share the chart's parent, so all three act on the same view group.
        mDrawTools.parent = minuteView.getParent();
        chartProxy = new MinuteChartProxy(getActivity(), minuteView);
        chartProxy.parentView = minuteView.getParent();
        chartProxy.setCrosshairEnabled(false);
        chartProxy.setCrossLineView(crossLineView);
        chartProxy.setEventClickListener(this);
        chartProxy.setToolsView(mDrawTools);
        minuteView.setChartProxy(chartProxy);
        mDrawTools.setChartProxy(chartProxy);
        initRecycler();
        scheduleInit();
    }

    private void initRecycler() {
        recyclerView.setIsEndless(false);
        tickAdapter = new TickDetailAdapter();
        recyclerView.setAdapter(tickAdapter);
    }


    @Override
    protected void initView() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initListener() {
        llFenbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tick list screen gets the same symbol through the "symbol" extra.
                Intent intent = new Intent(activity, TickListActivity.class);
                intent.putExtra("symbol", symbol);
                startActivity(intent);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return QuoteResourceIds.layout.frag_hq_minute_chart;
    }

    @Override
    public void showKCandles(List<KCandleObj> candles, String message) {
        // Results that arrive after the fragment is detached are dropped.
        if (!isAdded()) return;
        // A null or empty result clears the chart by passing a null list, and no range request
        // follows.
        if (candles == null || candles.isEmpty()) {
            showCandles(null, null);
            return;
        }
        showCandles(candles, message);
        long fromTime = candles.get(0).getTimeLong();
        // The range spans 3*24*3600 = 259200 time units after the first candle; for example,
        // fromTime 1000 gives endTime 260200.
        long endTime = fromTime + 3 * 24 * 3600;
        if (presenter == null) return;
        presenter.loadRange(symbol, fromTime, endTime);
    }

    @Override
    public void showTicks(List<TickInfo> ticks, boolean forward) {
        // Replaces the whole list rather than appending; a load with forward false also marks the
        // list as having no more data.
        tickAdapter.setItems(ticks);
        tickAdapter.notifyItemsChanged();
        if (!forward) recyclerView.setNoMoreData(true);
    }

    @Override
    public void showEmpty() {
        recyclerView.showEmpty(true);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Candles are fetched only when none are cached, but the socket subscription is renewed on
        // every lazy load.
        if ((candles == null || candles.isEmpty())) {
            requestLatestKlines();
        }
        subscribeKline();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        // Bus messages are ignored until the base fragment reports it is ready to load.
        if (!isReadyToLoad()) return;
        // Code 2005 carries a KCandleObj update; code 2001 only renews the kline subscription.
        if (msg.getCode() == 2005) {
            KCandleObj candle = (KCandleObj) msg.getData();
            onKlineUpdate(candle);
        } else if (msg.getCode() == 2001) {
            subscribeKline();
        }
    }

    private void onKlineUpdate(KCandleObj obj) {
        if (obj == null) return;
        // Only cycle-1 candles for this fragment's symbol count. A ctm later than the cached last
        // candle means a new bar has started, so the full list is reloaded. A same or older ctm,
        // or an empty cache, changes nothing here; showSymbolInfo is what updates the current bar.
        if (symbol != null && symbol.equals(obj.getSymbol()) && obj.getCycle() == 1) {
            KCandleObj last = lastCandle();
            if (last == null) return;
            if (obj.getCtm() > last.getCtm()) {
                requestLatestKlines();
                return;
            }
        }
    }


    public void showCandles(List<KCandleObj> candles, String message) {
        // The field is set before refreshMacd because the background MACD job reads this field,
        // not the argument.
        this.candles = candles;
        if (minuteView != null) minuteView.setVisibility(View.VISIBLE);
        if (chartProxy != null) {
            chartProxy.setCandles(this.candles);
            // A null or empty message keeps the range text already on the chart, so redraws driven
            // by quotes pass null.
            if (!TextUtils.isEmpty(message)) chartProxy.setTimeRangeText(message);
            refreshMacd();
        }
        // The cross-line view draws apart from the chart and must be invalidated on its own.
        if (crossLineView != null) crossLineView.postInvalidate();
    }

    public void refreshMacd() {
        computeMacdAsync();
    }


    /**
     * Reloads through the presenter, whose answer comes back in showKCandles.
     */
    public void requestLatestKlines() {
        if (TextUtils.isEmpty(symbol)) return;
        if (presenter == null) return;
        presenter.loadKCandles(symbol);
    }

    private void scheduleInit() {
        // Emits once after 200 ms on an IO thread and delivers on the main thread.
        // requestKlinesDelayed then asks for ticks with a null start value and forward true.
        RxSchedulers.ioToMain(Observable.just("").delay(200, TimeUnit.MILLISECONDS))
                .subscribe(this::requestKlinesDelayed);
    }

    private void requestKlinesDelayed(Object o) throws Exception {
        if (presenter == null) return;
        presenter.loadTicks(symbol, null, true);
    }

    @Override
    public boolean isChartVisible() {
        return false;
    }

    @Override
    public boolean isLocked() {
        // Besides answering false, each call resets the activity's requested orientation to
        // unspecified.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        return false;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    public KCandleObj lastCandle() {
        // Returns null for a null or empty list, which callers treat as nothing to update.
        if (candles == null || candles.isEmpty()) return null;
        return candles.get(candles.size() - 1);
    }

    @Override
    public void onReset() {

    }

    private void updateBuySell(TickInfo info) {
        if (info == null) return;
        // The higher of ask and bid always goes on the sell row, together with its own amount. For
        // ask 1.20 and bid 1.10 the ask fills the sell row. For ask 1.00 and bid 1.10 the two
        // swap, so the sell row shows 1.10 with the bid amount.
        if (info.getAsk() >= info.getBid()) {
            //ask
            tvSell1Vol.setText(NumberUtils.formatWithUnit(info.getAskAmount()));
            tvSell1Price.setText(NumberUtils.formatOrDash(info.getAsk(), info.getDigits()));

            tvBuy1Vol.setText(NumberUtils.formatWithUnit(info.getBidAmount()));
            tvBuy1Price.setText(NumberUtils.formatOrDash(info.getBid(), info.getDigits()));
        } else {
            tvSell1Vol.setText(NumberUtils.formatWithUnit(info.getBidAmount()));
            tvSell1Price.setText(NumberUtils.formatOrDash(info.getBid(), info.getDigits()));

            tvBuy1Vol.setText(NumberUtils.formatWithUnit(info.getAskAmount()));
            tvBuy1Price.setText(NumberUtils.formatOrDash(info.getAsk(), info.getDigits()));
        }
    }

    @Override
    public void showSymbolInfo(SymbolInfo info) {
        if (info == null) return;
        // The quote is also stored as a tick through the presenter before the rows are updated.
        TickInfo ticks = info.toTickInfo();
        presenter.addTick(ticks);
        updateBuySell(ticks);
        // A null or zero previous-day price keeps whatever base price the proxy already has.
        if (chartProxy != null && info.getYestodayPrice() != null && info.getYestodayPrice() != 0)
            chartProxy.setBasePrice(info.getYestodayPrice());
        // Without a cached candle, or with a non-positive price, only the quote rows and the base
        // price change.
        KCandleObj last = lastCandle();
        if (last == null) return;
        double lastPrice = info.lastPrice;
        if (lastPrice <= 0) return;
        // Merges the quote into the open bar. With high 10 and low 9, a price of 10.5 raises the
        // high to 10.5 and a price of 8.8 lowers the low; either way close becomes the price.
        if (lastPrice > last.getHigh()) last.setHigh(lastPrice);
        else if (lastPrice < last.getLow()) last.setLow(lastPrice);
        last.setClose(lastPrice);
        // The same price goes to the proxy's selected price. Then the edited list is redrawn,
        // which also reruns MACD.
        updateYesterdayClose(info.lastPrice);
        showCandles(candles, null);
    }

    public void updateYesterdayClose(double price) {
        if (price == 0) return;
        if (chartProxy != null) {
            chartProxy.setSelectedPrice(price);
        }
    }

    @Override
    public void onEventsLoaded(List<EventObj> list) {
        if (list == null || list.isEmpty()) return;
        // Any popup already open is dismissed first, so at most one event popup exists at a time.
        if (eventPopup != null && eventPopup.isShowing()) eventPopup.dismiss();
        eventPopup = new PopupWindow(activity);
        // The popup is three fifths of the screen wide and 60 dp per event tall, capped at 4.5
        // rows: 3 events give 180 dp and 7 events give 270 dp.
        eventPopup.setWidth(ScreenUtils.getInstance().getScreenWidth() * 3 / 5);
        float size = list.size() < 5 ? list.size() : 4.5f;
        eventPopup.setHeight((int) (ScreenUtils.getInstance().dpToPx(60.0F) * size));
        eventPopup.setFocusable(true);
        eventPopup.setBackgroundDrawable(new BitmapDrawable());
        eventPopup.setTouchable(true);
        eventPopup.setOutsideTouchable(false);
        eventPopup.update();
        eventPopup.setContentView(buildEventView(list));
        int[] postions = new int[2];
        // Adding the chart's screen y turns the event rectangle's top into a screen position.
        minuteView.getLocationOnScreen(postions);

        // Placement follows the first event's rectangle; without one the popup is configured but
        // not shown.
        if (list.get(0).rectF == null) return;
        int left = (int) list.get(0).rectF.left;
        // On a 1080 px wide screen, a left of 800 is pulled back to 648.
        if (left > ScreenUtils.getInstance().getScreenWidth() * 3 / 5)
            left = ScreenUtils.getInstance().getScreenWidth() * 3 / 5;
        // The top is the event's top minus the popup height, so the popup sits above the marker;
        // the call below lifts it 10 px more.
        int top = (int) (list.get(0).rectF.top - eventPopup.getHeight() + postions[1]);
        eventPopup.showAtLocation(minuteView, Gravity.NO_GRAVITY, left, top - 10);

    }

    public void subscribeKline() {
        // Needs both a presenter and a symbol; it runs on every lazy load and on bus code 2001.
        if (presenter == null) return;
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        String message = JSONObject.toJSONString(new SubcriKLineInfo(symbol, "1"));
        // message type 7: one-minute kline subscription
        SocketManager.getInstance().subscribe(7, message);
    }

    private View buildEventView(List<EventObj> list) {
        View view = LayoutInflater.from(activity).inflate(QuoteResourceIds.layout.popup_quote_event, null);
        CustomRecycleView listView = view.findViewById(QuoteResourceIds.id.listview);
        EventPopupAdapter adapter = new EventPopupAdapter(list);
        adapter.setListener(new EventPopupAdapter.OnEventClickListener() {
            @Override
            public void onEventClick(EventObj eventInfo) {
            }

            @Override
            public void onEventClose(EventObj eventInfo) {
                // Closing the last remaining event dismisses the popup. Otherwise the event is
                // removed from the shared list and the popup is rebuilt at the smaller size.
                if (list != null && list.size() <= 1) {
                    if (eventPopup != null) eventPopup.dismiss();
                } else {
                    list.remove(eventInfo);
                    onEventsLoaded(list);
                }
            }
        });
        listView.setAdapter(adapter);
        // The list gets the same size as the popup so the rows fill it: 60 dp each, with 4.5 rows
        // at most.
        float size = list.size() < 5 ? list.size() : 4.5f;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ScreenUtils.getInstance().getScreenWidth() * 3 / 5, (int)
                (ScreenUtils.getInstance().dpToPx(60.0F) * size));
        listView.setLayoutParams(params);
        listView.requestLayout();
        return view;
    }

    private void computeMacdAsync() {
        // calculateMacd runs on a new thread, and onDelayComplete then gets its result on the main
        // thread.
        RxSchedulers.newThreadToMain(Observable.just("macd").
                map(this::calculateMacd))
                .subscribe(this::onDelayComplete);
    }

    private String calculateMacd(String key) throws Exception {
        long t0 = System.currentTimeMillis();
        // A null result returns "error", which leaves the chart without a redraw.
        NormalData data = KParseUtils.macd(candles);
        if (data == null) return "error";
        chartProxy.setLineObjs(data.getSubLineData());
        chartProxy.setVolumeCandles(data.getSubData());
        // Type 6 is the same number that IndicatorMenu gives its MACD entry.
        chartProxy.setChartType(6);
        LogUtils.logInfo("macd", "macd ===" + (System.currentTimeMillis() - t0));
        return key;
    }

    private void onDelayComplete(Object object) throws Exception {
        // Only the "macd" key from a successful calculation triggers the redraw.
        if ("macd".equals(object)) {
            chartProxy.postInvalidateAll();
        }
    }

    @Override
    public void showTradeLines(List<TradeLineInfoInter> list) {
        if (chartProxy != null) {
            chartProxy.setTradeLines(list);
            chartProxy.postInvalidateAll();
        }
    }

    @Override
    public void onIndexSelected(int position) {
        if (chartProxy != null) chartProxy.setActiveIndex(position);
    }

    @Override
    public double getFirstPointValue() {
        // Returns 0 when the drawing-tool view is not bound.
        if (mDrawTools != null) {
            return mDrawTools.getFirstPointValue();
        }
        return 0;
    }

    @Override
    public void onStrategyChanged(Strategy strategy) {
        // A null strategy leaves the drawing tools as they are; otherwise they are shown with the
        // new strategy.
        if (strategy != null) {
            mDrawTools.setVisibility(View.VISIBLE);
            mDrawTools.setStrategy(strategy);
            mDrawTools.postInvalidate();
        }
    }

    @Override
    public void onVisibleChanged(boolean show) {
        // Showing clears and hides the drawing tools and calls backOut(true). Hiding removes any
        // drawn lines first, and calls backOut(false) only when none exist. The chart is redrawn
        // in every case.
        if (show) {
            mDrawTools.setVisibility(View.GONE);
            mDrawTools.setLines(null);
            mDrawTools.postInvalidate();
            if (chartProxy != null) chartProxy.backOut(show);
        } else {
            if (mDrawTools.hasLines()) {
                mDrawTools.setLines(null);
            } else if (chartProxy != null) chartProxy.backOut(show);
        }
        if (chartProxy != null) chartProxy.postInvalidateAll();
    }

}
