/*
 * Binds NewsSearchFrag's pull-to-refresh list: the constructor looks it up by id in the root view
 * and assigns it, and unbind sets the field and target back to null.
 */
package com.ixrelor.news.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.news.AppResources;

public class NewsSearchFrag_ViewBinding implements Unbinder {
    private NewsSearchFrag target;

    @UiThread
    public NewsSearchFrag_ViewBinding(NewsSearchFrag target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, AppResources.Id.recycleView, "field 'recycleView'", PullToRefreshCustomRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsSearchFrag target = this.target;
        // Throws if unbind runs twice, as target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
    }
}
