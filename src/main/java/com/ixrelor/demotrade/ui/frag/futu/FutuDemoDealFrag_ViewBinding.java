/*
 * Binds the pull-to-refresh list and the four column titles of FutuDemoDealFrag from its view
 * tree, and clears those fields again on unbind.
 */
package com.ixrelor.demotrade.ui.frag.futu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.demotrade.DemoTradeR;

public class FutuDemoDealFrag_ViewBinding implements Unbinder {
  private FutuDemoDealFrag target;

  /**
   * Each view is found by id and cast to its field type; findRequiredViewAsType throws when a
   * required view is absent from the layout.
   */
  @UiThread
  public FutuDemoDealFrag_ViewBinding(FutuDemoDealFrag target, View source) {
    this.target = target;

    target.ptrRecyclerView = Utils.findRequiredViewAsType(source, DemoTradeR.id.ptr_recyclerView, "field 'ptrRecyclerView'", PullToRefreshCustomRecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, DemoTradeR.id.tab, "field 'tab'", TextView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, DemoTradeR.id.tab1, "field 'tab1'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, DemoTradeR.id.tab2, "field 'tab2'", TextView.class);
    target.tab3 = Utils.findRequiredViewAsType(source, DemoTradeR.id.tab3, "field 'tab3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FutuDemoDealFrag target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrRecyclerView = null;
    target.tab = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
  }
}
