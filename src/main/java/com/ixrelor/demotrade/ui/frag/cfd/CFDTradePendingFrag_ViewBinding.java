/*
 * Binds the header row, the four column titles and the pull-to-refresh list of CFDTradePendingFrag
 * from its view tree, and clears those fields again on unbind.
 */
package com.ixrelor.demotrade.ui.frag.cfd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.demotrade.DemoTradeR;

public class CFDTradePendingFrag_ViewBinding implements Unbinder {
  private CFDTradePendingFrag target;

  /**
   * Each lookup finds the view by id and casts it to the field's type; findRequiredViewAsType
   * throws if a required view is missing, so a layout lacking these ids fails at bind time.
   */
  @UiThread
  public CFDTradePendingFrag_ViewBinding(CFDTradePendingFrag target, View source) {
    this.target = target;

    target.llTabs = Utils.findRequiredViewAsType(source, DemoTradeR.id.listitem_title, "field 'llTabs'", LinearLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, DemoTradeR.id.tab, "field 'tab'", TextView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, DemoTradeR.id.tab1, "field 'tab1'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, DemoTradeR.id.tab2, "field 'tab2'", TextView.class);
    target.tab3 = Utils.findRequiredViewAsType(source, DemoTradeR.id.tab3, "field 'tab3'", TextView.class);
    target.ptrRecyclerView = Utils.findRequiredViewAsType(source, DemoTradeR.id.ptr_recyclerView, "field 'ptrRecyclerView'", PullToRefreshCustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CFDTradePendingFrag target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTabs = null;
    target.tab = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.ptrRecyclerView = null;
  }
}
