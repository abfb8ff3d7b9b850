/*
 * Screen contract for historical deals. It also inherits TradeHistoryAct.DateRangeListener, so
 * implementers must supply both.
 */
package com.ixrelor.trade.callback;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.trade.bean.TradeDealInfo;
import com.ixrelor.trade.ui.TradeHistoryAct;

import java.util.List;

public interface DealHistoryView extends BaseView,TradeHistoryAct.DateRangeListener {
    void showHistoryDeals(List<TradeDealInfo> deals);
}
