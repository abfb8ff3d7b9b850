/*
 * Binds HQFrag's six view fields to views found by id in the source view, and clears them again on
 * unbind. Utils.findRequiredViewAsType fails when the id is missing or the view has another type,
 * and its message names the field.
 */
package com.ixrelor.hq.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.slidingtab.SegmentTabLayout;
import com.ixrelor.hq.HqResources;

public class HQFrag_ViewBinding implements Unbinder {
  private HQFrag target;

  @UiThread
  public HQFrag_ViewBinding(HQFrag target, View source) {
    // The target is kept only so unbind can clear its fields.
    this.target = target;

    target.rlHqTitle = Utils.findRequiredViewAsType(source, HqResources.id.rl_hq_title, "field 'rlHqTitle'", RelativeLayout.class);
    target.slidingTabStrip = Utils.findRequiredViewAsType(source, HqResources.id.sliding_tab_strip, "field 'slidingTabStrip'", SegmentTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, HqResources.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
    target.ivEidtOptional = Utils.findRequiredViewAsType(source, HqResources.id.iv_eidt_optional, "field 'ivEidtOptional'", ImageView.class);
    target.ivRectChart = Utils.findRequiredViewAsType(source, HqResources.id.iv_rect_chart, "field 'ivRectChart'", ImageView.class);
    target.ivAddOptional = Utils.findRequiredViewAsType(source, HqResources.id.iv_add_optional, "field 'ivAddOptional'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HQFrag target = this.target;
    // The target reference is dropped on the first unbind, so a second call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, HQFrag holds no references to views from the layout it was bound to. Code that
    // uses these fields later must allow for null.
    target.rlHqTitle = null;
    target.slidingTabStrip = null;
    target.mViewPager = null;
    target.ivEidtOptional = null;
    target.ivRectChart = null;
    target.ivAddOptional = null;
  }
}
