/*
 * Binds the fragment's required pull-to-refresh view and four text views on construction and nulls
 * all five on unbind; a missing or mistyped view throws during binding.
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

public class TradeHisOrdFrag_ViewBinding implements Unbinder {
  private TradeHisOrdFrag frag;

  @UiThread
  public TradeHisOrdFrag_ViewBinding(TradeHisOrdFrag frag, View source) {
    this.frag = frag;

    frag.pullToRefreshview = Utils.findRequiredViewAsType(source, DemoTradeR.id.pull_to_refreshview, "field 'pullToRefreshview'", PullToRefreshCustomRecyclerView.class);
    frag.tv1 = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_1, "field 'tv1'", TextView.class);
    frag.tv2 = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_2, "field 'tv2'", TextView.class);
    frag.tv3 = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_3, "field 'tv3'", TextView.class);
    frag.tv4 = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_4, "field 'tv4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the stored fragment first makes a repeated unbind on this object throw
    // IllegalStateException.
    TradeHisOrdFrag frag = this.frag;
    if (frag == null) throw new IllegalStateException("Bindings already cleared.");
    this.frag = null;

    frag.pullToRefreshview = null;
    frag.tv1 = null;
    frag.tv2 = null;
    frag.tv3 = null;
    frag.tv4 = null;
  }
}
