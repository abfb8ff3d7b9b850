/*
 * Screen contract for showing a whole list of BankTransferInfo records.
 */
package com.ixrelor.trade.callback;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.trade.bean.BankTransferInfo;

import java.util.List;

public interface BankTransferView extends BaseView {
    void showBankTransfers(List<BankTransferInfo> bankTransfers);
}
