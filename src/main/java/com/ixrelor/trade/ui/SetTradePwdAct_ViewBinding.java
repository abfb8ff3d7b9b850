/*
 * Binds the password-setting screen's title bar, security code input and confirm button onto the
 * activity's fields, and sets them back to null on unbind. The one-argument constructor searches
 * the activity's window decor view, while the two-argument one searches whatever root it is given.
 */
package com.ixrelor.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixrelor.tradebase.view.SecurityCodeView;

import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.trade.TradeResources;

public class SetTradePwdAct_ViewBinding implements Unbinder {
  private SetTradePwdAct target;

  @UiThread
  public SetTradePwdAct_ViewBinding(SetTradePwdAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetTradePwdAct_ViewBinding(SetTradePwdAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class, so the screen
    // cannot start with one of these fields left null.
    target.titleView = Utils.findRequiredViewAsType(source, TradeResources.Id.titleView, "field 'titleView'", TitleView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, TradeResources.Id.et_pwd, "field 'etPwd'", SecurityCodeView.class);
    target.btnSure = Utils.findRequiredViewAsType(source, TradeResources.Id.btn_sure, "field 'btnSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetTradePwdAct target = this.target;
    // A second unbind call throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.etPwd = null;
    target.btnSure = null;
  }
}
