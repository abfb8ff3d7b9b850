/*
 * Shows a candlestick chart for one symbol and cycle, and keeps it current. Candle pages come in
 * through the presenter and are merged into candleList, which runs oldest to newest. Each selected
 * indicator is computed off the main thread and then redrawn through a shared KLineDrawProxy. Live
 * prices reshape the last candle. Event-bus messages reload buy/sell signals, resubscribe the
 * socket, or reload all candles when a newer candle arrives. initArguments must build chartProxy
 * before lazyLoad or any settings method runs, because several of those methods use the proxy
 * without a null check.
 */
package cn.ixrelor.quote.ui.frag;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.firefox.dianjin.R;
import cn.ixrelor.quote.QuoteResourceIds;
import cn.ixrelor.quote.R2;
import cn.ixrelor.quote.bean.KLineShowType;
import cn.ixrelor.quote.bean.LastPriceInfo;
import cn.ixrelor.quote.bean.NormalData;
import cn.ixrelor.quote.bean.tools.Strategy;
import cn.ixrelor.quote.callback.ActionListener;
import cn.ixrelor.quote.callback.KLineListener;
import cn.ixrelor.quote.callback.PointListener;
import cn.ixrelor.quote.callback.StateChecker;
import cn.ixrelor.quote.callback.ToolsListener;
import cn.ixrelor.quote.chart.DrawToolsView;
import cn.ixrelor.quote.chart.KChartView;
import cn.ixrelor.quote.chart.cross.KCrossLineView;
import cn.ixrelor.quote.chart.proxy.KLineDrawProxy;
import cn.ixrelor.quote.indicator.ChartUtil;
import cn.ixrelor.quote.indicator.IndicatorSettings;
import cn.ixrelor.quote.indicator.KParseUtils;
import cn.ixrelor.quote.indicator.MathUtil;
import cn.ixrelor.quote.presenter.LoadingView;
import cn.ixrelor.quote.presenter.QuoteModel;
import cn.ixrelor.quote.presenter.SignalPresenter;
import cn.ixrelor.quote.presenter.SignalView;
import cn.ixrelor.quote.ui.indicatormenu.IndicatorMenu;

import com.alibaba.fastjson.JSONObject;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.bean.TradeLineInfoInter;
import com.ixrelor.base.bean.hq.SymbolInfo;
import com.ixrelor.base.bean.socket.KCandleObj;
import com.ixrelor.base.bean.socket.SubcriKLineInfo;
import com.ixrelor.base.callback.FragmentCallback;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.base.utils.LogUtils;
import com.ixrelor.base.utils.NumberUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragStickChat extends BaseLazyFrag<SignalPresenter, QuoteModel> implements ToolsListener, ActionListener, StateChecker, KLineListener, LoadingView, SignalView, FragmentCallback {

    /**
     * Bundle keys written by both newInstance overloads and read back in initArguments; the two
     * sides must use the same strings.
     */
    private static final String SYMBOL_KEY = "symbol";
    private static final String TYPE_KEY = "type";
    private static final String SL_KEY = "sl";
    private static final String TP_KEY = "tp";
    private static final String OPEN_PRICE_KEY = "openprice";
    private static final String CMD_KEY = "cmd";
    private String TAG = FragStickChat.class.getSimpleName();
    /**
     * Built in initArguments before the symbol check, so it exists even when no chart proxy is
     * created; the trade listener shows it.
     */
    private IndicatorMenu indicatorMenu;

    @BindView(2131493273)
    KChartView kLineView;

    @BindView(R.id.draw_tools)
    DrawToolsView mDrawTools;

    @BindView(R.id.cross_line)
    KCrossLineView crossLineView;

    @BindView(R.id.crossInfoView)
    LinearLayout crossInfoView;

    @BindView(R.id.ll_volumn)
    LinearLayout ll_volumn;

    @BindView(R2.id.tv_time)
    TextView tv_time;

    @BindView(R2.id.tv_open)
    TextView tv_open;

    @BindView(R2.id.tv_close)
    TextView tv_close;

    @BindView(R2.id.tv_high)
    TextView tv_high;

    @BindView(R2.id.tv_low)
    TextView tv_low;

    @BindView(R2.id.tv_volumn)
    TextView tv_volumn;

    /**
     * Portrait split of height between main and sub chart, summing to 1.0. Applied in
     * initArguments and restored when the device returns to portrait.
     */
    float mainChartRatio = 0.7f;
    float subChartRatio = 0.3f;

    /**
     * Landscape split, swapped in by onConfigurationChanged.
     */
    float landscapeMainChartRatio = 0.75f;
    float landscapeSubChartRatio = 0.25f;

    /**
     * Created only when the symbol argument is non-empty, and stays null otherwise.
     */
    KLineDrawProxy chartProxy;
    /**
     * Numeric form of type, compared with the cycle of each pushed candle in handleKLineEvent.
     */
    private int cycle;
    private String symbol;
    private String type;
    /**
     * Ordered oldest first: older pages are inserted at index 0, and live prices edit the last
     * element. The same instance is handed to the proxy.
     */
    private List<KCandleObj> candleList = new ArrayList<>();
    private SlidingTabLayout slidingTabLayout;
    /**
     * Overwritten with chartProxy.getToolIndex() on every crosshair update before the prices are
     * formatted.
     */
    int priceDecimals = 2;
    private double takeProfit;
    private double stopLoss;
    private int orderCmd;
    private double openPrice;

    public FragStickChat() {

    }

    /**
     * Without order data, initArguments falls back to cmd -1 and prices of 0, so the proxy gets no
     * order levels.
     */
    public static FragStickChat newInstance(String symbol, String type) {
        FragStickChat frag = new FragStickChat();
        Bundle args = new Bundle();
        args.putString(SYMBOL_KEY, symbol);
        args.putString(TYPE_KEY, type);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Carries an order's command, stop-loss, take-profit and entry price, which initArguments
     * copies onto the chart proxy.
     */
    public static FragStickChat newInstance(String symbol, String type, int cmd, double sl, double tp, double openPrice) {
        FragStickChat frag = new FragStickChat();
        Bundle args = new Bundle();
        args.putString(SYMBOL_KEY, symbol);
        args.putString(TYPE_KEY, type);
        args.putInt(CMD_KEY, cmd);
        args.putDouble(SL_KEY, sl);
        args.putDouble(TP_KEY, tp);
        args.putDouble(OPEN_PRICE_KEY, openPrice);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected void initArguments() {
        initIndicatorMenu();
        symbol = getArguments().getString(SYMBOL_KEY);
        // A missing type becomes "0". Integer.parseInt throws NumberFormatException for any
        // non-numeric type.
        type = getArguments().getString(TYPE_KEY, "0");
        cycle = Integer.parseInt(type);

        // With no symbol, no proxy is built; the null checks in later callbacks rely on this early
        // return.
        if (TextUtils.isEmpty(symbol)) {
            return;
        }

        orderCmd = getArguments().getInt(CMD_KEY, -1);
        openPrice = getArguments().getDouble(OPEN_PRICE_KEY, 0);
        stopLoss = getArguments().getDouble(SL_KEY, 0);
        takeProfit = getArguments().getDouble(TP_KEY, 0);

        mDrawTools.parent = kLineView.getParent();
        crossLineView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        chartProxy = createChartProxy();
        chartProxy.setMainChartRatio(mainChartRatio);
        chartProxy.setSubChartRatio(subChartRatio);

        // Order levels go straight onto the proxy; the defaults (0 prices, cmd -1) are passed
        // through unchanged.
        chartProxy.takeProfitPrice = takeProfit;
        chartProxy.stopLossPrice = stopLoss;
        chartProxy.entryPrice = openPrice;
        chartProxy.orderType = orderCmd;

        kLineView.setChartProxy(chartProxy);
        mDrawTools.setChartProxy(chartProxy);

        // The proxy draws from this same list, and showKLines passes it again after each change.
        chartProxy.setCandles(candleList);

        // A drag of the trade line's start point sets menu type -2 and a drag of its end point
        // sets -1. The menu then opens at the touch coordinates, anchored on the tab layout, and
        // stays hidden until setSlidingTabLayout has supplied that layout.
        chartProxy.setTradeListener(new PointListener() {
            @Override
            public void onStartPointChanged(float x, float y) {
                indicatorMenu.setMenuType(-2);
                if (slidingTabLayout != null) {
                    indicatorMenu.showAt(slidingTabLayout, (int) x, (int) y);
                }
            }

            @Override
            public void onEndPointChanged(float x, float y) {
                indicatorMenu.setMenuType(-1);
                if (slidingTabLayout != null) {
                    indicatorMenu.showAt(slidingTabLayout, (int) x, (int) y);
                }
            }
        });
    }


    /**
     * Any menu pick ends in applyIndicator, which reapplies every chart setting from
     * IndicatorSettings.
     */
    private void initIndicatorMenu() {
        indicatorMenu = new IndicatorMenu.Builder(activity)
                .setListener((MenuBean bean) -> {
                    applyIndicator(bean);
                })
                .build();
    }

    /**
     * Indicator choices are read from IndicatorSettings rather than from the menu item, so
     * onLoadingDone reapplies all of them.
     */
    private void applyIndicator(MenuBean bean) {
        onLoadingDone();
    }


    @Override
    public void showLastPrice(LastPriceInfo lastPrice) {
        if (chartProxy == null) {
            return;
        }
        chartProxy.setBasePrice(lastPrice.getYesterdayClose());
    }


    @Override
    public int getLayoutId() {
        return QuoteResourceIds.layout.frag_hq_stick_chart;
    }

    @Override
    public void onLoadingDone() {
        if (chartProxy == null) {
            return;
        }
        applyMainIndicator();
        applySubIndicator();
        applyChartColors();
        applyShowType();
        applyGridColor();
        chartProxy.postInvalidateAll();
    }

    private void applyChartColors() {
        if (chartProxy == null) {
            return;
        }

        // Color.parseColor throws IllegalArgumentException if a stored colour string cannot be
        // parsed.
        int upColor = Color.parseColor(IndicatorSettings.getUpColor());
        int downColor = Color.parseColor(IndicatorSettings.getDownColor());
        chartProxy.setUpColor(upColor);
        chartProxy.setDownColor(downColor);
    }

    public void applyGridColor() {
        if (chartProxy != null) {
            // The grid flag follows isHighLowLabelShown, and the view is redrawn at once.
            chartProxy.drawGrid =(IndicatorSettings.isHighLowLabelShown());
            chartProxy.postInvalidateAll();
        }
    }

    /**
     * Wires the proxy to the chart, drawing-tool overlay and crosshair view. It also registers
     * this fragment three ways: as crosshair listener (onKLineUpdated, onLoadFinished), as
     * indicator state checker, and as load-more listener (onAction, which fetches an older page).
     */
    private KLineDrawProxy createChartProxy() {
        KLineDrawProxy kLineRender = new KLineDrawProxy(getActivity(), kLineView);
        kLineRender.parentView = kLineView.getParent();
        kLineRender.setTitle(type);
        kLineRender.setToolsView(mDrawTools);
        kLineRender.setCrossLineView(crossLineView);
        kLineRender.setSplitLayout(true);

        kLineRender.setAxisPadding(0);

        kLineRender.setCrossListener((KLineListener) this);
        kLineRender.setIndicatorConfig((StateChecker) this);
        kLineRender.setLoadMoreListener((ActionListener) this);
        return kLineRender;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.v(TAG, "onConfigurationChanged");
        // Swaps the main/sub ratios by orientation. chartProxy is used without a null check, so
        // this expects initArguments to have built it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)//横屏
        {
            chartProxy.setMainChartRatio(landscapeMainChartRatio);
            chartProxy.setSubChartRatio(landscapeSubChartRatio);
        } else//竖屏
        {
            chartProxy.setMainChartRatio(mainChartRatio);
            chartProxy.setSubChartRatio(subChartRatio);
        }
    }


    private void loadMacd() {
        // All indicator loaders share one pattern: Observable.just(tag) is mapped through a
        // compute method on a worker thread, and the subscriber on the main thread redraws. MACD,
        // SMA, SR and Bollinger use newThreadToMain; the others use ioToMain.
        RxSchedulers.newThreadToMain(Observable.just("macd").map(this::computeMacd)).subscribe(this::onMacdLoaded);
    }

    /**
     * Returns "error" when KParseUtils.macd yields null, so onMacdLoaded skips the redraw;
     * otherwise it returns the "macd" tag unchanged. Type 6 takes no range bounds in
     * applyIndicatorParams.
     */
    private String computeMacd(String ma) throws Exception {
        long start = System.currentTimeMillis();
        NormalData mRes = KParseUtils.macd(candleList);
        if (mRes == null) return "error";
        chartProxy.setSubIndicators(mRes.getSubLineData());
        chartProxy.setMacdCandles(mRes.getSubData());
        applyIndicatorParams(6);
        LogUtils.logInfo("macd", "macd ===" + (System.currentTimeMillis() - start));
        return ma;
    }

    /**
     * Redraws only when the tag came back unchanged, i.e. the MACD data was set.
     */
    private void onMacdLoaded(Object computeRes) throws Exception {
        if ("macd".equals(computeRes)) {
            chartProxy.postInvalidateAll();
        }
    }

    private void loadAtr() {
        RxSchedulers.ioToMain(Observable.just("atr").map(this::computeAtr)).subscribe(this::onAtrLoaded);
    }

    /**
     * ATR is sub type 10, which takes no range bounds.
     */
    private String computeAtr(String ma) throws Exception {
        chartProxy.setSubIndicators(KParseUtils.atrLines(candleList));
        applyIndicatorParams(10);
        return ma;
    }

    private void onAtrLoaded(Object computeRes) throws Exception {
        chartProxy.postInvalidateAll();
    }

    private void loadKdj() {
        RxSchedulers.ioToMain(Observable.just("kdj").map(this::computeKdj)).subscribe(this::onKdjLoaded);
    }

    /**
     * KDJ is sub type 8, bounded by the KDJ over-buy/over-sell settings.
     */
    private String computeKdj(String ma) throws Exception {
        chartProxy.setSubIndicators(KParseUtils.kdj(candleList));
        applyIndicatorParams(8);
        return ma;
    }

    private void onKdjLoaded(Object computeRes) throws Exception {
        chartProxy.postInvalidateAll();
    }

    /**
     * Volume (sub type 5) needs no computation, so it is set synchronously without a redraw of its
     * own.
     */
    private void showVolumeIndicator() {
        chartProxy.setSubIndicatorType(5);
    }

    private void loadRsi() {
        RxSchedulers.ioToMain(Observable.just("rsi").map(this::computeRsi)).subscribe(this::onRsiLoaded);
    }

    /**
     * RSI is sub type 7, bounded by the RSI over-buy/over-sell settings.
     */
    private String computeRsi(String ma) throws Exception {
        chartProxy.setSubIndicators(KParseUtils.rsiLines(candleList));
        applyIndicatorParams(7);
        return ma;
    }

    private void onRsiLoaded(Object computeRes) throws Exception {
        chartProxy.postInvalidateAll();
    }

    /**
     * Types 7, 8 and 9 (RSI, KDJ, CCI) set the range max from the over-buy setting and the range
     * min from the over-sell setting. Any other type only sets the sub type.
     */
    public void applyIndicatorParams(int mIndicatorType) {
        if (mIndicatorType == 7) {
            chartProxy.setRangeMax(IndicatorSettings.getRSIOverBuyKey());
            chartProxy.setRangeMin(IndicatorSettings.getRSIOverSellKey());
        } else if (mIndicatorType == 8) {
            chartProxy.setRangeMax(IndicatorSettings.getKDJOverBuyKey());
            chartProxy.setRangeMin(IndicatorSettings.getKDJOverSellKey());
        } else if (mIndicatorType == 9) {
            chartProxy.setRangeMax(IndicatorSettings.getCCIOverBuyKey());
            chartProxy.setRangeMin(IndicatorSettings.getCCIOverSellKey());
        }
        chartProxy.setSubIndicatorType(mIndicatorType);
    }

    private void loadSma() {
        RxSchedulers.newThreadToMain(Observable.just("sma").map(this::computeSma)).subscribe(this::onSmaLoaded);
    }

    /**
     * Main type 1 is set before the moving-average lines are assigned; the elapsed milliseconds
     * are logged.
     */
    private String computeSma(String ma) throws Exception {
        long start = System.currentTimeMillis();
        chartProxy.setMainIndicatorType(1);
        chartProxy.setMainIndicators(KParseUtils.movingAverages(candleList));
        LogUtils.logInfo("sma", "sma ===" + (System.currentTimeMillis() - start));
        return ma;
    }

    private void onSmaLoaded(Object computeRes) throws Exception {
        chartProxy.postInvalidateAll();
    }


    private void loadSr() {
        RxSchedulers.newThreadToMain(Observable.just("sr").map(this::computeSr)).subscribe(this::onSrLoaded);
    }

    /**
     * Main type 3 with support/resistance lines from the current candles.
     */
    private String computeSr(String ma) throws Exception {
        chartProxy.setMainIndicatorType(3);
        chartProxy.setMainIndicators(KParseUtils.supportResistance(candleList));
        return ma;
    }

    private void onSrLoaded(Object computeRes) throws Exception {
        chartProxy.postInvalidateAll();
    }


    private void loadBoll() {
        RxSchedulers.newThreadToMain(Observable.just("boll").map(this::computeBoll)).subscribe(this::onBollLoaded);
    }

    /**
     * Main type 2 with Bollinger lines.
     */
    private String computeBoll(String ma) throws Exception {
        chartProxy.setMainIndicatorType(2);
        chartProxy.setMainIndicators(KParseUtils.bollinger(candleList));
        return ma;
    }

    private void onBollLoaded(Object computeRes) throws Exception {
        chartProxy.postInvalidateAll();
    }


    private void loadCci() {
        RxSchedulers.ioToMain(Observable.just("cci").map(this::computeCci)).subscribe(this::onCciLoaded);
    }

    /**
     * CCI is sub type 9, bounded by the CCI settings.
     */
    private String computeCci(String ma) throws Exception {
        chartProxy.setSubIndicators(KParseUtils.cciLines(candleList));
        applyIndicatorParams(9);
        return ma;
    }

    private void onCciLoaded(Object computeRes) throws Exception {
        chartProxy.postInvalidateAll();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();

        if (candleList == null || candleList.isEmpty()) {
            requestKLines(true);
        }
        subscribeKLine();
        requestSignals(IndicatorSettings.getSignalKey(), false);

        onLoadingDone();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        onLoadingDone();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Subscribes socket channel 7 with the JSON of symbol and type. Nothing is sent without a
     * presenter or a symbol. Event 2001 calls this again.
     */
    public void subscribeKLine() {

        if (presenter == null) {
            return;
        }
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        SubcriKLineInfo info = new SubcriKLineInfo(symbol, type);

        SocketManager.getInstance().subscribe(7, JSONObject.toJSONString(info));
    }

    @Override
    public void showKLines(List<KCandleObj> model, boolean isFirst) {

        if (model == null || model.isEmpty()) {
            return;
        }

        if (isFirst) {
            candleList.clear();
        }

        // The first and last candle times bound the signal requests. An older page moves only the
        // start; the end stays at the newest candle.
        IndicatorSettings.setStartTime(model.get(0).getCtm(), type);
        if (isFirst) {
            IndicatorSettings.setEndTime(model.get(model.size() - 1).getCtm(), type);
        }

        // For a first page the list is empty here, so the insert position makes no difference.
        candleList.addAll(0, model);

        markSignals();

        chartProxy.setCandles(candleList);

        applyMainIndicator();
        applySubIndicator();

        // Prepending moves every existing candle's index up by the page size. For example, with
        // 200 candles held and 100 older ones added, index 150 becomes 250, so the proxy's indices
        // are shifted to match.
        if (!isFirst) {
            chartProxy.shiftIndices(model.size());
        }
    }

    @Override
    public void showLoadingState(boolean isMore) {
        if (!isMore && chartProxy != null) {
            chartProxy.resetLoadState();
        }
    }

    /**
     * First loads pass -1 as the start time; older pages start before the oldest held candle.
     */
    public void requestKLines(boolean isFirst) {
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        if (presenter != null) {
            presenter.loadKLines(symbol, type, computeStartTime(isFirst), isFirst);
        }
    }

    /**
     * Converts the oldest candle's millisecond time to seconds and subtracts type × 60. For
     * example, 3,600,000 ms with type "5" gives 3600 − 300 = 3300. It returns -1 for a first load
     * or an empty list.
     */
    public long computeStartTime(boolean isFirst) {
        if (isFirst) return -1;
        if (candleList != null && !candleList.isEmpty()) {
            return candleList.get(0).getTimeLong() / 1000 - Integer.parseInt(type) * 60;
        }
        return -1;
    }

    /**
     * Returns null when nothing is loaded; callers use that to skip live updates.
     */
    public KCandleObj getLastCandle() {
        if (candleList == null || candleList.isEmpty()) {
            return null;
        } else {
            return candleList.get(candleList.size() - 1);
        }
    }

    @Override
    public void showSymbolInfo(SymbolInfo symbolInfo) {
        if (symbolInfo == null) {
            return;
        }

        if (chartProxy != null && symbolInfo.getYestodayPrice()!=null && symbolInfo.getYestodayPrice().doubleValue()!=0) {
            chartProxy.setLastPrice(symbolInfo.lastPrice);
            double yesPrice=symbolInfo.getYestodayPrice().doubleValue();
            chartProxy.setBasePrice(yesPrice);
        }


        KCandleObj mLastCandle = getLastCandle();

        if (mLastCandle == null) {
            return;
        }

        if (symbolInfo.lastPrice <= 0) {
            return;
        }

        // Only one bound can move because of the else-if. For example, with high 10.5 and low
        // 10.0, a price of 10.7 raises the high to 10.7, while a price of 10.2 changes only the
        // close.
        if (symbolInfo.lastPrice > mLastCandle.getHigh()) {
            mLastCandle.setHigh(symbolInfo.lastPrice);
        } else if (symbolInfo.lastPrice < mLastCandle.getLow()) {
            mLastCandle.setLow(symbolInfo.lastPrice);
        }

        mLastCandle.setClose(symbolInfo.lastPrice);

        updateLastPrice(symbolInfo.lastPrice);
    }

    /**
     * Replaces the order's stop-loss, take-profit and type on the proxy and redraws; nothing
     * happens before the proxy exists.
     */
    public void updateTradeLines(float stopLoss, float takeProfit, int orderType) {

        if (chartProxy != null) {
            chartProxy.stopLossPrice = stopLoss;
            chartProxy.takeProfitPrice = takeProfit;
            chartProxy.orderType = orderType;
            chartProxy.postInvalidateAll();
        }
    }

    /**
     * Non-positive prices are ignored. No redraw is triggered here, so the new level appears on
     * the next redraw.
     */
    public void updateEntryPrice(float entryPrice) {
        if (chartProxy != null && entryPrice > 0) {
            chartProxy.entryPrice = entryPrice;
        }
    }

    @Override
    public void onKLineUpdated(KCandleObj model) {
        try {
            if (crossInfoView == null){
                return;
            }
            if(model==null)return;
            tv_time.setText(ChartUtil.formatTime(model.getCtm(), type, true));
            priceDecimals = chartProxy.getToolIndex();
            tv_close.setText("" + NumberUtils.formatNoGrouping(model.getClose(), priceDecimals));
            tv_open.setText("" + NumberUtils.formatNoGrouping(model.getOpen(), priceDecimals));
            tv_high.setText("" + NumberUtils.formatNoGrouping(model.getHigh(), priceDecimals));
            tv_low.setText("" + NumberUtils.formatNoGrouping(model.getLow(), priceDecimals));

            if (model.getVol() > 0) {
                ll_volumn.setVisibility(View.VISIBLE);
                tv_volumn.setText(MathUtil.formatVolume(model.getVol()));
            } else {
                ll_volumn.setVisibility(View.GONE);
                tv_volumn.setText("--");
            }

            if (model.getClose() > model.getOpen()) {
                tv_close.setTextColor(getResources().getColor(QuoteResourceIds.color.up));
            } else {
                tv_close.setTextColor(getResources().getColor(QuoteResourceIds.color.down));
            }

            if (model.getHigh() > model.getOpen()) {
                tv_high.setTextColor(getResources().getColor(QuoteResourceIds.color.up));
            } else {
                tv_high.setTextColor(getResources().getColor(QuoteResourceIds.color.down));
            }

            if (model.getLow() > model.getOpen()) {
                tv_low.setTextColor(getResources().getColor(QuoteResourceIds.color.up));
            } else {
                tv_low.setTextColor(getResources().getColor(QuoteResourceIds.color.down));
            }

            tv_open.setTextColor(getResources().getColor(QuoteResourceIds.color.btn_text));


            // A touch outside the left half places the panel on the left, and a touch in the left
            // half places it on the right.
            if (!chartProxy.isTouchInLeftHalf()) {
                crossInfoView.setGravity(Gravity.LEFT);
            } else {
                crossInfoView.setGravity(Gravity.RIGHT);
            }

            if (crossInfoView.getVisibility() != View.VISIBLE) {
                crossInfoView.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadFinished() {
        if (crossInfoView == null) {
            return;
        }
        crossInfoView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean isLocked() {

        try {
            if (isAdded() && activity != null) {
                if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        } catch (Exception e) {

        }

        return false;
    }

    public void updateLastPrice(double lastPrice) {
        chartProxy.setLastPrice(lastPrice);
    }

    @Override
    public void onAction() {
        requestKLines(false);
    }

    /**
     * 1 loads SMA, 2 Bollinger and 3 support/resistance, each asynchronously; any other value sets
     * main type 0 synchronously.
     */
    public void applyMainIndicator() {
        int mainIndicator = IndicatorSettings.getMainIndicator();

        if (mainIndicator == 1) {
            loadSma();
        } else if (mainIndicator == 2) {
            loadBoll();
        } else if (mainIndicator == 3) {
            loadSr();
        } else {
            chartProxy.setMainIndicatorType(0);
        }
    }


    /**
     * Any stored value not matching Bamboo, Line or Area falls back to the KLine candle style.
     */
    public void applyShowType() {
        int mType = IndicatorSettings.getKLineShowType();


        if (mType == KLineShowType.Bamboo.getType()) {
            chartProxy.setShowType(KLineShowType.Bamboo);
        } else if (mType == KLineShowType.Line.getType()) {
            chartProxy.setShowType(KLineShowType.Line);
        } else if (mType == KLineShowType.Area.getType()) {
            chartProxy.setShowType(KLineShowType.Area);
        } else {
            chartProxy.setShowType(KLineShowType.KLine);
        }
    }

    /**
     * Values 5 to 10 resume the proxy's scaling and load the matching sub indicator; any other
     * value suspends scaling and sets sub type -1.
     */
    public void applySubIndicator() {
        int subIndicator = IndicatorSettings.getSubIndicator();
        if (subIndicator == 7) {
            chartProxy.resumeScaling();
            loadRsi();
        } else if (subIndicator == 6) {
            chartProxy.resumeScaling();
            loadMacd();
        } else if (subIndicator == 8) {
            chartProxy.resumeScaling();
            loadKdj();
        } else if (subIndicator == 9) {
            chartProxy.resumeScaling();
            loadCci();
        } else if (subIndicator == 10) {
            chartProxy.resumeScaling();
            loadAtr();
        } else if (subIndicator == 5) {
            chartProxy.resumeScaling();
            showVolumeIndicator();
        } else {
            chartProxy.suspendScaling();
            chartProxy.setSubIndicatorType(-1);
        }
    }

    @Override
    public boolean isShowing() {
        return false;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected boolean shouldLazyLoad() {
        return true;
    }

    @Override
    protected void onLazyResume() {

    }

    @Override
    protected void onLazyPause() {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onStrategyChanged(Strategy tool) {
        if (tool != null) {
            mDrawTools.setVisibility(View.VISIBLE);
            mDrawTools.setStrategy(tool);
            mDrawTools.postInvalidate();
        }
    }


    @Override
    public void onReset() {
        if (mDrawTools.getVisibility() == View.VISIBLE) {
            mDrawTools.setVisibility(View.GONE);
            chartProxy.addToolsLine(mDrawTools.getLines(), mDrawTools.getStrategy());
            mDrawTools.setStrategy(null);
            mDrawTools.setLines(null);
            chartProxy.postInvalidateAll();
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        if (isVisible) {
            mDrawTools.setVisibility(View.GONE);
            mDrawTools.setLines(null);
            mDrawTools.postInvalidate();
            if (chartProxy != null) chartProxy.backOut(isVisible);
        } else {
            if (mDrawTools.hasLines()) {
                mDrawTools.setLines(null);
            } else if (chartProxy != null) {
                chartProxy.backOut(isVisible);
            }
        }
        if (chartProxy != null) chartProxy.postInvalidateAll();
    }

    @Override
    public void showTradeLines(List<TradeLineInfoInter> tradeLineInfos) {
        if (chartProxy != null) {
            chartProxy.setTradeLines(tradeLineInfos);
            chartProxy.postInvalidateAll();
        }
    }

    @Override
    public void onActiveIndexChanged(int index) {
        if (chartProxy != null) {
            chartProxy.setActiveIndex(index);
        }

    }

    @Override
    public double getFirstPointValue() {
        if (mDrawTools != null) {
            return mDrawTools.getFirstPointValue();
        }
        return 0;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {

        if (!isReadyToLoad()) {
            return;
        }

        if (2004 == msg.getType()) {
            requestSignals(msg.getData().toString(), true);
            return;
        }

        if (msg.getType() == 2005) {
            handleKLineEvent((KCandleObj) msg.getData());
            return;
        }

        if (msg.getType() == 2001) {
            subscribeKLine();
            return;
        }
    }

    /**
     * Pushed candles for another symbol or cycle are dropped. A push whose time is later than the
     * newest held candle triggers a full first-page reload, which clears the list; a push with the
     * same or an earlier time changes nothing here.
     */
    private void handleKLineEvent(KCandleObj model) {
        if (model == null) {
            return;
        }

        if ((symbol == null || !symbol.equals(model.getSymbol())) || cycle != model.getCycle()) {
            return;
        }

        KCandleObj mLastCandle = getLastCandle();

        if (mLastCandle == null) {
            return;
        }

        if (model.getCtm() > mLastCandle.getCtm()) {
            requestKLines(true);
            return;
        }
    }

    /**
     * The parameter type is the signal key, while this.type is the chart cycle, parsed for the
     * cycle argument. An empty key clears all flags instead of loading; exceptions from parsing or
     * loading are printed and swallowed.
     */
    public void requestSignals(String type, boolean isFromQuicker) {
        if (TextUtils.isEmpty(type)) {
            clearSignalFlags();
            return;
        }
        try {
            presenter.loadSignals(symbol, Integer.parseInt(this.type), type, isFromQuicker, this.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSignalsLoaded() {
        markSignals();
        chartProxy.postInvalidateAll();
    }

    /**
     * Signal map keys are candle ctm values as strings. A matching candle takes the mapped flag
     * and every other candle gets "", so flags from a previous key never linger. The result is
     * true when at least one candle matched.
     */
    private boolean markSignals() {
        if (presenter == null) {
            return false;
        }
        Map<String, String> signalMap = presenter.getSignalMap();
        if (candleList == null || candleList.isEmpty()) {
            return false;
        }

        boolean hasSignals = false;
        for (KCandleObj obj : candleList) {
            String time = obj.getCtm() + "";
            if (presenter.getSignalMap().containsKey(time)) {
                obj.bsFlag = signalMap.get(time);
                hasSignals = true;
            } else {
                obj.bsFlag = "";
            }
        }
        return hasSignals;
    }

    /**
     * Blanks every candle's flag and redraws.
     */
    public void clearSignalFlags() {
        if (candleList == null) {
            return;
        }
        for (KCandleObj obj : candleList) {
            obj.bsFlag = "";
        }
        chartProxy.postInvalidateAll();
    }

    /**
     * Supplies the anchor view for the indicator menu; until it is set, trade-line drags never
     * show the menu.
     */
    public void setSlidingTabLayout(SlidingTabLayout slidingTabLayout) {
        this.slidingTabLayout = slidingTabLayout;
    }
}
