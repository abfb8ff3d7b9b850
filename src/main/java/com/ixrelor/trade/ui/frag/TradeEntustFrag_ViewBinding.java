/*
 * Binds TradeEntustFrag's four tab labels and its RecyclerView to views in the inflated layout,
 * and releases them on unbind. The target field is cleared first, which marks the binding as
 * spent, so any second unbind call throws IllegalStateException.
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

public class TradeEntustFrag_ViewBinding implements Unbinder {
  private TradeEntustFrag target;

  @UiThread
  public TradeEntustFrag_ViewBinding(TradeEntustFrag target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the view is missing or has the wrong class.
    target.tab = Utils.findRequiredViewAsType(source, TradeResources.Id.tab, "field 'tab'", TextView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, TradeResources.Id.tab1, "field 'tab1'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, TradeResources.Id.tab2, "field 'tab2'", TextView.class);
    target.tab3 = Utils.findRequiredViewAsType(source, TradeResources.Id.tab3, "field 'tab3'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, TradeResources.Id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeEntustFrag target = this.target;
    // Calling unbind again after it has run throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no views from the old layout.
    target.tab = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.recyclerView = null;
  }
}
