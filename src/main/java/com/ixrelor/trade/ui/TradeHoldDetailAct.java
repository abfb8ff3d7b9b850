/*
 * Shows one held trading position, taken from the intent extra "symbolEntity", with live quotes
 * and K-line charts, and lets the user add to it, close it or reverse it. initData reads the
 * position and initViews builds a placeholder symbolInfo, asks the presenter for the contract
 * detail and fills the snapshot values; showSymbolDetail later swaps in the loaded detail and
 * subscribes to socket quotes. Pushed events arrive through onEvent on the main thread, and each
 * new tick for this contract updates the price, floating profit, title time and the visible chart
 * fragment. Trade actions open the trade screen with request code 1002, and a RESULT_OK from it
 * closes this screen with RESULT_OK; reversing needs limit prices cached from earlier ticks.
 */
package com.ixrelor.trade.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.ixrelor.quote.indicator.IndicatorSettings;
import cn.ixrelor.quote.presenter.SymbolView;
import cn.ixrelor.quote.ui.frag.FragLineChat;
import cn.ixrelor.quote.ui.frag.FragStickChat;
import cn.ixrelor.tradebase.format.TradeFormatter;

import com.alibaba.fastjson.JSONObject;
import com.ixrelor.base.adapter.TabPagerAdapter;
import com.ixrelor.base.bean.hq.AppCacheDataContext;
import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.bean.hq.SymbolInfo;
import com.ixrelor.base.bean.hq.SymbolStatuChangeInfo;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.dialog.TipsDialog;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.trade.R2;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.bean.TradeHoldInfo;
import com.ixrelor.trade.bean.response.OrderInsertResp;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.presenter.PositionPresenter;
import com.ixrelor.trade.callback.OrderInsertView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 持仓详情
 */
public class TradeHoldDetailAct extends BaseAct<PositionPresenter, TradeModel> implements OrderInsertView {
    @BindView(R2.id.c_titlebar)
    TitleView titleView;
    @BindView(R2.id.sliding_tab_strip)
    SlidingTabLayout slidingTab;
    @BindView(R2.id.viewpager)
    CustomViewPager viewPager;
    @BindView(R2.id.tv_profit)
    TextView tvProfit;
    @BindView(R2.id.tv_hold_price_value)
    TextView holdPriceValue;
    @BindView(R2.id.tv_now_price_value)
    TextView nowPriceValue;
    @BindView(R2.id.tv_entrust_bs)
    TextView entrustBs;
    @BindView(R2.id.tv_enable_amount)
    TextView enableAmount;
    @BindView(R2.id.tv_stop_loss)
    TextView stopLossValue;
    @BindView(R2.id.tv_target_profit_value)
    TextView targetProfitValue;
    @BindView(R2.id.tv_stop_loss_name)
    TextView tvStopLossName;
    @BindView(R2.id.tv_targer_profit_name)
    TextView tvTargerProfitName;
    @BindView(R2.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R2.id.tv_storage)
    TextView tvStorage;
    @BindView(R2.id.tv_fare)
    TextView tvFareValue;
    @BindView(R2.id.tv_create_time)
    TextView serviceValue;
    @BindView(R2.id.ll_hold_item_info)
    LinearLayout llHoldItemInfo;
    @BindView(R2.id.rl_order_id)
    RelativeLayout rlOrderId;
    @BindView(R2.id.rl_storage)
    RelativeLayout rlStorage;
    @BindView(R2.id.rl_commession)
    RelativeLayout rlCommession;
    @BindView(R2.id.rl_create_time)
    RelativeLayout rlCreateTime;
    @BindView(R2.id.ll_add)
    LinearLayout llAdd;
    @BindView(R2.id.ll_reset)
    LinearLayout llReset;
    @BindView(R2.id.tv_sell_today)
    TextView goTradeToday;
    @BindView(R2.id.tv_sell)
    TextView goTradeH;
    /**
     * Created in initComponents; getCurrentFragment catches any exception, so callers before that
     * point get null instead of a crash.
     */
    private KLinePagerAdapter pagerAdapter;
    //当前选中的 tab 选中默认分时
    private int tabIndex = 0;
    //持仓单是否有变化
    private boolean orderChanged = false;
    /**
     * Position shown on this screen; initData finishes the activity when the extra is missing.
     */
    TradeHoldInfo holdInfo;
    /**
     * Starts as a placeholder from initViews and is replaced by the presenter's detail in
     * showSymbolDetail; ticks are copied into it, and it is the object handed to chart fragments.
     */
    SymbolInfo symbolInfo;
    /**
     * Built once in initData and reused for every price update; each update sets the span on a new
     * builder.
     */
    private ForegroundColorSpan upColorSpan = null;
    private ForegroundColorSpan downColorSpan = null;
    /**
     * Previous accepted tick for this contract: the baseline for the price colour in showNowPrice,
     * and replayed by showSymbolDetail.
     */
    private TickInfo lastTick;
    /**
     * Limit prices stay null until a tick carries a positive value, and reversePosition refuses to
     * run while either is null.
     */
    private Double limitUpPrice;
    private Double limitDownPrice;
    @Override
    protected int getLayoutId() {
        return TradeResources.LayoutIds.act_demotrade_holding_detail;
    }

    @Override
    protected void initData() {
        upColorSpan = new ForegroundColorSpan(getResources().getColor(TradeResources.Color.up));
        downColorSpan = new ForegroundColorSpan(getResources().getColor(TradeResources.Color.down));
        holdInfo = this.getIntent().getParcelableExtra("symbolEntity");
        // With no position there is nothing to show, so the activity closes and the label setup
        // below is skipped.
        if (null == holdInfo) {
            this.finish();
            return;
        }
        // The stop-loss and target-profit rows are reused as margin and fee rows; updateValues
        // fills the margin and blanks the fee value.
        tvStopLossName.setText("保证金");
        tvTargerProfitName.setText("手续费");

        titleView.setTitle(holdInfo.getContract_id());
        llHoldItemInfo.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        // A non-null placeholder lets ticks and fragments work before the presenter answers
        // through showSymbolDetail.
        symbolInfo = new DetailSymbolInfo(holdInfo.getSymbol(), "");
        if (presenter != null) {
            presenter.loadSymbolInfo(holdInfo.getContract_id());
        }
        // Fills snapshot values from holdInfo; later ticks overwrite the current price and the
        // profit.
        updateValues();
        initComponents();
    }

    /**
     * 设置viewpager
     */
    private void initComponents() {
        // Opens on the chart period last chosen in IndicatorSettings; the index must be valid for
        // the tab arrays.
        tabIndex = IndicatorSettings.getCycleIndex();
        // The two string arrays are index-aligned: names become page titles, and values choose the
        // period of the stick charts (page 0 ignores its value).
        pagerAdapter = new KLinePagerAdapter(getSupportFragmentManager(), holdInfo.getContract_id(), getResources().getStringArray(TradeResources.Array.k_line_tab_names), getResources().getStringArray(TradeResources.Array.k_line_tab_value));
        viewPager.setAdapter(pagerAdapter);
        slidingTab.setViewPager(viewPager);
        viewPager.setCurrentItem(tabIndex);
    }

    /**
     * 更新持仓详情
     */
    private void updateValues() {
        if (holdInfo == null) {
            return;
        }
        entrustBs.setText(TradeFormatter.directionText(holdInfo.getBusiness_direction() + 1));
        entrustBs.setBackgroundResource(TradeFormatter.directionBackground(holdInfo.getEntrustBs()));
        setProfitText(holdInfo.getFloat_profit(), tvProfit);
        // Prices here use two decimals, while showNowPrice uses holdInfo's digit count, so the
        // current price format can change at the first tick.
        holdPriceValue.setText(NumberUtils.formatByDigits(holdInfo.getOpenAvePrice(), 2) + "");
        nowPriceValue.setText(NumberUtils.formatByDigits(holdInfo.getCurPrice(), 2) + "");
        // Shows position minus offset_frozen, e.g. a position of 5 with 2 frozen shows 3.
        enableAmount.setText(NumberUtils.formatPrice(holdInfo.getPosition() - holdInfo.getOffset_frozen()) + "");
        stopLossValue.setText(NumberUtils.formatByDigits(holdInfo.getPosition_margin(), 2));
        targetProfitValue.setText("");
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage eventMessage) {
        if (holdInfo == null) {
            return;
        }
        // Code 2001 only sends the subscription for this contract again.
        if (eventMessage.getCode() == 2001) {
            this.subscribeSymbol();
        } else if (eventMessage.getCode() == 2002) {
            if (eventMessage == null || eventMessage.getData() == null) {
                return;
            }
            //推送行情
            List<TickInfo> tickList = (List<TickInfo>) eventMessage.getData();
            if (tickList == null || tickList.isEmpty())
                return;
            // Ticks are handled in list order, so lastTick ends as the last accepted tick for this
            // contract in the batch.
            for (int i = 0, size = tickList.size(); i < size; i++) {
                onTickUpdate(tickList.get(i));
            }
        } else if (eventMessage.getCode() == 2003) {
            // Code 2003 carries a SymbolStatuChangeInfo that updates the closed flag and the
            // title.
            onSymbolStatusChanged((SymbolStatuChangeInfo) eventMessage.getData());
        }
    }

    /**
     * Copies quote fields from a tick into symbolInfo; digits and yesterday's close are only
     * overwritten when the tick has them (close non-zero), so a partial tick keeps the older
     * values.
     */
    public void copyTickToSymbol(SymbolInfo symbolInfo, TickInfo tickInfo) {
        if (symbolInfo == null || tickInfo == null) {
            return;
        }
        if (tickInfo.getDigits() != null) {
            symbolInfo.setDigits(tickInfo.getDigits());
        }
        symbolInfo.isClose = !tickInfo.getWorkingTime();
        if (tickInfo.getYesterdayClose() != null && tickInfo.getYesterdayClose() != 0) {
            symbolInfo.setYestodayPrice(tickInfo.getYesterdayClose());
        }
        symbolInfo.tm = tickInfo.getTm();
        symbolInfo.volume = tickInfo.getVolume();
        symbolInfo.lastPrice = tickInfo.getLastPrice();
        // Keeps the tick itself, which isTickChanged uses as the comparison baseline.
        symbolInfo.tickInfo = tickInfo;
    }

    private void onTickUpdate(TickInfo tickInfo) {
        if (tickInfo == null) {
            return;
        }
        //缓存最新报价
        AppCacheDataContext.setTickInfo(tickInfo);
        // Only ticks whose symbol equals this contract id update the screen; the tick's symbol
        // must be non-null.
        if (holdInfo != null && tickInfo.getSymbol().equals(holdInfo.getContract_id())) {
            if (!isTickChanged(tickInfo)) {
                return;
            }
            copyTickToSymbol(symbolInfo, tickInfo);
            // A missing or non-positive limit leaves the previous cached value in place.
            if (tickInfo.getLimitUpPrice() != null && tickInfo.getLimitUpPrice() > 0) {
                limitUpPrice = tickInfo.getLimitUpPrice();
            }
            if (tickInfo.getLimitDownPrice() != null && tickInfo.getLimitDownPrice() > 0) {
                limitDownPrice = tickInfo.getLimitDownPrice();
            }

            showNowPrice(tickInfo.getLastPrice());
            updateProfit(tickInfo);

            refreshFragment();
            // Set last, so showNowPrice above compared this price with the previous tick and not
            // with itself.
            lastTick = tickInfo;
        }
    }

    /**
     * 收到商品状态改变通知
     */
    private void onSymbolStatusChanged(SymbolStatuChangeInfo statusChangeInfo) {
        if (statusChangeInfo != null && symbolInfo != null) {
            // Matched against symbolInfo's symbol, which after showSymbolDetail is the presenter's
            // detail.
            if (statusChangeInfo.getSymbol().equals(symbolInfo.getSymbol())) {
                if (statusChangeInfo.getYesterdayClose() != null
                        && statusChangeInfo.getYesterdayClose() != null
                        && statusChangeInfo.getStatus() == 1) {
                    symbolInfo.setYestodayPrice(statusChangeInfo.getYesterdayClose());
                }
                // The closed flag follows the status message whatever the status value, and the
                // title is redrawn to show it.
                symbolInfo.isClose = statusChangeInfo.isTradeClose();
                updateTitleDesc();
            }
        }
    }

    /**
     * Accepts a tick when no baseline exists, when its volume change is positive, or when its
     * strike differs; e.g. volume change 0 with the same strike as the stored tick returns false
     * and the tick is dropped.
     */
    private boolean isTickChanged(TickInfo tickInfo) {
        return symbolInfo.tickInfo == null
                || tickInfo == null //新推送的数据为 null
                //交易量改变 就继续处理
                || (tickInfo.getVolChange() > 0)
                //Strike 改变也继续处理
                || (tickInfo.getStrike() != symbolInfo.tickInfo.getStrike());
    }

    /**
     * Only the last character is coloured: up colour when above the previous tick, down colour
     * when below, none when equal or on the first tick; e.g. 3521.5 after 3521.0 colours the final
     * "5".
     */
    private void showNowPrice(double lastPrice) {
        String textValue = NumberUtils.formatByDigits(lastPrice, holdInfo.getDights()) + "";
        SpannableStringBuilder builder = new SpannableStringBuilder(textValue);
        double changeValue = 0;
        if (null != lastTick) {
            changeValue = lastPrice - lastTick.getLastPrice();
        }
        if (changeValue > 0) {
            builder.setSpan(upColorSpan, textValue.length() - 1, textValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (changeValue < 0) {
            builder.setSpan(downColorSpan, textValue.length() - 1, textValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        nowPriceValue.setText(builder);
        updateTitleDesc();
    }

    private void updateTitleDesc() {
        // The subtitle is "已收盘 " when closed, then the tick time from symbolInfo.tm as MM/dd
        // HH:mm:ss.
        titleView.setTitleDesc((symbolInfo.isClose ? "已收盘 " : "") + DateUtils.formatMillis(symbolInfo.tm, "MM/dd HH:mm:ss"));
    }

    /**
     * Recomputes floating profit from the open average price, the tick's last price,
     * business_direction - 1, the position and the contract size; the display is unchanged until
     * the presenter has loaded its detail.
     */
    private void updateProfit(TickInfo tickInfo) {
        if (holdInfo == null) {
            return;
        }
        //浮动盈亏
        double lastPirce = tickInfo.getLastPrice();
        // Contract size comes from the presenter's copy of the detail, not from the symbolInfo
        // field.
        DetailSymbolInfo info = presenter.getSymbolInfo();
        if (info == null) {
            return;
        }

        double profit = 0;
        profit = TradeFormatter.profitInCurrency(holdInfo.getOpenAvePrice(), lastPirce,
                holdInfo.getBusiness_direction() - 1, holdInfo.getPosition(), info != null ? info.getContractSize() : 0, null);

        setProfitText(profit, tvProfit);
    }


    @Override
    protected void initEvents() {
        // The title bar reports id 0 for back, which handleTitleClick turns into finish().
        titleView.setOnTitleViewOnClickListener(view -> handleTitleClick(view));
        goTradeToday.setOnClickListener(clickListener);
        goTradeH.setOnClickListener(clickListener);
        llAdd.setOnClickListener(clickListener);
        llReset.setOnClickListener(clickListener);

        // On a page change the new index is stored, the new fragment gets the current symbolInfo,
        // and a stick chart gets the tab strip.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabIndex = position;
                refreshFragment();
                updateChartTab();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void handleTitleClick(int id) {
        if (id == 0) finish();
    }

    @Override
    public void showSymbolDetail(DetailSymbolInfo symbolInfo) {
        if (symbolInfo == null) {
            return;
        }
        this.symbolInfo = symbolInfo;
        subscribeSymbol();
        // Runs the last tick through onTickUpdate again so the new detail gets quote values before
        // the next push; it does nothing when no tick has arrived.
        onTickUpdate(lastTick);
        goTradeToday.setVisibility(View.GONE);
    }

    /**
     * Identifies the button by view reference; for business_direction 1, close passes entrustBs 1
     * and add passes 0, and for business_direction 2, close passes 0 and add passes 1.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == goTradeH) {
                gotoTradePage(holdInfo.getBusiness_direction() % 2, 2);
            } else if (view == goTradeToday) {
                //无操作
            } else if (view == llAdd) {
                gotoTradePage(holdInfo.getBusiness_direction() - 1, 1);
            } else if (view == llReset) {
                showReverseDialog();
            }
        }
    };

    /**
     * Passes the held and today volumes to the trade screen, or 0 for both without a position;
     * request code 1002 is matched in onActivityResult.
     */
    public void gotoTradePage(int entrustBs, int direction) {
        double enableAmount = 0;
        double todayAmount = 0;
        if (holdInfo != null) {
            enableAmount = holdInfo.getVolume();
            todayAmount = holdInfo.getTodayVolume();
        }
        buildRoute("/hq/gototrade")
                .withString("symbol", holdInfo.getSymbol())
                .withInt("direction", direction)
                .withDouble("enableAmount", enableAmount)
                .withDouble("todayAmount", todayAmount)
                .withInt("tradeType", 3)
                .withInt("entrustBs", entrustBs)
                .navigation(self, 1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed trade on the trade screen closes this screen and returns RESULT_OK to its
        // caller.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            orderChanged = true;
            this.setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Built once on first use and reused; the isDialogShowing check stops a second show while it
     * is open.
     */
    TipsDialog reverseDialog = null;

    private void showReverseDialog() {
        if (reverseDialog == null) {
            reverseDialog = new TipsDialog.TipsDialogBuilder(self)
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
                            // Only confirming the tip starts the reverse; cancel just closes the
                            // dialog.
                            super.onConfirm();
                            reversePosition();
                        }
                    }).build();
        }
        if (!reverseDialog.isDialogShowing()) {
            reverseDialog.show();
        }
    }


    /**
     * Reversal sends both cached limit prices to the presenter; without them it stops with a
     * toast.
     */
    public void reversePosition() {
        if (limitDownPrice == null || limitUpPrice == null) {
            showToast("获取涨跌停报价失败");
            return;
        }
        presenter.reverseHoldPosition(holdInfo, limitDownPrice, limitUpPrice);
    }


    /**
     * Colour follows the sign: up colour above zero, down colour below zero, neutral colour at
     * exactly zero.
     */
    public void setProfitText(double currentProfit, TextView textView) {
        textView.setText(NumberUtils.formatPrice(currentProfit) + "");
        if (currentProfit > 0) {
            textView.setTextColor(ContextCompat.getColor(self, TradeResources.Color.up));
        } else if (currentProfit < 0) {
            textView.setTextColor(ContextCompat.getColor(self, TradeResources.Color.down));
        } else {
            textView.setTextColor(ContextCompat.getColor(self, TradeResources.Color.text_non_import));
        }
    }

    @Override
    public boolean shouldRegisterEventBus() {
        return true;
    }


    @Override
    public void subscribeSymbol() {
        Set<String> set = new HashSet<>();
        set.add(holdInfo.getContract_id());
        SocketManager.getInstance().subscribe(2, JSONObject.toJSONString(set));
    }

    @Override
    public void onCloseResult(boolean isSuccess) {
        if (!isSuccess) {
            showToast("反手失败");
        }
    }

    @Override
    public void onOrderInserted(OrderInsertResp insertResp, boolean isSuccess, int type) {
        if (isSuccess) {
            if (insertResp != null) {
                if (1 == type) {
                    orderChanged = true;
                    this.setResult(Activity.RESULT_OK);
                    finish();
                } else if (type == 2) {
                    presenter.reverseHoldPositionAt(holdInfo, limitDownPrice, limitUpPrice);
                }
            }
        } else {
            if (insertResp != null && type == 2) {
                showToast("平仓委托成功");
            } else {
                showToast("加仓委托成功");
            }
        }
    }

    /**
     * Pushes symbolInfo only to a fragment that is attached and implements SymbolView; other
     * fragments are skipped.
     */
    private void refreshFragment() {
        Fragment currentFragment = getCurrentFragment();
        if (currentFragment != null && currentFragment.isAdded()
                && !currentFragment.isDetached() && currentFragment instanceof SymbolView) {
            ((SymbolView) currentFragment).showSymbolInfo(symbolInfo);
        }
    }

    /**
     * Any exception from the adapter, including a not-yet-created adapter, becomes null.
     */
    private Fragment getCurrentFragment() {
        try {
            return pagerAdapter.getFragment(tabIndex);
        } catch (Exception ex) {
            //adapter 中取不到该位置的 fragment
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-links the tab strip to the current stick chart each time the screen returns to the
        // foreground.
        updateChartTab();
    }

    private void updateChartTab() {
        // instanceof is false for null and for the line chart, so only stick charts receive the
        // tab strip.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof FragStickChat) {
            ((FragStickChat) fragment).setSlidingTabLayout(slidingTab);
        }
    }

    /**
     * Page 0 is the line chart and every other page is a stick chart for tabValues[position]; the
     * count comes from tabNames, so tabValues must be at least as long.
     */
    class KLinePagerAdapter extends TabPagerAdapter {

        private String[] tabNames, tabValues;
        private String contractId;

        public KLinePagerAdapter(FragmentManager fm, String contractId, String[] tabNames, String[] tabValues) {
            super(fm);
            this.contractId = contractId;
            this.tabValues = tabValues;
            this.tabNames = tabNames;
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return FragLineChat.newInstance(contractId);
            }
            return FragStickChat.newInstance(contractId, tabValues[position]);
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames[position];
        }
    }
}
