/*
 * Binds TradeHoldDetailAct's views: the constructor finds each view by id under a root view and
 * stores it in the activity's package-visible field, and unbind sets them all back to null.
 * findRequiredViewAsType fails at binding time when a view is missing or has another type, and its
 * description string names the field in that failure. The binder keeps the activity as target
 * until unbind, and unbind clears target before the fields, so a second call throws
 * IllegalStateException.
 */
package com.ixrelor.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.trade.TradeResources;

public class TradeHoldDetailAct_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null marks the bindings as cleared.
   */
  private TradeHoldDetailAct target;

  @UiThread
  public TradeHoldDetailAct_ViewBinding(TradeHoldDetailAct target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeHoldDetailAct_ViewBinding(TradeHoldDetailAct target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout, so the layout must contain
    // every view listed here.
    target.titleView = Utils.findRequiredViewAsType(source, TradeResources.Id.c_titlebar, "field 'titleView'", TitleView.class);
    target.slidingTab = Utils.findRequiredViewAsType(source, TradeResources.Id.sliding_tab_strip, "field 'slidingTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, TradeResources.Id.viewpager, "field 'viewPager'", CustomViewPager.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_profit, "field 'tvProfit'", TextView.class);
    target.holdPriceValue = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_hold_price_value, "field 'holdPriceValue'", TextView.class);
    target.nowPriceValue = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_now_price_value, "field 'nowPriceValue'", TextView.class);
    target.entrustBs = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_entrust_bs, "field 'entrustBs'", TextView.class);
    target.enableAmount = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_enable_amount, "field 'enableAmount'", TextView.class);
    target.stopLossValue = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_stop_loss, "field 'stopLossValue'", TextView.class);
    target.targetProfitValue = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_target_profit_value, "field 'targetProfitValue'", TextView.class);
    target.tvStopLossName = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_stop_loss_name, "field 'tvStopLossName'", TextView.class);
    target.tvTargerProfitName = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_targer_profit_name, "field 'tvTargerProfitName'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvStorage = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_storage, "field 'tvStorage'", TextView.class);
    target.tvFareValue = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_fare, "field 'tvFareValue'", TextView.class);
    // The field serviceValue is bound to the create-time view, not to a view with a matching name.
    target.serviceValue = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_create_time, "field 'serviceValue'", TextView.class);
    target.llHoldItemInfo = Utils.findRequiredViewAsType(source, TradeResources.Id.ll_hold_item_info, "field 'llHoldItemInfo'", LinearLayout.class);
    target.rlOrderId = Utils.findRequiredViewAsType(source, TradeResources.Id.rl_order_id, "field 'rlOrderId'", RelativeLayout.class);
    target.rlStorage = Utils.findRequiredViewAsType(source, TradeResources.Id.rl_storage, "field 'rlStorage'", RelativeLayout.class);
    target.rlCommession = Utils.findRequiredViewAsType(source, TradeResources.Id.rl_commession, "field 'rlCommession'", RelativeLayout.class);
    target.rlCreateTime = Utils.findRequiredViewAsType(source, TradeResources.Id.rl_create_time, "field 'rlCreateTime'", RelativeLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, TradeResources.Id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.llReset = Utils.findRequiredViewAsType(source, TradeResources.Id.ll_reset, "field 'llReset'", LinearLayout.class);
    target.goTradeToday = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_sell_today, "field 'goTradeToday'", TextView.class);
    target.goTradeH = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_sell, "field 'goTradeH'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeHoldDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a later unbind sees null and throws
    // instead of running twice.
    this.target = null;

    // Nulling each field drops the activity's references to its views once binding ends.
    target.titleView = null;
    target.slidingTab = null;
    target.viewPager = null;
    target.tvProfit = null;
    target.holdPriceValue = null;
    target.nowPriceValue = null;
    target.entrustBs = null;
    target.enableAmount = null;
    target.stopLossValue = null;
    target.targetProfitValue = null;
    target.tvStopLossName = null;
    target.tvTargerProfitName = null;
    target.tvOrderId = null;
    target.tvStorage = null;
    target.tvFareValue = null;
    target.serviceValue = null;
    target.llHoldItemInfo = null;
    target.rlOrderId = null;
    target.rlStorage = null;
    target.rlCommession = null;
    target.rlCreateTime = null;
    target.llAdd = null;
    target.llReset = null;
    target.goTradeToday = null;
    target.goTradeH = null;
  }
}
