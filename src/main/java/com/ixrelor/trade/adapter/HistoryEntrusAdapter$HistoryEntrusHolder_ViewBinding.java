/*
 * Connects the ten TextView fields of a history-entrust row holder to the views with the matching
 * ids in the row layout, and disconnects them again. The constructor looks up each view under
 * `source` with ButterKnife's Utils, which fails when a required id is missing or the view is not
 * a TextView. The quoted field name is used in that failure message. unbind() nulls every field so
 * the holder no longer keeps the views alive. A second unbind() call throws.
 */
package com.ixrelor.trade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.trade.TradeResources.Id;

public class HistoryEntrusAdapter$HistoryEntrusHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is nulled by unbind(), which is how a repeated unbind is detected.
   */
  private HistoryEntrusAdapter.HistoryEntrusHolder holder;

  @UiThread
  public HistoryEntrusAdapter$HistoryEntrusHolder_ViewBinding(HistoryEntrusAdapter.HistoryEntrusHolder holder, View source) {
    this.holder = holder;

    holder.tvCode = Utils.findRequiredViewAsType(source, Id.tv_code, "field 'tvCode'", TextView.class);
    holder.tvEntrustDate = Utils.findRequiredViewAsType(source, Id.tv_entrust_date, "field 'tvEntrustDate'", TextView.class);
    holder.tvEntrustTime = Utils.findRequiredViewAsType(source, Id.tv_entrust_time, "field 'tvEntrustTime'", TextView.class);
    holder.tvEntrustNo = Utils.findRequiredViewAsType(source, Id.tv_entrust_no, "field 'tvEntrustNo'", TextView.class);
    holder.tvEntrustBs = Utils.findRequiredViewAsType(source, Id.tv_entrust_bs, "field 'tvEntrustBs'", TextView.class);
    holder.tvOpenClose = Utils.findRequiredViewAsType(source, Id.tv_open_close, "field 'tvOpenClose'", TextView.class);
    holder.tvEntrustPrice = Utils.findRequiredViewAsType(source, Id.tv_entrust_price, "field 'tvEntrustPrice'", TextView.class);
    holder.tvEntrustAmount = Utils.findRequiredViewAsType(source, Id.tv_entrust_amount, "field 'tvEntrustAmount'", TextView.class);
    holder.tvBussAmount = Utils.findRequiredViewAsType(source, Id.tv_buss_amount, "field 'tvBussAmount'", TextView.class);
    holder.tvStatu = Utils.findRequiredViewAsType(source, Id.tv_statu, "field 'tvStatu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the holder into a local before clearing the field, so the views can still be released
    // after the binding drops its reference.
    HistoryEntrusAdapter.HistoryEntrusHolder holder = this.holder;
    // A null holder means unbind() has already run once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvCode = null;
    holder.tvEntrustDate = null;
    holder.tvEntrustTime = null;
    holder.tvEntrustNo = null;
    holder.tvEntrustBs = null;
    holder.tvOpenClose = null;
    holder.tvEntrustPrice = null;
    holder.tvEntrustAmount = null;
    holder.tvBussAmount = null;
    holder.tvStatu = null;
  }
}
