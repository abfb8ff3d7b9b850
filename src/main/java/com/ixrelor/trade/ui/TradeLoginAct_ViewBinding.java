/*
 * Binds TradeLoginAct's eleven view fields to views under a root view and clears them again. The
 * constructor looks up each id and casts the view to the field's declared type. unbind nulls every
 * field and the held target, so it can run only once per binding.
 */
package com.ixrelor.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.trade.TradeResources;

public class TradeLoginAct_ViewBinding implements Unbinder {
  private TradeLoginAct target;

  @UiThread
  public TradeLoginAct_ViewBinding(TradeLoginAct target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeLoginAct_ViewBinding(TradeLoginAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing or
    // the view has another type. Because of that, every field set here is non-null once the
    // constructor returns.
    target.ivBack = Utils.findRequiredViewAsType(source, TradeResources.Ids.iv_back, "field 'ivBack'", ImageView.class);
    target.editTradeAccount = Utils.findRequiredViewAsType(source, TradeResources.Ids.edit_trade_account, "field 'editTradeAccount'", EditText.class);
    target.editTradePassword = Utils.findRequiredViewAsType(source, TradeResources.Ids.edit_trade_password, "field 'editTradePassword'", EditText.class);
    target.ivRememberPwd = Utils.findRequiredViewAsType(source, TradeResources.Ids.iv_remember_pwd, "field 'ivRememberPwd'", TextView.class);
    target.tvReader = Utils.findRequiredViewAsType(source, TradeResources.Ids.tv_reader, "field 'tvReader'", TextView.class);
    target.tvReader1 = Utils.findRequiredViewAsType(source, TradeResources.Ids.tv_reader_1, "field 'tvReader1'", TextView.class);
    target.tvReader2 = Utils.findRequiredViewAsType(source, TradeResources.Ids.tv_reader_2, "field 'tvReader2'", TextView.class);
    target.ivTradeLogin = Utils.findRequiredViewAsType(source, TradeResources.Ids.iv_trade_login, "field 'ivTradeLogin'", Button.class);
    target.ivBindClinet = Utils.findRequiredViewAsType(source, TradeResources.Ids.iv_bind_clinet, "field 'ivBindClinet'", TextView.class);
    target.ivTradePasswordEye = Utils.findRequiredViewAsType(source, TradeResources.Ids.iv_trade_password_eye, "field 'ivTradePasswordEye'", ImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, TradeResources.Ids.checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeLoginAct target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no view references, and code that reads these fields sees
    // null.
    target.ivBack = null;
    target.editTradeAccount = null;
    target.editTradePassword = null;
    target.ivRememberPwd = null;
    target.tvReader = null;
    target.tvReader1 = null;
    target.tvReader2 = null;
    target.ivTradeLogin = null;
    target.ivBindClinet = null;
    target.ivTradePasswordEye = null;
    target.checkBox = null;
  }
}
