/*
 * Connects BindIcbcClientAct's view fields to views in its layout, and clears them again. The
 * one-argument constructor searches the activity's window decor view. The two-argument form looks
 * up each id under the given root and assigns the result to the matching field. unbind nulls those
 * fields, so the activity no longer holds the views.
 */
package com.ixrelor.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.trade.TradeResources;

public class BindIcbcClientAct_ViewBinding implements Unbinder {
  private BindIcbcClientAct target;

  @UiThread
  public BindIcbcClientAct_ViewBinding(BindIcbcClientAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindIcbcClientAct_ViewBinding(BindIcbcClientAct target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name appears in that failure message.
    target.titleView = Utils.findRequiredViewAsType(source, TradeResources.Id.titleView, "field 'titleView'", TitleView.class);
    target.etIdnumber = Utils.findRequiredViewAsType(source, TradeResources.Id.et_idnumber, "field 'etIdnumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, TradeResources.Id.et_code, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_get_code, "field 'tvGetCode'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, TradeResources.Id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvReader = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_reader, "field 'tvReader'", TextView.class);
    target.tvReader1 = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_reader_1, "field 'tvReader1'", TextView.class);
    target.btnBind = Utils.findRequiredViewAsType(source, TradeResources.Id.btn_bind, "field 'btnBind'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindIcbcClientAct target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.etIdnumber = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.checkbox = null;
    target.tvReader = null;
    target.tvReader1 = null;
    target.btnBind = null;
  }
}
