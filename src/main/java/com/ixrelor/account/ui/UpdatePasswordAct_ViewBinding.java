/*
 * Binds the title view, the two password fields, their eye icons and the submit button of an
 * UpdatePasswordAct to views in its layout, and clears them on unbind. Each of the six fields is
 * looked up by its resource id and cast to its declared type.
 */
package com.ixrelor.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.account.AccountResources;
import com.ixrelor.base.ui.view.ClearEditText;
import com.ixrelor.base.ui.view.TitleView;

public class UpdatePasswordAct_ViewBinding implements Unbinder {
  private UpdatePasswordAct target;

  @UiThread
  public UpdatePasswordAct_ViewBinding(UpdatePasswordAct target) {
    // Uses the decor view as root, so lookups span the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordAct_ViewBinding(UpdatePasswordAct target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong class throws here, before the
    // activity touches the fields.
    target.titleView = Utils.findRequiredViewAsType(source, AccountResources.id.titleView, "field 'titleView'", TitleView.class);
    // Both password inputs are ClearEditText, so the layout must declare that class for these ids.
    target.editOldPassword = Utils.findRequiredViewAsType(source, AccountResources.id.edit_old_password, "field 'editOldPassword'", ClearEditText.class);
    // The eye icons must be ImageViews, because the activity toggles their selected state.
    target.ivOldEye = Utils.findRequiredViewAsType(source, AccountResources.id.iv_old_eye, "field 'ivOldEye'", ImageView.class);
    target.editNewPassword = Utils.findRequiredViewAsType(source, AccountResources.id.edit_new_password, "field 'editNewPassword'", ClearEditText.class);
    target.ivNewEye = Utils.findRequiredViewAsType(source, AccountResources.id.iv_new_eye, "field 'ivNewEye'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, AccountResources.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordAct target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released even while the activity object lives
    // on.
    target.titleView = null;
    target.editOldPassword = null;
    target.ivOldEye = null;
    target.editNewPassword = null;
    target.ivNewEye = null;
    target.btnSubmit = null;
  }
}
