/*
 * Binds CFDPanKouFrag's nine view fields to views found by id in the given root view: the sell and
 * buy price texts and their rows, the spread, and the open, high, low and close texts. unbind
 * releases all of them again. The fragment can only use its view fields between binding and
 * unbind.
 */
package com.ixrelor.hq.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.hq.HqResources;

import me.grantland.widget.AutofitTextView;

public class CFDPanKouFrag_ViewBinding implements Unbinder {
  private CFDPanKouFrag target;

  @UiThread
  public CFDPanKouFrag_ViewBinding(CFDPanKouFrag target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing from the layout or the
    // view is not of the requested class. A layout change that removes or retypes any of the nine
    // views fails here, at bind time.
    target.tvSell1Price = Utils.findRequiredViewAsType(source, HqResources.id.tv_sell1_price, "field 'tvSell1Price'", AutofitTextView.class);
    target.rlSell1 = Utils.findRequiredViewAsType(source, HqResources.id.rl_sell1, "field 'rlSell1'", LinearLayout.class);
    target.tvBuy1Price = Utils.findRequiredViewAsType(source, HqResources.id.tv_buy1_price, "field 'tvBuy1Price'", AutofitTextView.class);
    target.rlBuy1 = Utils.findRequiredViewAsType(source, HqResources.id.rl_buy1, "field 'rlBuy1'", LinearLayout.class);
    target.tvSpread = Utils.findRequiredViewAsType(source, HqResources.id.tv_spread, "field 'tvSpread'", AutofitTextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, HqResources.id.tv_open, "field 'tvOpen'", AutofitTextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, HqResources.id.tv_high, "field 'tvHigh'", AutofitTextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, HqResources.id.tv_low, "field 'tvLow'", AutofitTextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, HqResources.id.tv_close, "field 'tvClose'", AutofitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CFDPanKouFrag target = this.target;
    // unbind is single-use. The first call clears target, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. If a bound field is added, it needs a
    // matching line in both places.
    target.tvSell1Price = null;
    target.rlSell1 = null;
    target.tvBuy1Price = null;
    target.rlBuy1 = null;
    target.tvSpread = null;
    target.tvOpen = null;
    target.tvHigh = null;
    target.tvLow = null;
    target.tvClose = null;
  }
}
