/*
 * Screen contract for the fund account: show a TradeFundAccountInfo or an error, refresh funds,
 * and show a list of TradeDefPriceBean prices.
 */
package com.ixrelor.trade.callback;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.trade.bean.TradeDefPriceBean;
import com.ixrelor.trade.bean.TradeFundAccountInfo;

import java.util.List;

public interface FundAccountView extends BaseView {
    void showFundAccount(TradeFundAccountInfo fundAccount);
    void showFundError(String msg);
    void refreshFunds();

    void showDefPrices(List<TradeDefPriceBean> defPrices);

}
