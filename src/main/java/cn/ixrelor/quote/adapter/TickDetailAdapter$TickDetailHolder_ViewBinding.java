/*
 * Connects the five view fields of TickDetailAdapter's holder to the views in a row layout by id,
 * and unbind releases them. It assigns the holder's package-private fields directly, so renaming
 * or retyping a field there needs a matching change here.
 */
package cn.ixrelor.quote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixrelor.quote.QuoteResourceIds;

import me.grantland.widget.AutofitTextView;

public class TickDetailAdapter$TickDetailHolder_ViewBinding implements Unbinder {
    private TickDetailAdapter.TickDetailHolder target;

    @UiThread
    public TickDetailAdapter$TickDetailHolder_ViewBinding(TickDetailAdapter.TickDetailHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type makes the call throw,
        // naming the field in the message.
        target.tvTime = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.tv_price, "field 'tvPrice'", AutofitTextView.class);
        target.tvVol = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.tv_vol, "field 'tvVol'", AutofitTextView.class);
        target.tvCangwei = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.tv_cangwei, "field 'tvCangwei'", TextView.class);
        target.tvXingzhi = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.tv_xingzhi, "field 'tvXingzhi'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TickDetailAdapter.TickDetailHolder target = this.target;
        // A second unbind throws because the first already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvPrice = null;
        target.tvVol = null;
        target.tvCangwei = null;
        target.tvXingzhi = null;
    }
}
