/*
 * Binds ClassInvolFrag's title list and symbol list to views found by id in the given root view,
 * and sets both fields back to null in unbind.
 */
package com.ixrelor.hq.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.hq.HqResources;

public class ClassInvolFrag_ViewBinding implements Unbinder {
  private ClassInvolFrag target;

  @UiThread
  public ClassInvolFrag_ViewBinding(ClassInvolFrag target, View source) {
    this.target = target;

    // Fails with an error naming the field if the id is missing or the view is not a RecyclerView.
    target.titleRecyclerView = Utils.findRequiredViewAsType(source, HqResources.id.title_recyclerView, "field 'titleRecyclerView'", RecyclerView.class);
    target.infoRecyclerView = Utils.findRequiredViewAsType(source, HqResources.id.info_recyclerView, "field 'infoRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassInvolFrag target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRecyclerView = null;
    target.infoRecyclerView = null;
  }
}
