/*
 * Binds the title view and list view of a SetUserInfoAct to the views in its layout, and clears
 * those field references again when unbind is called.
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

public class SetUserInfoAct_ViewBinding implements Unbinder {
  private SetUserInfoAct target;

  @UiThread
  public SetUserInfoAct_ViewBinding(SetUserInfoAct target) {
    // Uses the window's decor view as the search root, so the lookup covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUserInfoAct_ViewBinding(SetUserInfoAct target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view is of
    // another type, so a layout change surfaces at bind time.
    target.titleView = Utils.findRequiredViewAsType(source, AccountResources.id.titleView, "field 'titleView'", TitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, AccountResources.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUserInfoAct target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
  }
}
