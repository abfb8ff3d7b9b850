/*
 * Binds AddOptionalOuterDiskFrag's tab strip and pager fields to views found by id in the given
 * root view, and sets them back to null in unbind.
 */
package com.ixrelor.hq.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.hq.HqResources;

public class AddOptionalOuterDiskFrag_ViewBinding implements Unbinder {
  private AddOptionalOuterDiskFrag target;

  @UiThread
  public AddOptionalOuterDiskFrag_ViewBinding(AddOptionalOuterDiskFrag target, View source) {
    this.target = target;

    // Fails with an error naming the field if the layout lacks the id or the view has another
    // type.
    target.tabLayout = Utils.findRequiredViewAsType(source, HqResources.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, HqResources.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOptionalOuterDiskFrag target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
