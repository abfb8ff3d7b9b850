/*
 * Binds AddOptionalInvolFrag's four view fields to views found by id in the given root view, and
 * sets them back to null in unbind.
 */
package com.ixrelor.hq.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.hq.HqResources;

public class AddOptionalInvolFrag_ViewBinding implements Unbinder {
  private AddOptionalInvolFrag target;

  @UiThread
  public AddOptionalInvolFrag_ViewBinding(AddOptionalInvolFrag target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type. A layout that drops or retypes one of these views therefore fails here, at
    // bind time.
    target.llHotLayout = Utils.findRequiredViewAsType(source, HqResources.id.ll_hot_layout, "field 'llHotLayout'", LinearLayout.class);
    target.hotSymbolRecyclerView = Utils.findRequiredViewAsType(source, HqResources.id.hot_symbol_recyclerView, "field 'hotSymbolRecyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, HqResources.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, HqResources.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOptionalInvolFrag target = this.target;
    // unbind may run only once. target is nulled on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null and must not be used.
    target.llHotLayout = null;
    target.hotSymbolRecyclerView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
