/*
 * Shows the funds summary for one demo margin account and links to trading, trade history and the
 * trade rules. newInstance packs login, margin id and trade property into the arguments, and
 * initData reads them back. lazyLoad redraws the cached MarginLevelInfo when it already belongs to
 * this margin id; otherwise it asks the presenter to load the data, and the presenter answers
 * through showMarginLevel. Holding-profit events arriving over EventBus patch the profit fields of
 * the cached info and redraw it, while a refresh always reloads through the presenter.
 * updateMarginView derives every figure from that cached info.
 */
package com.ixrelor.demotrade.ui.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivirix.party.router.path.RouteResolver;
import com.ixrelor.base.bean.hq.TradePropertyEnum;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.demotrade.bean.MarginLevelInfo;
import com.ixrelor.demotrade.bean.trade.HoldingProfitInfo;
import com.ixrelor.demotrade.repository.TradeContract;
import com.ixrelor.demotrade.repository.TradeRepository;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.R2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DemoAccountInfoFrag extends BaseLazyFrag<TradeContract.MarginLevelPresenter, TradeRepository> implements TradeContract.MarginLevelView {


    @BindView(R2.id.tv_future_account)
    TextView tvFutureAccount;
    @BindView(R2.id.actual_fund)
    TextView actualFund;
    @BindView(R2.id.actual_fund_value)
    TextView actualFundValue;
    @BindView(R2.id.position_profit)
    TextView positionProfit;
    @BindView(R2.id.position_profit_value)
    TextView positionProfitValue;
    @BindView(R2.id.today_profit_loss)
    TextView todayProfitLoss;
    @BindView(R2.id.today_profit_loss_value)
    TextView todayProfitLossValue;
    @BindView(R2.id.can_use_band)
    TextView canUseBand;
    @BindView(R2.id.can_use_band_value)
    TextView canUseBandValue;
    @BindView(R2.id.hold_bond)
    TextView holdBond;
    @BindView(R2.id.hold_bond_value)
    TextView holdBondValue;
    @BindView(R2.id.tv_risk_factor_name)
    TextView tvRiskFactorName;
    @BindView(R2.id.tv_risk_factor_value)
    TextView tvRiskFactorValue;
    @BindView(R2.id.rl_trade_condition)
    RelativeLayout rlOpenTrade;
    @BindView(R2.id.rl_trade_history)
    RelativeLayout rlTradeHistory;
    @BindView(R2.id.rl_rule)
    RelativeLayout rlRule;

    /**
     * Last info received from the presenter. Profit events change it in place, and lazyLoad reuses
     * it while its margin id still matches marginId.
     */
    private MarginLevelInfo marginInfo;
    private long marginId;
    private long login;
    private String tradeProperty; //当前交易产品的类型


    /**
     * The three argument keys must match the ones initData reads back.
     */
    public static DemoAccountInfoFrag newInstance(long login, long marginId, String tradeProperty) {
        DemoAccountInfoFrag frag = new DemoAccountInfoFrag();
        Bundle bundle = new Bundle();
        bundle.putLong("login", login);
        bundle.putString("tradeProperty", tradeProperty);
        bundle.putLong("marginId", marginId);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected int getLayoutId() {
        return DemoTradeR.layout.layout_demo_account_info;
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        //和赋值的marginInfo是一致的,直接显示即可,
        if (marginInfo != null && marginInfo.getMarginId() == marginId) {
            showMarginLevel(marginInfo);
        } else {
            // 重新加载保证账户资金是最新
            loadMarginInfo();
        }
    }

    @Override
    protected void initData() {
        tradeProperty = getArguments().getString("tradeProperty");
        login = getArguments().getLong("login");
        marginId = getArguments().getLong("marginId");
    }

    @Override
    protected void initView() {

    }

    /**
     * Creates the presenter if none exists yet, so a reload works even before the presenter has
     * been initialised.
     */
    public void loadMarginInfo() {
        if (presenter == null) {
            initPresenter();
        }
        presenter.loadMarginLevel(marginId);
    }

    @Override
    protected void initListener() {
        rlOpenTrade.setOnClickListener(
                view -> openTrade(view));
        rlTradeHistory.setOnClickListener(
                view -> openTradeHistory(view));
        rlRule.setOnClickListener(
                view -> openTradeRule(view));
    }

    /**
     * 跳转交易
     */
    private void openTrade(View view) {

        // Every branch opens the same main route with index 1; only childIndex and action differ.
        // CFD selects child 1 with an empty action, TD selects child 0 with a non-empty action
        // label, and any other property selects child 0 with an empty action. Because the
        // comparison is called on the enum string, a null tradeProperty also falls to the last
        // branch.
        if (TradePropertyEnum.CFD.toString().equals(tradeProperty)) {
            ARouter.getInstance().build(RouteResolver.getInstance().resolve("/ixrelor/main"))
                    .withInt("index", 1)
                    .withInt("childIndex", 1)
                    .withString("action", "")
                    .navigation();
        } else if (TradePropertyEnum.TD.toString().equals(tradeProperty)) {
            ARouter.getInstance().build(RouteResolver.getInstance().resolve("/ixrelor/main"))
                    .withInt("index", 1)
                    .withInt("childIndex", 0)
                    .withString("action", "上金所")
                    .navigation();
        } else {
            ARouter.getInstance().build(RouteResolver.getInstance().resolve("/ixrelor/main"))
                    .withInt("index", 1)
                    .withInt("childIndex", 0)
                    .withString("action", "")
                    .navigation();
        }

    }

    /**
     * 跳转交易记录
     */
    private void openTradeHistory(View view) {

        //CFD 通过eventbus 跳转
        if (TradePropertyEnum.CFD.toString().equals(tradeProperty)) {
            // CFD history is not routed here; an event with code 100005 is posted for whichever
            // subscriber handles it. Other properties open the history route with login and margin
            // id.
            EventBus.getDefault().post(new EventMessage(100005));
        } else {
            ARouter.getInstance().build(RouteResolver.getInstance().resolve("/demotrade/his"))
                    .withLong("login", login)
                    .withLong("marginId", marginId)
                    .navigation();
        }
    }

    /**
     * 跳转交易规则
     */
    private void openTradeRule(View view) {
        buildRoute("/ixrelor/h5")
                .withString("url", "https://m.demotrade.example/v2/traderule/traderule")
                .navigation(activity);
    }

    @Override
    public void showMarginLevel(MarginLevelInfo info) {
        // Caches the info before drawing so later profit events and lazyLoad can reuse it.
        this.marginInfo = info;
        tvFutureAccount.setText(info.getAccountType() + ":" + info.getMarginId());
        updateMarginView(info);
    }

    public void updateMarginView(MarginLevelInfo info) {
        // Any exception while filling the views is caught and dropped, so views set before the
        // failure keep their new text and the rest keep their old text.
        try {
            // For CFD or TD accounts the first figure is total out plus balance minus total in,
            // for example 300 + 10,200 − 10,000 = 500; other accounts show todayProfit plus
            // getDropTodayProfit().
            if (info.isCFD() || info.isTD()) {
                todayProfitLoss.setText("平仓盈亏");
                setAmountText(info.getTotalOut() + info.getBalance() - info.getTotalIn(), todayProfitLossValue);
            } else {
                todayProfitLoss.setText(DemoTradeR.string.str_today_profit_loss);
                setAmountText(info.todayProfit + info.getDropTodayProfit(), todayProfitLossValue);
            }
            setAmountText(info.getProfit(), positionProfitValue);
            tvFutureAccount.setText(info.getAccountType() + "：" + info.getMarginId());
            // Actual funds are balance plus floating profit, and available funds subtract position
            // margin from that, for example 10,000 + 250 − 1,500 = 8,750.
            actualFundValue.setText((NumberUtils.formatByDigits(info.getBalance() + info.getProfit(), 2)));
            canUseBandValue.setText((NumberUtils.formatByDigits(info.getBalance() + info.getProfit() - info.getPositionMargin(), 2)));
            holdBondValue.setText((NumberUtils.formatByDigits(info.getPositionMargin(), 2)));
            // Risk ratio is position margin as a percentage of getEquity(); for example 1,500 ×
            // 100 / 10,000 gives 15.00%, formatted without grouping.
            double riskRatio = info.getPositionMargin() * 100.0 / info.getEquity();
            tvRiskFactorValue.setText(NumberUtils.formatNoGrouping(riskRatio, 2) + "%");
        } catch (Exception e) {
        }
    }


    private void setAmountText(double amount, TextView textView) {
        textView.setText(NumberUtils.formatByDigits(amount, 2));
    }


    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * 交易推送的浮动盈亏事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Only code 200000 with a payload is handled, and that payload must be a HoldingProfitInfo
        // or the cast throws.
        if (200000 == event.getCode()
                && event.getData() != null) {
            onHoldingProfitChanged((HoldingProfitInfo) event.getData());
        }
    }

    private void onHoldingProfitChanged(HoldingProfitInfo holdingProfitInfo) {

        // Ignored until a presenter exists and info has been loaded. Only an event for the cached
        // account's margin id updates the profit and today's profit, and then the views are
        // redrawn from the cached info.
        if (presenter == null) {
            return;
        }
        if (marginInfo == null || holdingProfitInfo == null) return;
        if (holdingProfitInfo.getMarginId() == marginInfo.getMarginId()) {
            marginInfo.setProfit(holdingProfitInfo.getProfitTotal());
            marginInfo.todayProfit = holdingProfitInfo.getProfitTotalToday();
            updateMarginView(marginInfo);
        }
    }


    @Override
    public void onRefresh() {
        // Unlike lazyLoad, this always reloads from the presenter and never reuses the cached
        // info.
        super.onRefresh();
        loadMarginInfo();
    }
}
