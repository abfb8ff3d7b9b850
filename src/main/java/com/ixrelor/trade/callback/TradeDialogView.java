/*
 * Screen contract for a trade dialog: show a hint, or clear the input.
 */
package com.ixrelor.trade.callback;

import com.ixrelor.base.ui.mvp.BaseView;

public interface TradeDialogView extends BaseView {
    void showHint(String msg);
    void clearInput();

}
