/*
 * Screen contract for order confirmation: show an error, show a result string, or clear the order.
 */
package com.ixrelor.trade.callback;

import com.ixrelor.base.ui.mvp.BaseView;

public interface OrderConfirmView extends BaseView {
    void showOrderError(String errorMessage);
    void showOrderResult(String result);
    void clearOrder();

}
