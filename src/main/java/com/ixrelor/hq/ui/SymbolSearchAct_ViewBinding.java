/*
 * Binds SymbolSearchAct's search icon, search field, tab strip, pager and root view by HqResources
 * ids under a root view, and nulls all of them on unbind. Each lookup throws IllegalStateException
 * naming the field when the id is missing; the typed ones also throw when the view is of another
 * class.
 */
package com.ixrelor.hq.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.ClearEditText;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.hq.HqResources;

public class SymbolSearchAct_ViewBinding implements Unbinder {
    private SymbolSearchAct target;

    @UiThread
    public SymbolSearchAct_ViewBinding(SymbolSearchAct target) {
        // Defaults the root to the window's decor view, which only holds these views once the
        // content is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SymbolSearchAct_ViewBinding(SymbolSearchAct target, View source) {
        this.target = target;

        target.searchImg = Utils.findRequiredViewAsType(source, HqResources.id.search_img, "field 'searchImg'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, HqResources.id.et_search, "field 'etSearch'", ClearEditText.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, HqResources.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, HqResources.id.viewPager, "field 'viewPager'", ViewPager.class);
        // An untyped lookup, since the field is a plain View, so any view class under this id is
        // accepted.
        target.rootView = Utils.findRequiredView(source, HqResources.id.drawer, "field 'rootView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SymbolSearchAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchImg = null;
        target.etSearch = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.rootView = null;
    }
}
