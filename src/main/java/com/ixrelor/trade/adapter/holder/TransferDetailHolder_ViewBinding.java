/*
 * Connects the seven TextView fields of a TransferDetailHolder to the views of its row and later
 * releases them. The constructor looks up each view by id in source and stores it in the holder;
 * unbind clears those fields and the stored holder reference, so a second unbind throws instead of
 * clearing again.
 */
package com.ixrelor.trade.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.trade.R;

public class TransferDetailHolder_ViewBinding implements Unbinder {

    private TransferDetailHolder holder;

    @UiThread
    public TransferDetailHolder_ViewBinding(TransferDetailHolder holder, View source) {
        this.holder = holder;

        // The layout must contain all seven ids with TextView views; the quoted field name is
        // passed so a failed lookup can name the field.
        holder.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tv_item1, "field 'tvItem1'", TextView.class);
        holder.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tv_item2, "field 'tvItem2'", TextView.class);
        holder.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tv_item3, "field 'tvItem3'", TextView.class);
        holder.tvItem4 = Utils.findRequiredViewAsType(source, R.id.tv_item4, "field 'tvItem4'", TextView.class);
        holder.tvItem5 = Utils.findRequiredViewAsType(source, R.id.tv_item5, "field 'tvItem5'", TextView.class);
        holder.tvItem6 = Utils.findRequiredViewAsType(source, R.id.tv_item6, "field 'tvItem6'", TextView.class);
        holder.tvItem7 = Utils.findRequiredViewAsType(source, R.id.tv_item7, "field 'tvItem7'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TransferDetailHolder target = holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, which makes unbind one-shot: a later call
        // finds null and throws IllegalStateException.
        holder = null;

        target.tvItem1 = null;
        target.tvItem2 = null;
        target.tvItem3 = null;
        target.tvItem4 = null;
        target.tvItem5 = null;
        target.tvItem6 = null;
        target.tvItem7 = null;
    }
}
