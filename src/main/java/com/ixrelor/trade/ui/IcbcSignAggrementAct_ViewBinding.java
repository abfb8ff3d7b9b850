/*
 * Binds the title bar, four agreement text views, the checkbox and the next-step button of the
 * signing screen, with every id from TradeResources. The constructor stores each found view in the
 * activity's package-visible fields, and unbind sets them all back to null. Any missing or wrongly
 * typed view makes construction fail, and unbind may run only once.
 */
package com.ixrelor.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.trade.TradeResources;

public class IcbcSignAggrementAct_ViewBinding implements Unbinder {
  private IcbcSignAggrementAct target;

  @UiThread
  public IcbcSignAggrementAct_ViewBinding(IcbcSignAggrementAct target) {
    // Without a given view, the decor view of the target's window is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IcbcSignAggrementAct_ViewBinding(IcbcSignAggrementAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, TradeResources.Id.titleView, "field 'titleView'", TitleView.class);
    // The four agreement views must all be TextViews; a view of another type makes the lookup
    // throw.
    target.tvAggrement1 = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_aggrement1, "field 'tvAggrement1'", TextView.class);
    target.tvAggrement2 = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_aggrement2, "field 'tvAggrement2'", TextView.class);
    target.tvAggrement3 = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_aggrement3, "field 'tvAggrement3'", TextView.class);
    target.tvAggrement4 = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_aggrement4, "field 'tvAggrement4'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, TradeResources.Id.checkbox, "field 'checkbox'", CheckBox.class);
    target.btnNextstep = Utils.findRequiredViewAsType(source, TradeResources.Id.btn_nextstep, "field 'btnNextstep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IcbcSignAggrementAct target = this.target;
    // This guard makes unbind usable only once; the target reference is cleared right after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvAggrement1 = null;
    target.tvAggrement2 = null;
    target.tvAggrement3 = null;
    target.tvAggrement4 = null;
    target.checkbox = null;
    target.btnNextstep = null;
  }
}
