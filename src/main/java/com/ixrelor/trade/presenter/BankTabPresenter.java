/*
 * Reads two string-array resources through the app-wide context, the bank tab titles and the
 * trade-history deal entries, and passes both to the view in one call.
 */
package com.ixrelor.trade.presenter;

import com.ixrelor.base.AppContext;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.trade.R;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.callback.RiskQuestionView;

public class BankTabPresenter extends BasePresenter<TradeModel, RiskQuestionView> {

    public void loadTabs() {

        view.showQuestions(AppContext.getInstance().getResources().getStringArray(R.array.str_bank_tab), AppContext.getInstance().getResources().getStringArray(R.array.str_trade_history_deal));
    }
}
