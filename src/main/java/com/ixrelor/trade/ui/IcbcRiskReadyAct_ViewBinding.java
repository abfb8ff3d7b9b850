/*
 * Binds the pre-evaluation screen's title bar and next-step button from a view, with both ids
 * taken from TradeResources. Each lookup fails if the view is missing or has the wrong type, and
 * unbind clears the fields and may be called only once.
 */
package com.ixrelor.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.trade.TradeResources;

public class IcbcRiskReadyAct_ViewBinding implements Unbinder {
  private IcbcRiskReadyAct target;

  @UiThread
  public IcbcRiskReadyAct_ViewBinding(IcbcRiskReadyAct target) {
    // The decor view is the root used for lookup when no view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IcbcRiskReadyAct_ViewBinding(IcbcRiskReadyAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, TradeResources.Id.titleView, "field 'titleView'", TitleView.class);
    target.btnNextstep = Utils.findRequiredViewAsType(source, TradeResources.Id.btn_nextstep, "field 'btnNextstep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IcbcRiskReadyAct target = this.target;
    // Calling unbind again throws, since the target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.btnNextstep = null;
  }
}
