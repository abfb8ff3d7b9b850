/*
 * Binds the trade fragment's view fields to views in its inflated layout and releases them again.
 * The constructor looks up each required view by id and assigns it to the matching package-visible
 * field, and unbind sets the same fields back to null. This binding is what makes the fragment's
 * view fields non-null between view creation and unbind, and null outside that span, which the
 * fragment's null checks on views depend on.
 */
package com.ixrelor.trade.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshAdapterView;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.trade.TradeResources;

public class LiveFutuTradeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is cleared in unbind so the binding no longer refers
   * to it afterwards.
   */
  private LiveFutuTradeFragment target;

  @UiThread
  public LiveFutuTradeFragment_ViewBinding(LiveFutuTradeFragment target, View source) {
    this.target = target;

    target.pullRefreshView = Utils.findRequiredViewAsType(source, TradeResources.Id.ptr_refresh_view, "field 'pullRefreshView'", PullToRefreshAdapterView.class);
    target.tvFutureAccount = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_future_account, "field 'tvFutureAccount'", TextView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_logout, "field 'tvLogout'", ImageView.class);
    target.tvActualFundValue = Utils.findRequiredViewAsType(source, TradeResources.Id.actual_fund_value, "field 'tvActualFundValue'", TextView.class);
    target.tvTotalProfitLossValue = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_total_profit_loss_value, "field 'tvTotalProfitLossValue'", TextView.class);
    target.tvTodayProfitLoass = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_today_profit_loss, "field 'tvTodayProfitLoass'", TextView.class);
    target.tvTotalProfitLoss = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_total_profit_loss, "field 'tvTotalProfitLoss'", TextView.class);
    target.tvMarginCanUseValue = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_margin_can_use_value, "field 'tvMarginCanUseValue'", TextView.class);
    target.tvHoldMarginValue = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_hold_margin_value, "field 'tvHoldMarginValue'", TextView.class);
    target.tvEntrustMarginValue = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_entrust_margin_value, "field 'tvEntrustMarginValue'", TextView.class);
    target.rlSilverPhaseTransfer = Utils.findRequiredViewAsType(source, TradeResources.Id.rl_silver_phase_transfer, "field 'rlSilverPhaseTransfer'", RelativeLayout.class);
    target.rlTradeHistory = Utils.findRequiredViewAsType(source, TradeResources.Id.rl_trade_history, "field 'rlTradeHistory'", RelativeLayout.class);
    target.rlTradeRule = Utils.findRequiredViewAsType(source, TradeResources.Id.rl_trade_rule, "field 'rlTradeRule'", RelativeLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, TradeResources.Id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, TradeResources.Id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.customViewPager = Utils.findRequiredViewAsType(source, TradeResources.Id.custom_viewPager, "field 'customViewPager'", CustomViewPager.class);
    target.opportunityGuide = Utils.findRequiredViewAsType(source, TradeResources.Id.opportunity_guide, "field 'opportunityGuide'", ImageView.class);
    target.rlOpportunityBar = Utils.findRequiredViewAsType(source, TradeResources.Id.rl_opportunity_bar, "field 'rlOpportunityBar'", RelativeLayout.class);
    target.opportunityRecyclerView = Utils.findRequiredViewAsType(source, TradeResources.Id.opportunity_recyclerView, "field 'opportunityRecyclerView'", RecyclerView.class);
    target.llOpportunity = Utils.findRequiredViewAsType(source, TradeResources.Id.ll_opportunity, "field 'llOpportunity'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFutuTradeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullRefreshView = null;
    target.tvFutureAccount = null;
    target.tvLogout = null;
    target.tvActualFundValue = null;
    target.tvTotalProfitLossValue = null;
    target.tvTodayProfitLoass = null;
    target.tvTotalProfitLoss = null;
    target.tvMarginCanUseValue = null;
    target.tvHoldMarginValue = null;
    target.tvEntrustMarginValue = null;
    target.rlSilverPhaseTransfer = null;
    target.rlTradeHistory = null;
    target.rlTradeRule = null;
    target.appBarLayout = null;
    target.slidingTabLayout = null;
    target.customViewPager = null;
    target.opportunityGuide = null;
    target.rlOpportunityBar = null;
    target.opportunityRecyclerView = null;
    target.llOpportunity = null;
  }
}
