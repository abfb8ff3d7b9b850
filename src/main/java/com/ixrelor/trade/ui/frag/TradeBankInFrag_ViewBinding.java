/*
 * Finds the eleven views that TradeBankInFrag binds by resource id, casts each to its declared
 * type and assigns it to the matching field, then nulls all eleven on unbind. A view missing from
 * the layout, or one of another type, throws at bind time, and the quoted field name appears in
 * the message. Binding must happen after the layout is inflated, because source is its root.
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

public class TradeBankInFrag_ViewBinding implements Unbinder {
  private TradeBankInFrag target;

  @UiThread
  public TradeBankInFrag_ViewBinding(TradeBankInFrag target, View source) {
    this.target = target;

    target.tvRmbFlag = Utils.findRequiredViewAsType(source, TradeResources.Id.tv_rmb_flag, "field 'tvRmbFlag'", TextView.class);
    target.bankAccountValue = Utils.findRequiredViewAsType(source, TradeResources.Id.bank_account_value, "field 'bankAccountValue'", TextView.class);
    target.outNumber = Utils.findRequiredViewAsType(source, TradeResources.Id.out_number, "field 'outNumber'", TextView.class);
    // The amount field is read and written as EditText, so the layout may use any EditText
    // subclass under this id.
    target.editMoneyNumber = Utils.findRequiredViewAsType(source, TradeResources.Id.edit_money_number, "field 'editMoneyNumber'", EditText.class);
    target.tradeInRecyclerView = Utils.findRequiredViewAsType(source, TradeResources.Id.trade_in_recyclerView, "field 'tradeInRecyclerView'", RecyclerView.class);
    target.tvCanOutNumber = Utils.findRequiredViewAsType(source, TradeResources.Id.can_out_number, "field 'tvCanOutNumber'", TextView.class);
    target.allCanOutNumber = Utils.findRequiredViewAsType(source, TradeResources.Id.all_can_out_number, "field 'allCanOutNumber'", TextView.class);
    target.llTradeOutMatch = Utils.findRequiredViewAsType(source, TradeResources.Id.ll_trade_out_match, "field 'llTradeOutMatch'", LinearLayout.class);
    target.llBankNo = Utils.findRequiredViewAsType(source, TradeResources.Id.ll_bank_no, "field 'llBankNo'", LinearLayout.class);
    // The bank-number field must be a ClearEditText in the layout, or the cast fails at bind time.
    target.etBankNo = Utils.findRequiredViewAsType(source, TradeResources.Id.et_bank_no, "field 'etBankNo'", ClearEditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, TradeResources.Id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeBankInFrag target = this.target;
    // target is cleared right after this check, so calling unbind() a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment's listeners and presenter callbacks find these fields null, so any
    // view access from then on throws NullPointerException.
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
