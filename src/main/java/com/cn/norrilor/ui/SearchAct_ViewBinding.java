/*
 * Fills the activity's view fields by looking up each id in a root view and checking its class,
 * and clears them on unbind. The one-argument constructor uses the window's decor view as root.
 * unbind may run only once: it nulls target, so a second call throws IllegalStateException.
 */
package com.cn.norrilor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.norrilor.AppResources;
import com.ixrelor.base.ui.view.ClearEditText;
import com.ixrelor.base.ui.view.flowlayout.FlowLayout;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;

public class SearchAct_ViewBinding implements Unbinder {
  /**
   * Held only from construction until unbind.
   */
  private SearchAct target;

  @UiThread
  public SearchAct_ViewBinding(SearchAct target) {
    // Looks up views in the whole window, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAct_ViewBinding(SearchAct target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another class.
    // Layout changes must keep these ids and view types.
    target.searchImg = Utils.findRequiredViewAsType(source, AppResources.id.search_img, "field 'searchImg'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, AppResources.id.et_search, "field 'etSearch'", ClearEditText.class);
    target.optionalMsg = Utils.findRequiredViewAsType(source, AppResources.id.optional_msg, "field 'optionalMsg'", ImageView.class);
    target.optionalCancel = Utils.findRequiredViewAsType(source, AppResources.id.optional_cancel, "field 'optionalCancel'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, AppResources.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, AppResources.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llSearchView = Utils.findRequiredViewAsType(source, AppResources.id.ll_search_view, "field 'llSearchView'", LinearLayout.class);
    target.rlDefSearchView = Utils.findRequiredViewAsType(source, AppResources.id.rl_def_search_view, "field 'rlDefSearchView'", RelativeLayout.class);
    target.autoSearchHistory = Utils.findRequiredViewAsType(source, AppResources.id.auto_search_history, "field 'autoSearchHistory'", FlowLayout.class);
    target.autoHotSearch = Utils.findRequiredViewAsType(source, AppResources.id.auto_hot_search, "field 'autoHotSearch'", FlowLayout.class);
    target.ivSearchHistoryClear = Utils.findRequiredViewAsType(source, AppResources.id.iv_search_history_clear, "field 'ivSearchHistoryClear'", ImageView.class);
    target.optionalCustomerService = Utils.findRequiredViewAsType(source, AppResources.id.optional_customer_service, "field 'optionalCustomerService'", ImageView.class);
    target.rlHistoryView = Utils.findRequiredViewAsType(source, AppResources.id.rl_history_view, "field 'rlHistoryView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated call fails at the check above.
    this.target = null;

    // After unbind these fields are null; code that can still run later, such as onResume's check
    // on rlDefSearchView, has to test for null.
    target.searchImg = null;
    target.etSearch = null;
    target.optionalMsg = null;
    target.optionalCancel = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.llSearchView = null;
    target.rlDefSearchView = null;
    target.autoSearchHistory = null;
    target.autoHotSearch = null;
    target.ivSearchHistoryClear = null;
    target.optionalCustomerService = null;
    target.rlHistoryView = null;
  }
}
