/*
 * Wires SymbolSearchFrag's pullToRefreshview field to the view with the pull_to_refreshview id in
 * the given layout. findRequiredViewAsType fails if that view is absent or of another type. unbind
 * nulls the field again.
 */
package com.ixrelor.hq.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.hq.HqResources;

public class SymbolSearchFrag_ViewBinding implements Unbinder {
    private SymbolSearchFrag target;

    @UiThread
    public SymbolSearchFrag_ViewBinding(SymbolSearchFrag target, View source) {
        this.target = target;
        target.pullToRefreshview = Utils.findRequiredViewAsType(source, HqResources.Id.pull_to_refreshview, "field 'pullToRefreshview'", PullToRefreshCustomRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SymbolSearchFrag target = this.target;
        // The target is cleared before the field, so unbind works once and a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullToRefreshview = null;

    }
}
