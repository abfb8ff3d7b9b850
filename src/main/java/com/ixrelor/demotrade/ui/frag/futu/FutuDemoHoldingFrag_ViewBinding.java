/*
 * Binds the fragment's pull-to-refresh list and its four tab labels from the inflated view, and
 * clears them again on unbind. recyclerView is not bound here; the fragment derives it from
 * ptrRecyclerView.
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

public class FutuDemoHoldingFrag_ViewBinding implements Unbinder {
  private FutuDemoHoldingFrag frag;

  @UiThread
  public FutuDemoHoldingFrag_ViewBinding(FutuDemoHoldingFrag frag, View source) {
    this.frag = frag;

    frag.ptrRecyclerView = Utils.findRequiredViewAsType(source, DemoTradeR.id.ptr_recyclerView, "field 'ptrRecyclerView'", PullToRefreshCustomRecyclerView.class);
    frag.tab = Utils.findRequiredViewAsType(source, DemoTradeR.id.tab, "field 'tab'", TextView.class);
    frag.tab1 = Utils.findRequiredViewAsType(source, DemoTradeR.id.tab1, "field 'tab1'", TextView.class);
    frag.tab2 = Utils.findRequiredViewAsType(source, DemoTradeR.id.tab2, "field 'tab2'", TextView.class);
    frag.tab3 = Utils.findRequiredViewAsType(source, DemoTradeR.id.tab3, "field 'tab3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the stored fragment first, so a second unbind throws IllegalStateException instead of
    // nulling the fields twice.
    FutuDemoHoldingFrag frag = this.frag;
    if (frag == null) throw new IllegalStateException("Bindings already cleared.");
    this.frag = null;

    frag.ptrRecyclerView = null;
    frag.tab = null;
    frag.tab1 = null;
    frag.tab2 = null;
    frag.tab3 = null;
  }
}
