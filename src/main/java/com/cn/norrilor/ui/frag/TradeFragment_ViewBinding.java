/*
 * Binds TradeFragment's tab strip, pager and header views by resource id and fails at once on a
 * missing or mistyped view. unbind nulls the three fields again and throws if it is called a
 * second time.
 */
package com.cn.norrilor.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.norrilor.AppResources;
import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.slidingtab.SegmentTabLayout;

public class TradeFragment_ViewBinding implements Unbinder {
  private TradeFragment target;

  @UiThread
  public TradeFragment_ViewBinding(TradeFragment target, View source) {
    this.target = target;

    target.slidingTabStrip = Utils.findRequiredViewAsType(source, AppResources.id.sliding_tab_strip, "field 'slidingTabStrip'", SegmentTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, AppResources.id.viewpager, "field 'mViewPager'", CustomViewPager.class);
    target.rlTopTitle = Utils.findRequiredViewAsType(source, AppResources.id.rl_top_title, "field 'rlTopTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail the null check above.
    this.target = null;

    target.slidingTabStrip = null;
    target.mViewPager = null;
    target.rlTopTitle = null;
  }
}
