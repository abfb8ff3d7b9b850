/*
 * Butter Knife binding that finds the open-account TextView in DemoTradeNotLoginFrag's layout,
 * assigns it to tvDemotradeOpen and nulls it on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.ixrelor.demotrade.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.demotrade.DemoTradeR;

public class DemoTradeNotLoginFrag_ViewBinding implements Unbinder {
  private DemoTradeNotLoginFrag target;

  @UiThread
  public DemoTradeNotLoginFrag_ViewBinding(DemoTradeNotLoginFrag target, View source) {
    this.target = target;

    // Throws if the layout lacks a TextView with this id, so initListener can attach its click
    // handler without a null check.
    target.tvDemotradeOpen = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_demotrade_open, "field 'tvDemotradeOpen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoTradeNotLoginFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDemotradeOpen = null;
  }
}
