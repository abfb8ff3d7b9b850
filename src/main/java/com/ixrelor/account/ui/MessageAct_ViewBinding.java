/*
 * Attaches the title bar and the pull-to-refresh list of a MessageAct to its fields and clears
 * them on unbind. Both lookups fail if the layout lacks the id or the view has another type.
 * unbind may run only once and throws on a second call.
 */
package com.ixrelor.account.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.account.AccountResources;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;

public class MessageAct_ViewBinding implements Unbinder {
  private MessageAct target;

  @UiThread
  public MessageAct_ViewBinding(MessageAct target) {
    // Searches the whole window, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageAct_ViewBinding(MessageAct target, View source) {
    this.target = target;

    target.cTitlebar = Utils.findRequiredViewAsType(source, AccountResources.id.titleView, "field 'cTitlebar'", TitleView.class);
    target.pullRecyclerView = Utils.findRequiredViewAsType(source, AccountResources.id.pullRecyclerView, "field 'pullRecyclerView'", PullToRefreshCustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAct target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.cTitlebar = null;
    target.pullRecyclerView = null;
  }
}
