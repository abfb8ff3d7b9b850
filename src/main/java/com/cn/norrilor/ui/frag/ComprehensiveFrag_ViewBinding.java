/*
 * Binds the fragment's view fields to views in its inflated layout and clears them again on
 * unbind. The constructor finds each view by its AppResources id and stores it in the matching
 * field. unbind nulls the same fields, so the fragment holds no views after teardown.
 */
package com.cn.norrilor.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.norrilor.AppResources;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshAdapterView;

public class ComprehensiveFrag_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until the first unbind.
   */
  private ComprehensiveFrag target;

  @UiThread
  public ComprehensiveFrag_ViewBinding(ComprehensiveFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, and the quoted field
    // name appears in that error.
    target.pullToRefreshAdapterView = Utils.findRequiredViewAsType(source, AppResources.id.pull_to_refreshview, "field 'pullToRefreshAdapterView'", PullToRefreshAdapterView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, AppResources.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.moreHq = Utils.findRequiredViewAsType(source, AppResources.id.more_hq, "field 'moreHq'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, AppResources.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.itemOptionalName = Utils.findRequiredViewAsType(source, AppResources.id.item_optional_name, "field 'itemOptionalName'", TextView.class);
    target.itemOptionalType = Utils.findRequiredViewAsType(source, AppResources.id.item_optional_type, "field 'itemOptionalType'", ImageView.class);
    target.itemOptionalNameCn = Utils.findRequiredViewAsType(source, AppResources.id.item_optional_name_cn, "field 'itemOptionalNameCn'", TextView.class);
    target.ivAddOptional = Utils.findRequiredViewAsType(source, AppResources.id.iv_add_optional, "field 'ivAddOptional'", ImageView.class);
    target.llComprehensive = Utils.findRequiredViewAsType(source, AppResources.id.ll_comprehensive, "field 'llComprehensive'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComprehensiveFrag target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call reaches the check above.
    this.target = null;

    target.pullToRefreshAdapterView = null;
    target.recyclerView = null;
    target.moreHq = null;
    target.appBarLayout = null;
    target.itemOptionalName = null;
    target.itemOptionalType = null;
    target.itemOptionalNameCn = null;
    target.ivAddOptional = null;
    target.llComprehensive = null;
  }
}
