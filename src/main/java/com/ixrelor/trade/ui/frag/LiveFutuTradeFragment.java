/*
 * Shows a trading account screen: a header of fund figures and a collapsible list of
 * opportunities, above a pager of three tabbed child fragments. The presenter loads data and calls
 * back showAccount and showOpportunities, which store it in fields and redraw the views. onRefresh
 * is the shared reload path, reached from initData, pull-to-refresh, an EventBus message and a
 * delayed schedule; it reloads the account and refreshes only the visible tab. Other EventBus
 * messages either patch the floating profit in the stored account in place or ask the presenter to
 * reload opportunities.
 */
package com.ixrelor.trade.ui.frag;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.mvp.TradeView;
import com.ixrelor.base.rx.RxSchedulers;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshAdapterView;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.trade.R2;
import com.ixrelor.trade.TradeClientManager;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.adapter.OpportunityAdapter;
import com.ixrelor.trade.bean.OpportunityBean;
import com.ixrelor.trade.bean.TradeFundAccountInfo;
import com.ixrelor.trade.bean.TradeInfo;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.presenter.FundAccountPresenter;
import com.ixrelor.trade.callback.OpportunityView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveFutuTradeFragment extends BaseFrag<FundAccountPresenter, TradeModel> implements TradeView, OpportunityView {

    @BindView(R2.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R2.id.ptr_refresh_view)
    PullToRefreshAdapterView pullRefreshView;

    /**
     * Serves pages straight from the outer fragments list, so the pager sees the tab fragments in
     * list order, and a page count of zero until initData fills the list.
     */
    public class TradePageAdapter extends FragmentPagerAdapter {
        public TradePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        public BaseFrag getFragment(int position) {
            // Returns null while the list is unset; with a list, an index outside it throws from
            // List.get.
            return (BaseFrag) (fragments == null ? null : fragments.get(position));
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // With no title array the pager's default title is used; an index past the end of the
            // array is caught and yields an empty title instead of throwing.
            if (tabTitles == null || tabTitles.length == 0) {
                return super.getPageTitle(position);
            }
            try {
                return tabTitles[position];
            } catch (Exception e) {
                return "";
            }
        }
    }

    @BindView(R2.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;

    @BindView(R2.id.rl_silver_phase_transfer)
    RelativeLayout rlSilverPhaseTransfer;

    @BindView(R2.id.rl_trade_history)
    RelativeLayout rlTradeHistory;

    @BindView(R2.id.rl_trade_rule)
    RelativeLayout rlTradeRule;

    @BindView(R2.id.custom_viewPager)
    CustomViewPager customViewPager;

    /**
     * Tab fragments in pager order (hold, entrust, deal); refreshCurrentPage indexes this list by
     * the pager's current item, so the two must stay aligned.
     */
    private List<BaseFrag> fragments;

    /**
     * Loaded from a string array in initData; its length is not checked against the fragment
     * count, which is why getPageTitle guards the index.
     */
    private String[] tabTitles;


    private TradePageAdapter pagerAdapter;


    @BindView(R2.id.tv_total_profit_loss_value)
    TextView tvTotalProfitLossValue;
    @BindView(R2.id.tv_today_profit_loss)
    TextView tvTodayProfitLoass;
    @BindView(R2.id.tv_total_profit_loss)
    TextView tvTotalProfitLoss;

    @BindView(R2.id.tv_margin_can_use_value)
    TextView tvMarginCanUseValue;
    @BindView(R2.id.tv_hold_margin_value)
    TextView tvHoldMarginValue;
    @BindView(R2.id.tv_entrust_margin_value)
    TextView tvEntrustMarginValue;

    @BindView(R2.id.actual_fund_value)
    TextView tvActualFundValue;

    @BindView(R2.id.tv_logout)
    ImageView tvLogout;

    @BindView(R2.id.rl_opportunity_bar)
    RelativeLayout rlOpportunityBar;
    @BindView(R2.id.opportunity_guide)
    ImageView opportunityGuide;
    @BindView(R2.id.opportunity_recyclerView)
    RecyclerView opportunityRecyclerView;
    @BindView(R2.id.tv_future_account)
    TextView tvFutureAccount;
    @BindView(R2.id.ll_opportunity)
    LinearLayout llOpportunity;

    private OpportunityAdapter opportunityAdapter;
    /**
     * Last list handed to showOpportunities; onViewReady reads it to decide whether load-more
     * stays enabled.
     */
    private List<OpportunityBean> opportunities;

    /**
     * Null until the first showAccount call; while null, refreshFundViews shows the placeholder
     * text and onEvent ignores floating-profit updates.
     */
    private TradeFundAccountInfo fundAccountInfo;

    /**
     * set layout id
     *
     * @return id
     */
    @Override
    protected int getLayoutId() {
        return TradeResources.LayoutIds.frag_futu_trade;
    }

    /**
     * init views
     */
    @Override
    protected void initView() {
        // The adapter must exist before initListener runs, because that method registers the item
        // child-click listener on it.
        opportunityRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        opportunityAdapter = new OpportunityAdapter();
        opportunityRecyclerView.setAdapter(opportunityAdapter);
    }

    /**
     * init data
     */
    @Override
    protected void initData() {
        tvFutureAccount.setText("黄金编码: " + TradeClientManager.getInstance().getClientId());
        // Titles come from resources, so tab labels stay independent of the fragment classes added
        // below.
        tabTitles = getResources().getStringArray(TradeResources.Strings.str_trade_tab_future);

        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        // Clearing first keeps a repeated initData from appending a second set of three tabs to an
        // existing list.
        fragments.clear();
        fragments.add(new TradeHoldFrag());
        fragments.add(new TradeEntustFrag());
        fragments.add(new TradeDealFrag());

        // The adapter is created once and reused; it reads the fragments field on each call, so it
        // picks up the rebuilt list.
        if (pagerAdapter == null) {
            pagerAdapter = new TradePageAdapter(getChildFragmentManager());
        }

        customViewPager.setAdapter(pagerAdapter);

        slidingTabLayout.setViewPager(customViewPager);

        // The limit equals the tab count (3), so every tab fragment stays alive offscreen and can
        // be refreshed by index at any time.
        customViewPager.setOffscreenPageLimit(fragments.size());

        // Triggers the first account load and refresh of the visible tab once the pager is set up.
        onRefresh();
    }

    /**
     * set listeners
     */
    @Override
    protected void initListener() {

        customViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tvLogout.setOnClickListener(this::onLoginClick);

        appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);

        rlOpportunityBar.setOnClickListener(this::onActionClick);

        rlSilverPhaseTransfer.setOnClickListener(this::onActionClick);
        rlTradeHistory.setOnClickListener(this::onActionClick);
        rlTradeRule.setOnClickListener(this::onActionClick);

        pullRefreshView.setRefreshListener(this::refreshPage);

        opportunityAdapter.setOnItemChildClickListener((adapter, view, position) -> onOpportunityItemClick(adapter, view, position));
    }

    /**
     * Clears the trade client session, broadcasts message code 100001 over EventBus, then opens
     * the trade login route.
     */
    private void onLoginClick(View view) {
        TradeClientManager.getInstance().clear();
        EventBus.getDefault().post(new EventMessage(100001));
        buildRoute("/trade/login")
                .navigation(activity, navigationCallback);
    }

    /**
     * Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0); any collapse
     * disables it, so a downward drag scrolls the bar back first instead of starting a refresh.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            pullRefreshView.setCanRefresh(true);
        } else {
            // Checked first so the disable call is made only on the transition, not on every
            // offset tick while collapsing.
            if (pullRefreshView.getCanRefresh()) {
                pullRefreshView.setCanRefresh(false);
            }
        }
    }

    private void refreshPage() {
        onRefresh();
    }


    /**
     * Only clicks on the item_trade child open the chart route; the symbol is taken from the
     * item's contract and the display name from its symbol_name.
     */
    private void onOpportunityItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        if (view.getId() == TradeResources.Id.item_trade) {
            ARouter.getInstance().build("/hq/kline/detail")
                    .withString("symbol", ((OpportunityBean) opportunityAdapter.getItem(position)).getContract())
                    .withString("symbolName", ((OpportunityBean) opportunityAdapter.getItem(position)).getSymbol_name())
                    .navigation(activity, navigationCallback);
        }
    }


    /**
     * Tracks whether the opportunity list is shown; it starts false and is flipped on each tap of
     * the opportunity bar.
     */
    boolean guideExpanded = false;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

        // Rewritten on each refresh so the label follows the current client id after a login
        // change.
        tvFutureAccount.setText("黄金编码:" + TradeClientManager.getInstance().getClientId());
        // The presenter may be absent, in which case only the visible tab is refreshed.
        if (presenter != null) {
            presenter.loadFundAccount();
        }
        refreshCurrentPage();
    }

    /**
     * Only the tab at the pager's current position is refreshed; the others keep their data until
     * they are visible during a later refresh.
     */
    private void refreshCurrentPage() {
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        fragments.get(customViewPager.getCurrentItem()).onRefresh();
    }

    private void onActionClick(View view) {
        if (view == rlSilverPhaseTransfer) {
            buildRoute("/trade/bank/trf")
                    .navigation(activity, navigationCallback);
        } else if (view == rlTradeHistory) {
            buildRoute("/trade/history")
                    .navigation(activity, navigationCallback);
        } else if (view == rlOpportunityBar) {
            // Toggles the list and the guide icon's selected state together, so the icon always
            // mirrors the list's visibility.
            guideExpanded = !guideExpanded;
            opportunityGuide.setSelected(guideExpanded);
            if (guideExpanded) {
                opportunityRecyclerView.setVisibility(View.VISIBLE);
            } else {
                opportunityRecyclerView.setVisibility(View.GONE);
            }
        } else if (view == rlTradeRule) {
            // Opens the trading rules page through the in-app web route, passing its address as
            // the url extra and no navigation callback.
            buildRoute("/ixrelor/h5").withString("url", "https://m.trade-rules.example/v2/traderule/traderule").navigation(activity);
        }
    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        if (pullRefreshView != null && pullRefreshView.isRefreshing()) {
            pullRefreshView.completeRefresh();
        }

        if (opportunityAdapter != null) {
            opportunityAdapter.loadMoreComplete();

            if (opportunities == null || opportunities.isEmpty()) {
                opportunityAdapter.setLoadMoreEnabled(false);
            }

        }
    }

    @Override
    public void showAccount(TradeFundAccountInfo fundAccountInfo) {
        this.fundAccountInfo = fundAccountInfo;
        refreshFundViews();
    }


    /**
     * Fills the fund views from fundAccountInfo, each formatted to two digits, or the placeholder
     * string when it is null. The actual-fund figure is transaction balance plus used margin plus
     * floating profit: 1000 + 200 + (-50) gives 1150, shown as 1150.00.
     */
    public void refreshFundViews() {
        String strNoLine = getResources().getString(TradeResources.Strings2.str_none_line);
        double totalFund = 0;
        double marginCanUse = 0;
        if (fundAccountInfo != null) {
            totalFund = fundAccountInfo.getTransactionBalance()
                    + fundAccountInfo.getUseMargin()
                    + fundAccountInfo.getFloatProfit();
            marginCanUse = fundAccountInfo.getEnableMargin();
        }

        tvTotalProfitLossValue.setText(fundAccountInfo == null ? strNoLine :
                NumberUtils.formatByDigits(fundAccountInfo.getBalance(), 2));
        tvMarginCanUseValue.setText(fundAccountInfo == null ? strNoLine :
                "" + NumberUtils.formatByDigits(fundAccountInfo.getPositionMargin(), 2));
        tvHoldMarginValue.setText(fundAccountInfo == null ? strNoLine :
                NumberUtils.formatByDigits(fundAccountInfo.getFreezeBalance(), 2));
        tvEntrustMarginValue.setText(fundAccountInfo == null ? strNoLine :
                "" + NumberUtils.formatByDigits(fundAccountInfo.getTransactionBalance(), 2));
        tvActualFundValue.setText(fundAccountInfo == null ? strNoLine :
                NumberUtils.formatByDigits(totalFund, 2));

        // Floating profit of zero or more gets the up colour and a negative value the down colour,
        // so 0.00 is shown as a gain; the number is formatted without grouping separators.
        if (fundAccountInfo == null) {
            tvTodayProfitLoass.setText(strNoLine);
        } else {
            double floatProfit = fundAccountInfo.getFloatProfit();
            if (floatProfit >= 0) {
                tvTodayProfitLoass.setTextColor(getResources().getColor(TradeResources.Colors.up));
            } else {
                tvTodayProfitLoass.setTextColor(getResources().getColor(TradeResources.Colors.down));
            }
            tvTodayProfitLoass.setText(NumberUtils.formatNoGrouping(floatProfit, 2));
        }

    }


    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (10002 == message.getCode()) {
            // A floating-profit update arriving before the account has loaded is dropped; the next
            // full load replaces it anyway.
            if(fundAccountInfo == null){
                return;
            }
            if (message.getData() != null && message.getData() instanceof TradeInfo) {
                TradeInfo tradeInfo = (TradeInfo) message.getData();
                fundAccountInfo.setFloatProfit(tradeInfo.getTotalFloat());
                refreshFundViews();
            }
        } else if (100003 == message.getCode()) {
            onRefresh();
        } else if (100004 == message.getCode()) {
            if(presenter != null)
               presenter.loadOpportunities(0);
        }
    }

    @Override
    public void showOpportunities(List<OpportunityBean> opportunities) {
        this.opportunities = opportunities;
        // After unbind the bound views are null, so a late callback stops here instead of touching
        // a released view.
        if (llOpportunity == null) return;
        // An empty or null list hides the whole opportunity section; the adapter keeps its
        // previous data in that case.
        if (opportunities == null || opportunities.isEmpty()) {
            llOpportunity.setVisibility(View.GONE);
        } else {
            llOpportunity.setVisibility(View.VISIBLE);
            opportunityAdapter.setNewData(opportunities);
        }
    }

    @Override
    public void scheduleRefresh(String tag) {
        // The tag is not used; a single placeholder value is delayed 300 ms and passed through
        // RxSchedulers.ioToMain before doDelayedRefresh runs.
        RxSchedulers.ioToMain(Observable.just("").delay(300, TimeUnit.MILLISECONDS)).subscribe(this::doDelayedRefresh);
    }

    /**
     * The activity may have been destroyed during the 300 ms delay, so the refresh is skipped then
     * rather than run against a dead screen.
     */
    private void doDelayedRefresh(Object value) throws Exception {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        onRefresh();
    }


}
