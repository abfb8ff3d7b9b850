/*
 * Screen contract for showing a list of TradeEntrustInfo orders, or clearing that list.
 */
package com.ixrelor.trade.callback;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.trade.bean.TradeEntrustInfo;

import java.util.List;

public interface EntrustListView extends BaseView {
    void showEntrusts(List<TradeEntrustInfo> entrustList);
    void clearEntrusts();
}
