/*
 * Binds the fragment's four tab TextViews and its RecyclerView from the inflated view, and nulls
 * those same fields again on unbind.
 */
package com.ixrelor.trade.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.trade.TradeResources;

public class TradeHoldFrag_ViewBinding implements Unbinder {
  private TradeHoldFrag target;

  @UiThread
  public TradeHoldFrag_ViewBinding(TradeHoldFrag target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, so the layout must contain
    // all five ids.
    target.tab = Utils.findRequiredViewAsType(source, TradeResources.Id.tab, "field 'tab'", TextView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, TradeResources.Id.tab1, "field 'tab1'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, TradeResources.Id.tab2, "field 'tab2'", TextView.class);
    target.tab3 = Utils.findRequiredViewAsType(source, TradeResources.Id.tab3, "field 'tab3'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, TradeResources.Id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeHoldFrag target = this.target;
    // Because target is cleared below, a second unbind call throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the fragment no longer holds references to the detached views.
    target.tab = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.recyclerView = null;
  }
}
