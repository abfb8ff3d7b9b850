/*
 * Butter Knife binder for HQCategoryFrag: the constructor looks up the sliding tab strip and the
 * view pager in the inflated view and assigns them to the fragment's fields, and unbind nulls them
 * again. A second unbind throws, because the target is cleared on the first.
 */
package com.ixrelor.hq.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.hq.HqResources;

public class HQCategoryFrag_ViewBinding implements Unbinder {
  private HQCategoryFrag target;

  @UiThread
  public HQCategoryFrag_ViewBinding(HQCategoryFrag target, View source) {
    this.target = target;

    target.slidingTabStrip = Utils.findRequiredViewAsType(source, HqResources.id.sliding_tab_strip, "field 'slidingTabStrip'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, HqResources.id.viewpager, "field 'viewpager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HQCategoryFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabStrip = null;
    target.viewpager = null;
  }
}
