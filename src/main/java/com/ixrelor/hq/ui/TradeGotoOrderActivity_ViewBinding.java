/*
 * Binds the views of TradeGotoOrderActivity's layout to the activity's fields, and later clears
 * them, through ButterKnife's Unbinder contract. The constructor looks up each view by its
 * HqResources id inside a source view and writes it straight into a package-visible field of the
 * target. By default the source is the window's decor view, so the layout must already be inflated
 * when the binding is created. unbind() undoes this and may run only once per binding. The target
 * reference is the only state the two steps share.
 */
package com.ixrelor.hq.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.hq.HqResources;

public class TradeGotoOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). A null here is how a second unbind() is detected.
   */
  private TradeGotoOrderActivity target;

  /**
   * Searches from the decor view, so an id anywhere in the window can match, not only one in the
   * content area.
   */
  @UiThread
  public TradeGotoOrderActivity_ViewBinding(TradeGotoOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets the caller choose the root view to search. Each lookup throws an IllegalStateException
   * when the id is missing or the view has a different type, and the quoted description string
   * names the field in that message. So a layout change that drops or retypes one of these views
   * fails here at bind time, not later as a null or a cast error.
   */
  @UiThread
  public TradeGotoOrderActivity_ViewBinding(TradeGotoOrderActivity target, View source) {
    this.target = target;

    // None of these assignments depends on another. Their only precondition is that source
    // contains every id.
    target.llTradeFrame = Utils.findRequiredViewAsType(source, HqResources.id.ll_trade_frame, "field 'llTradeFrame'", LinearLayout.class);
    target.llPankouContainer = Utils.findRequiredViewAsType(source, HqResources.id.ll_pankou_frag, "field 'llPankouContainer'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, HqResources.id.titleView, "field 'titleView'", TitleView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, HqResources.id.tv_symbol, "field 'tvSymbol'", TextView.class);
    target.tvSymbolName = Utils.findRequiredViewAsType(source, HqResources.id.tv_symbol_name, "field 'tvSymbolName'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, HqResources.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.btnEntrustBuy = Utils.findRequiredViewAsType(source, HqResources.id.btn_entrust_buy, "field 'btnEntrustBuy'", Button.class);
    target.btnEntrustSell = Utils.findRequiredViewAsType(source, HqResources.id.btn_entrust_sell, "field 'btnEntrustSell'", Button.class);
    target.rlDirection = Utils.findRequiredViewAsType(source, HqResources.id.rl_direction, "field 'rlDirection'", RelativeLayout.class);
    target.tvDirection = Utils.findRequiredViewAsType(source, HqResources.id.tv_direction, "field 'tvDirection'", TextView.class);
    target.rlEnalbeCloseAmount = Utils.findRequiredViewAsType(source, HqResources.id.rl_enable_close_amount, "field 'rlEnalbeCloseAmount'", RelativeLayout.class);
    target.tvEnableAmount = Utils.findRequiredViewAsType(source, HqResources.id.tv_enable_amount_value, "field 'tvEnableAmount'", TextView.class);
    target.tvTodayAmount = Utils.findRequiredViewAsType(source, HqResources.id.tv_today_amount_value, "field 'tvTodayAmount'", TextView.class);
    target.rlEntrustValidDate = Utils.findRequiredViewAsType(source, HqResources.id.rl_entrust_validdate, "field 'rlEntrustValidDate'", RelativeLayout.class);
    target.tvEntrustType = Utils.findRequiredViewAsType(source, HqResources.id.tv_entrust_type, "field 'tvEntrustType'", TextView.class);
    target.tvUsemarginValue = Utils.findRequiredViewAsType(source, HqResources.id.tv_usemargin_value, "field 'tvUsemarginValue'", TextView.class);
    target.tvEnablemarginValue = Utils.findRequiredViewAsType(source, HqResources.id.tv_enablemargin_value, "field 'tvEnablemarginValue'", TextView.class);
    target.tvEntrustValidDate = Utils.findRequiredViewAsType(source, HqResources.id.tv_entrust_valid_date, "field 'tvEntrustValidDate'", TextView.class);
    // This view is bound as an ImageView, so the activity's field must have a type an ImageView
    // can be assigned to.
    target.tvEntrustValidDateCorner = Utils.findRequiredViewAsType(source, HqResources.id.tv_entrust_valid_date_corner, "field 'tvEntrustValidDateCorner'", ImageView.class);
    target.btnGotoTrade = Utils.findRequiredViewAsType(source, HqResources.id.btn_goto_trade, "field 'btnGotoTrade'", Button.class);
    target.tvOpenAccount = Utils.findRequiredViewAsType(source, HqResources.id.tv_open_account, "field 'tvOpenAccount'", TextView.class);
    // Only a plain View is needed here, so the untyped lookup is used and no cast check runs. The
    // same holds for targetLine and stopLossLine below.
    target.linePendingPrice = Utils.findRequiredView(source, HqResources.id.line_pending_price, "field 'linePendingPrice'");
    target.llEntrustPrice = Utils.findRequiredViewAsType(source, HqResources.id.ll_entrust_price, "field 'llEntrustPrice'", LinearLayout.class);
    target.ivEntrustpriceSub = Utils.findRequiredViewAsType(source, HqResources.id.iv_entrustprice_sub, "field 'ivEntrustpriceSub'", ImageView.class);
    target.ivEntrustpriceAdd = Utils.findRequiredViewAsType(source, HqResources.id.iv_entrustprice_add, "field 'ivEntrustpriceAdd'", ImageView.class);
    target.etEntrustPrice = Utils.findRequiredViewAsType(source, HqResources.id.et_entrustprice, "field 'etEntrustPrice'", EditText.class);
    target.ivEntrustVolSub = Utils.findRequiredViewAsType(source, HqResources.id.iv_entrustvol_sub, "field 'ivEntrustVolSub'", ImageView.class);
    target.ivEntrustVolAdd = Utils.findRequiredViewAsType(source, HqResources.id.iv_entrustvol_add, "field 'ivEntrustVolAdd'", ImageView.class);
    target.etEntrustVol = Utils.findRequiredViewAsType(source, HqResources.id.et_entrustvol, "field 'etEntrustVol'", EditText.class);
    // The target-profit and stop-loss groups each bind a reduce control, an edit field, a plus
    // control, a range text, an expectation text, a container and a line. The btn-prefixed
    // controls are bound as ImageViews, not Buttons.
    target.btnTargetProfitPriceReduce = Utils.findRequiredViewAsType(source, HqResources.id.btn_target_profit_price_reduce, "field 'btnTargetProfitPriceReduce'", ImageView.class);
    target.etTargetProfitPrice = Utils.findRequiredViewAsType(source, HqResources.id.et_target_profit_price, "field 'etTargetProfitPrice'", EditText.class);
    target.btnTargetProfitPricePlus = Utils.findRequiredViewAsType(source, HqResources.id.btn_target_profit_price_plus, "field 'btnTargetProfitPricePlus'", ImageView.class);
    target.tvTpPriceRange = Utils.findRequiredViewAsType(source, HqResources.id.tv_tp_price_range, "field 'tvTpPriceRange'", TextView.class);
    target.tvTargetScopeExpect = Utils.findRequiredViewAsType(source, HqResources.id.tv_target_scope_expect, "field 'tvTargetScopeExpect'", TextView.class);
    target.rlTargetProfit = Utils.findRequiredViewAsType(source, HqResources.id.rl_target_profit, "field 'rlTargetProfit'", RelativeLayout.class);
    target.targetLine = Utils.findRequiredView(source, HqResources.id.target_line, "field 'targetLine'");
    target.btnStopLossReduce = Utils.findRequiredViewAsType(source, HqResources.id.btn_stop_loss_reduce, "field 'btnStopLossReduce'", ImageView.class);
    target.etStopLossPrice = Utils.findRequiredViewAsType(source, HqResources.id.et_stop_loss_price, "field 'etStopLossPrice'", EditText.class);
    target.btnStopLossPlus = Utils.findRequiredViewAsType(source, HqResources.id.btn_stop_loss_plus, "field 'btnStopLossPlus'", ImageView.class);
    target.tvSlPriceRange = Utils.findRequiredViewAsType(source, HqResources.id.tv_sl_price_range, "field 'tvSlPriceRange'", TextView.class);
    target.tvLossScopeExpect = Utils.findRequiredViewAsType(source, HqResources.id.tv_loss_scope_expect, "field 'tvLossScopeExpect'", TextView.class);
    target.rlStopLoss = Utils.findRequiredViewAsType(source, HqResources.id.rl_stop_loss, "field 'rlStopLoss'", RelativeLayout.class);
    target.stopLossLine = Utils.findRequiredView(source, HqResources.id.stopLoss_line, "field 'stopLossLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied into a local before the field is cleared, so the binding drops the
    // activity even while the views are being released. The check makes a second call fail with
    // IllegalStateException instead of doing nothing.
    TradeGotoOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree, so the views are no
    // longer held through these fields. Any activity code that reads them after unbind sees null.
    target.llTradeFrame = null;
    target.llPankouContainer = null;
    target.titleView = null;
    target.tvSymbol = null;
    target.tvSymbolName = null;
    target.ivSearch = null;
    target.btnEntrustBuy = null;
    target.btnEntrustSell = null;
    target.rlDirection = null;
    target.tvDirection = null;
    target.rlEnalbeCloseAmount = null;
    target.tvEnableAmount = null;
    target.tvTodayAmount = null;
    target.rlEntrustValidDate = null;
    target.tvEntrustType = null;
    target.tvUsemarginValue = null;
    target.tvEnablemarginValue = null;
    target.tvEntrustValidDate = null;
    target.tvEntrustValidDateCorner = null;
    target.btnGotoTrade = null;
    target.tvOpenAccount = null;
    target.linePendingPrice = null;
    target.llEntrustPrice = null;
    target.ivEntrustpriceSub = null;
    target.ivEntrustpriceAdd = null;
    target.etEntrustPrice = null;
    target.ivEntrustVolSub = null;
    target.ivEntrustVolAdd = null;
    target.etEntrustVol = null;
    target.btnTargetProfitPriceReduce = null;
    target.etTargetProfitPrice = null;
    target.btnTargetProfitPricePlus = null;
    target.tvTpPriceRange = null;
    target.tvTargetScopeExpect = null;
    target.rlTargetProfit = null;
    target.targetLine = null;
    target.btnStopLossReduce = null;
    target.etStopLossPrice = null;
    target.btnStopLossPlus = null;
    target.tvSlPriceRange = null;
    target.tvLossScopeExpect = null;
    target.rlStopLoss = null;
    target.stopLossLine = null;
  }
}
