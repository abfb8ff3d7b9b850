/*
 * Screen contract for placing orders. It shows symbol details, receives the insert response
 * together with a position-close flag and an int used margin, and takes a boolean close result.
 */
package com.ixrelor.trade.callback;

import com.ixrelor.base.bean.hq.DetailSymbolInfo;
import com.ixrelor.base.common.CommonView;
import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.trade.bean.response.OrderInsertResp;

public interface OrderInsertView extends CommonView, BaseView {
    void showSymbolDetail(DetailSymbolInfo detailSymbol);
    void onOrderInserted(OrderInsertResp resp,boolean isPositionClose,int usedMargin);
    void onCloseResult(boolean result);
}
