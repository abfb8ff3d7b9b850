/*
 * Connects the views of DemoAccountInfoFrag to its fields and later releases them. The constructor
 * looks up each id in the given source view and assigns it to the matching field of the target.
 * findRequiredViewAsType fails when a view is missing or has the wrong type, and the description
 * string names the field in that error. unbind clears every one of those fields and drops the
 * target reference. The two methods must stay in step: each field bound in the constructor needs a
 * matching null assignment in unbind, or that view stays referenced.
 */
package com.ixrelor.demotrade.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.demotrade.DemoTradeR;

public class DemoAccountInfoFrag_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private DemoAccountInfoFrag target;

  @UiThread
  public DemoAccountInfoFrag_ViewBinding(DemoAccountInfoFrag target, View source) {
    this.target = target;

    // The lookups use DemoTradeR ids, while the fragment's annotations name R2 ids; each pair must
    // refer to the same view.
    target.tvFutureAccount = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_future_account, "field 'tvFutureAccount'", TextView.class);
    target.actualFund = Utils.findRequiredViewAsType(source, DemoTradeR.id.actual_fund, "field 'actualFund'", TextView.class);
    target.actualFundValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.actual_fund_value, "field 'actualFundValue'", TextView.class);
    target.positionProfit = Utils.findRequiredViewAsType(source, DemoTradeR.id.position_profit, "field 'positionProfit'", TextView.class);
    target.positionProfitValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.position_profit_value, "field 'positionProfitValue'", TextView.class);
    target.todayProfitLoss = Utils.findRequiredViewAsType(source, DemoTradeR.id.today_profit_loss, "field 'todayProfitLoss'", TextView.class);
    target.todayProfitLossValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.today_profit_loss_value, "field 'todayProfitLossValue'", TextView.class);
    target.canUseBand = Utils.findRequiredViewAsType(source, DemoTradeR.id.can_use_band, "field 'canUseBand'", TextView.class);
    target.canUseBandValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.can_use_band_value, "field 'canUseBandValue'", TextView.class);
    target.holdBond = Utils.findRequiredViewAsType(source, DemoTradeR.id.hold_bond, "field 'holdBond'", TextView.class);
    target.holdBondValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.hold_bond_value, "field 'holdBondValue'", TextView.class);
    target.tvRiskFactorName = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_risk_factor_name, "field 'tvRiskFactorName'", TextView.class);
    target.tvRiskFactorValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_risk_factor_value, "field 'tvRiskFactorValue'", TextView.class);
    // rl_trade_condition is bound to rlOpenTrade, the row whose click opens trading.
    target.rlOpenTrade = Utils.findRequiredViewAsType(source, DemoTradeR.id.rl_trade_condition, "field 'rlOpenTrade'", RelativeLayout.class);
    target.rlTradeHistory = Utils.findRequiredViewAsType(source, DemoTradeR.id.rl_trade_history, "field 'rlTradeHistory'", RelativeLayout.class);
    target.rlRule = Utils.findRequiredViewAsType(source, DemoTradeR.id.rl_rule, "field 'rlRule'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoAccountInfoFrag target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the old views be collected while the fragment object itself lives
    // on.
    target.tvFutureAccount = null;
    target.actualFund = null;
    target.actualFundValue = null;
    target.positionProfit = null;
    target.positionProfitValue = null;
    target.todayProfitLoss = null;
    target.todayProfitLossValue = null;
    target.canUseBand = null;
    target.canUseBandValue = null;
    target.holdBond = null;
    target.holdBondValue = null;
    target.tvRiskFactorName = null;
    target.tvRiskFactorValue = null;
    target.rlOpenTrade = null;
    target.rlTradeHistory = null;
    target.rlRule = null;
  }
}
