/*
 * Looks up the seven views ClassOptionalEditFrag uses in its inflated layout and assigns them to
 * its fields, then sets them to null again on unbind.
 */
package com.ixrelor.hq.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.hq.HqResources;

public class ClassOptionalEditFrag_ViewBinding implements Unbinder {
    private ClassOptionalEditFrag target;

    /**
     * findRequiredViewAsType fails when an id is missing or the view has another type. The layout
     * must therefore contain all seven ids with these view classes.
     */
    @UiThread
    public ClassOptionalEditFrag_ViewBinding(ClassOptionalEditFrag target, View source) {
        this.target = target;

        target.recycleView = Utils.findRequiredViewAsType(source, HqResources.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, HqResources.id.checkbox, "field 'checkbox'", ImageView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, HqResources.id.tvAll, "field 'tvAll'", TextView.class);
        target.tvDel = Utils.findRequiredViewAsType(source, HqResources.id.tvDel, "field 'tvDel'", TextView.class);
        target.tvMoveGroup = Utils.findRequiredViewAsType(source, HqResources.id.tvMoveGroup, "field 'tvMoveGroup'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, HqResources.id.tv2, "field 'tv2'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, HqResources.id.tv1, "field 'tv1'", TextView.class);
    }

    /**
     * Can succeed only once: the target reference is cleared first, so a second call throws
     * IllegalStateException. Afterwards the fragment's view fields are null.
     */
    @Override
    @CallSuper
    public void unbind() {
        ClassOptionalEditFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.checkbox = null;
        target.tvAll = null;
        target.tvDel = null;
        target.tvMoveGroup = null;
        target.tv2 = null;
        target.tv1 = null;
    }
}
