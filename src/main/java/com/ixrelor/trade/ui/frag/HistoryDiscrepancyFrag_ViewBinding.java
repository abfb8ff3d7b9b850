/*
 * Binds HistoryDiscrepancyFrag's six views from a root view and nulls them again on unbind. These
 * are the two date texts, the search icon, the calendar bar, the list and the refresh container.
 */
package com.ixrelor.trade.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.HRecyclerView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshAdapterView;
import com.ixrelor.trade.TradeResources;

public class HistoryDiscrepancyFrag_ViewBinding implements Unbinder {
    private HistoryDiscrepancyFrag target;

    @UiThread
    public HistoryDiscrepancyFrag_ViewBinding(HistoryDiscrepancyFrag target, View source) {
        this.target = target;

        // Every lookup throws if its id is missing from source or the view is not the expected
        // type, so a layout that lacks any of these views fails at bind time.
        target.startCalender = Utils.findRequiredViewAsType(source, TradeResources.id.start_calender, "field 'startCalender'", TextView.class);
        target.endCalender = Utils.findRequiredViewAsType(source, TradeResources.id.end_calender, "field 'endCalender'", TextView.class);
        target.search = Utils.findRequiredViewAsType(source, TradeResources.id.search, "field 'search'", ImageView.class);
        target.llCalender = Utils.findRequiredViewAsType(source, TradeResources.id.ll_calender, "field 'llCalender'", RelativeLayout.class);
        // The list field is bound from the hold_recyclerView id, not from hRecyclerView.
        target.hRecyclerView = Utils.findRequiredViewAsType(source, TradeResources.id.hold_recyclerView, "field 'hRecyclerView'", HRecyclerView.class);
        target.pullToRefreshview = Utils.findRequiredViewAsType(source, TradeResources.id.pull_to_refreshview, "field 'pullToRefreshview'", PullToRefreshAdapterView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryDiscrepancyFrag target = this.target;
        // Throws on a repeated unbind, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to these views.
        target.startCalender = null;
        target.endCalender = null;
        target.search = null;
        target.llCalender = null;
        target.hRecyclerView = null;
        target.pullToRefreshview = null;
    }
}
