/*
 * Binds VerifyIcbcClientAct's title, input and button fields to views under a root view, with each
 * lookup failing if the id is missing or has another type; unbind nulls all three fields and can
 * run only once.
 */
package com.ixrelor.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.trade.TradeResources;

public class VerifyIcbcClientAct_ViewBinding implements Unbinder {
  private VerifyIcbcClientAct target;

  @UiThread
  public VerifyIcbcClientAct_ViewBinding(VerifyIcbcClientAct target) {
    // Searches the whole activity window by using its decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyIcbcClientAct_ViewBinding(VerifyIcbcClientAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, TradeResources.Ids.titleView, "field 'titleView'", TitleView.class);
    target.etClientid = Utils.findRequiredViewAsType(source, TradeResources.Ids.et_clientid, "field 'etClientid'", EditText.class);
    target.btnNextstep = Utils.findRequiredViewAsType(source, TradeResources.Ids.btn_nextstep, "field 'btnNextstep'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyIcbcClientAct target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.etClientid = null;
    target.btnNextstep = null;
  }
}
