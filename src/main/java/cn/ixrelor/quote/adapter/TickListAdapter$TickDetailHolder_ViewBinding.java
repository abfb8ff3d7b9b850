/*
 * Connects the five TextView fields of TickListAdapter's holder to the row's views by id and
 * releases them in unbind. It writes the holder's package-private fields directly, so field
 * changes there must be mirrored here.
 */
package cn.ixrelor.quote.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixrelor.quote.QuoteResourceIds;

public class TickListAdapter$TickDetailHolder_ViewBinding implements Unbinder {
    private TickListAdapter.TickDetailHolder target;

    @UiThread
    public TickListAdapter$TickDetailHolder_ViewBinding(TickListAdapter.TickDetailHolder target, View source) {
        this.target = target;

        // Every lookup must succeed; a missing id or a view that is not a TextView makes the call
        // throw with the field name in its message.
        target.tvTime = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvVol = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.tv_vol, "field 'tvVol'", TextView.class);
        target.tvCangwei = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.tv_cangwei, "field 'tvCangwei'", TextView.class);
        target.tvXingzhi = Utils.findRequiredViewAsType(source, QuoteResourceIds.id.tv_xingzhi, "field 'tvXingzhi'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TickListAdapter.TickDetailHolder target = this.target;
        // Clearing target first makes any later unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTime = null;
        target.tvPrice = null;
        target.tvVol = null;
        target.tvCangwei = null;
        target.tvXingzhi = null;
    }
}
