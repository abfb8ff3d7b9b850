/*
 * Butter Knife view binding for the trade history row holder. The constructor looks up each of the
 * ten text views in the row by id and assigns them to the holder's fields. unbind clears those
 * fields once, and a second call throws.
 */
package com.ixrelor.trade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.trade.TradeResources;

public class TradeHistoryAdapter$HistoryFundJourHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. It is null afterwards, which marks the binding as
   * cleared.
   */
  private TradeHistoryAdapter.HistoryFundJourHolder target;

  @UiThread
  public TradeHistoryAdapter$HistoryFundJourHolder_ViewBinding(TradeHistoryAdapter.HistoryFundJourHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView, and the quoted field name appears in the error message.
    target.tvCode = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_code, "field 'tvCode'", TextView.class);
    target.tvBussNo = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_buss_no, "field 'tvBussNo'", TextView.class);
    target.tvBussDate = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_buss_date, "field 'tvBussDate'", TextView.class);
    target.tvBussTime = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_buss_time, "field 'tvBussTime'", TextView.class);
    target.tvEntrustNo = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_entrust_no, "field 'tvEntrustNo'", TextView.class);
    target.tvEntrustBs = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_entrust_bs, "field 'tvEntrustBs'", TextView.class);
    target.tvOpenClose = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_open_close, "field 'tvOpenClose'", TextView.class);
    target.tvBussPrice = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_buss_price, "field 'tvBussPrice'", TextView.class);
    target.tvBussAmount = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_buss_amount, "field 'tvBussAmount'", TextView.class);
    target.tvFare = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_fare, "field 'tvFare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared, so a
    // repeated call sees null and throws IllegalStateException.
    TradeHistoryAdapter.HistoryFundJourHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling every view field drops the holder's references to the row's views after unbinding.
    target.tvCode = null;
    target.tvBussNo = null;
    target.tvBussDate = null;
    target.tvBussTime = null;
    target.tvEntrustNo = null;
    target.tvEntrustBs = null;
    target.tvOpenClose = null;
    target.tvBussPrice = null;
    target.tvBussAmount = null;
    target.tvFare = null;
  }
}
