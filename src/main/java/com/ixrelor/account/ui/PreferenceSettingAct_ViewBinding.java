/*
 * Attaches the title bar and recycler view of a PreferenceSettingAct to its fields and clears them
 * on unbind. A lookup fails with an exception naming the field when the view is missing or of
 * another type. A second unbind throws.
 */
package com.ixrelor.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.account.AccountResources;
import com.ixrelor.base.ui.view.TitleView;

public class PreferenceSettingAct_ViewBinding implements Unbinder {
  private PreferenceSettingAct target;

  @UiThread
  public PreferenceSettingAct_ViewBinding(PreferenceSettingAct target) {
    // The decor view is used as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreferenceSettingAct_ViewBinding(PreferenceSettingAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, AccountResources.id.titleView, "field 'titleView'", TitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, AccountResources.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferenceSettingAct target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes any later unbind fail fast.
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
  }
}
