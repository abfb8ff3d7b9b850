/*
 * Binds the bank transfer screen's title bar, sliding tab strip and pager onto the activity's
 * fields by id, checking each view's class. Unbind nulls them so the activity stops holding those
 * views.
 */
package com.ixrelor.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.trade.TradeResources;

public class TradeBankTrfrAct_ViewBinding implements Unbinder {
  private TradeBankTrfrAct target;

  @UiThread
  public TradeBankTrfrAct_ViewBinding(TradeBankTrfrAct target) {
    // Without an explicit root, the views are looked up from the whole window through its decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeBankTrfrAct_ViewBinding(TradeBankTrfrAct target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, TradeResources.Id.titleView, "field 'titleView'", TitleView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, TradeResources.Id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, TradeResources.Id.viewPager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeBankTrfrAct target = this.target;
    // Guards against unbinding twice; the target reference is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
  }
}
