/*
 * Butter Knife binder: the constructor finds the recycleView list in the inflated source view and
 * stores it on the ClassOuterDiskFrag, and unbind later clears that field so the fragment no
 * longer holds the view.
 */
package com.ixrelor.hq.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.hq.HqResources;

public class ClassOuterDiskFrag_ViewBinding implements Unbinder {
  private ClassOuterDiskFrag target;

  @UiThread
  public ClassOuterDiskFrag_ViewBinding(ClassOuterDiskFrag target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, HqResources.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassOuterDiskFrag target = this.target;
    // Unbinding twice throws, because the first call has already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
  }
}
