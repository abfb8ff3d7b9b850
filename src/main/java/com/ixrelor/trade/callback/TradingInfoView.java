/*
 * Adds no methods of its own; it is ListView typed to TradingInfoInter, the interface that
 * TradeEntrustInfo implements.
 */
package com.ixrelor.trade.callback;

import cn.ixrelor.tradebase.bean.TradingInfoInter;
import com.ixrelor.base.ui.mvp.ListView;

public interface TradingInfoView extends ListView<TradingInfoInter> {
}
