/*
 * Finds HistoryEntrustFrag's list and pull-to-refresh views under a root view and clears those
 * fields on unbind.
 */
package com.ixrelor.trade.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.HRecyclerView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshAdapterView;
import com.ixrelor.trade.TradeResources;

public class HistoryEntrustFrag_ViewBinding implements Unbinder {
    private HistoryEntrustFrag target;

    @UiThread
    public HistoryEntrustFrag_ViewBinding(HistoryEntrustFrag target, View source) {
        this.target = target;

        // A missing id or a view of another type makes this throw, with the quoted field name in
        // the message.
        target.hRecyclerView = Utils.findRequiredViewAsType(source, TradeResources.id.hRecyclerView, "field 'hRecyclerView'", HRecyclerView.class);
        target.pullToRefreshview = Utils.findRequiredViewAsType(source, TradeResources.id.pull_to_refreshview, "field 'pullToRefreshview'", PullToRefreshAdapterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryEntrustFrag target = this.target;
        // Because target is read once and then nulled, any second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Leaves the fragment with no references to the two views.
        target.hRecyclerView = null;
        target.pullToRefreshview = null;
    }
}
