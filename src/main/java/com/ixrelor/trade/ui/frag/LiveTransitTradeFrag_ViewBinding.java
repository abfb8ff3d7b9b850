/*
 * Finds each view that LiveTransitTradeFrag uses in the inflated layout by resource id and assigns
 * it to the matching field, then sets those fields back to null on unbind.
 * Utils.findRequiredViewAsType throws when a view is missing or of another type, and the quoted
 * field name goes into that error message. A binding can be unbound only once.
 */
package com.ixrelor.trade.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.trade.TradeResources;

public class LiveTransitTradeFrag_ViewBinding implements Unbinder {
  private LiveTransitTradeFrag target;

  @UiThread
  public LiveTransitTradeFrag_ViewBinding(LiveTransitTradeFrag target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, TradeResources.Id.tab, "field 'tab'", TextView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, TradeResources.Id.tab1, "field 'tab1'", TextView.class);
    target.tab2 = Utils.findRequiredViewAsType(source, TradeResources.Id.tab2, "field 'tab2'", TextView.class);
    target.tab3 = Utils.findRequiredViewAsType(source, TradeResources.Id.tab3, "field 'tab3'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, TradeResources.Id.iv_close, "field 'ivClose'", ImageView.class);
    // The recycler is cast to CustomRecycleView, so the layout must declare that type under this
    // id.
    target.recyclerView = Utils.findRequiredViewAsType(source, TradeResources.Id.recyclerView, "field 'recyclerView'", CustomRecycleView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_buy, "field 'tvBuy'", TextView.class);
    target.tvSell = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_sell, "field 'tvSell'", TextView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_close, "field 'tvClose'", TextView.class);
    target.listItemTitle = Utils.findRequiredViewAsType(source, TradeResources.Id.listitem_title, "field 'listItemTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveTransitTradeFrag target = this.target;
    // target is cleared right after this check, so a second unbind() throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every bound field is null, so any view access in the fragment from then on
    // throws NullPointerException.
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
