/*
 * Screen contract for transfers: show an error message, or clear the transfer.
 */
package com.ixrelor.trade.callback;

import com.ixrelor.base.ui.mvp.BaseView;

public interface TransferView extends BaseView {
    void showTransferError(String errorMessage);
    void clearTransfer();
}
