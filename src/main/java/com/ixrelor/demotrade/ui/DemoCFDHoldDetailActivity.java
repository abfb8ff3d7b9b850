/*
 * Shows one held demo trading position and keeps its figures live while the screen is open.
 * initViews reads the HoldingDetailInfo intent extra, renders it with showDetail, asks the
 * presenter for symbol data, subscribes to quotes over the socket and builds a chart pager.
 * EventBus messages then deliver ticks that update the shared symbolInfo and refresh the title,
 * profit, current price and visible chart fragment in turn. The close dialog and the reverse
 * confirmation hand orders to the presenter, whose view callbacks set positionClosed so every exit
 * path can return RESULT_OK to the caller.
 */
package com.ixrelor.demotrade.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.firefox.dianjin.R;
import cn.ixrelor.quote.indicator.IndicatorSettings;
import cn.ixrelor.quote.ui.frag.FragLineChat;
import cn.ixrelor.quote.ui.frag.FragStickChat;
import cn.ixrelor.quote.presenter.SymbolView;
import cn.ixrelor.tradebase.format.TradeFormatter;

import com.alibaba.fastjson.JSON;
import com.ixrelor.base.adapter.BaseFragmentAdapter;
import com.ixrelor.base.bean.hq.AppCacheDataContext;
import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.bean.hq.SymbolInfo;
import com.ixrelor.base.bean.hq.SymbolStatuChangeInfo;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.listener.OnEventListener;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.dialog.TipsDialog;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.base.utils.DoubleOps;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.demotrade.bean.trade.HoldingDetailInfo;
import com.ixrelor.demotrade.repository.TradeContract;
import com.ixrelor.demotrade.repository.TradeRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's TradeOrderView: the presenter loads symbol data and sends close, reverse
 * and open orders, then answers through showSymbolInfo, showHolding, onCloseResult, onCloseFailed,
 * getLastPrice and onOpenFailed.
 */
public class DemoCFDHoldDetailActivity extends BaseAct<TradeContract.TradeOrderPresenter, TradeRepository> implements OnEventListener, TradeContract.TradeOrderView {

    /**
     * Built lazily and shared by showResetConfirm and initComponents, so whichever runs first
     * fixes the dialog's message and confirm action for the rest of the screen's life.
     */
    private TipsDialog confirmDialog;
    /**
     * Set to true after a close result or after the reset-open success callback; onTitleClick,
     * onKeyDown, onCloseResult and onOpenFailed read it to decide whether to set RESULT_OK before
     * finishing.
     */
    boolean positionClosed = false;
    /**
     * Replaced by showDetail on every refresh; after initViews passes its null check, most methods
     * dereference it without checking again.
     */
    HoldingDetailInfo holdingDetail;
    /**
     * Built from the holding's symbol and then mutated in place by updateSymbol and
     * onSymbolStatusChanged; refreshChart hands this same instance to the chart fragments.
     */
    SymbolInfo symbolInfo;
    @BindView(R.id.title_bar)
    TitleView cTitleBar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    @BindView(R.id.order_id)
    TextView orderId;
    @BindView(R.id.tv_entrust_bs)
    TextView tvEntrustBs;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.tv_storage)
    TextView tvStorage;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.hold_price_value)
    TextView holdPriceValue;
    @BindView(R.id.stop_loss_value)
    TextView stopLossValue;
    @BindView(R.id.target_profit_value)
    TextView targetProfitValue;
    @BindView(R.id.now_price_value)
    TextView nowPriceValue;
    /**
     * Shows the holding's current amount, even though its view id names a price.
     */
    @BindView(R.id.hold_price_value3)
    TextView tvEnableAmount;
    @BindView(R.id.tv_fare)
    TextView tvFare;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_sell)
    TextView mTvSell;
    @BindView(R.id.tv_reset)
    LinearLayout mTvReset;
    @BindView(R.id.tv_sell_today)
    TextView tvSellToday;
    private ChartPagerAdapter chartAdapter;
    /**
     * Index of the selected chart page; initViews replaces the default from the saved indicator
     * cycle, and the page listener keeps it in step with the pager.
     */
    private int currentTab = 1;
    private String[] tabValues = null;
    /**
     * Read only by getPageFragments, which adds that page only when the value is zero or more.
     */
    private int lastTab = -1;
    /**
     * Shown in place of a stop loss or take profit that is zero or negative.
     */
    private String notSetText = "未设置";
    AlertDialog closeDialog = null;
    /**
     * Step and lower bound for the close volume; stays at 0.1 until getThemeStatusBarColor copies
     * the symbol's minimum volume from the presenter.
     */
    double minVolume = 0.1;
    /**
     * Read from the intent, defaulting to 0, and passed to reverseHolding and to the order-edit
     * route.
     */
    private long marginId;

    @Override
    public int getLayoutId() {
        return R.layout.act_demotrade_holding_detail;
    }

    @Override
    protected void initData() {
        // Hides the same-day sell control; nothing in this screen makes it visible again.
        tvSellToday.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        tabValues = getResources().getStringArray(R.array.k_line_tab_value);
        // The saved cycle index is checked against the k_line_tab_value array; for example, a
        // stored -1, or 9 with only eight values, falls back to page 3.
        currentTab = IndicatorSettings.getCycleIndex();
        if (currentTab < 0 || currentTab >= tabValues.length) {
            currentTab = 3;
        }
        // The null check must come before symbolInfo, the quote subscription and setupTabs,
        // because all of them dereference the holding.
        holdingDetail = (HoldingDetailInfo) getIntent().getSerializableExtra("detailInfo");
        marginId = getIntent().getLongExtra("marginId",0);
        if (holdingDetail == null) {
            showToast("订单信息为空");
            // Finishing and returning keeps the rest of initViews from running with no holding.
            finish();
            return;
        }
        symbolInfo = new SymbolInfo(holdingDetail.getSymbol(), holdingDetail.getShowSymbol());
        showDetail(holdingDetail);
        subscribeSymbol();
        subscribeQuotes();
        setupTabs();
    }

    private void subscribeSymbol() {
        if (holdingDetail == null) {
            return;
        }
        // The answer comes back through showSymbolInfo, and presenter.getSymbolInfo later reads
        // the loaded data.
        presenter.loadSymbolInfo(holdingDetail.getSymbol());
    }

    @Override
    public void showSymbolInfo(DetailSymbolInfo symbolInfo) {
        // The parameter shadows the symbolInfo field; a null result or a last price of zero or
        // less is ignored, and refreshProfit reads the presenter's copy rather than this argument.
        if (symbolInfo == null || symbolInfo.lastPrice <= 0) {
            return;
        }
        refreshProfit();
    }

   @Override
    public void showHolding(HoldingDetailInfo detail) {
        // showDetail reassigns holdingDetail as well, so this first assignment is repeated there.
        this.holdingDetail = detail;
        showDetail(holdingDetail);
   }

    @Override
    protected void initEvents() {
        cTitleBar.setOnTitleViewOnClickListener(position -> onTitleClick(position));
        llAdd.setOnClickListener(v -> onClickView(v));
        mTvSell.setOnClickListener(v -> onClickView(v));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // currentTab must be updated first, because refreshChart and updateStickTab both
                // look up the fragment by currentTab.
                currentTab = position;
                refreshChart();
                updateStickTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });
        // The take profit and stop loss labels open the same edit screen; its result comes back to
        // onActivityResult under request code 1004.
        targetProfitValue.setOnClickListener(v -> onClickView(v));
        stopLossValue.setOnClickListener(v -> onClickView(v));
        mTvReset.setOnClickListener(v -> onClickView(v));
    }

    private void onTitleClick(int position) {
        // Title button 0 acts as back, and reports RESULT_OK only after a position was closed.
        if (position == 0) {
            if (positionClosed) {
                setResult(Activity.RESULT_OK);
            }
            finish();
        }
    }

    private void onClickView(View v) {
        if (v == llAdd) {
            if (holdingDetail != null) {
                // Opens the trade screen for the same symbol and the same direction value, with
                // tradeType 1.
                buildRoute("/hq/gototrade")
                        .withString("symbol", holdingDetail.getSymbol())
                        .withInt("tradeType", 1)
                        .withInt("entrustBs",holdingDetail.getEntrustBs())
                        .navigation(self);
            }
        } else if (v == mTvSell) {
            showCloseDialog();
        } else if (v == mTvReset) {
            showResetConfirm();
        }else if(v == targetProfitValue){
            // Passes the holding and marginId so the edit screen can return an updated
            // HoldingDetailInfo under the extra "detailInfo".
            buildRoute("/demotrade/update/pending/order")
                    .withInt("type", 1)
                    .withLong("marginId",marginId)
                    .withSerializable("holdingDetailInfo",holdingDetail)
                    .navigation(this, 1004, this.navigationCallback);
        } else if(v == stopLossValue){
            buildRoute("/demotrade/update/pending/order")
                    .withInt("type", 1)
                    .withLong("marginId",marginId)
                    .withSerializable("holdingDetailInfo",holdingDetail)
                    .navigation(this, 1004, this.navigationCallback);
        }
    }

    private void showResetConfirm() {
        // The dialog is built once; later taps reuse it, and the isDialogShowing check stops a
        // second show while it is open.
        if (confirmDialog == null) {
            confirmDialog = new TipsDialog.TipsDialogBuilder(self)
                    .setTitle("温馨提示")
                    .setShowCheckBox(false)
                    .setMessage("反手会先市价平仓再市价开仓，在极端市场报价下不能保证100%成交,请确认是否反手?")
                    .setCallback(new TipsDialog.TipsCallback() {
                        @Override
                        public void onCheckChanged(boolean checked) {
                            super.onCheckChanged(checked);
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }

                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            sendReverseOrder();
                        }
                    }).build();
        }
        if (!confirmDialog.isDialogShowing()) {
            confirmDialog.show();
        }
    }

    private void sendReverseOrder() {
        if (presenter != null){
            // The order id is kept as text, so Long.parseLong throws NumberFormatException if it
            // is not a whole number.
            presenter.reverseHolding(Long.parseLong(holdingDetail.getOrder()),marginId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 1004 that carry data are used; a non-null "detailInfo" replaces
        // the shown holding through showDetail.
        if (requestCode == 1004 && data != null) {
            HoldingDetailInfo detailInfo = (HoldingDetailInfo) data.getSerializableExtra("detailInfo");
            if (detailInfo != null){
                showDetail(detailInfo);
            }
        }
    }

    private void showDetail(HoldingDetailInfo detailInfo) {
        this.holdingDetail = detailInfo;
        if(detailInfo!=null) {
            cTitleBar.setTitle(detailInfo.getShowSymbol());
            tvEntrustBs.setText(TradeFormatter.directionText(detailInfo.getEntrustBs()));
            // The parity of entrustBs picks the badge: even values such as 0 or 2 get the red
            // shape and odd values get the green one. refreshProfit and the chart adapter use the
            // same parity.
            if (detailInfo.getEntrustBs() % 2 == 0){
                tvEntrustBs.setBackground(getResources().getDrawable(R.drawable.shape_tv_red));
            }else {
                tvEntrustBs.setBackground(getResources().getDrawable(R.drawable.shape_tv_green));
            }
            orderId.setText(detailInfo.getOrder() + "");
            tvProfit.setText(NumberUtils.formatByDigits(detailInfo.getProfit(),2));
            double profit = detailInfo.getProfit();
            // Positive profit uses the up colour, negative the down colour, and exactly zero the
            // neutral text colour; refreshProfit repeats this rule for live values.
            if (profit > 0) {
                tvProfit.setTextColor(getResources().getColor(R.color.up));
            } else if (profit < 0) {
                tvProfit.setTextColor(getResources().getColor(R.color.down));
            } else {
                tvProfit.setTextColor(ContextCompat.getColor(self, R.color.text_non_import));
            }
            tvStorage.setText(NumberUtils.formatByDigits(detailInfo.getStorage(),2));
            tvFare.setText(NumberUtils.formatByDigits(detailInfo.getHoldFare(),2));
            createTime.setText(DateUtils.formatDateTime(detailInfo.getOpenDate()));
            holdPriceValue.setText(detailInfo.getOpenPrice() + "");
            tvEnableAmount.setText(detailInfo.getCurrentAmount() + "");
            // A stop loss of zero or less counts as not set; both branches use the same text
            // colour, so only the text changes.
            if (detailInfo.getSl() <= 0) {
                stopLossValue.setText(notSetText);
                stopLossValue.setTextColor(getResources().getColor(R.color.pstsTabSelectTextColor));
            } else {
                stopLossValue.setText(detailInfo.getSl() + "");
                stopLossValue.setTextColor(getResources().getColor(R.color.pstsTabSelectTextColor));
            }
            // Take profit follows the same rule as stop loss: zero or less shows notSetText.
            if (detailInfo.getTp() <= 0) {
                targetProfitValue.setText(notSetText);
                targetProfitValue.setTextColor(getResources().getColor(R.color.pstsTabSelectTextColor));
            } else {
                targetProfitValue.setText(detailInfo.getTp() + "");
                targetProfitValue.setTextColor(getResources().getColor(R.color.pstsTabSelectTextColor));
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In landscape, back first switches to portrait and consumes the key without
            // finishing, so the screen closes only on a second back in portrait.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
            if (positionClosed) {
                setResult(Activity.RESULT_OK);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setupTabs() {
        // The adapter is created once and keeps the open price, stop loss and take profit it was
        // given; later calls only rebind the tab strip.
        if (chartAdapter == null) {
            chartAdapter = new ChartPagerAdapter(getSupportFragmentManager(),
                    holdingDetail.getSymbol(),
                    holdingDetail.getEntrustBs()%2,
                    holdingDetail.getOpenPrice(),
                    holdingDetail.getSl(),
                    holdingDetail.getTp(),
                    getResources().getStringArray(R.array.k_line_tab_names),
                    getResources().getStringArray(R.array.k_line_tab_value));
            viewPager.setAdapter(chartAdapter);
            viewPager.setCurrentItem(currentTab);
        }
        // The tab strip is bound after the pager has its adapter and current item, so it can read
        // the page titles and the selected page.
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setCurrentTab(currentTab);
    }

    @Override
    public void onCloseResult(final boolean success) {
        // positionClosed is set whatever flag arrives, so any later exit reports RESULT_OK.
        positionClosed = true;
        showToast("平仓成功");
        // After a one-second delay the callback runs on the main thread; the self and isFinishing
        // check drops it if the screen closed during the wait.
        Observable.just("")
                .delay(1, TimeUnit.SECONDS)
                .observeOn(
                        AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<String>() {

                            @Override
                            public void accept(String value) throws Exception {
                                if (self == null || self.isFinishing()) {
                                    return;
                                }
                                hideLoading();
                                // When the flag is true, the opposite direction is opened with the
                                // same symbol and amount: (entrustBs+1)%2 turns 0 into 1, 1 into
                                // 0, and 2 into 1.
                                if (success) {
                                    // 发起反手交易
                                    placeOrder((holdingDetail.getEntrustBs()+1)%2,holdingDetail.getSymbol(),holdingDetail.getCurrentAmount());
                                } else {
                                    // positionClosed was set above, so this branch always returns
                                    // RESULT_OK before finishing.
                                    if (positionClosed) {
                                        setResult(Activity.RESULT_OK);
                                    }
                                    finish();
                                }
                            }
                        });
    }

    @Override
    public void onCloseFailed() {
        hideLoading();
        showToast("平仓失败");
    }

    @Override
    public void finish() {
        // Every finish, from any path, first posts a sticky event with code 100003, so EventBus
        // subscribers that register later still receive it.
        EventBus.getDefault().postSticky(new EventMessage<>(100003));
        super.finish();
    }

    @Override
    public boolean shouldRegisterEventBus() {
        return true;
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Code 2001 renews the quote subscription; code 2002 carries a list of TickInfo; code 2003
        // carries a SymbolStatuChangeInfo.
        if (message.getCode() == 2001) {
            subscribeQuotes();
        } else if (2002 == message.getCode()) {
            if (holdingDetail == null) {
                return;
            }
            // The data is cast without a type check; null or empty lists are dropped, and each
            // tick goes through onTick in list order.
            List<TickInfo> ticks = (List<TickInfo>) message.getData();
            if (ticks == null || ticks.isEmpty()) {
                return;
            }
            int size = ticks.size();
            for (int i = 0; i < size; i++) {
                onTick(ticks.get(i));
            }

        } else if (message.getCode() == 2003) {
            onSymbolStatusChanged((SymbolStatuChangeInfo) message.getData());
        }
    }

    private void onSymbolStatusChanged(SymbolStatuChangeInfo data) {
        if (data == null || symbolInfo == null) {
            return;
        }
        // Only changes for the shown symbol count; yesterday's close is copied only when status is
        // 1, while isClose is always taken from isTradeClose.
        if (data.getSymbol().equals(symbolInfo.getSymbol())) {
            if (data.getYesterdayClose() != null && data.getYesterdayClose() != null) {
                if (data.getStatus() == 1) {
                    symbolInfo.setYestodayPrice(data.getYesterdayClose());
                }
            }
            symbolInfo.isClose = data.isTradeClose();
            refreshTitleDesc();
        }
    }

    private void refreshTitleDesc() {
        try {
            // A prefix is added when the market is closed; any exception while formatting the tick
            // time is printed and the title is left unchanged.
            cTitleBar.setTitleDesc((symbolInfo.isClose ? "已收盘 " : "") + DateUtils.formatMillis(symbolInfo.tm, "MM/dd HH:mm:ss"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies tick fields into the given symbol: digits only when present, isClose as the inverse
     * of working time, and yesterday's close only when it is neither null nor 0.
     */
    public void updateSymbol(final SymbolInfo symbol, final TickInfo tickInfo) {
        if (symbol == null || tickInfo == null) {
            return;
        }
        if (tickInfo.getDigits() != null) {
            symbol.setDigits(tickInfo.getDigits());
        }
        symbol.isClose = !tickInfo.getWorkingTime();
        if (tickInfo.getYesterdayClose() != null && tickInfo.getYesterdayClose() != 0) {
            symbol.setYestodayPrice(tickInfo.getYesterdayClose());
        }
        symbol.tm = tickInfo.getTm();
        symbol.volume = tickInfo.getVolume();
        symbol.lastPrice = tickInfo.getLastPrice();
        // Keeping the tick lets shouldRefresh compare the next tick's strike with this one.
        symbol.tickInfo = tickInfo;
    }

    private void refreshProfit() {
        double lastQuotePrice;
        // Even directions are valued at the bid and odd ones at the ask, the same parity that
        // showDetail uses for the red or green badge.
        if (holdingDetail.getEntrustBs() % 2 == 0) {
            lastQuotePrice = symbolInfo.getBid();
        } else {
            lastQuotePrice = symbolInfo.getAsk();
        }
        DetailSymbolInfo detailSymbolInfo = presenter.getSymbolInfo();
        // Profit needs the contract size and profit currency from the presenter's symbol data;
        // until that is loaded only the current price is updated.
        if (detailSymbolInfo != null) {
            double profit = TradeFormatter.profitInCurrency(
                    holdingDetail.getOpenPrice(),
                    lastQuotePrice,
                    holdingDetail.getEntrustBs(),
                    holdingDetail.getCurrentAmount(),
                    detailSymbolInfo.getContractSize(),
                    detailSymbolInfo.getProfitCurrency()
            );

            tvProfit.setText(com.ixrelor.base.utils.NumberUtils.formatByDigits(profit, 2));
            if (profit > 0) {
                tvProfit.setTextColor(getResources().getColor(R.color.up));
            } else if (profit < 0) {
                tvProfit.setTextColor(getResources().getColor(R.color.down));
            } else {
                tvProfit.setTextColor(ContextCompat.getColor(self, R.color.text_non_import));
            }
        }
        nowPriceValue.setText(lastQuotePrice + "");
    }

    private void onTick(TickInfo tickInfo) {
        if (tickInfo == null) {
            return;
        }
        // Every tick is cached, including ticks for the profit currency that subscribeQuotes also
        // asks for; only ticks for the holding's symbol refresh the screen.
        AppCacheDataContext.setTickInfo(tickInfo);
        if (holdingDetail.getSymbol().equals(tickInfo.getSymbol())) {
            try {
                if (shouldRefresh(tickInfo)) {
                    // The symbol must be updated first, because the title, profit and chart
                    // refreshes all read symbolInfo. Any exception in these steps is printed and
                    // the tick is skipped.
                    updateSymbol(symbolInfo, tickInfo);
                    refreshTitleDesc();
                    refreshProfit();
                    refreshChart();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean shouldRefresh(TickInfo curr) {
        // The first tick, when no tick is stored yet, always refreshes.
        if (symbolInfo.tickInfo == null || curr == null) {
            return true;
        }
        // Refreshes when the volume change is positive or the strike differs; for example, a
        // volume change of 0 with the same strike is skipped.
        if (!(curr.getVolChange() <= 0) || curr.getStrike() != symbolInfo.tickInfo.getStrike()) {
            return true;
        }
        return false;
    }

    private void refreshChart() {
        Fragment fragment = getCurrentFragment();
        // Only an attached fragment that implements SymbolView receives the shared symbolInfo.
        if (fragment != null && fragment.isAdded() && !fragment.isDetached()) {
            if (fragment instanceof SymbolView) {
                ((SymbolView) fragment).showSymbolInfo(symbolInfo);
            }
        }
    }

    private Fragment getCurrentFragment() {
        try {
            // Any exception, such as a null adapter before setupTabs or an index out of range,
            // turns into null.
            return chartAdapter.getFragment(currentTab);
        } catch (Exception e) {
            return null;
        }

    }

    @Override
    public void subscribeQuotes() {
        if (holdingDetail == null) {
            return;
        }
        // The set removes duplicates; the profit currency is added when it is not empty, so its
        // ticks arrive along with the symbol's.
        Set<String> symbolStrings = new HashSet<>();
        symbolStrings.add(holdingDetail.getSymbol());
        if (!TextUtils.isEmpty(holdingDetail.getProfitCurrency())){
            symbolStrings.add(holdingDetail.getProfitCurrency());
        }
        // The set is sent as a JSON array on subscription channel 2.
        SocketManager.getInstance().subscribe(2, JSON.toJSONString(symbolStrings));

    }

    private void closePosition(boolean reverse, double volume) {
        // Uses the holding's own marginId rather than the marginId field taken from the intent.
        presenter.closeTrade(holdingDetail.getMarginId(),Long.parseLong(holdingDetail.getOrder()), volume, reverse);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void placeOrder(int orderType, String symbol, double volume) {
        // Orders are sent only after initViews has built symbolInfo.
        if (symbolInfo == null) {
            showToast(getString(R.string.str_input_last_price));
            return;
        }
        presenter.openTrade(symbol, orderType, volume ,0,0);
    }

    @Override
    public void getLastPrice() {
        showToast(getString(R.string.str_reset_open_succ));
        positionClosed = true;
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onOpenFailed() {
        // The reset-open failure text is shown, and the caller still gets RESULT_OK if the close
        // step had already succeeded.
        showToast(getString(R.string.str_reset_open_fail));
        if (positionClosed) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    public void initComponents() {
        // Shares confirmDialog with showResetConfirm; if built here, confirming closes the full
        // current amount with the reverse flag set.
        if (confirmDialog == null) {
            confirmDialog = new TipsDialog.TipsDialogBuilder(self)
                    .setShowCheckBox(false)
                    .setTitle(getString(R.string.tips))
                    .setMessage("反手做单会先平掉该条持仓，反方向做相同手数的持仓，请确认是否继续执行该操作 ?")
                    .setCallback(new TipsDialog.TipsCallback() {
                        @Override
                        public void onCheckChanged(boolean checked) {
                            super.onCheckChanged(checked);
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }

                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            if (holdingDetail != null){
                                closePosition(true, holdingDetail.getCurrentAmount());
                            }

                        }
                    })
                    .build();
        }
        if (!confirmDialog.isDialogShowing()) {
            confirmDialog.show();
        }
    }


    private void showCloseDialog() {
        if (holdingDetail == null) {
            showToast("暂时没有获取到你的订单信息，请稍候再试");
            return;
        }
        // A new dialog is built on each tap; the field keeps the latest one so onCloseConfirm can
        // dismiss it.
        closeDialog = new AlertDialog.Builder(self)
                .setView(createCloseView())
                .create();
        closeDialog.show();
    }

    public void getThemeStatusBarColor() {
        // Copies the symbol's minimum volume if the presenter already has it; otherwise it
        // requests a load, and the loaded value is only picked up the next time this runs.
        DetailSymbolInfo info = presenter.getSymbolInfo();
        if (info != null){
            minVolume = info.getMinVolume();
        }else {
            presenter.loadSymbolInfo(holdingDetail.getSymbol());
        }
    }

    private View createCloseView() {
        View view = LayoutInflater.from(self)
                .inflate(R.layout.dialog_close_position, null);
        final EditText volumEt = (EditText) view.findViewById(R.id.et_buy_number);
        Button btnReduce = (Button) view.findViewById(R.id.btn_buy_number_reduce);
        Button btnPlus = (Button) view.findViewById(R.id.btn_buy_number_plus);
        TextView btnCommit = (TextView) view.findViewById(R.id.tv_submit);
        btnCommit.setSelected(true);
        // minVolume is refreshed before the buttons are wired, because onCloseConfirm and the plus
        // and minus handlers all read it.
        getThemeStatusBarColor();
        btnCommit.setOnClickListener(v -> onCloseConfirm(volumEt, v));
        // The field starts at the full current amount, with the cursor placed after the last
        // character.
        volumEt.setText(String.valueOf(holdingDetail.getCurrentAmount()));
        volumEt.setSelection(String.valueOf(holdingDetail.getCurrentAmount()).length());
        btnPlus.setOnClickListener(v -> onVolumeIncrease(volumEt, v));
        btnReduce.setOnClickListener(v -> onVolumeDecrease(volumEt, v));
        return view;
    }

    private void onCloseConfirm(EditText volEt, View view) {
        String volText = volEt.getText().toString();
        double volume = 0;
        try {
            // Text that cannot be parsed leaves volume at 0, which the minimum check below
            // rejects.
            volume = Double.parseDouble(volText);
        } catch (Exception e) {
        }
        // 输入的持仓手数小于最小手数，提示操作无效
        if (TextUtils.isEmpty(volText) || volume < minVolume) {
            showToast(getString(R.string.enter_the_correct_number_of_hands));
            return;
        }
        // The upper bound comes from getVolume; for example, with a minimum of 0.1, input 0.05
        // fails the check above and anything above getVolume fails here.
        if (volume > holdingDetail.getVolume()) {
            showToast("平仓手数不能超过最大手数");
            return;
        }
        // The dialog closes before the order is sent; the result comes back through onCloseResult
        // or onCloseFailed.
        closeDialog.dismiss();
        closePosition(false, volume);
    }

    private void onVolumeIncrease(EditText volEt, View view) {
        double volume = readVolume(volEt, minVolume);
        // For example, 0.3 plus a step of 0.1 gives 0.4; if the current amount were 0.35, the
        // toast appears and the field keeps 0.3.
        volume = DoubleOps.add(volume, minVolume);
        if (volume > holdingDetail.getCurrentAmount()) {
            volume = holdingDetail.getCurrentAmount();
            showToast("平仓手数不能超过最大手数");
            return;
        }
        volEt.setText(String.valueOf(volume));
    }

    private void onVolumeDecrease(EditText volumeEt, View button) {
        double currVolume = readVolume(volumeEt, minVolume);
        // Clamped at the minimum: 0.1 minus 0.1 gives 0, which becomes 0.1. Text that cannot be
        // read counts as the minimum, so it also ends at 0.1.
        currVolume = DoubleOps.subtract(currVolume, minVolume);
        if (currVolume < minVolume) {
            currVolume = minVolume;
        }
        volumeEt.setText(String.valueOf(currVolume));
    }

    /**
     * Any parse failure, such as empty text or letters, returns defaultVal instead of throwing.
     */
    private double readVolume(EditText volEt, double defaultVal) {
        double volume = defaultVal;
        String volText = volEt.getText().toString();
        try {
            volume = Double.parseDouble(volText);
        } catch (Exception e) {
        }
        return volume;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hands the tab strip back to the visible candlestick fragment each time the screen
        // resumes.
        updateStickTab();
    }

    private void updateStickTab() {
        Fragment fragment = getCurrentFragment();
        // Only FragStickChat takes the tab strip; the line chart on page 0 does not.
        if (fragment instanceof FragStickChat) {
            ((FragStickChat) fragment).setSlidingTabLayout(slidingTabLayout);
        }
    }

    /**
     * Inner class, so getPageFragments can read the activity's lastTab. Page 0 is a line chart;
     * every other page is a candlestick chart for tabValues at that position.
     */
    class ChartPagerAdapter extends BaseFragmentAdapter {
        private String symbol;
        private String[] tabValues;
        private String[] tabTitles;
        private double openPrice;
        private double stopLoss;
        private double takeProfit;
        private int entrustBs;

        public ChartPagerAdapter(FragmentManager fm, String symbol,
                                 int entrustBs,double openPrice, double stopLoss, double takeProfit,
                                 String[] titles, String[] values) {
            super(fm);
            this.symbol = symbol;
            this.tabValues = values;
            this.tabTitles = titles;
            this.openPrice = openPrice;
            this.stopLoss = stopLoss;
            this.takeProfit = takeProfit;
            this.entrustBs = entrustBs;
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return FragLineChat.newInstance(symbol);
            } else {
                // The direction passed here is already reduced to 0 or 1 by setupTabs, and the
                // price levels are the ones captured when the adapter was built.
                return FragStickChat.newInstance(symbol, tabValues[position],
                        entrustBs,stopLoss, takeProfit, openPrice);
            }
        }

        @Override
        public int getCount() {
            // The page count comes from the titles array, while createFragment indexes the values
            // array, so both arrays need at least this many entries.
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        /**
         * Returns the current page's fragment, placed after the lastTab page when lastTab is zero
         * or more.
         */
        public List<Fragment> getPageFragments(int currentTab) {
            List<Fragment> children = new ArrayList<Fragment>();
            if (lastTab >= 0) {
                children.add(getFragment(lastTab));
            }
            children.add(getFragment(currentTab));
            return children;
        }

    }
}
