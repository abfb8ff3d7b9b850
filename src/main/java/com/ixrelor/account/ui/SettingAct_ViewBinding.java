/*
 * Binds the title view and list view of a SettingAct to the views found in its layout, and clears
 * those references on unbind.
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

public class SettingAct_ViewBinding implements Unbinder {
  private SettingAct target;

  @UiThread
  public SettingAct_ViewBinding(SettingAct target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAct_ViewBinding(SettingAct target, View source) {
    this.target = target;

    // Throws if a required id is absent or the view has an unexpected type.
    target.titleView = Utils.findRequiredViewAsType(source, AccountResources.id.titleView, "field 'titleView'", TitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, AccountResources.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingAct target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
  }
}
