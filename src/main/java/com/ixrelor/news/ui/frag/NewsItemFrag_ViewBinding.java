/*
 * Binds NewsItemFrag's pull-to-refresh list: the constructor finds it by id in the root view and
 * stores it in the fragment, and unbind clears that field and the target.
 */
package com.ixrelor.news.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.news.AppResources;

public class NewsItemFrag_ViewBinding implements Unbinder {
    private NewsItemFrag target;

    @UiThread
    public NewsItemFrag_ViewBinding(NewsItemFrag target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, AppResources.Id.recycleView, "field 'recycleView'", PullToRefreshCustomRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsItemFrag target = this.target;
        // A repeat unbind throws, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
    }
}
