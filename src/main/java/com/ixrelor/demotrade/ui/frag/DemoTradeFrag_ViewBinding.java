/*
 * Butter Knife view binding for DemoTradeFrag. The constructor finds the six bound views in the
 * inflated layout by their DemoTradeR ids and assigns them to the fragment's fields. unbind nulls
 * those fields again and may run only once.
 */
package com.ixrelor.demotrade.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.SlidingTabStrip;
import com.ixrelor.base.ui.view.pagerrecyclerview.PageIndicatorView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshAdapterView;
import com.ixrelor.demotrade.DemoTradeR;

public class DemoTradeFrag_ViewBinding implements Unbinder {
  private DemoTradeFrag target;

  @UiThread
  public DemoTradeFrag_ViewBinding(DemoTradeFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or of another type; the quoted field
    // name goes into that message.
    target.tradeSlidingTabStrip = Utils.findRequiredViewAsType(source, DemoTradeR.id.trade_sliding_tab_strip, "field 'tradeSlidingTabStrip'", SlidingTabStrip.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, DemoTradeR.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.customViewPager = Utils.findRequiredViewAsType(source, DemoTradeR.id.custom_viewPager, "field 'customViewPager'", CustomViewPager.class);
    target.margininfoViewPager = Utils.findRequiredViewAsType(source, DemoTradeR.id.margininfo_viewPager, "field 'margininfoViewPager'", CustomViewPager.class);
    target.pageIndicatorView = Utils.findRequiredViewAsType(source, DemoTradeR.id.pageIndicator, "field 'pageIndicatorView'", PageIndicatorView.class);
    target.ptrRefreshView = Utils.findRequiredViewAsType(source, DemoTradeR.id.ptr_refresh_view, "field 'ptrRefreshView'", PullToRefreshAdapterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoTradeFrag target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why DemoTradeFrag null-checks
    // customViewPager, tradeSlidingTabStrip and ptrRefreshView in delayed or reused paths.
    target.tradeSlidingTabStrip = null;
    target.appBarLayout = null;
    target.customViewPager = null;
    target.margininfoViewPager = null;
    target.pageIndicatorView = null;
    target.ptrRefreshView = null;
  }
}
