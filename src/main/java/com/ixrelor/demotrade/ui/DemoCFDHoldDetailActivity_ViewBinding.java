/*
 * Binds the hold-detail activity's view fields to views found by resource id, and clears them
 * again through ButterKnife's Unbinder contract. One of the two constructors must run before the
 * activity reads any of these fields. unbind may be called only once: a second call throws,
 * because the stored target is already null.
 */
package com.ixrelor.demotrade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.demotrade.DemoTradeR;

public class DemoCFDHoldDetailActivity_ViewBinding implements Unbinder {
  private DemoCFDHoldDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or every required lookup fails.
   */
  @UiThread
  public DemoCFDHoldDetailActivity_ViewBinding(DemoCFDHoldDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent from the source hierarchy or the view found is not of
   * the requested class. The quoted field name only feeds that error message. The field called
   * mTvReset is filled with a LinearLayout, so its declared type on the activity must accept one.
   */
  @UiThread
  public DemoCFDHoldDetailActivity_ViewBinding(DemoCFDHoldDetailActivity target, View source) {
    this.target = target;

    target.cTitleBar = Utils.findRequiredViewAsType(source, DemoTradeR.id.c_titlebar, "field 'cTitleBar'", TitleView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, DemoTradeR.id.sliding_tab_strip, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, DemoTradeR.id.viewpager, "field 'viewPager'", CustomViewPager.class);
    target.mTvSell = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_sell, "field 'mTvSell'", TextView.class);
    target.mTvReset = Utils.findRequiredViewAsType(source, DemoTradeR.id.ll_reset, "field 'mTvReset'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, DemoTradeR.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.tvEntrustBs = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_entrust_bs, "field 'tvEntrustBs'", TextView.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_profit, "field 'tvProfit'", TextView.class);
    target.holdPriceValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_hold_price_value, "field 'holdPriceValue'", TextView.class);
    target.nowPriceValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_now_price_value, "field 'nowPriceValue'", TextView.class);
    target.tvEnableAmount = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_enable_amount, "field 'tvEnableAmount'", TextView.class);
    target.stopLossValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_stop_loss, "field 'stopLossValue'", TextView.class);
    target.targetProfitValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_target_profit_value, "field 'targetProfitValue'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_order_id, "field 'orderId'", TextView.class);
    target.tvStorage = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_storage, "field 'tvStorage'", TextView.class);
    target.tvFare = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_fare, "field 'tvFare'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_create_time, "field 'createTime'", TextView.class);
    target.tvSellToday = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_sell_today, "field 'tvSellToday'", TextView.class);
  }

  /**
   * Clears the stored target before touching the fields, so a repeated call hits the null check
   * and throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    DemoCFDHoldDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views. Any field added to
    // the constructor needs a matching line here, or its view stays referenced after unbinding.
    target.cTitleBar = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.mTvSell = null;
    target.mTvReset = null;
    target.llAdd = null;
    target.tvEntrustBs = null;
    target.tvProfit = null;
    target.holdPriceValue = null;
    target.nowPriceValue = null;
    target.tvEnableAmount = null;
    target.stopLossValue = null;
    target.targetProfitValue = null;
    target.orderId = null;
    target.tvStorage = null;
    target.tvFare = null;
    target.createTime = null;
    target.tvSellToday = null;
  }
}
