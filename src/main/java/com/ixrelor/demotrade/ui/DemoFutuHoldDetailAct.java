/*
 * Shows one demo holding: its figures, a chart pager for its symbol, and buttons that start close,
 * close-today, add and reverse orders. The holding arrives as the serializable "detailInfo" intent
 * extra, and the screen finishes without it. After the views are filled, the symbol is subscribed
 * on the socket. EventBus messages then merge ticks into a shared SymbolInfo, which drives the
 * title time, the live profit and the visible chart fragment. Trades open through a route with
 * request code 1002; a matching OK result, or the presenter's getLastPrice callback, sets
 * RESULT_OK and closes the screen.
 */
package com.ixrelor.demotrade.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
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
import com.ixrelor.base.adapter.BaseTabAdapter;
import com.ixrelor.base.bean.hq.AppCacheDataContext;
import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.bean.hq.SymbolInfo;
import com.ixrelor.base.bean.hq.SymbolStatuChangeInfo;
import com.ixrelor.base.bean.hq.TickInfo;
import com.ixrelor.base.callback.QuoteSubscriber;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.socket.SocketManager;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.dialog.TipsDialog;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.demotrade.bean.trade.HoldingDetailSummaInfo;
import com.ixrelor.demotrade.bean.trade.PendingEntrustInfo;
import com.ixrelor.demotrade.repository.TradeContract;
import com.ixrelor.demotrade.repository.TradeRepository;
import com.ixrelor.demotrade.DemoTradeR;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：持仓详情
 */
public class DemoFutuHoldDetailAct extends
    BaseAct<TradeContract.EntrustPresenter, TradeRepository>
    implements QuoteSubscriber, TradeContract.EntrustView {

  @BindView(cn.firefox.dianjin.R.id.ll_hold_item_info)
  LinearLayout llHoldItemInfo;
  @BindView(cn.firefox.dianjin.R.id.c_titlebar)
  TitleView titleView;
  @BindView(2131493346)
  SlidingTabLayout slidingTab;
  @BindView(2131493576)
  CustomViewPager viewPager;
  @BindView(2131493520)
  TextView goTradeToday;
  @BindView(2131493516)
  TextView goTradeH;
  @BindView(2131493460)
  TextView entrustBs;
  @BindView(2131493508)
    TextView tvProfit;
  @BindView(2131493476)
    TextView holdPriceValue;
  @BindView(2131493496)
    TextView nowPriceValue;
  @BindView(2131493455)
    TextView enableAmount;
  @BindView(2131493526)
    TextView stopLossValue;
  @BindView(2131493533)
    TextView targetProfitValue;
  @BindView(2131493448)
    TextView serviceValue;
  @BindView(2131493295)
  RelativeLayout rlOrderId;
  @BindView(2131493301)
  RelativeLayout rlStorage;
  @BindView(2131493290)
  RelativeLayout rlCommession;
  @BindView(2131493291)
  RelativeLayout rlCreateTime;
  @BindView(cn.firefox.dianjin.R.id.ll_add) LinearLayout llAdd;
  @BindView(cn.firefox.dianjin.R.id.ll_reset) LinearLayout llReset;
  @BindView(2131493528)
  TextView tvStorage;
  @BindView(2131493527)
  TextView tvStopLossValue;
  @BindView(2131493532)
  TextView tvTargerPorfitName;
    @BindView(2131493466)
    TextView tvFareValue;
  @BindView(2131493501)
  TextView tvOrderId;

  /**
   * Built once in initViewPager. getCurrentFragment reads it and yields null while it is still
   * unset.
   */
  private TabPagerAdapter pagerAdapter;
  /**
   * The holding passed in by intent. Most handlers return early when it is null.
   */
  private HoldingDetailSummaInfo holdingDetail;
  private DetailSymbolInfo detailSymbol;
  /**
   * Live quote state for the held symbol, created in initViews and updated in place by
   * mergeTickInfo and onSymbolStatusChanged.
   */
  SymbolInfo symbolInfo;

  private ForegroundColorSpan upColorSpan = null;
  private ForegroundColorSpan downColorSpan = null;

  /**
   * Index of the selected chart tab. The initial 2 is replaced in initViewPager by the saved cycle
   * index, and onPageSelected keeps it current after that.
   */
  private int currentPage = 2;
  private boolean resultOk = false;

  @Override public int getLayoutId() {
    return DemoTradeR.layout.act_demotrade_holding_detail;
  }

  /**
   * Relabels two name views as margin and fee, because updateHoldingView writes the margin and the
   * fare into the value views beside them.
   */
  @Override protected void initData() {
    tvStopLossValue.setText("保证金");
    tvTargerPorfitName.setText("手续费");
    upColorSpan = new ForegroundColorSpan(getResources().getColor(DemoTradeR.color.up));
    downColorSpan = new ForegroundColorSpan(getResources().getColor(DemoTradeR.color.down));
  }

  /**
   * The holding must be read before anything else, since every later step uses it. Views are
   * filled first, then the pager is built, then the symbol is subscribed so incoming ticks find
   * the views ready.
   */
  @Override protected void initViews() {
    holdingDetail = (HoldingDetailSummaInfo) getIntent().getSerializableExtra("detailInfo");
    if (holdingDetail == null) {
      finish();
      return;
    }

    symbolInfo = new SymbolInfo(holdingDetail.getSymbol(), holdingDetail.getShowSymbol());
    updateHoldingView(holdingDetail);
    initViewPager();

    subscribeSymbols();
    if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
      onCloseResult(true);
    } else {
      onCloseResult(false);
    }
  }

  @Override protected void initEvents() {
    //底部切换
    goTradeToday.setOnClickListener(clickListener);
    goTradeH.setOnClickListener(clickListener);
    llAdd.setOnClickListener(clickListener);
    llReset.setOnClickListener(clickListener);
      // Only a title-bar click reported as position 0 closes the screen; other positions are
      // ignored.
      titleView.setOnTitleViewOnClickListener(this::finishIfZero);

    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {

      }

      // Records the new tab first, because refreshQuoteFragment and refreshChart both look up the
      // fragment at currentPage.
      @Override public void onPageSelected(int position) {
        currentPage = position;
        refreshQuoteFragment();
        refreshChart();
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });
    //亏损上限，和止盈都不做操作
    stopLossValue.setOnClickListener(clickListener);
    targetProfitValue.setOnClickListener(clickListener);
  }

  private void finishIfZero(int position) {
    if (position == 0) {
      finish();
    }
  }

  @Override public void showPendingEntrust(PendingEntrustInfo entrustInfo) {
    // Directions 2 and 4 are the close and close-today codes passed by the click handlers, so they
    // get the close message. Any other direction, and a null reply, get the add message.
    if (entrustInfo != null && (entrustInfo.getDirection() == 2 || entrustInfo.getDirection() == 4)) {
      showToast("平仓委托成功");
    } else {
      showToast("加仓委托成功");
    }
  }

  /**
   * The parameter itself is not read. The redraw uses holdingDetail and asks
   * presenter.getSymbolInfo again, which decides whether the close-today button shows.
   */
  @Override public void showSymbolInfo(DetailSymbolInfo detailSymbol) {
    if (symbolInfo != null) {
      updateHoldingView(holdingDetail);
    }
  }

  /**
   * Re-applies the tab layout to the current chart and asks the presenter for the held symbol's
   * details on every resume.
   */
  @Override protected void onResume() {
    super.onResume();
    refreshChart();
    presenter.loadSymbolInfo(holdingDetail.getSymbol());
  }

  @Override public void subscribeSymbols() {
    if (holdingDetail == null) {
      return;
    }
    // Sends the one symbol as a JSON array string with subscription type 2. It is called again
    // when event 2001 arrives.
    Set<String> symbols = new HashSet<>();
    symbols.add(holdingDetail.getSymbol());
    SocketManager.getInstance().subscribe(2, JSONObject.toJSONString(symbols));
  }

  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      // Closing trades the opposite side. For example, entrustBs 0 gives (0 + 1) % 2 = 1, and
      // entrustBs 1 gives (1 + 1) % 2 = 0. Close uses direction 2 and close-today uses direction
      // 4.
      if (v == goTradeH) {
        //平仓
        gotoTrade((holdingDetail.getEntrustBs() + 1) % 2, 2);
      } else if (v == goTradeToday) {
        //平今
        gotoTrade((holdingDetail.getEntrustBs() + 1) % 2, 4);
      } else if (v == llAdd) {
        // Adding keeps the holding's own side and uses direction 1.
        gotoTrade(holdingDetail.getEntrustBs(), 1);
      } else if (v == llReset) {
        //反手
        initComponents();
      } else if (v == stopLossValue) {
        //亏损上限不操作
      } else if (v == targetProfitValue) {
      }
    }
  };

  /**
   * Both amounts stay 0 when there is no holding. Otherwise they carry the full volume and the
   * today volume, so the trade screen can cap each close type. Request code 1002 ties the result
   * back to onActivityResult.
   */
  public void gotoTrade(int entrustBs, int direction) {
    double enableAmount = 0d;
    double todayEnableAmount = 0d;
    if (holdingDetail != null) {
      //历史可用手数
      enableAmount = holdingDetail.getVolume();
      //今开仓可用手数
      todayEnableAmount = holdingDetail.getTodayVolume();
    }
    buildRoute("/hq/gototrade").withString("symbol",
        holdingDetail.getSymbol()).withInt("direction", direction).withDouble("enableAmount",
        enableAmount).withDouble("todayAmount", todayEnableAmount).withInt("tradeType",
        1).withInt("entrustBs", entrustBs).navigation(self,1002);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A resultCode of -1 equals Activity.RESULT_OK. Only a successful trade from gotoTrade closes
    // this screen, and it passes OK to the caller.
    if (requestCode == 1002 && resultCode == -1){
      resultOk = true;
      setResult(Activity.RESULT_OK);
      finish();
    }
  }

  TipsDialog reverseDialog = null;

  /**
   * The reverse confirmation dialog is built lazily on first use and then reused. It is shown only
   * when it is not already on screen, so repeated taps do not stack dialogs.
   */
  private void initComponents() {
    if (reverseDialog == null) {
      reverseDialog = new TipsDialog.TipsDialogBuilder(self)
          .setTitle("温馨提示")
          .setShowCheckBox(false)
          .setMessage("反手会先市价平仓再市价开仓，在极端市场报价下不能保证100%成交,请确认是否反手?")
          .setCallback(new TipsDialog.TipsCallback() {
            @Override public void onCheckChanged(boolean isChecked) {
              super.onCheckChanged(isChecked);
            }

            @Override public void onCancel() {
              super.onCancel();
            }

            // Only confirming starts the reverse. Cancel and checkbox changes just run the default
            // callbacks.
            @Override public void onConfirm() {
              super.onConfirm();
              getThemeStatusBarColor();
            }
          })
          .build();
    }
    if (!reverseDialog.isDialogShowing()) reverseDialog.show();
  }

  private void getThemeStatusBarColor() {
    //反手操作
    if (holdingDetail == null) return;
    // Reversing needs the margin id, the symbol and the current side. The screen then waits for a
    // presenter callback.
    presenter.resetHolding(holdingDetail.getMarginId(), holdingDetail.getSymbol(),
        holdingDetail.getEntrustBs());
  }

  /**
   * 加仓平仓操作
   */
  private void gotoCloseOrder(int entrustType, int entrustBs) {
    if (holdingDetail == null) return;

    //是否可平今
    if (entrustType == 4
        && holdingDetail.getTodayAmount() <= 0) {
      showToast("今开可用手数为0");
      return;
    }

    DetailSymbolInfo symbolInfo = this.presenter.getSymbolInfo(holdingDetail.getSymbol());
    boolean canCloseToday = symbolInfo == null ? false : symbolInfo.isCanCloseToday();
    double enableAmount;
    if (entrustType == 4) {
      enableAmount = holdingDetail.getTodayAmount();
    } else {
      enableAmount =
          canCloseToday ? holdingDetail.getEnableAmount() - holdingDetail.getTodayAmount()
              : holdingDetail.getEnableAmount();
    }
    buildRoute("/hq/tradeorder").withBoolean("isReal", false)
        .withInt("closeType", entrustType)
        .withInt("entrustBs", entrustBs)
        .withDouble("enableAmount", enableAmount)
        .withSerializable("symbolInfo", symbolInfo)
        .withString("symbol", holdingDetail.getSymbol())
        .withInt("index", 1)
        .withTransition(DemoTradeR.anim.x_dialog_in, DemoTradeR.anim.x_dialog_out)
        .navigation(self);
  }

  /**
   * Fills every detail view from one summary and does nothing for null. The order id, storage and
   * create-time rows are always hidden here.
   */
  private void updateHoldingView(final HoldingDetailSummaInfo holdingDetailSummaInfo) {
    if (holdingDetailSummaInfo == null) return;
    titleView.setTitle(holdingDetailSummaInfo.getShowSymbol());
    //方向
    entrustBs.setText(TradeFormatter.directionText(holdingDetailSummaInfo.getEntrustBs()));
    entrustBs.setBackgroundResource(
        TradeFormatter.directionBackground(holdingDetailSummaInfo.getEntrustBs()));
    //盈亏
    setColoredValue(holdingDetailSummaInfo.getProfit(), tvProfit);
    //持仓均价
    holdPriceValue.setText(holdingDetailSummaInfo.getOpenAvePrice() + "");

    //当前价格
    nowPriceValue.setText(holdingDetailSummaInfo.getCurPrice() + "");
    //可用数量
    enableAmount.setText(NumberUtils.floorToInt(holdingDetailSummaInfo.getEnableAmount()) + "");
    //亏损上限(保证金)
    stopLossValue.setText(NumberUtils.scaleToStringHalfUp(holdingDetailSummaInfo.getHoldMargin(), 2));
    //止盈(手续费)
    targetProfitValue.setText(NumberUtils.scaleToStringHalfUp(holdingDetailSummaInfo.getHoldFare(), 2));
    //订单号
    rlOrderId.setVisibility(View.GONE);
    //仓位
    rlStorage.setVisibility(View.GONE);
    //手续费
      tvFareValue.setText(NumberUtils.formatByDigits(holdingDetailSummaInfo.getHoldFare(), 2));
    //创建时间
    rlCreateTime.setVisibility(View.GONE);
    // Close-today shows only when all three hold: today's amount is above 0, the symbol details
    // are available, and those details allow closing today. For example, a todayAmount of 0 hides
    // it whatever the symbol allows.
    if (holdingDetailSummaInfo.getTodayAmount() > 0) {
      DetailSymbolInfo detailSymbolInfo =
          this.presenter.getSymbolInfo(holdingDetailSummaInfo.getSymbol());
      if (detailSymbolInfo != null) {
        if (detailSymbolInfo.isCanCloseToday()) {
          goTradeToday.setVisibility(View.VISIBLE);
        } else {
          goTradeToday.setVisibility(View.GONE);
        }
      } else {
        goTradeToday.setVisibility(View.GONE);
      }
    } else {
      goTradeToday.setVisibility(View.GONE);
    }
  }

  //EventBus 接收函数
  @Override @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(EventMessage event) {
    if (holdingDetail == null) {
      return;
    }
    // Code 2001 re-subscribes the symbol, 2002 carries a tick list, and 2003 carries a status
    // change. Any other code is ignored.
    if (event.getCode() == 2001) {
      subscribeSymbols();
    } else if (2002 == event.getCode()) {
      if (holdingDetail == null) return;
      // The 2002 payload is cast unchecked. A payload of another type fails only when an element
      // is read.
      List<TickInfo> tickInfos = (List<TickInfo>) event.getData();
      if (tickInfos == null || tickInfos.isEmpty()) {
        return;
      }
      int size = tickInfos.size();
      for (int i = 0; i < size; i++) {
        TickInfo info = tickInfos.get(i);
        onTick(info);
      }
    } else if (event.getCode() == 2003) {
      onSymbolStatusChanged((SymbolStatuChangeInfo) event.getData());
    }
  }

  /**
   * Merges a tick into the given quote state. Digits and yesterday's close are overwritten only
   * when the tick carries them, and a close of 0 counts as absent. Time, volume, last price and
   * the tick itself are always replaced.
   */
  public void mergeTickInfo(SymbolInfo symbolInfo, TickInfo tickInfo) {
    if (symbolInfo == null || tickInfo == null) {
      return;
    }
    if (tickInfo.getDigits() != null) {
      symbolInfo.setDigits(tickInfo.getDigits());
    }

    // The closed flag is the inverse of the tick's working-time flag.
    symbolInfo.isClose = !tickInfo.getWorkingTime();
    //昨日收盘价,以昨收为准。
    if (tickInfo.getYesterdayClose() != null && tickInfo.getYesterdayClose() != 0) {
      symbolInfo.setYestodayPrice(tickInfo.getYesterdayClose());
    }

    //时间
    symbolInfo.tm = tickInfo.getTm();
    symbolInfo.volume = tickInfo.getVolume();
    symbolInfo.lastPrice = tickInfo.getLastPrice();

    // Keeping the tick lets shouldUpdateTick compare the next tick's strike against it.
    symbolInfo.tickInfo = tickInfo;
  }

  /**
   * Recomputes floating profit from the open average price, the live price, side, total amount,
   * contract size and profit currency. Profit is rewritten only when symbol details are available,
   * but the current price is always written.
   */
  private void refreshProfit() {
    double price;
    // An odd side values the position at the bid, and an even side at the ask. For example,
    // entrustBs 1 uses getBid().
    if (holdingDetail.getEntrustBs() % 2 == 1) {
      price = symbolInfo.getBid();
    } else {
      price = symbolInfo.getAsk();
    }

    DetailSymbolInfo detailSymbolInfo =
        this.presenter.getSymbolInfo(holdingDetail.getSymbol());
    if (detailSymbolInfo != null) {
      double profit = TradeFormatter.profitInCurrency(holdingDetail.getOpenAvePrice(), price,
          holdingDetail.getEntrustBs(), holdingDetail.getTotalAmount(),
          //浮动盈亏使用合约大小
          detailSymbolInfo.getContractSize(), detailSymbolInfo.getProfitCurrency());
      //持仓盈亏
      tvProfit.setText(NumberUtils.formatByDigits(profit,2));

      // Up color for gains, down color for losses, and the neutral color for exactly 0.
      if (profit > 0.0) {
        tvProfit.setTextColor(getResources().getColor(DemoTradeR.color.up));
      } else if (profit < 0.0) {
        tvProfit.setTextColor(getResources().getColor(DemoTradeR.color.down));
      } else {
        tvProfit.setTextColor(ContextCompat.getColor(self, DemoTradeR.color.text_non_import));
      }
    }
    //当前价格
    nowPriceValue.setText(price + "");
  }

  /**
   * Every tick is cached globally, including ticks for other symbols. Only ticks for the held
   * symbol update this screen.
   */
  private void onTick(TickInfo tickInfo) {
    if (tickInfo == null) {
      return;
    }
    //添加到全局
    AppCacheDataContext.setTickInfo(tickInfo);
    if (holdingDetail.getSymbol().equals(tickInfo.getSymbol())) {
      // If any step throws, the error is printed and the later refresh steps for that tick are
      // skipped.
      try {
        if (!shouldUpdateTick(tickInfo)) {
          return;
        }
        mergeTickInfo(this.symbolInfo, tickInfo);
        refreshTitleDesc();
        refreshProfit();
        refreshQuoteFragment();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * A tick is applied when none is stored yet, when its volume change is above 0, or when its
   * strike differs from the stored one. For example, volChange 0 with an unchanged strike is
   * skipped.
   */
  private boolean shouldUpdateTick(TickInfo info) {
    return symbolInfo.tickInfo == null || info == null || !(info.getVolChange() <= 0)
        || info.getStrike() != symbolInfo.tickInfo.getStrike();
  }

  /**
   * 交易状态变更
   */
  private void onSymbolStatusChanged(SymbolStatuChangeInfo info) {
    if (info == null || symbolInfo == null) {
      return;
    }
    // Ignores status changes for other symbols. Yesterday's close is taken only with status 1, and
    // the closed flag is always replaced.
    if (info.getSymbol().equals(symbolInfo.getSymbol())) {
      if (info.getYesterdayClose() != null && info.getYesterdayClose() != null
          && info.getStatus() == 1) {
        symbolInfo.setYestodayPrice(info.getYesterdayClose());
      }

      symbolInfo.isClose = info.isTradeClose();
      //刷新交易状态
      refreshTitleDesc();
    }
  }

  private void refreshTitleDesc() {
    try {
      // The "已收盘 " prefix marks the symbol as closed, ahead of the tick time formatted as MM/dd
      // HH:mm:ss. Formatting errors are printed and leave the old description.
      titleView.setTitleDesc((symbolInfo.isClose ? "已收盘 " : "") + DateUtils.formatMillis(
          symbolInfo.tm, "MM/dd HH:mm:ss"));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void refreshQuoteFragment() {
    Fragment fragment = getCurrentFragment();
    // Pushes quotes only to a fragment that is attached and implements SymbolView. Fragments still
    // being created or already detached are skipped.
    if (fragment != null && fragment.isAdded() && !fragment.isDetached()) {
      if (fragment instanceof SymbolView) {
        ((SymbolView) fragment).showSymbolInfo(symbolInfo);
      }
    }
  }

  private Fragment getCurrentFragment() {
    try {
      // Any lookup failure returns null, including a call before the adapter exists.
      return pagerAdapter.getFragment(currentPage);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Writes the value with two decimals and colors it: positive up, negative down, 0 neutral.
   */
  public void setColoredValue(double value, TextView view) {
      view.setText(NumberUtils.scaleToString2(value)+"");
    if (value > 0) {
      view.setTextColor(ContextCompat.getColor(self, DemoTradeR.color.up));
    } else if (value < 0) {
      view.setTextColor(ContextCompat.getColor(self, DemoTradeR.color.down));
    } else {
      view.setTextColor(ContextCompat.getColor(self, DemoTradeR.color.text_non_import));
    }
  }

  private void initViewPager() {
    // Resumes on the saved chart cycle, and a negative saved index falls back to the first tab.
    currentPage = IndicatorSettings.getCycleIndex();
    if (currentPage < 0) {
      currentPage = 0;
    }

    if (pagerAdapter == null) {
      // The side passed in is entrustBs % 2, so it is always 0 or 1.
      pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), holdingDetail.getSymbol(),
          holdingDetail.getEntrustBs() % 2, holdingDetail.getOpenAvePrice(), 0, 0,
          getResources().getStringArray(DemoTradeR.array.k_line_tab_names),
          getResources().getStringArray(DemoTradeR.array.k_line_tab_value));
      viewPager.setAdapter(pagerAdapter);
      viewPager.setCurrentItem(currentPage);
    }

    // Runs on every call, even when the adapter already exists.
    slidingTab.setViewPager(viewPager);
  }

  @Override public void onEntrustFailed() {

  }

  /**
   * The presenter callback ends the screen the same way a successful trade does, returning OK to
   * the caller.
   */
  @Override public void getLastPrice() {
    resultOk = true;
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override public boolean shouldRegisterEventBus() {
    return true;
  }

  /**
   * Supplies one chart fragment per tab name. Tab 0 is the line chart, and every other tab is a
   * stick chart keyed by the value at the same index. The names and values arrays must therefore
   * be at least equal in length.
   */
  class TabPagerAdapter extends BaseTabAdapter {

    private String symbol;
    private int direction;
    private double price1;
    private double price2;
    private double price3;
    private String[] tabValues;
    private String[] tabNames;

    public TabPagerAdapter(FragmentManager fm, String symbol, int direction, double triPrice1,
        double triPrice2, double triPrice3, String[] names, String[] values) {
      super(fm);

      this.symbol = symbol;

      this.tabValues = values;
      this.tabNames = names;
    }

    @Override public Fragment createFragment(int position) {
      if (position == 0) {//分时
        return FragLineChat.newInstance(symbol);
      } else {
        return FragStickChat.newInstance(symbol, tabValues[position]);
      }
    }

    @Override public int getCount() {
      return tabNames.length;
    }

    @Override public CharSequence getPageTitle(int position) {
      return tabNames[position];
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (KeyEvent.KEYCODE_BACK == keyCode) {
      // Back in landscape rotates to portrait instead of leaving. In either case the key is
      // consumed, so super never sees it.
      if (Configuration.ORIENTATION_LANDSCAPE == getResources().getConfiguration().orientation) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      } else {
        finish();
      }

      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  private void refreshChart() {
    Fragment fragment = getCurrentFragment();
    // Only stick-chart tabs receive the tab layout. Tab 0's line chart gets nothing here.
    if (fragment instanceof FragStickChat) {
      ((FragStickChat) fragment).setSlidingTabLayout(slidingTab);
    }
  }

  private void onCloseResult(boolean close) {
  }
}
