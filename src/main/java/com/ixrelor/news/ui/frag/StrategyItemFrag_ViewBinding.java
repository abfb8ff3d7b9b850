/*
 * Binds the fragment's pull-to-refresh recycler view out of a root view and clears that field
 * again on unbind. The constructor fills the field, and unbind may run once per binding, because a
 * second call finds the target already cleared and throws.
 */
package com.ixrelor.news.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.news.AppResources;

public class StrategyItemFrag_ViewBinding implements Unbinder {
    private StrategyItemFrag target;

    @UiThread
    public StrategyItemFrag_ViewBinding(StrategyItemFrag target, View source) {
        this.target = target;
        // The lookup is required, so a layout without this view id fails here rather than leaving
        // the field null.
        target.pullToRefreshCustomRecyclerView = Utils.findRequiredViewAsType(source, AppResources.Id.recycleView, "field 'pullToRefreshCustomRecyclerView'", PullToRefreshCustomRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StrategyItemFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullToRefreshCustomRecyclerView = null;
    }
}
