/*
 * Binds NewsFrag's tab bar and pager: the constructor finds both by id in the root view and stores
 * them in the fragment, and unbind sets those fields and its own target back to null.
 */
package com.ixrelor.news.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.news.AppResources;

public class NewsFrag_ViewBinding implements Unbinder {
    private NewsFrag target;

    @UiThread
    public NewsFrag_ViewBinding(NewsFrag target, View source) {
        this.target = target;

        target.slidingTabLayout = Utils.findRequiredViewAsType(source, AppResources.Id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, AppResources.Id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsFrag target = this.target;
        // Throws on a repeat unbind, since target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slidingTabLayout = null;
        target.viewPager = null;
    }
}
