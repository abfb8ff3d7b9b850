/*
 * Assigns ClassOptionalFrag's single RecyclerView field from the inflated layout by id, and clears
 * it on unbind.
 */
package com.ixrelor.hq.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.hq.HqResources;

public class ClassOptionalFrag_ViewBinding implements Unbinder {
    private ClassOptionalFrag target;

    @UiThread
    public ClassOptionalFrag_ViewBinding(ClassOptionalFrag target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, HqResources.id.recycleView, "field 'recycleView'", RecyclerView.class);
    }

    /**
     * The target is cleared before the field, so a second unbind throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        ClassOptionalFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
    }
}
