/*
 * Connects KLineDetailAct's view fields to the views in a layout and disconnects them again. The
 * constructor looks up each HqResources id under the given root view and stores the typed view
 * straight into the activity's field. unbind later sets every one of those fields back to null.
 * The binding holds the activity in target between the two calls, and unbind can succeed only once
 * per instance.
 */
package com.ixrelor.hq.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.slidingtab.SegmentTabLayout;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;
import com.ixrelor.hq.HqResources;

public class KLineDetailAct_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind; null here marks the bindings as
     * already released.
     */
    private KLineDetailAct target;

    @UiThread
    public KLineDetailAct_ViewBinding(KLineDetailAct target) {
        // Uses the window's decor view as the search root, so this form only finds views after the
        // activity's content has been set; called earlier, the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KLineDetailAct_ViewBinding(KLineDetailAct target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException, naming the field from the quoted
        // description, if the id is absent under source or the view found is not of the requested
        // class. One missing or mistyped view stops the whole binding, and fields assigned before
        // it stay set.
        target.titleView = Utils.findRequiredViewAsType(source, HqResources.id.titleView, "field 'titleView'", TitleView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, HqResources.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.ivShowMoreDown = Utils.findRequiredViewAsType(source, HqResources.id.show_more_down, "field 'ivShowMoreDown'", ImageView.class);
        target.tvCurPrice = Utils.findRequiredViewAsType(source, HqResources.id.tv_cur_price, "field 'tvCurPrice'", TextView.class);
        target.tvDiff = Utils.findRequiredViewAsType(source, HqResources.id.tv_diff, "field 'tvDiff'", TextView.class);
        target.tvDiffPercent = Utils.findRequiredViewAsType(source, HqResources.id.tv_diff_percent, "field 'tvDiffPercent'", TextView.class);
        // Custom widget types such as this one must be declared in the layout as the same class or
        // a subclass, otherwise the typed lookup fails.
        target.slidingTab = Utils.findRequiredViewAsType(source, HqResources.id.sliding_tab_strip, "field 'slidingTab'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, HqResources.id.viewpager, "field 'viewPager'", CustomViewPager.class);
        target.ivSymbolDetail = Utils.findRequiredViewAsType(source, HqResources.id.iv_symbol_detail, "field 'ivSymbolDetail'", ImageView.class);
        target.ivPricesEarlyWarning = Utils.findRequiredViewAsType(source, HqResources.id.iv_prices_early_warning, "field 'ivPricesEarlyWarning'", ImageView.class);
        target.llDrawOrder = Utils.findRequiredViewAsType(source, HqResources.id.ll_draw_order, "field 'llDrawOrder'", LinearLayout.class);
        target.llDrawTool = Utils.findRequiredViewAsType(source, HqResources.id.ll_draw_tool, "field 'llDrawTool'", LinearLayout.class);
        target.llFeatures = Utils.findRequiredViewAsType(source, HqResources.id.ll_features, "field 'llFeatures'", LinearLayout.class);
        target.featureRecyclerView = Utils.findRequiredViewAsType(source, HqResources.id.feature_recyclerView, "field 'featureRecyclerView'", RecyclerView.class);
        target.llIntelligentSignal = Utils.findRequiredViewAsType(source, HqResources.id.ll_intelligent_signal, "field 'llIntelligentSignal'", LinearLayout.class);
        target.ivShowMore = Utils.findRequiredViewAsType(source, HqResources.id.iv_show_more, "field 'ivShowMore'", ImageView.class);
        target.goTrade = Utils.findRequiredViewAsType(source, HqResources.id.go_trade, "field 'goTrade'", Button.class);
        target.rlDraw = Utils.findRequiredViewAsType(source, HqResources.id.rl_draw, "field 'rlDraw'", RelativeLayout.class);
        target.llShareVew = Utils.findRequiredViewAsType(source, HqResources.id.ll_shareView, "field 'llShareVew'", LinearLayout.class);
        target.featureRecyclerViewTitle = Utils.findRequiredViewAsType(source, HqResources.id.feature_recyclerView_title, "field 'featureRecyclerViewTitle'", TextView.class);
        target.llFeaturesLayout = Utils.findRequiredViewAsType(source, HqResources.id.ll_features_layout, "field 'llFeaturesLayout'", LinearLayout.class);
        target.rl_k_line_bottom = Utils.findRequiredViewAsType(source, HqResources.id.rl_k_line_bottom, "field 'rl_k_line_bottom'", RelativeLayout.class);
        target.llBottomDrawOrder = Utils.findRequiredViewAsType(source, HqResources.id.ll_bottom_draw_order, "field 'llBottomDrawOrder'", LinearLayout.class);
        target.stlDrawOrder = Utils.findRequiredViewAsType(source, HqResources.id.stl_draw_order, "field 'stlDrawOrder'", SegmentTabLayout.class);
        target.tvTradeSure = Utils.findRequiredViewAsType(source, HqResources.id.tv_trade_sure, "field 'tvTradeSure'", TextView.class);
        target.tvTradeCancel = Utils.findRequiredViewAsType(source, HqResources.id.tv_trade_cancel, "field 'tvTradeCancel'", TextView.class);
        // Last lookup; each field cleared in unbind has a matching assignment in this constructor,
        // so a field added to one list needs adding to the other.
        target.etTradeVol = Utils.findRequiredViewAsType(source, HqResources.id.et_trade_vol, "field 'etTradeVol'", EditText.class);
    }

    /**
     * Annotated so any override must call this version, otherwise the activity's view fields would
     * stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        KLineDetailAct target = this.target;
        // A second call on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding no longer holds the activity once this
        // returns.
        this.target = null;

        // Nulling each field lets the activity drop its view references; activity code that
        // touches these fields after unbind sees null.
        target.titleView = null;
        target.recycleView = null;
        target.ivShowMoreDown = null;
        target.tvCurPrice = null;
        target.tvDiff = null;
        target.tvDiffPercent = null;
        target.slidingTab = null;
        target.viewPager = null;
        target.ivSymbolDetail = null;
        target.ivPricesEarlyWarning = null;
        target.llDrawOrder = null;
        target.llDrawTool = null;
        target.llFeatures = null;
        target.featureRecyclerView = null;
        target.llIntelligentSignal = null;
        target.ivShowMore = null;
        target.goTrade = null;
        target.rlDraw = null;
        target.llShareVew = null;
        target.featureRecyclerViewTitle = null;
        target.llFeaturesLayout = null;
        target.rl_k_line_bottom = null;
        target.llBottomDrawOrder = null;
        target.stlDrawOrder = null;
        target.tvTradeSure = null;
        target.tvTradeCancel = null;
        target.etTradeVol = null;
    }
}
