/*
 * Assigns IcbcOpenAccountSuccAct's title view, client-id label and next button from the views
 * found under the given root, throwing if any is missing or of another type. unbind nulls those
 * three fields after dropping the held activity, and throws on a second call.
 */
package com.ixrelor.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.trade.TradeResources;

public class IcbcOpenAccountSuccAct_ViewBinding implements Unbinder {
  private IcbcOpenAccountSuccAct target;

  @UiThread
  public IcbcOpenAccountSuccAct_ViewBinding(IcbcOpenAccountSuccAct target) {
    // With only the activity given, the search starts at its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IcbcOpenAccountSuccAct_ViewBinding(IcbcOpenAccountSuccAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, TradeResources.Id.titleView, "field 'titleView'", TitleView.class);
    target.tvClientidValue = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_clientid_value, "field 'tvClientidValue'", TextView.class);
    target.btnNextstep = Utils.findRequiredViewAsType(source, TradeResources.Id.btn_nextstep, "field 'btnNextstep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IcbcOpenAccountSuccAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvClientidValue = null;
    target.btnNextstep = null;
  }
}
