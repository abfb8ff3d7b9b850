/*
 * Binds the two buttons of the no-login fragment to their views and clears them again on unbind.
 */
package com.ixrelor.trade.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.trade.TradeResources;

public class LiveFutureNoLoginFrag_ViewBinding implements Unbinder {
  private LiveFutureNoLoginFrag target;

  @UiThread
  public LiveFutureNoLoginFrag_ViewBinding(LiveFutureNoLoginFrag target, View source) {
    this.target = target;

    target.tvTradeOpen = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_trade_open, "field 'tvTradeOpen'", TextView.class);
    target.tvTradeLogin = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_trade_login, "field 'tvTradeLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFutureNoLoginFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTradeOpen = null;
    target.tvTradeLogin = null;
  }
}
