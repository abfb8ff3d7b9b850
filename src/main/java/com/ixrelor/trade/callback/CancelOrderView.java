/*
 * Screen contract for cancellation results, for a single order or for all orders, plus error and
 * message text.
 */
package com.ixrelor.trade.callback;

import com.ixrelor.base.ui.mvp.BaseView;

public interface CancelOrderView extends BaseView {
    void cancelOrder(String result);
    void cancelAll();
    void showError(String msg);
    void showMessage(String message);

}
