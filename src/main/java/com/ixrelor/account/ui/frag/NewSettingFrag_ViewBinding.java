/*
 * Binds the four views NewSettingFrag needs from the inflated layout and clears them again on
 * unbind. Every lookup is required, so construction fails if the layout lacks any of these ids or
 * gives a view of the wrong type. Unbind sets each field to null, so fragment code that runs
 * afterwards must null-check these views, and a second unbind throws because target is already
 * cleared.
 */
package com.ixrelor.account.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.account.AccountResources;

public class NewSettingFrag_ViewBinding implements Unbinder {
  private NewSettingFrag target;

  @UiThread
  public NewSettingFrag_ViewBinding(NewSettingFrag target, View source) {
    this.target = target;

    target.rlUserInfo = Utils.findRequiredViewAsType(source, AccountResources.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, AccountResources.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivUserHeader = Utils.findRequiredViewAsType(source, AccountResources.id.iv_user_header, "field 'ivUserHeader'", ImageView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, AccountResources.id.tv_user_nick, "field 'tvUserNick'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSettingFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUserInfo = null;
    target.recyclerView = null;
    target.ivUserHeader = null;
    target.tvUserNick = null;
  }
}
