/*
 * Binds the TradeBankOutFrag's view fields to views in its inflated layout and clears them again
 * on unbind. The constructor runs once per binding. unbind may be called only once after that, and
 * the target reference is used as the marker for whether binding is still active.
 */
package com.ixrelor.trade.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.ClearEditText;
import com.ixrelor.trade.TradeResources;

public class TradeBankOutFrag_ViewBinding implements Unbinder {
  private TradeBankOutFrag target;

  @UiThread
  public TradeBankOutFrag_ViewBinding(TradeBankOutFrag target, View source) {
    // The target is kept so that unbind can reach the same fragment instance later.
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class throws with the quoted
    // field name in the message.
    target.tvRmbFlag = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_rmb_flag, "field 'tvRmbFlag'", TextView.class);
    target.bankAccountValue = Utils.findRequiredViewAsType(source, TradeResources.Id.bank_account_value, "field 'bankAccountValue'", TextView.class);
    target.outNumber = Utils.findRequiredViewAsType(source, TradeResources.Id.out_number, "field 'outNumber'", TextView.class);
    target.editMoneyNumber = Utils.findRequiredViewAsType(source, TradeResources.Id.edit_money_number, "field 'editMoneyNumber'", EditText.class);
    target.tradeInRecyclerView = Utils.findRequiredViewAsType(source, TradeResources.Id.trade_in_recyclerView, "field 'tradeInRecyclerView'", RecyclerView.class);
    target.tvCanOutNumber = Utils.findRequiredViewAsType(source, TradeResources.Id.can_out_number, "field 'tvCanOutNumber'", TextView.class);
    target.allCanOutNumber = Utils.findRequiredViewAsType(source, TradeResources.Id.all_can_out_number, "field 'allCanOutNumber'", TextView.class);
    target.llTradeOutMatch = Utils.findRequiredViewAsType(source, TradeResources.Id.ll_trade_out_match, "field 'llTradeOutMatch'", LinearLayout.class);
    target.llBankNo = Utils.findRequiredViewAsType(source, TradeResources.Id.ll_bank_no, "field 'llBankNo'", LinearLayout.class);
    target.etBankNo = Utils.findRequiredViewAsType(source, TradeResources.Id.et_bank_no, "field 'etBankNo'", ClearEditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, TradeResources.Id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeBankOutFrag target = this.target;
    // A second unbind call finds the target already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the fragment.
    this.target = null;

    // Every bound field is set to null so the fragment keeps no reference to views from a
    // destroyed layout.
    target.tvRmbFlag = null;
    target.bankAccountValue = null;
    target.outNumber = null;
    target.editMoneyNumber = null;
    target.tradeInRecyclerView = null;
    target.tvCanOutNumber = null;
    target.allCanOutNumber = null;
    target.llTradeOutMatch = null;
    target.llBankNo = null;
    target.etBankNo = null;
    target.btnConfirm = null;
  }
}
