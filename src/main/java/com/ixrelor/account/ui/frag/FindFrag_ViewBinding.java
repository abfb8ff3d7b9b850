/*
 * Binds the two views of FindFrag and releases them again: the constructor looks each view up in
 * the inflated layout and assigns it to the fragment, and unbind clears both fields.
 */
package com.ixrelor.account.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.ixrelor.account.AccountResources;

public class FindFrag_ViewBinding implements Unbinder {
  private FindFrag target;

  @UiThread
  public FindFrag_ViewBinding(FindFrag target, View source) {
    this.target = target;

    // A required lookup fails if the layout lacks the id or the view has another type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, AccountResources.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, AccountResources.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFrag target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.webView = null;
  }
}
