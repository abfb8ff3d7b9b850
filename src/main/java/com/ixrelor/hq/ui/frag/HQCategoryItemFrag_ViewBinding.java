/*
 * Butter Knife binder for HQCategoryItemFrag: the constructor finds the horizontal tab list, the
 * hot grid, the quote list and the volume header by id in the inflated view and writes them into
 * the fragment's fields. unbind clears all four and throws if it is called a second time.
 */
package com.ixrelor.hq.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.hq.HqResources;

public class HQCategoryItemFrag_ViewBinding implements Unbinder {
  private HQCategoryItemFrag target;

  @UiThread
  public HQCategoryItemFrag_ViewBinding(HQCategoryItemFrag target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, HqResources.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.hotRecycleView = Utils.findRequiredViewAsType(source, HqResources.id.hot_recycleView, "field 'hotRecycleView'", RecyclerView.class);
    target.rvRecyclerViewHq = Utils.findRequiredViewAsType(source, HqResources.id.rv_recyclerView, "field 'rvRecyclerViewHq'", RecyclerView.class);
    // The volume header is bound under the id tv3 to the field tvVolume.
    target.tvVolume = Utils.findRequiredViewAsType(source, HqResources.id.tv3, "field 'tvVolume'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HQCategoryItemFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.hotRecycleView = null;
    target.rvRecyclerViewHq = null;
    target.tvVolume = null;
  }
}
