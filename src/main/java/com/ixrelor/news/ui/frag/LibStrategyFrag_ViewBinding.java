/*
 * Binds the four views LibStrategyFrag uses: the constructor looks each up by id in the given root
 * view and stores it in the fragment's field, and unbind clears those fields and the target
 * reference.
 */
package com.ixrelor.news.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.slidingtab.SegmentTabLayout;
import com.ixrelor.news.AppResources;

public class LibStrategyFrag_ViewBinding implements Unbinder {
    private LibStrategyFrag target;

    @UiThread
    public LibStrategyFrag_ViewBinding(LibStrategyFrag target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view with the id is missing or of another type, so
        // the layout must contain all four.
        target.titleView = Utils.findRequiredViewAsType(source, AppResources.Id.titleView, "field 'titleView'", RelativeLayout.class);
        target.segmentTabLayout = Utils.findRequiredViewAsType(source, AppResources.Id.segmentTabLayout, "field 'segmentTabLayout'", SegmentTabLayout.class);
        target.iv_search = Utils.findRequiredViewAsType(source, AppResources.Id.iv_search, "field 'iv_search'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, AppResources.Id.viewPager, "field 'viewPager'", CustomViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LibStrategyFrag target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.segmentTabLayout = null;
        target.iv_search = null;
        target.viewPager = null;
    }
}
