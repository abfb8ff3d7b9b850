/*
 * Binds HistoryDealFrag's list and pull-to-refresh views from a given root view and clears them on
 * unbind.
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

public class HistoryDealFrag_ViewBinding implements Unbinder {
    private HistoryDealFrag target;

    @UiThread
    public HistoryDealFrag_ViewBinding(HistoryDealFrag target, View source) {
        this.target = target;

        // Throws when the id is absent from source or the view is of another type, and names the
        // field in the message.
        target.hRecyclerView = Utils.findRequiredViewAsType(source, TradeResources.id.hRecyclerView, "field 'hRecyclerView'", HRecyclerView.class);
        target.pullToRefreshview = Utils.findRequiredViewAsType(source, TradeResources.id.pull_to_refreshview, "field 'pullToRefreshview'", PullToRefreshAdapterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryDealFrag target = this.target;
        // Only the first unbind succeeds; after that target is null and the call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hRecyclerView = null;
        target.pullToRefreshview = null;
    }
}
