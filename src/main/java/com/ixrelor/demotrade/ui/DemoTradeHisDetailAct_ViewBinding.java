/*
 * Binds the twenty-two view fields of DemoTradeHisDetailAct by finding each id under a source
 * view, and clears all of them on unbind. Each lookup goes through findRequiredViewAsType. It
 * throws, naming the field, when the id is absent or the view is not of the expected class, so
 * every listed view must exist in the layout. The binding holds its activity until unbind runs. A
 * second unbind throws.
 */
package com.ixrelor.demotrade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.demotrade.DemoTradeR;

public class DemoTradeHisDetailAct_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private DemoTradeHisDetailAct target;

  @UiThread
  public DemoTradeHisDetailAct_ViewBinding(DemoTradeHisDetailAct target) {
    // The decor view covers the whole window, so this constructor must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DemoTradeHisDetailAct_ViewBinding(DemoTradeHisDetailAct target, View source) {
    this.target = target;

    // The quoted text appears in the error raised if this id is missing or is not a TitleView.
    target.cTitlebar = Utils.findRequiredViewAsType(source, DemoTradeR.id.c_titlebar, "field 'cTitlebar'", TitleView.class);
    target.tvPro = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_pro, "field 'tvPro'", TextView.class);
    // The direction icon is checked as an ImageView; a different widget class under this id would
    // throw here.
    target.ivDireTag = Utils.findRequiredViewAsType(source, DemoTradeR.id.iv_dire_tag, "field 'ivDireTag'", ImageView.class);
    target.tvTradeDire = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_trade_dire, "field 'tvTradeDire'", TextView.class);
    target.tvTradeFund = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_trade_fund, "field 'tvTradeFund'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvHisProfit = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_his_profit, "field 'tvHisProfit'", TextView.class);
    target.tvOpenPrice = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_open_price, "field 'tvOpenPrice'", TextView.class);
    target.tvClosePrice = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_close_price, "field 'tvClosePrice'", TextView.class);
    target.tvTpPrice = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_tp_price, "field 'tvTpPrice'", TextView.class);
    target.tvSlPrice = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_sl_price, "field 'tvSlPrice'", TextView.class);
    target.tvHoldingCost = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_holding_cost, "field 'tvHoldingCost'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvTicket = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_ticket, "field 'tvTicket'", TextView.class);
    target.tvOpenTime = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_open_time, "field 'tvOpenTime'", TextView.class);
    target.tvCloseTime = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_close_time, "field 'tvCloseTime'", TextView.class);
    target.tvCloseOrder = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_close_order, "field 'tvCloseOrder'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_username, "field 'tvUsername'", TextView.class);
    // The RelativeLayout fields must also exist in the layout, because every lookup here is
    // required.
    target.rlGensuiUsername = Utils.findRequiredViewAsType(source, DemoTradeR.id.rl_gensui_username, "field 'rlGensuiUsername'", RelativeLayout.class);
    target.tvGensuiFee = Utils.findRequiredViewAsType(source, DemoTradeR.id.tv_gensui_fee, "field 'tvGensuiFee'", TextView.class);
    target.rlGensuiFee = Utils.findRequiredViewAsType(source, DemoTradeR.id.rl_gensui_fee, "field 'rlGensuiFee'", RelativeLayout.class);
    target.llHistoryDetail = Utils.findRequiredViewAsType(source, DemoTradeR.id.ll_history_detail, "field 'llHistoryDetail'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super so the fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    DemoTradeHisDetailAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    // Each bound field is reset so the activity stops referring to its views. A field added to the
    // bindings above also has to be nulled here.
    target.cTitlebar = null;
    target.tvPro = null;
    target.ivDireTag = null;
    target.tvTradeDire = null;
    target.tvTradeFund = null;
    target.tvVolume = null;
    target.tvHisProfit = null;
    target.tvOpenPrice = null;
    target.tvClosePrice = null;
    target.tvTpPrice = null;
    target.tvSlPrice = null;
    target.tvHoldingCost = null;
    target.tvFee = null;
    target.tvTicket = null;
    target.tvOpenTime = null;
    target.tvCloseTime = null;
    target.tvCloseOrder = null;
    target.tvUsername = null;
    target.rlGensuiUsername = null;
    target.tvGensuiFee = null;
    target.rlGensuiFee = null;
    target.llHistoryDetail = null;
  }
}
