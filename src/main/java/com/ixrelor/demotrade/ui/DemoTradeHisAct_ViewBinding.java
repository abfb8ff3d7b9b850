/*
 * Binds the ten view fields of DemoTradeHisAct by looking up each id under a source view and
 * checking its type, and nulls them again on unbind. findRequiredViewAsType throws when a view is
 * missing or has the wrong class. The message text names the field that failed. unbind may be
 * called only once per binding.
 */
package com.ixrelor.demotrade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.demotrade.DemoTradeR;

public class DemoTradeHisAct_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null marks the bindings as cleared.
   */
  private DemoTradeHisAct target;

  @UiThread
  public DemoTradeHisAct_ViewBinding(DemoTradeHisAct target) {
    // The window's decor view is the root of the whole window, so this form works only after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemoTradeHisAct_ViewBinding(DemoTradeHisAct target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing or of another
    // type.
    target.titleView = Utils.findRequiredViewAsType(source, DemoTradeR.id.titleView, "field 'titleView'", TitleView.class);
    target.startCalender = Utils.findRequiredViewAsType(source, DemoTradeR.id.start_calender, "field 'startCalender'", TextView.class);
    target.zhi = Utils.findRequiredViewAsType(source, DemoTradeR.id.zhi, "field 'zhi'", TextView.class);
    target.endCalender = Utils.findRequiredViewAsType(source, DemoTradeR.id.end_calender, "field 'endCalender'", TextView.class);
    // Bound as a plain View, so no class check is made.
    target.line = Utils.findRequiredView(source, DemoTradeR.id.line, "field 'line'");
    target.search = Utils.findRequiredViewAsType(source, DemoTradeR.id.search, "field 'search'", ImageView.class);
    target.llCalenderClick = Utils.findRequiredViewAsType(source, DemoTradeR.id.ll_calender_click, "field 'llCalenderClick'", RelativeLayout.class);
    target.llCalender = Utils.findRequiredViewAsType(source, DemoTradeR.id.ll_calender, "field 'llCalender'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, DemoTradeR.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, DemoTradeR.id.sliding_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
  }

  /**
   * Subclasses that override this must call super so the fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    DemoTradeHisAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding no longer holds the activity.
    this.target = null;

    target.titleView = null;
    target.startCalender = null;
    target.zhi = null;
    target.endCalender = null;
    target.line = null;
    target.search = null;
    target.llCalenderClick = null;
    target.llCalender = null;
    target.viewPager = null;
    target.slidingTabLayout = null;
  }
}
