/*
 * Shows one practice trading account. It picks which bound account to display, asks the presenter
 * for that account's margin level, then fills the header amounts and builds a three-fragment tab
 * pager chosen by account type. The account is chosen from the intent's marginId first, then the
 * saved setting, then the first bound account. The loaded data kept in accountInfo is reused for
 * redraws when the eye toggle hides or shows amounts and when holding-profit events arrive on the
 * event bus. Pull-to-refresh and account switching both go back through loadMarginLevel.
 */
package com.ixrelor.demotrade.ui;

import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.base.adapter.TabPagerAdapter;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.SlidingTabStrip;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.dialog.TipsDialog;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshAdapterView;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.demotrade.DemoAccountManager;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.DemoTradeSettings;
import com.ixrelor.demotrade.bean.BindDemoAccountInfo;
import com.ixrelor.demotrade.bean.MarginLevelInfo;
import com.ixrelor.demotrade.bean.TbjBindAccountInfo;
import com.ixrelor.demotrade.bean.trade.HoldingProfitInfo;
import com.ixrelor.demotrade.repository.TradeContract;
import com.ixrelor.demotrade.repository.TradeRepository;
import com.ixrelor.demotrade.ui.accountpopup.AccountSelectPopup;
import com.ixrelor.demotrade.ui.frag.cfd.CFDTradeHistoryFrag;
import com.ixrelor.demotrade.ui.frag.cfd.CFDTradeHoldFrag;
import com.ixrelor.demotrade.ui.frag.cfd.CFDTradePendingFrag;
import com.ixrelor.demotrade.ui.frag.futu.FutuDemoDealFrag;
import com.ixrelor.demotrade.ui.frag.futu.FutuDemoEntustFrag;
import com.ixrelor.demotrade.ui.frag.futu.FutuDemoHoldingFrag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/demotrade/accouts", extras = 100)
public class DemoTradeAccountAct extends BaseAct<TradeContract.AccountPresenter, TradeRepository> implements TradeContract.AccountView {

    /**
     * The numeric ids in these annotations are the values given to the annotation. The actual
     * assignment is done by DemoTradeAccountAct_ViewBinding, which looks up DemoTradeR ids.
     */
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.custom_viewPager)
    CustomViewPager customViewPager;
    @BindView(2131493251)
    PullToRefreshAdapterView ptrRefreshView;
    @BindView(R.id.actual_fund_value)
    TextView actualFundValue;
    @BindView(2131493239)
    TextView  positionProfitValue;
    @BindView(2131493410)
    TextView  todayProfitLossValue;
    @BindView(R.id.can_use_band_value)
    TextView canUseBandValue;
    @BindView(R.id.hold_bond_value)
    TextView holdBondValue;
    @BindView(2131493514)
    TextView  tvRiskFactorValue;
    @BindView(2131493405)
    TitleView titleView;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(2131493415)
    SlidingTabStrip  tradeSlidingTabStrip;
    @BindView(2131493450)
    TextView         tvAccountName;
    @BindView(2131493429)
    TextView         tvAccountNo;
    @BindView(2131493176)
    LinearLayout     ll_trade_info_bg;
    @BindView(2131493409)
    TextView         todayProfitLoss;

    /**
     * Pager pages in tab order, rebuilt in place by setupTabs. onResume indexes this list with the
     * pager's current item, and it stays empty until the first margin level arrives.
     */
    private List<BaseFrag> fragments   = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    private TextView        titleText;
    private TipsDialog      createDialog;

    @Autowired
    long           login;
    /**
     * -1 means no account was requested. showBindAccount only honours values above 0 and otherwise
     * falls back to the saved setting.
     */
    @Autowired
    long           marginId = -1;
    /**
     * Latest margin level shown. It is null until the first load. It is the source for redraws,
     * pull refresh and the popup's initial selection. Holding-profit events change it in place.
     */
    private MarginLevelInfo accountInfo;
    /**
     * Account the current tabs were built for. The history action reads its login and marginId.
     */
    private MarginLevelInfo currentAccount;
    /**
     * When false, every amount field shows **** instead of a number. The value is saved through
     * DemoTradeSettings.
     */
    boolean       showAmount = false;
    /**
     * Built on the first title tap and then reused, so the builder's setMarginId runs only once,
     * with the account shown at that time.
     */
    AccountSelectPopup popup;

    @Override
    public int getLayoutId() {
        return DemoTradeR.layout.act_demotrade_account;
    }

    @Override
    protected void initData() {
        // Eye state must be restored before any amount is drawn, because setAmountText and
        // updateAccountInfo both read showAmount.
        showAmount = DemoTradeSettings.isEyeVisible();
        ivEye.setSelected(showAmount);
        titleText = (TextView) titleView.findViewById(DemoTradeR.id.title);
        // Needs titleText, which is assigned on the line above. Called any earlier, it would throw
        // a NullPointerException.
        getLastPrice();
        ptrRefreshView.setCanRefresh(true);
        // The adapter starts with no pages. setupTabs supplies titles and fragments once account
        // data loads.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        customViewPager.setAdapter(pagerAdapter);
        tradeSlidingTabStrip.forceRebuild = true;
        tradeSlidingTabStrip.setViewPager(customViewPager);
    }

    /**
     * Puts the ic_blud_down mipmap at the right end of the title text. setBounds is required
     * because setCompoundDrawables draws a drawable only within bounds already set on it.
     */
    public void getLastPrice() {
        Drawable drawable1 = getResources().getDrawable(DemoTradeR.mipmap.ic_blud_down);
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        titleText.setCompoundDrawables(null, null, drawable1, null);
    }

    @Override
    protected void initViews() {
        loadAccount();
    }

    /**
     * A bound account already held by DemoAccountManager is shown directly. Otherwise the
     * presenter is asked to bind one.
     */
    private void loadAccount() {
        if (!DemoAccountManager.getInstance().hasBindAccount()) {
            presenter.bindTradeAccount();
        } else {
            showBindAccount(DemoAccountManager.getInstance().getBindAccount());
        }
    }

    @Override
    public void showBindAccount(TbjBindAccountInfo accountInfo) {
        // A null account or an empty account list means there is no practice account yet, so the
        // create prompt is offered instead of loading anything.
        if (accountInfo == null || accountInfo.getTradeAccount() == null || accountInfo.getTradeAccount().isEmpty()) {
            showCreateAccount();
            return;
        }
        BindDemoAccountInfo mAccountInfo = null;
        // The intent value wins when positive, else the saved id is used. Example: intent -1,
        // saved 7 and accounts [3, 7] picks 7. Saved 9 with the same list finds nothing, so it
        // falls back to 3 and saves 3, and later visits agree.
        long currentMarginId = marginId > 0 ? marginId : DemoTradeSettings.getMarginId();
        if (currentMarginId > 0) {
            for (BindDemoAccountInfo info : accountInfo.getTradeAccount()) {
                if (info.getMarginId() == currentMarginId) {
                    mAccountInfo = info;
                    break;
                }
            }
            if (mAccountInfo == null) {
                mAccountInfo = accountInfo.getTradeAccount().get(0);
                DemoTradeSettings.setMarginId(mAccountInfo.getMarginId());
            }
        } else {
            // With no positive id anywhere, the first account is used but nothing is saved.
            mAccountInfo = accountInfo.getTradeAccount().get(0);
        }
        requestAccount(mAccountInfo.getMarginId());
    }

    /**
     * Each call fetches fresh data. showMarginLevel is the view callback that renders a margin
     * level.
     */
    public void requestAccount(long marginId) {
        presenter.loadMarginLevel(marginId);
    }

    @Override
    public void showMarginLevel(MarginLevelInfo marginLevelInfo) {
        // A null result leaves whatever was shown before untouched.
        if (marginLevelInfo == null) {
            return;
        }
        this.accountInfo = marginLevelInfo;
        if (titleView != null) {
            titleView.setTitle(marginLevelInfo.getAccountType());
        }
        // Tabs are rebuilt on every load, including pull refresh and account switches, so the
        // fragments carry the displayed account's login and marginId.
        setupTabs(marginLevelInfo);
        updateAccountInfo(marginLevelInfo);
    }

    /**
     * Redraws from the stored account after the eye toggle. It does nothing before the first load.
     */
    public void initComponents() {
        if (accountInfo == null) {
            return;
        }
        updateAccountInfo(accountInfo);
    }


    /**
     * CFD and TD accounts show closed profit as totalOut + balance - totalIn; for example, 0 +
     * 101500 - 100000 = 1500. Other accounts show todayProfit plus getDropTodayProfit. Any
     * exception ends the update silently, and fields set before it keep their new text.
     */
    public void updateAccountInfo(MarginLevelInfo accountInfo) {
        try {
            if (accountInfo.isCFD() || accountInfo.isTD()) {
                todayProfitLoss.setText("平仓盈亏");
                setAmountText(accountInfo.getTotalOut() + accountInfo.getBalance() - accountInfo.getTotalIn(), todayProfitLossValue);
                ll_trade_info_bg.setBackgroundResource(DemoTradeR.mipmap.ic_trade_demo_cfd_bg);
                titleView.setVisibility(1, false);
            } else {
                todayProfitLoss.setText(DemoTradeR.string.str_today_profit_loss);
                setAmountText(accountInfo.todayProfit + accountInfo.getDropTodayProfit(), todayProfitLossValue);
                ll_trade_info_bg.setBackgroundResource(DemoTradeR.mipmap.ic_demo_trade_info_bg);
                titleView.setVisibility(1, true);
            }
            // Actual funds are balance + profit, and available funds are that minus the position
            // margin. Example: balance 100000, profit -500 and margin 2000 give 99500 and 97500.
            setAmountText(accountInfo.getProfit(), positionProfitValue);
            tvAccountName.setText(accountInfo.getDesc());
            tvAccountNo.setText("练习账号：" + accountInfo.getMarginId());
            actualFundValue.setText(showAmount ? NumberUtils.formatByDigits(accountInfo.getBalance() + accountInfo.getProfit(), 2) : "****");
            canUseBandValue.setText(showAmount ? NumberUtils.formatByDigits(accountInfo.getBalance() + accountInfo.getProfit() - accountInfo.getPositionMargin(), 2) : "****");
            holdBondValue.setText(showAmount ? NumberUtils.formatByDigits(accountInfo.getPositionMargin(), 2) : "****");
            // Risk ratio is position margin as a percent of equity: 2000 over 50000 gives 4.00%. A
            // zero equity yields Infinity or NaN through double division, not an exception.
            double holeMangin = accountInfo.getPositionMargin() * 100 / accountInfo.getEquity();
            tvRiskFactorValue.setText(showAmount ? NumberUtils.formatNoGrouping(holeMangin, 2) + "%" : "****");
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs on the main thread, so views can be touched directly. Delivery depends on
     * shouldRegisterEventBus returning true. Events with other codes or with null data are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(EventMessage message) {
        // holding profit update
        if (200000 == message.getCode()) {
            if (message.getData() != null) {
                updateHoldingProfit((HoldingProfitInfo) message.getData());
            }
        }
    }


    /**
     * Applies updates only for the displayed account. It replaces, rather than adds to, the total
     * and today's profit, then redraws. Nothing happens while the presenter is null.
     */
    private void updateHoldingProfit(HoldingProfitInfo profitInfo) {
        if (presenter == null) {
            return;
        }
        if (accountInfo == null || profitInfo == null) {
            return;
        }
        if (profitInfo.getMarginId() == accountInfo.getMarginId()) {
            accountInfo.setProfit(profitInfo.getProfitTotal());
            accountInfo.todayProfit = profitInfo.getProfitTotalToday();
            updateAccountInfo(accountInfo);
        }
    }

    /**
     * Two-decimal text, or **** while amounts are hidden.
     */
    private void setAmountText(double money, TextView textView) {
        textView.setText(showAmount ? NumberUtils.formatByDigits(money, 2) : "****");
    }

    /**
     * currentAccount is assigned even before the null check. isCFD alone picks the fragment set,
     * so TD accounts get the second set here, though updateAccountInfo groups them with CFD. Any
     * exception, for example from getTradeTabs, abandons the rebuild silently.
     */
    private void setupTabs(MarginLevelInfo marginLevel) {
        this.currentAccount = marginLevel;
        if (marginLevel == null) return;
        try {
            String[] titles = presenter.getTradeTabs(marginLevel);
            fragments.clear();
            if (marginLevel.isCFD()) {
                fragments.add(CFDTradeHoldFrag.newInstance(marginLevel.getLogin(), marginLevel.getMarginId()));
                fragments.add(CFDTradePendingFrag.newInstance(marginLevel.getLogin(), marginLevel.getMarginId()));
                fragments.add(CFDTradeHistoryFrag.newInstance(marginLevel.getLogin(), marginLevel.getMarginId()));
            } else {
                fragments.add(FutuDemoHoldingFrag.newInstance(marginLevel.getLogin(), marginLevel.getMarginId(), marginLevel.getTradeProperty()));
                fragments.add(FutuDemoEntustFrag.newInstance(marginLevel.getLogin(), marginLevel.getMarginId()));
                fragments.add(FutuDemoDealFrag.newInstance(marginLevel.getLogin(), marginLevel.getMarginId()));
            }
            // Recreates the adapter if it is still null at this point.
            if (pagerAdapter == null) {
                pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
                customViewPager.setAdapter(pagerAdapter);
            }
            pagerAdapter.setData(Arrays.asList(titles), fragments);
            // The strip is attached again with forceRebuild set whenever the pages change, the
            // same as initData does at startup.
            if (tradeSlidingTabStrip != null) {
                tradeSlidingTabStrip.forceRebuild = true;
                tradeSlidingTabStrip.setViewPager(customViewPager);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Wires the app bar, pull-refresh, title and eye listeners. The bound views must already be
     * present.
     */
    @Override
    protected void initEvents() {
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> onAppBarOffset(appBarLayout, verticalOffset));
        ptrRefreshView.setRefreshListener(() -> onPullRefresh());
        titleView.setOnTitleViewOnClickListener(viewId -> onTitleAction(viewId));
        ivEye.setOnClickListener(v -> onEyeClick(v));
        customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0). Any collapse
     * turns it off, writing only when it is currently on.
     */
    private void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            ptrRefreshView.setCanRefresh(true);
        } else if (ptrRefreshView.getCanRefresh()) {
            ptrRefreshView.setCanRefresh(false);
        }
    }

    /**
     * Reloads the displayed account. With nothing loaded there is nothing to fetch, so the spinner
     * stops at once. onViewReady also stops it.
     */
    private void onPullRefresh() {
        if (accountInfo != null) {
            requestAccount(accountInfo.getMarginId());
        } else {
            ptrRefreshView.completeRefresh();
        }
    }

    // 0: left action, 1: right action, -1: title center
    private void onTitleAction(int viewId) {
        if (viewId == 0) {
            finish();
        } else if (viewId == 1) {
            if (currentAccount == null) {
                showToast("账号信息有误");
                return;
            }
            // Opens the history route with the tab account's login and marginId as long extras.
            buildRoute("/demotrade/his").withLong("login", currentAccount.getLogin()).withLong("marginId", currentAccount.getMarginId()).navigation(this, navigationCallback);
        } else if (viewId == -1) {
            // The account popup needs a loaded account and a non-null account list from
            // DemoAccountManager.
            if (accountInfo == null || DemoAccountManager.getInstance().getTradeAccounts() == null) {
                return;
            }
            if (popup == null) {
                popup = new AccountSelectPopup.Builder(self)
                        .setMarginId(accountInfo.getMarginId())
                        .setAccounts(DemoAccountManager.getInstance().getTradeAccounts())
                        .setItemClickListener(info -> selectAccount(info))
                        .build();
            }
            // The popup is anchored to the title text. A tap while it is already open does
            // nothing.
            if (!popup.isShowing()) {
                popup.show(titleText);
            }
        }
    }

    /**
     * Saving the id first makes it the default for later showBindAccount runs when the intent
     * gives no positive marginId.
     */
    private void selectAccount(BindDemoAccountInfo info) {
        DemoTradeSettings.setMarginId(info.getMarginId());
        presenter.loadMarginLevel(info.getMarginId());
    }

    /**
     * Only a click on the eye image toggles masking.
     */
    private void onEyeClick(View view) {
        if (view == ivEye) {
            getThemeStatusBarColor();
        }
    }

    /**
     * Toggles amount masking in this order: flip the flag, update the icon state, redraw from the
     * stored account, then save the choice.
     */
    public void getThemeStatusBarColor() {
        showAmount = !showAmount;
        ivEye.setSelected(showAmount);
        initComponents();
        DemoTradeSettings.setEyeVisible(showAmount);
    }

    /**
     * Builds a new dialog on every call and shows it only if it reports not showing and the
     * activity is not finishing. Confirm asks the presenter to create a practice account. Cancel
     * adds nothing beyond TipsCallback's default.
     */
    @Override
    public void showCreateAccount() {
        createDialog = new TipsDialog.TipsDialogBuilder(self)
                .setMessage("你还没有创建模拟账号，是否立即创建")
                .setTitle("温馨提示")
                .setShowCheckBox(false)
                .setCallback(new TipsDialog.TipsCallback() {
                    @Override
                    public void onCheckChanged(boolean isCheck) {
                        super.onCheckChanged(isCheck);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }

                    @Override
                    public void onConfirm() {
                        super.onConfirm();
                        if (presenter != null) {
                            presenter.createSimulationAccount();
                        }
                    }
                })
                .build();
        if (!createDialog.isDialogShowing() && !isFinishing()) {
            createDialog.show();
        }
    }

    /**
     * Ends any running pull-refresh once the base reports the view ready. The null check guards
     * the bound view.
     */
    @Override
    public void onViewReady() {
        super.onViewReady();
        if (ptrRefreshView != null)
            ptrRefreshView.completeRefresh();
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected boolean shouldRegisterEventBus() {
        return true;
    }

    /**
     * Refreshes the fragment on screen each time the activity resumes. The size check skips this
     * before tabs exist, when the list is empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setLightStatusBar(true);
        if (fragments != null && customViewPager != null && fragments.size() > customViewPager.getCurrentItem()) {
            fragments.get(customViewPager.getCurrentItem()).onRefresh();
        }
    }
}
