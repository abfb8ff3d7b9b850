/*
 * Binds the history screen's title bar, tab strip, two date text views, date area and pager onto
 * the activity's fields, then nulls all six on unbind. Every lookup is required, so a layout that
 * lacks one of these ids, or holds a view of another class under it, makes construction throw
 * instead of leaving a field null.
 */
package com.ixrelor.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.trade.TradeResources;

public class TradeHistoryAct_ViewBinding implements Unbinder {
  private TradeHistoryAct target;

  @UiThread
  public TradeHistoryAct_ViewBinding(TradeHistoryAct target) {
    // The window's decor view serves as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeHistoryAct_ViewBinding(TradeHistoryAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, TradeResources.Id.titleView, "field 'titleView'", TitleView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, TradeResources.Id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.startCalender = Utils.findRequiredViewAsType(source, TradeResources.Id.start_calender, "field 'startCalender'", TextView.class);
    target.endCalender = Utils.findRequiredViewAsType(source, TradeResources.Id.end_calender, "field 'endCalender'", TextView.class);
    target.llCalenderClick = Utils.findRequiredViewAsType(source, TradeResources.Id.ll_calender_click, "field 'llCalenderClick'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, TradeResources.Id.viewPager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeHistoryAct target = this.target;
    // Throws if unbind is called a second time; clearing target first is what makes that check
    // hold.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity holds none of the bound views.
    target.titleView = null;
    target.slidingTabLayout = null;
    target.startCalender = null;
    target.endCalender = null;
    target.llCalenderClick = null;
    target.viewPager = null;
  }
}
