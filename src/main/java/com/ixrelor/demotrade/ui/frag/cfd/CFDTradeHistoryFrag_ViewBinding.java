/*
 * Copies the header row, the four column labels and the pull-to-refresh list of a
 * CFDTradeHistoryFrag into its fields, and nulls them on unbind. recyclerView is not among these
 * fields; the fragment takes it from ptrRecyclerView itself.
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

public class CFDTradeHistoryFrag_ViewBinding implements Unbinder {
  private CFDTradeHistoryFrag target;

  @UiThread
  public CFDTradeHistoryFrag_ViewBinding(CFDTradeHistoryFrag target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has a different type, and
    // the error message names the field.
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
    CFDTradeHistoryFrag target = this.target;
    // Unbind works only once; a second call throws because target is already null.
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
