/*
 * Binds two views of a StrategyFrag into its fields when constructed and clears them on unbind.
 * The RecyclerView with the recyclerView id fills slidingTabLayout and the ViewPager fills
 * viewPager.
 */
package com.ixrelor.news.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.news.AppResources;

public class StrategyFrag_ViewBinding implements Unbinder {
  private StrategyFrag target;

  @UiThread
  public StrategyFrag_ViewBinding(StrategyFrag target, View source) {
    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(source, AppResources.Id.recyclerView, "field 'slidingTabLayout'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, AppResources.Id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrategyFrag target = this.target;
    // The target is nulled on the first unbind, so a second unbind on the same binding throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
