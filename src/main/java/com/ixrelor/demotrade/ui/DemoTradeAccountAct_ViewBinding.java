/*
 * Binds the account activity's views by DemoTradeR ids into its @BindView fields, and clears them
 * again on unbind. The constructor does every lookup at once, so the layout must already be
 * inflated. The binding keeps a reference to the activity until unbind runs.
 */
package com.ixrelor.demotrade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.SlidingTabStrip;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshAdapterView;
import com.ixrelor.demotrade.DemoTradeR;

public class DemoTradeAccountAct_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind gets rejected.
   */
  private DemoTradeAccountAct target;

  /**
   * Searches the whole window, starting from its decor view.
   */
  @UiThread
  public DemoTradeAccountAct_ViewBinding(DemoTradeAccountAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup runs against source, so every id listed must exist under it.
   */
  @UiThread
  public DemoTradeAccountAct_ViewBinding(DemoTradeAccountAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, when an id is absent
    // or the view has another class. The first failure stops the constructor and leaves later
    // fields null.
    target.tradeSlidingTabStrip = Utils.findRequiredViewAsType(source, DemoTradeR.id.trade_sliding_tab_strip, "field 'tradeSlidingTabStrip'", SlidingTabStrip.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, DemoTradeR.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.customViewPager = Utils.findRequiredViewAsType(source, DemoTradeR.id.custom_viewPager, "field 'customViewPager'", CustomViewPager.class);
    target.ptrRefreshView = Utils.findRequiredViewAsType(source, DemoTradeR.id.ptr_refresh_view, "field 'ptrRefreshView'", PullToRefreshAdapterView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_demoaccount_name, "field 'tvAccountName'", TextView.class);
    target.tvAccountNo = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_account_no, "field 'tvAccountNo'", TextView.class);
    target.actualFundValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.actual_fund_value, "field 'actualFundValue'", TextView.class);
    target.positionProfitValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.position_profit_value, "field 'positionProfitValue'", TextView.class);
    target.todayProfitLoss = Utils.findRequiredViewAsType(source, DemoTradeR.id.today_profit_loss, "field 'todayProfitLoss'", TextView.class);
    target.todayProfitLossValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.today_profit_loss_value, "field 'todayProfitLossValue'", TextView.class);
    target.canUseBandValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.can_use_band_value, "field 'canUseBandValue'", TextView.class);
    target.holdBondValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.hold_bond_value, "field 'holdBondValue'", TextView.class);
    target.tvRiskFactorValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_risk_factor_value, "field 'tvRiskFactorValue'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, DemoTradeR.id.titleView, "field 'titleView'", TitleView.class);
    target.ivEye = Utils.findRequiredViewAsType(source, DemoTradeR.id.iv_eye, "field 'ivEye'", ImageView.class);
    target.ll_trade_info_bg = Utils.findRequiredViewAsType(source, DemoTradeR.id.ll_trade_info_bg, "field 'll_trade_info_bg'", LinearLayout.class);
  }

  /**
   * Drops the activity's references to the bound views. Only one call per binding is allowed.
   */
  @Override
  @CallSuper
  public void unbind() {
    DemoTradeAccountAct target = this.target;
    // A repeated call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer references the activity, while the local copy
    // finishes the work below.
    this.target = null;

    // Must cover every field the constructor sets, or that view stays referenced from the
    // activity.
    target.tradeSlidingTabStrip = null;
    target.appBarLayout = null;
    target.customViewPager = null;
    target.ptrRefreshView = null;
    target.tvAccountName = null;
    target.tvAccountNo = null;
    target.actualFundValue = null;
    target.positionProfitValue = null;
    target.todayProfitLoss = null;
    target.todayProfitLossValue = null;
    target.canUseBandValue = null;
    target.holdBondValue = null;
    target.tvRiskFactorValue = null;
    target.titleView = null;
    target.ivEye = null;
    target.ll_trade_info_bg = null;
  }
}
