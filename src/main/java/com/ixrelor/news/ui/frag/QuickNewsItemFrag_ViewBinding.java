/*
 * Binds the pull-to-refresh list of a QuickNewsItemFrag into its recycleView field when
 * constructed and sets that field back to null on unbind.
 */
package com.ixrelor.news.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.news.AppResources;

public class QuickNewsItemFrag_ViewBinding implements Unbinder {
  private QuickNewsItemFrag target;

  @UiThread
  public QuickNewsItemFrag_ViewBinding(QuickNewsItemFrag target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, AppResources.Id.recycleView, "field 'recycleView'", PullToRefreshCustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickNewsItemFrag target = this.target;
    // The target is cleared on the first unbind, so calling unbind again on the same binding
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
