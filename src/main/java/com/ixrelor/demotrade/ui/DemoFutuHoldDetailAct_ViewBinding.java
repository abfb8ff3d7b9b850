/*
 * Looks up the hold-detail activity's views in one view tree by DemoTradeR ids and stores each
 * one, cast to its declared class, in the matching activity field. unbind later sets those same
 * fields back to null. The constructor does every lookup at once, so the activity's layout must
 * already be set. The binding keeps a reference to the activity until unbind clears it.
 */
package com.ixrelor.demotrade.ui;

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
import com.ixrelor.demotrade.DemoTradeR;

public class DemoFutuHoldDetailAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. It is null after unbind, and that null is how a second
   * unbind is detected.
   */
  private DemoFutuHoldDetailAct target;

  /**
   * Searches from the window's decor view, so each id is looked up across the whole window
   * hierarchy rather than one subtree.
   */
  @UiThread
  public DemoFutuHoldDetailAct_ViewBinding(DemoFutuHoldDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id, so each id listed below must exist somewhere under
   * it.
   */
  @UiThread
  public DemoFutuHoldDetailAct_ViewBinding(DemoFutuHoldDetailAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when an id is absent or the found view is not of the requested class. The first
    // failure stops the constructor, and fields after it stay unset.
    target.titleView = Utils.findRequiredViewAsType(source, DemoTradeR.id.c_titlebar, "field 'titleView'", TitleView.class);
    target.slidingTab = Utils.findRequiredViewAsType(source, DemoTradeR.id.sliding_tab_strip, "field 'slidingTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, DemoTradeR.id.viewpager, "field 'viewPager'", CustomViewPager.class);
    target.tvProfit = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_profit, "field 'tvProfit'", TextView.class);
    target.holdPriceValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_hold_price_value, "field 'holdPriceValue'", TextView.class);
    target.nowPriceValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_now_price_value, "field 'nowPriceValue'", TextView.class);
    target.entrustBs = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_entrust_bs, "field 'entrustBs'", TextView.class);
    target.enableAmount = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_enable_amount, "field 'enableAmount'", TextView.class);
    target.tvStopLossValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_stop_loss_name, "field 'tvStopLossValue'", TextView.class);
    target.stopLossValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_stop_loss, "field 'stopLossValue'", TextView.class);
    target.tvTargerPorfitName = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_targer_profit_name, "field 'tvTargerPorfitName'", TextView.class);
    target.targetProfitValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_target_profit_value, "field 'targetProfitValue'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvStorage = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_storage, "field 'tvStorage'", TextView.class);
    target.tvFareValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_fare, "field 'tvFareValue'", TextView.class);
    target.serviceValue = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_create_time, "field 'serviceValue'", TextView.class);
    // Layout containers are bound from here on, and their class must match too: an rl_ id bound as
    // RelativeLayout fails if the layout uses another container type.
    target.llHoldItemInfo = Utils.findRequiredViewAsType(source, DemoTradeR.id.ll_hold_item_info, "field 'llHoldItemInfo'", LinearLayout.class);
    target.rlOrderId = Utils.findRequiredViewAsType(source, DemoTradeR.id.rl_order_id, "field 'rlOrderId'", RelativeLayout.class);
    target.rlStorage = Utils.findRequiredViewAsType(source, DemoTradeR.id.rl_storage, "field 'rlStorage'", RelativeLayout.class);
    target.rlCommession = Utils.findRequiredViewAsType(source, DemoTradeR.id.rl_commession, "field 'rlCommession'", RelativeLayout.class);
    target.rlCreateTime = Utils.findRequiredViewAsType(source, DemoTradeR.id.rl_create_time, "field 'rlCreateTime'", RelativeLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, DemoTradeR.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.llReset = Utils.findRequiredViewAsType(source, DemoTradeR.id.ll_reset, "field 'llReset'", LinearLayout.class);
    target.goTradeToday = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_sell_today, "field 'goTradeToday'", TextView.class);
    target.goTradeH = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_sell, "field 'goTradeH'", TextView.class);
  }

  /**
   * Drops the activity's references to the bound views. Only one call per binding is allowed.
   */
  @Override
  @CallSuper
  public void unbind() {
    DemoFutuHoldDetailAct target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself lets go of the activity, while the local
    // copy finishes the work below.
    this.target = null;

    // Clears every field set in the constructor. A field added there needs a matching line here,
    // or the activity keeps referencing that view.
    target.titleView = null;
    target.slidingTab = null;
    target.viewPager = null;
    target.tvProfit = null;
    target.holdPriceValue = null;
    target.nowPriceValue = null;
    target.entrustBs = null;
    target.enableAmount = null;
    target.tvStopLossValue = null;
    target.stopLossValue = null;
    target.tvTargerPorfitName = null;
    target.targetProfitValue = null;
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
