/*
 * Finds the risk evaluation screen's title bar and pull-to-refresh list in a view and stores them
 * in the activity. Both ids come from AccountResources, which matches the activity's layout.
 * unbind clears the fields and may run only once.
 */
package com.ixrelor.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.account.AccountResources;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;

public class IcbcRiskEvaluationAct_ViewBinding implements Unbinder {
  private IcbcRiskEvaluationAct target;

  @UiThread
  public IcbcRiskEvaluationAct_ViewBinding(IcbcRiskEvaluationAct target) {
    // With no view given, the lookup starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IcbcRiskEvaluationAct_ViewBinding(IcbcRiskEvaluationAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type.
    target.cTitlebar = Utils.findRequiredViewAsType(source, AccountResources.Id.titleView, "field 'cTitlebar'", TitleView.class);
    target.pullRecyclerView = Utils.findRequiredViewAsType(source, AccountResources.Id.pullRecyclerView, "field 'pullRecyclerView'", PullToRefreshCustomRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IcbcRiskEvaluationAct target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cTitlebar = null;
    target.pullRecyclerView = null;
  }
}
