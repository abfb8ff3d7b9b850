/*
 * Binds InnerPanKouFrag's ten view fields, covering the sell and buy price, volume and name views,
 * the two row layouts, the switch text and the tick list, to views found by id in the source view.
 * unbind clears them all. Utils.findRequiredViewAsType fails on a missing id or a wrong type and
 * names the field in its message.
 */
package com.ixrelor.hq.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.hq.HqResources;

import me.grantland.widget.AutofitTextView;

public class InnerPanKouFrag_ViewBinding implements Unbinder {
  private InnerPanKouFrag target;

  @UiThread
  public InnerPanKouFrag_ViewBinding(InnerPanKouFrag target, View source) {
    // The target is kept so unbind can null the same fields it set here.
    this.target = target;

    // The price and volume fields are bound as AutofitTextView, so each view with these ids must
    // be of that type.
    target.tvSell1Price = Utils.findRequiredViewAsType(source, HqResources.id.tv_sell1_price, "field 'tvSell1Price'", AutofitTextView.class);
    target.tvSell1Vol = Utils.findRequiredViewAsType(source, HqResources.id.tv_sell1_vol, "field 'tvSell1Vol'", AutofitTextView.class);
    target.rlSell1 = Utils.findRequiredViewAsType(source, HqResources.id.rl_sell1, "field 'rlSell1'", LinearLayout.class);
    target.tvBuy1Price = Utils.findRequiredViewAsType(source, HqResources.id.tv_buy1_price, "field 'tvBuy1Price'", AutofitTextView.class);
    target.tvBuy1Vol = Utils.findRequiredViewAsType(source, HqResources.id.tv_buy1_vol, "field 'tvBuy1Vol'", AutofitTextView.class);
    target.rlBuy1 = Utils.findRequiredViewAsType(source, HqResources.id.rl_buy1, "field 'rlBuy1'", LinearLayout.class);
    target.tvDetailSwitch = Utils.findRequiredViewAsType(source, HqResources.id.tv_detail_switch, "field 'tvDetailSwitch'", TextView.class);
    target.tvSellName = Utils.findRequiredViewAsType(source, HqResources.id.tv_sell1_name, "field 'tvSellName'", TextView.class);
    target.tvBuyName = Utils.findRequiredViewAsType(source, HqResources.id.tv_buy1_name, "field 'tvBuyName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, HqResources.id.recyclerView, "field 'recyclerView'", CustomRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InnerPanKouFrag target = this.target;
    // The first unbind drops the target, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null. Code that touches them after unbinding must
    // check for null.
    target.tvSell1Price = null;
    target.tvSell1Vol = null;
    target.rlSell1 = null;
    target.tvBuy1Price = null;
    target.tvBuy1Vol = null;
    target.rlBuy1 = null;
    target.tvDetailSwitch = null;
    target.tvSellName = null;
    target.tvBuyName = null;
    target.recyclerView = null;
  }
}
