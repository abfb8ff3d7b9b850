/*
 * Binds and releases the pull-to-refresh list of a SymbolLocalSaveFrag. The constructor finds the
 * view by its id in the inflated layout and stores it on the fragment's field, and unbind sets
 * that field back to null.
 */
package com.ixrelor.hq.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.hq.HqResources;

public class SymbolLocalSaveFrag_ViewBinding implements Unbinder {
    private SymbolLocalSaveFrag target;

    @UiThread
    public SymbolLocalSaveFrag_ViewBinding(SymbolLocalSaveFrag target, View source) {
        this.target = target;
        target.pullToRefreshview = Utils.findRequiredViewAsType(source, HqResources.Id.pull_to_refreshview, "field 'pullToRefreshview'", PullToRefreshCustomRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SymbolLocalSaveFrag target = this.target;
        // Dropping the target reference after the first call means a second unbind throws instead
        // of touching a fragment that was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullToRefreshview = null;

    }
}
