/*
 * Binds OptionalEditAct's ok text view and view pager by their HqResources ids from a root view,
 * and clears both fields on unbind, which throws if called a second time.
 */
package com.ixrelor.hq.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.hq.HqResources;

public class OptionalEditAct_ViewBinding implements Unbinder {
    private OptionalEditAct target;

    @UiThread
    public OptionalEditAct_ViewBinding(OptionalEditAct target) {
        // Searches the activity window's decor view, so the content must already be set or a
        // required lookup throws IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OptionalEditAct_ViewBinding(OptionalEditAct target, View source) {
        this.target = target;

        target.ok = Utils.findRequiredViewAsType(source, HqResources.id.ok, "field 'ok'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, HqResources.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OptionalEditAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first makes any later unbind fail at the check above.
        this.target = null;

        target.ok = null;
        target.viewPager = null;
    }
}
