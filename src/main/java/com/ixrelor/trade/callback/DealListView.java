/*
 * Screen contract for showing a list of TradeDealInfo deals.
 */
package com.ixrelor.trade.callback;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.trade.bean.TradeDealInfo;

import java.util.List;

public interface DealListView extends BaseView{
    void showDeals(List<TradeDealInfo> deals);
}
