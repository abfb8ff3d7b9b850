/*
 * Binds the activity's fifteen view fields by looking each id up under a root view, and nulls them
 * all again on unbind. The one-argument constructor searches the window's decor view; unbind may
 * run only once per binding.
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

public class ForgotPassordOrRegisterAct_ViewBinding implements Unbinder {
  /**
   * The bound activity; null once unbind has run, which is how a second unbind is detected.
   */
  private ForgotPassordOrRegisterAct target;

  @UiThread
  public ForgotPassordOrRegisterAct_ViewBinding(ForgotPassordOrRegisterAct target) {
    // Searches the whole window, so the content view must already be set or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPassordOrRegisterAct_ViewBinding(ForgotPassordOrRegisterAct target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the quoted field
    // name goes into that error message.
    target.titleView = Utils.findRequiredViewAsType(source, AccountResources.id.titleView, "field 'titleView'", TitleView.class);
    target.tvLoginTitle = Utils.findRequiredViewAsType(source, AccountResources.id.tv_login_title, "field 'tvLoginTitle'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, AccountResources.id.edit_phone, "field 'editPhone'", ClearEditText.class);
    target.editImgPassword = Utils.findRequiredViewAsType(source, AccountResources.id.edit_img_password, "field 'editImgPassword'", ClearEditText.class);
    target.ivImgCode = Utils.findRequiredViewAsType(source, AccountResources.id.iv_img_code, "field 'ivImgCode'", ImageView.class);
    target.editSmsCode = Utils.findRequiredViewAsType(source, AccountResources.id.edit_sms_code, "field 'editSmsCode'", ClearEditText.class);
    target.tvGetMobileCode = Utils.findRequiredViewAsType(source, AccountResources.id.tv_get_mobile_code, "field 'tvGetMobileCode'", TextView.class);
    target.editPassword = Utils.findRequiredViewAsType(source, AccountResources.id.edit_password, "field 'editPassword'", ClearEditText.class);
    target.ivEyeTurnPassword = Utils.findRequiredViewAsType(source, AccountResources.id.iv_eye_turn_password, "field 'ivEyeTurnPassword'", ImageView.class);
    target.editConfirmPassword = Utils.findRequiredViewAsType(source, AccountResources.id.edit_confirm_password, "field 'editConfirmPassword'", ClearEditText.class);
    target.ivEyeTurnConfirmPassword = Utils.findRequiredViewAsType(source, AccountResources.id.iv_eye_turn_confirm_password, "field 'ivEyeTurnConfirmPassword'", ImageView.class);
    target.btnRegisterOrReset = Utils.findRequiredViewAsType(source, AccountResources.id.btn_register_or_reset, "field 'btnRegisterOrReset'", Button.class);
    target.tvDisclaimerAgreement = Utils.findRequiredViewAsType(source, AccountResources.id.tv_disclaimer_agreement, "field 'tvDisclaimerAgreement'", TextView.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, AccountResources.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    // llAgreement is looked up for every page type, so the layout must contain it even where the
    // row is hidden.
    target.llAgreement = Utils.findRequiredViewAsType(source, AccountResources.id.ll_agreement, "field 'llAgreement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPassordOrRegisterAct target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    // After this every view field is null, so code that reads them later gets null.
    target.titleView = null;
    target.tvLoginTitle = null;
    target.editPhone = null;
    target.editImgPassword = null;
    target.ivImgCode = null;
    target.editSmsCode = null;
    target.tvGetMobileCode = null;
    target.editPassword = null;
    target.ivEyeTurnPassword = null;
    target.editConfirmPassword = null;
    target.ivEyeTurnConfirmPassword = null;
    target.btnRegisterOrReset = null;
    target.tvDisclaimerAgreement = null;
    target.tvUserAgreement = null;
    target.llAgreement = null;
  }
}
