/*
 * Finds the six views that TodayDiscrepancyFrag binds (the tab row, its four labels and the
 * pull-to-refresh list) by resource id, and nulls them on unbind. A missing view or a wrong type
 * throws at bind time, and the message names the field.
 */
package com.ixrelor.trade.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.trade.TradeResources;

public class TodayDiscrepancyFrag_ViewBinding implements Unbinder {
  private TodayDiscrepancyFrag target;

  @UiThread
  public TodayDiscrepancyFrag_ViewBinding(TodayDiscrepancyFrag target, View source) {
    this.target = target;

    target.llTab = Utils.findRequiredViewAsType(source, TradeResources.Id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, TradeResources.Id.tab, "field 'tab'", TextView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, TradeResources.Id.tab1, "field 'tab1'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, TradeResources.Id.tab2, "field 'tab2'", TextView.class);
    target.tab3 = Utils.findRequiredViewAsType(source, TradeResources.Id.tab3, "field 'tab3'", TextView.class);
    // The layout must declare PullToRefreshCustomRecyclerView under ptr_recyclerView, because
    // initView gets the inner list from it.
    target.ptrRecyclerView = Utils.findRequiredViewAsType(source, TradeResources.Id.ptr_recyclerView, "field 'ptrRecyclerView'", PullToRefreshCustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayDiscrepancyFrag target = this.target;
    // target is cleared right after this check, so a second unbind() throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // recyclerView is not cleared here because it was never bound; it still holds the inner list
    // taken in initView.
    target.llTab = null;
    target.tab = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.ptrRecyclerView = null;
  }
}
