/*
 * Attaches the login screen's views to fields of a LoginActivity and detaches them again. Each
 * field is looked up by its resource id under a root view. The lookup fails with an exception
 * naming the field if the view is missing or of another type, so the layout must contain every one
 * of them. The one-argument constructor searches the window's decor view, so the activity's
 * content view must already be set before binding. unbind clears the fields and may run only once
 * per binding.
 */
package com.ixrelor.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.account.AccountResources;
import com.ixrelor.base.ui.view.ClearEditText;
import com.ixrelor.base.ui.view.TitleView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private LoginActivity activity;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity activity) {
    // Uses the whole window as the search root, so views from any part of the inflated layout are
    // found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity activity, View source) {
    this.activity = activity;

    // The description string appears in the exception message when this lookup fails, pointing at
    // the field that could not be bound.
    activity.titleView = Utils.findRequiredViewAsType(source, AccountResources.id.titleView, "field 'titleView'", TitleView.class);
    activity.llOtherLogin = Utils.findRequiredViewAsType(source, AccountResources.id.ll_other_login, "field 'llOtherLogin'", LinearLayout.class);
    activity.editPhone = Utils.findRequiredViewAsType(source, AccountResources.id.edit_phone, "field 'editPhone'", ClearEditText.class);
    activity.editPassword = Utils.findRequiredViewAsType(source, AccountResources.id.edit_password, "field 'editPassword'", ClearEditText.class);
    activity.tvLoginType = Utils.findRequiredViewAsType(source, AccountResources.id.tv_login_type, "field 'tvLoginType'", TextView.class);
    activity.qqAuth = Utils.findRequiredViewAsType(source, AccountResources.id.qq_auth, "field 'qqAuth'", LinearLayout.class);
    activity.wxAuth = Utils.findRequiredViewAsType(source, AccountResources.id.wx_auth, "field 'wxAuth'", LinearLayout.class);
    activity.sinaAuth = Utils.findRequiredViewAsType(source, AccountResources.id.sina_auth, "field 'sinaAuth'", LinearLayout.class);
    activity.tvDisclaimerAgreement = Utils.findRequiredViewAsType(source, AccountResources.id.tv_disclaimer_agreement, "field 'tvDisclaimerAgreement'", TextView.class);
    activity.tvUserAgreement = Utils.findRequiredViewAsType(source, AccountResources.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    activity.btnLogin = Utils.findRequiredViewAsType(source, AccountResources.id.btn_login, "field 'btnLogin'", Button.class);
    activity.sendSmsCode = Utils.findRequiredViewAsType(source, AccountResources.id.send_sms_code, "field 'sendSmsCode'", TextView.class);
    activity.tvForgotPassword = Utils.findRequiredViewAsType(source, AccountResources.id.tv_forgot_password, "field 'tvForgotPassword'", TextView.class);
    activity.tvRegister = Utils.findRequiredViewAsType(source, AccountResources.id.tv_register, "field 'tvRegister'", TextView.class);
    activity.ivTurnOffPasswordEye = Utils.findRequiredViewAsType(source, AccountResources.id.iv_eye_turn_confirm_password, "field 'ivTurnOffPasswordEye'", ImageView.class);
    activity.tvOtherLoginTipName = Utils.findRequiredViewAsType(source, AccountResources.id.tv_other_login_tip_name, "field 'tvOtherLoginTipName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled before the views are released.
    LoginActivity activity = this.activity;
    // A second unbind finds the field already null and throws, so callers must unbind exactly
    // once.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulling the activity's view fields lets the view tree be released even while the activity
    // object is still referenced.
    activity.titleView = null;
    activity.llOtherLogin = null;
    activity.editPhone = null;
    activity.editPassword = null;
    activity.tvLoginType = null;
    activity.qqAuth = null;
    activity.wxAuth = null;
    activity.sinaAuth = null;
    activity.tvDisclaimerAgreement = null;
    activity.tvUserAgreement = null;
    activity.btnLogin = null;
    activity.sendSmsCode = null;
    activity.tvForgotPassword = null;
    activity.tvRegister = null;
    activity.ivTurnOffPasswordEye = null;
    activity.tvOtherLoginTipName = null;
  }
}
