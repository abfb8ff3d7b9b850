/*
 * Screen contract for historical orders. It also inherits TradeHistoryAct.DateRangeListener, whose
 * callbacks implementers must supply as well.
 */
package com.ixrelor.trade.callback;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.trade.bean.TradeEntrustInfo;
import com.ixrelor.trade.ui.TradeHistoryAct;

import java.util.List;

public interface EntrustHistoryView extends BaseView,TradeHistoryAct.DateRangeListener {
    void showHistoryEntrusts(List<TradeEntrustInfo> entrustList);
}
