/*
 * Copies the ten views that a DemoTransitTradeFrag needs from its inflated layout into the
 * fragment's package-visible fields, using ButterKnife, and clears them again on unbind. The
 * constructor looks up each view id under the source view and casts the result to the field's
 * type. unbind nulls the same fields, so the fragment keeps no references to views after its
 * layout is torn down. Construction must come first, and unbind may run only once per binding.
 */
package com.ixrelor.demotrade.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.demotrade.DemoTradeR;

public class DemoTransitTradeFrag_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null means the bindings have already been cleared.
   */
  private DemoTransitTradeFrag target;

  @UiThread
  public DemoTransitTradeFrag_ViewBinding(DemoTransitTradeFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view cannot be cast,
    // and the quoted field name appears in that error message.
    target.tab = Utils.findRequiredViewAsType(source, DemoTradeR.id.tab, "field 'tab'", TextView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, DemoTradeR.id.tab1, "field 'tab1'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, DemoTradeR.id.tab2, "field 'tab2'", TextView.class);
    target.tab3 = Utils.findRequiredViewAsType(source, DemoTradeR.id.tab3, "field 'tab3'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, DemoTradeR.id.iv_close, "field 'ivClose'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, DemoTradeR.id.recyclerView, "field 'recyclerView'", CustomRecycleView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_sell, "field 'tvSell'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_close, "field 'tvClose'", TextView.class);
    target.listItemTitle = Utils.findRequiredViewAsType(source, DemoTradeR.id.listitem_title, "field 'listItemTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoTransitTradeFrag target = this.target;
    // A second unbind throws here instead of silently doing nothing, because the first call
    // already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.tab1 = null;
    target.tab2 = null;
    target.tab3 = null;
    target.ivClose = null;
    target.recyclerView = null;
    target.tvBuy = null;
    target.tvSell = null;
    target.tvClose = null;
    target.listItemTitle = null;
  }
}
