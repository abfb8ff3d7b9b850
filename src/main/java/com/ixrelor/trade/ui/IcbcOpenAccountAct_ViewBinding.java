/*
 * Connects IcbcOpenAccountAct's view fields to the views in its layout and disconnects them again.
 * The constructor looks up each view by id under the given root and assigns it to the matching
 * field. A view that is missing or of the wrong type makes the lookup throw, with the quoted field
 * name in the message. unbind clears the held activity first and then nulls every field it set, so
 * a second call throws.
 */
package com.ixrelor.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.trade.TradeResources;

public class IcbcOpenAccountAct_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind and null afterwards, which is how a repeated unbind is
   * detected.
   */
  private IcbcOpenAccountAct target;

  @UiThread
  public IcbcOpenAccountAct_ViewBinding(IcbcOpenAccountAct target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IcbcOpenAccountAct_ViewBinding(IcbcOpenAccountAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, TradeResources.Id.titleView, "field 'titleView'", TitleView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, TradeResources.Id.et_real_name, "field 'etRealName'", EditText.class);
    target.etMdcard = Utils.findRequiredViewAsType(source, TradeResources.Id.et_mdcard, "field 'etMdcard'", EditText.class);
    target.etIdnumberType = Utils.findRequiredViewAsType(source, TradeResources.Id.et_idnumber_type, "field 'etIdnumberType'", EditText.class);
    target.etIdnumber = Utils.findRequiredViewAsType(source, TradeResources.Id.et_idnumber, "field 'etIdnumber'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, TradeResources.Id.et_address, "field 'etAddress'", EditText.class);
    target.etEmscode = Utils.findRequiredViewAsType(source, TradeResources.Id.et_emscode, "field 'etEmscode'", EditText.class);
    target.etModile = Utils.findRequiredViewAsType(source, TradeResources.Id.et_modile, "field 'etModile'", EditText.class);
    target.etMobileCode = Utils.findRequiredViewAsType(source, TradeResources.Id.et_mobile_code, "field 'etMobileCode'", EditText.class);
    target.tvGetMobileCode = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_get_mobile_code, "field 'tvGetMobileCode'", TextView.class);
    target.btnNextstep = Utils.findRequiredViewAsType(source, TradeResources.Id.btn_nextstep, "field 'btnNextstep'", Button.class);
    target.tvProvinceCity = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_province_city, "field 'tvProvinceCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IcbcOpenAccountAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so even this call marks the binding as released.
    this.target = null;

    target.titleView = null;
    target.etRealName = null;
    target.etMdcard = null;
    target.etIdnumberType = null;
    target.etIdnumber = null;
    target.etAddress = null;
    target.etEmscode = null;
    target.etModile = null;
    target.etMobileCode = null;
    target.tvGetMobileCode = null;
    target.btnNextstep = null;
    target.tvProvinceCity = null;
  }
}
