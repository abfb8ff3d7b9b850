/*
 * Binds TradeTransitOrderAct's single root LinearLayout, the container its fragments are replaced
 * into, and clears it again on unbind.
 */
package com.ixrelor.hq.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.hq.HqResources;

public class TradeTransitOrderAct_ViewBinding implements Unbinder {
  private TradeTransitOrderAct target;

  @UiThread
  public TradeTransitOrderAct_ViewBinding(TradeTransitOrderAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeTransitOrderAct_ViewBinding(TradeTransitOrderAct target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, HqResources.id.ll_rootview, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeTransitOrderAct target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
  }
}
