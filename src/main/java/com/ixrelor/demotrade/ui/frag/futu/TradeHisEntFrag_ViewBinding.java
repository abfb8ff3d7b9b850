/*
 * Binds the fragment's required pull-to-refresh view on construction and nulls it on unbind; a
 * missing or mistyped view throws during binding.
 */
package com.ixrelor.demotrade.ui.frag.futu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.demotrade.DemoTradeR;

public class TradeHisEntFrag_ViewBinding implements Unbinder {
  private TradeHisEntFrag frag;

  @UiThread
  public TradeHisEntFrag_ViewBinding(TradeHisEntFrag frag, View source) {
    this.frag = frag;

    frag.pullToRefreshview = Utils.findRequiredViewAsType(source, DemoTradeR.id.pull_to_refreshview, "field 'pullToRefreshview'", PullToRefreshCustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the stored fragment first makes a repeated unbind throw IllegalStateException.
    TradeHisEntFrag frag = this.frag;
    if (frag == null) throw new IllegalStateException("Bindings already cleared.");
    this.frag = null;

    frag.pullToRefreshview = null;
  }
}
