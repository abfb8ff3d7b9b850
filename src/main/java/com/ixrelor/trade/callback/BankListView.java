/*
 * Screen contract for showing banks, given as a plain String array.
 */
package com.ixrelor.trade.callback;

import com.ixrelor.base.ui.mvp.BaseView;

public interface BankListView extends BaseView {
    void showBankList(String[] banks);
}
