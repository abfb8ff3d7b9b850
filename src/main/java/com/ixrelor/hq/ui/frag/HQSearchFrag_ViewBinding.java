/*
 * Binds HQSearchFrag's pull-to-refresh list field by id and clears it on unbind. A missing or
 * wrongly typed view makes binding fail.
 */
package com.ixrelor.hq.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.hq.HqResources;

public class HQSearchFrag_ViewBinding implements Unbinder {
  private HQSearchFrag target;

  @UiThread
  public HQSearchFrag_ViewBinding(HQSearchFrag target, View source) {
    this.target = target;

    target.pullToRefreshview = Utils.findRequiredViewAsType(source, HqResources.id.pull_to_refreshview, "field 'pullToRefreshview'", PullToRefreshCustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HQSearchFrag target = this.target;
    // The target is dropped on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshview = null;
  }
}
