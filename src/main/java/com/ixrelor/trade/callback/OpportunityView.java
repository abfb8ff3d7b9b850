/*
 * Screen contract for showing a fund account alongside a list of OpportunityBean entries.
 */
package com.ixrelor.trade.callback;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.trade.bean.OpportunityBean;
import com.ixrelor.trade.bean.TradeFundAccountInfo;

import java.util.List;

public interface OpportunityView extends BaseView {
    void showAccount(TradeFundAccountInfo tradeFundAccount);
    void showOpportunities(List<OpportunityBean> opportunityBeans);
}
