/*
 * Binds the activity's view fields to the views in its layout and releases them again. The
 * one-argument constructor searches from the window's decor view. The two-argument constructor
 * looks up each id, checks its type, and assigns it to the matching activity field. unbind must
 * run at most once: it drops the stored target first, then nulls every field the constructor set,
 * so the activity sees null in those fields afterwards.
 */
package com.ixrelor.demotrade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.demotrade.DemoTradeR;

public class UpdatePendingOrder_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null marks the bindings as already cleared.
     */
    private UpdatePendingOrder target;

    @UiThread
    public UpdatePendingOrder_ViewBinding(UpdatePendingOrder target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout can be found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePendingOrder_ViewBinding(UpdatePendingOrder target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view has a different type, and the
        // description string names the field. A layout that drops one of these views therefore
        // fails here, at bind time.
        target.titleView = Utils.findRequiredViewAsType(source, DemoTradeR.id.titleView, "field 'titleView'", TitleView.class);
        target.etStopLossPrice = Utils.findRequiredViewAsType(source, DemoTradeR.id.et_stop_loss_price, "field 'etStopLossPrice'", EditText.class);
        target.etTargetProfitPrice = Utils.findRequiredViewAsType(source, DemoTradeR.id.et_target_profit_price, "field 'etTargetProfitPrice'", EditText.class);
        target.rlSelectTime = Utils.findRequiredViewAsType(source, DemoTradeR.id.rl_select_time, "field 'rlSelectTime'", RelativeLayout.class);
        target.tvPendingIndateTime = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_pending_indate_time, "field 'tvPendingIndateTime'", TextView.class);
        target.tvSlPriceRange = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_sl_price_range, "field 'tvSlPriceRange'", TextView.class);
        target.btnStopLossReduce = Utils.findRequiredViewAsType(source, DemoTradeR.id.btn_stop_loss_reduce, "field 'btnStopLossReduce'", Button.class);
        target.btnStopLossPlus = Utils.findRequiredViewAsType(source, DemoTradeR.id.btn_stop_loss_plus, "field 'btnStopLossPlus'", Button.class);
        target.rlStopLoss = Utils.findRequiredViewAsType(source, DemoTradeR.id.rl_stop_loss, "field 'rlStopLoss'", RelativeLayout.class);
        target.tvTpPriceRange = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_tp_price_range, "field 'tvTpPriceRange'", TextView.class);
        target.btnTargetProfitPriceReduce = Utils.findRequiredViewAsType(source, DemoTradeR.id.btn_target_profit_price_reduce, "field 'btnTargetProfitPriceReduce'", Button.class);
        target.btnTargetProfitPricePlus = Utils.findRequiredViewAsType(source, DemoTradeR.id.btn_target_profit_price_plus, "field 'btnTargetProfitPricePlus'", Button.class);
        target.tvTargetScopeExpect = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_target_scope_expect, "field 'tvTargetScopeExpect'", TextView.class);
        target.tvSlExpect = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_loss_scope_expect, "field 'tvSlExpect'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, DemoTradeR.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdatePendingOrder target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call hits the check above even
        // though this one finishes.
        this.target = null;

        // Nulls exactly the fields the constructor assigned, so the activity holds no view
        // references after unbinding. rlStopLoss is included even though it is only bound, never
        // used for listeners.
        target.titleView = null;
        target.etStopLossPrice = null;
        target.etTargetProfitPrice = null;
        target.rlSelectTime = null;
        target.tvPendingIndateTime = null;
        target.tvSlPriceRange = null;
        target.btnStopLossReduce = null;
        target.btnStopLossPlus = null;
        target.rlStopLoss = null;
        target.tvTpPriceRange = null;
        target.btnTargetProfitPriceReduce = null;
        target.btnTargetProfitPricePlus = null;
        target.tvTargetScopeExpect = null;
        target.tvSlExpect = null;
        target.recyclerView = null;
    }
}
